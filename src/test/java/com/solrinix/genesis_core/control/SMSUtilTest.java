package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** SMSUtil against a small gateway on loopback, reached under the gateway's host name. */
@RunWith(RobolectricTestRunner.class)
public class SMSUtilTest {
    private static final String GATEWAY = "api.panaceamobile.com";
    private HttpServer gateway;
    private final List<String> queries = new ArrayList<>();
    private String answer;

    @Before
    public void startGateway() throws Exception {
        gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/json", ex -> {
            queries.add(URLDecoder.decode(ex.getRequestURI().getRawQuery(), "UTF-8"));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        gateway.start();
    }

    @After
    public void stopGateway() {
        gateway.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + gateway.getAddress().getPort() + "/json";
    }

    @Test
    public void sendsNumberAndTextToGatewayAndReportsItsAnswer() {
        answer = "{\"status\":\"1\"}";
        assertTrue(new SMSUtil(GATEWAY, url(), "user1", "pw1").Send("Order 5 ready", "27820000001"));
        assertEquals(1, queries.size());
        String q = queries.get(0);
        for (String p : new String[]{"action=message_send", "username=user1", "password=pw1", "to=27820000001", "text=Order 5 ready"}) {
            assertTrue(q, q.contains(p));
        }
    }

    @Test
    public void refusalBadAnswerEmptyNumberOrOtherHostGiveFalse() {
        SMSUtil sms = new SMSUtil(" Api.PanaceaMobile.com ", url(), "user1", "pw1");
        for (String refusal : new String[]{"{\"status\":\"0\"}", "not json", ""}) {
            answer = refusal;
            assertFalse(refusal, sms.Send("hi", "27820000001"));
        }
        assertEquals(3, queries.size());
        answer = "{\"status\":\"1\"}";
        assertFalse(sms.Send("hi", ""));
        assertFalse(new SMSUtil("sms.example.org", url(), "user1", "pw1").Send("hi", "27820000001"));
        assertEquals(3, queries.size());
        gateway.stop(0);
        assertFalse(sms.Send("hi", "27820000001"));
    }
}
