package com.solrinix.genesis_core.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** GLOBAL_SESSION.GetLocation through GPSTracker, and StartSpeak through TextToSpeech. */
@RunWith(RobolectricTestRunner.class)
public class LocationSpeechTest {

    @Test
    public void getLocationAsksForPermissionThenFillsLatitudeAndLongitude() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GLOBAL_SESSION.gpsTracker = null;
        GLOBAL_SESSION.LATITUDE = GLOBAL_SESSION.LONGITUDE = 0.0D;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-26.2041);
        fix.setLongitude(28.0473);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        GLOBAL_SESSION.GetLocation(activity);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0.0D, GLOBAL_SESSION.LATITUDE, 0);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GLOBAL_SESSION.GetLocation(activity);
        assertEquals(-26.2041, GLOBAL_SESSION.LATITUDE, 1e-6);
        assertEquals(28.0473, GLOBAL_SESSION.LONGITUDE, 1e-6);
        GLOBAL_SESSION.gpsTracker = null;
    }

    @Test
    public void startSpeakSpeaksOnlyWhenSpeechIsOn() {
        GLOBAL_SESSION.CurrentContext = RuntimeEnvironment.getApplication();
        GLOBAL_SESSION.SPEECH = true;
        GLOBAL_SESSION.StartSpeak("Item added");
        shadowOf(Looper.getMainLooper()).idle();
        TextToSpeech voice = GLOBAL_SESSION.myVoice;
        shadowOf(voice).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Item added", shadowOf(voice).getLastSpokenText());

        GLOBAL_SESSION.SPEECH = false;
        GLOBAL_SESSION.StartSpeak("Not said");
        assertNull(GLOBAL_SESSION.myVoice);
        assertTrue(shadowOf(voice).isShutdown());
        assertEquals(List.of("Item added"), shadowOf(voice).getSpokenTextList());
    }
}
