/*
 * Drives the app list screen under Robolectric against a server started by Harness.startServer.
 * openList follows the real launch path: it grants the permissions so SplashActivity goes straight
 * on, then builds MainActivity from the intent Splash started. The helpers read a TextView, join
 * the pager's button labels with spaces, and search by typing a word and pressing Enter. One test
 * pages and filters the list; the other stops the server before launch so the load fails. openList
 * is public static so ViewAppActivityTest can reuse it.
 */
package com.solrinix.genesisapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.genesis_core.Harness;
import com.solrinix.genesis_core.model.GenApps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app from its launcher with the permissions granted and opens the app list it starts. */
    public static MainActivity openList() {
        Application app = RuntimeEnvironment.getApplication();
        // All seven permissions Splash asks for must be granted here, or Splash requests them
        // instead of starting MainActivity (see SplashActivityTest).
        shadowOf(app).grantPermissions(SplashActivityTest.PERMISSIONS);
        // Fine location is not among PERMISSIONS, so it is granted on its own, as
        // SplashActivityTest's setUp also does.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The intent Splash started carries the MODULE and APPID extras checked in
        // SplashActivityTest, so MainActivity gets the same input as on a real launch.
        Intent main = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    static String pager(MainActivity main) {
        LinearLayout pager = main.findViewById(R.id.pagePager);
        StringBuilder s = new StringBuilder();
        // Each pager child is cast to Button and the labels are joined by single spaces. For
        // example, buttons 1, 2 and >> give "1 2 >>". trim drops the last space, and an empty
        // pager gives "".
        for (int i = 0; i < pager.getChildCount(); i++) s.append(((Button) pager.getChildAt(i)).getText()).append(' ');
        return s.toString().trim();
    }

    static void search(MainActivity main, String word) {
        EditText words = main.findViewById(R.id.edtWords);
        words.setText(word);
        // Only the key-down of Enter is sent; the test relies on that alone to start the search.
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void listsTheAppsTwelveAPageByPagerAndWord() throws Exception {
        ReplacementServer server = Harness.startServer();
        try {
            MainActivity main = openList();
            GridView grid = main.findViewById(R.id.lstRecords);
            // Waiting for the adapter keeps the assertions below from running before the list has
            // arrived.
            Harness.idleUntil(() -> grid.getAdapter() != null);
            assertEquals(12, grid.getAdapter().getCount());
            assertEquals("POS", ((GenApps) grid.getAdapter().getItem(0)).AppID);
            // The footer reads page/pages. The 12 apps here plus the 3 on page two make 15 apps,
            // or two pages, so "1/2". The pager shows the page numbers and a forward ">>".
            assertEquals("1/2", text(main, R.id.txtFooter));
            assertEquals("1 2 >>", pager(main));
            assertEquals("Select App", text(main, R.id.txtHeader));

            ((LinearLayout) main.findViewById(R.id.pagePager)).getChildAt(1).performClick();
            Harness.idleUntil(() -> text(main, R.id.txtFooter).equals("2/2"));
            assertEquals(3, grid.getAdapter().getCount());
            assertEquals("TRANSFERS", ((GenApps) grid.getAdapter().getItem(2)).AppID);
            // On the last page the ">>" is gone and "<<" comes before the numbers.
            assertEquals("<< 1 2", pager(main));

            search(main, "stock");
            // "stock" matches two apps, which fit on one page, so the footer is "1/1" and the
            // pager is emptied completely.
            Harness.idleUntil(() -> grid.getAdapter().getCount() == 2);
            assertEquals("1/1", text(main, R.id.txtFooter));
            assertEquals("", pager(main));
            assertEquals("STOCKTAKE", ((GenApps) grid.getAdapter().getItem(0)).AppID);

            // A word that matches nothing shows the empty form.
            search(main, "nothing-like-this");
            // The test waits for the grid to be hidden, since that is the sign the empty form has
            // replaced it.
            Harness.idleUntil(() -> grid.getVisibility() == View.GONE);
            assertEquals(0, grid.getAdapter().getCount());
            assertEquals(View.VISIBLE, main.findViewById(R.id.EmptyForm).getVisibility());
            assertEquals("No Record Found!!", text(main, R.id.txtEmpty));
        } finally {
            server.stop();
        }
    }

    @Test
    public void anUnreachableServerShowsTheErrorDialog() throws Exception {
        // The server is started and stopped at once, so the app reaches no server when it loads
        // the list.
        Harness.startServer().stop();
        MainActivity main = openList();
        // The wait checks that the dialog exists, is showing and has its message view, because the
        // next line casts and reads that view straight away.
        Harness.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null);
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
        // Only the prefix "CODE: X-" is fixed; the message is also passed to assertTrue so that a
        // failure prints it.
        assertTrue(message, message.contains("CODE: X-"));
        // The empty form also shows after a failed load, not only when a search has no matches.
        assertEquals(View.VISIBLE, main.findViewById(R.id.EmptyForm).getVisibility());
    }
}
