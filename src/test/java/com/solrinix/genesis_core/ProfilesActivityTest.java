package com.solrinix.genesis_core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genesis_core.control.LiteDB;
import com.solrinix.genesis_core.model.AppProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class ProfilesActivityTest {
    private ReplacementServer server;

    @Before
    public void start() throws Exception {
        server = Harness.startServer();
        Harness.storeProfile(server, "POS");
        AppProfile second = new AppProfile();
        second.AppID = "POS";
        second.ClientID = "CLIENT1";
        second.CO = "CO1";
        second.BRANCH = "BR2";
        second.CompanyName = "Branch Two";
        new LiteDB(RuntimeEnvironment.getApplication()).createAppProfile(second);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.lstEvents);
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 1600);
        return rv;
    }

    @Test
    public void listsEditsAndDeletesProfilesUntilNoneAreLeft() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProfilesActivity.class).putExtra("MODULE", "POS").putExtra("APPID", "POS");
        ProfilesActivity a = Robolectric.buildActivity(ProfilesActivity.class, i).setup().get();

        RecyclerView rv = list(a);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Branch Two", ((TextView) rv.getChildAt(1).findViewById(R.id.lblName)).getText().toString());

        rv.getChildAt(1).findViewById(R.id.btnEdit).performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("BR2", ((AppProfile) edit.getSerializableExtra("PROFILE")).BRANCH);

        rv.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        rv = list(a);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertFalse(a.isFinishing());

        rv.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("XX", shadowOf(a).getResultIntent().getStringExtra("Status"));
        assertTrue(new LiteDB(RuntimeEnvironment.getApplication()).getAppProfiles("POS").isEmpty());
    }
}
