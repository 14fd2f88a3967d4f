/*
 * Checks the line client TCPServer against a single-connection peer on loopback. Before
 * connecting, after disconnecting, or with no listener at all, getResponse gives an empty string.
 * While connected, each line sent comes back prefixed with "ACK ". A second peer reads one line
 * and closes, which may give null or empty.
 */
package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

/** TCPServer (a line client) against a peer on loopback that answers each line, or reads one and closes. */
@RunWith(RobolectricTestRunner.class)
public class TCPServerTest {

    /**
     * Binds to a free port (0) on loopback with a backlog of one and serves one accepted
     * connection on a daemon thread, leaving the test thread free to act as the client. With
     * answers false, the loop breaks on the first line and try-with-resources closes the socket.
     */
    private static ServerSocket peer(boolean answers) throws Exception {
        ServerSocket server = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            try (Socket s = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                PrintWriter out = new PrintWriter(s.getOutputStream(), true);
                for (String line; (line = in.readLine()) != null; ) {
                    if (!answers) break;
                    out.println("ACK " + line);
                }
            } catch (Exception ignored) {
            }
        });
        t.setDaemon(true);
        t.start();
        return server;
    }

    @Test
    public void sendsALineAndReturnsTheAnswer() throws Exception {
        try (ServerSocket server = peer(true)) {
            TCPServer client = new TCPServer("127.0.0.1", server.getLocalPort());
            // Before ConnectServer there is no socket, and getResponse gives an empty string
            // rather than throwing.
            assertEquals("", client.getResponse("PING"));
            client.ConnectServer();
            assertEquals("ACK PING", client.getResponse("PING"));
            assertEquals("ACK SALE 12", client.getResponse("SALE 12"));
            client.disconnectServer();
            assertEquals("", client.getResponse("PING"));
        }
    }

    @Test
    public void peerThatClosesOrIsAbsentGivesNoAnswer() throws Exception {
        try (ServerSocket server = peer(false)) {
            TCPServer client = new TCPServer("127.0.0.1", server.getLocalPort());
            client.ConnectServer();
            String r = client.getResponse("PING");
            assertTrue(r, r == null || r.isEmpty());
        }
        // Binding to port 0 and closing at once yields a port that nothing listens on, so
        // ConnectServer has no peer to reach and getResponse falls back to the empty string.
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        TCPServer client = new TCPServer("127.0.0.1", closedPort);
        client.ConnectServer();
        assertEquals("", client.getResponse("PING"));
    }
}
