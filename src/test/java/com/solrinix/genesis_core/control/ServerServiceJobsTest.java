/*
 * Drives one service job through its life against a freshly started replacement server with the
 * SERVICE profile. Reference lists are read, then a job header is saved and found by technician,
 * debtor and keyword. An activity, a team member, a time sheet and a photo are each added to it
 * and read back, and all but the time sheet are removed. Teardown stops the server, so each test
 * starts from the server's initial data.
 */
package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;

import android.util.SparseArray;

import com.solrinix.genesis_core.Harness;
import com.solrinix.genesis_core.model.SVMJobDetails;
import com.solrinix.genesis_core.model.SVMJobHeader;
import com.solrinix.genesis_core.model.SVMTimeSheet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.List;

import stubserver.ReplacementServer;

/** S16: service jobs, their activities, team, time sheets and photos through ServerConnection against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ServerServiceJobsTest {
    private ReplacementServer server;
    private ServerConnection c;

    @Before
    public void start() throws Exception {
        server = Harness.startServer();
        Harness.storeProfile(server, "SERVICE");
        // Read from the shared session only after the profile is stored, so calls go through the
        // connection set up for the SERVICE profile.
        c = GLOBAL_SESSION.connection;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void jobIsLoggedWorkedStaffedAndPhotographed() {
        // These reads need nothing saved first. They pin values the server starts with, such as
        // two technicians and a billing rate of 450 for TK1.
        assertEquals("Installations", c.GetSVMLOB("SERVICE", "SVM", "1", "ADMIN", "", 1, 10, true).get(0).title);
        assertEquals(2, c.GetTechnicians("SERVICE", "SVM", "1", "ADMIN", "", 1, 10, true).size());
        assertEquals(450, c.GetSVMTECHBILLs("SERVICE", "SVM", "1", "ADMIN", "TK1", "").get(0).Rate, 0.001);
        assertEquals(2, c.GetTimeSheetCats("SERVICE", "SVM", "1", "ADMIN", "REP", "", 1, 10, true).size());

        SVMJobHeader job = new SVMJobHeader();
        job.Account = "D002";
        job.Name = "Hill Hardware";
        job.TechCode = "TK1";
        job.Status = "O";
        job.Description = "Till drawer sticks";
        SparseArray<String> r = c.saveSVMJobHeader("SERVICE", "SVM", "1", "ADMIN", job);
        // r.get(1) is the assertion message, so a failed save shows the server's text next to the
        // code in r.get(0). Index 2 carries the new job number, which is parsed onto the header
        // for every later call.
        assertEquals(r.get(1), "0", r.get(0));
        job.JobNo = Integer.parseInt(r.get(2));
        // the jobs of the technician the signed-in user is (ADMIN is TK1), open ones only
        List<SVMJobHeader> mine = c.GetSVMJobHeaders("SERVICE", "SVM", "1", "ADMIN", true, new String[]{"O"}, "JOBNO", 1, 10, true);
        // Two open jobs are expected: one the server already holds and the one just saved, which
        // is expected second.
        assertEquals(2, mine.size());
        assertEquals("Till drawer sticks", mine.get(1).Description);
        assertEquals(1, c.GetSVMJobHeadersByDebtor("SERVICE", "SVM", "1", "ADMIN", "D002", new String[]{"O"}, "", 1, 10, true).size());
        assertEquals(1, c.GetSVMJobHeadersByKeywords("SERVICE", "SVM", "1", "ADMIN", "drawer", 5, "", 1, 10, true).size());
        assertEquals(1, c.GetSVMJobHeaders("SERVICE", "SVM", "1", "CASHIER", true, "C", "", 1, 10, true).size());

        SVMJobDetails act = new SVMJobDetails();
        act.JobNo = job.JobNo;
        act.Description1 = "Replace runner";
        act.quantity = 2;
        assertEquals("0", c.saveSVMJobDetails("SERVICE", "SVM", "1", "ADMIN", act).get(0));
        // The activity is read back rather than reused, so the delete gets the server's copy of
        // the record. The empty list afterwards shows that it removed the only line.
        act = c.GetSVMJobDetails("SERVICE", "SVM", "1", "ADMIN", job.JobNo, 1, 10, true).get(0);
        assertEquals(2, act.quantity, 0.001);
        assertEquals("0", c.deleteSVMJobDetails("SERVICE", "SVM", "1", "ADMIN", act).get(0));
        assertEquals(0, c.GetSVMJobDetails("SERVICE", "SVM", "1", "ADMIN", job.JobNo, 1, 10, true).size());

        assertEquals("0", c.saveSVMJobTeam("SERVICE", "SVM", "1", "ADMIN", job, "TK2").get(0));
        assertEquals("TK2", c.GetSVMJobTeam("SERVICE", "SVM", "1", "ADMIN", job.JobNo, 1, 10, true).get(0).TechCode);
        assertEquals("0", c.deleteSVMJobTeam("SERVICE", "SVM", "1", "ADMIN", job.JobNo,
                c.GetSVMJobTeam("SERVICE", "SVM", "1", "ADMIN", job.JobNo, 1, 10, true).get(0)).get(0));
        assertEquals(0, c.GetSVMJobTeam("SERVICE", "SVM", "1", "ADMIN", job.JobNo, 1, 10, true).size());
        // An unknown technician code is expected to fail with 1 at index 0 rather than add a
        // member.
        assertEquals("1", c.saveSVMJobTeam("SERVICE", "SVM", "1", "ADMIN", job, "NOBODY").get(0));

        SVMTimeSheet ts = new SVMTimeSheet();
        ts.JobNo = job.JobNo;
        ts.TechCode = "TK1";
        ts.Account = "D002";
        ts.Hours = 2.5f;
        assertEquals("0", c.saveTimeSheet("SERVICE", "SVM", "1", "ADMIN", ts).get(0));
        assertEquals(2.5, c.GetTimeSheetByDebtor("SERVICE", "SVM", "1", "ADMIN", "D002", "", "", 1, 10, true).get(0).Hours, 0.001);
        // TK1 is expected to have two time sheets: the 2.5 hours just saved and one already on the
        // server.
        assertEquals(2, c.GetTimeSheet("SERVICE", "SVM", "1", "ADMIN", "TK1", "", "", "", 1, 10, true).size());

        // Index 2 of the upload's reply is the new image's record id, which is used below to
        // delete it.
        String recid = c.saveSVMImage("SERVICE", "SVM", "1", "ADMIN", new ByteArrayInputStream(new byte[]{1, 2}), "Before", "png", job, 0).get(2);
        assertEquals("Before", c.GetSVMJobImages("SERVICE", "SVM", "1", "ADMIN", job.JobNo, 1, 10, true).get(0).title);
        assertEquals("0", c.deleteSVMJobFile("SERVICE", "SVM", "1", "ADMIN", Integer.parseInt(recid)).get(0));
        assertEquals(0, c.GetSVMJobImages("SERVICE", "SVM", "1", "ADMIN", job.JobNo, 0, 1, 10, true).size());
    }
}
