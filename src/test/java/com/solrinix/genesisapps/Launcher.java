/*
 * Runs the app under Robolectric as an interactive host driven by text commands. run() prepares
 * the server, permissions and stored settings and opens the first screen. For each command it then
 * acts on a view found by id name or shown text, lets the main looper and background work settle,
 * and prints the view tree. The screens and requests deques form one stack. open() pushes a screen
 * together with the intent that started it. settle() pushes the screens the app starts and pops
 * the finished ones, handing each result to the screen below. main() lets the whole run start
 * outside a test runner.
 */
package com.solrinix.genesisapps;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.genesis_core.control.LiteDB;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

import stubserver.ReplacementServer;

/**
 * Starts the app with Robolectric as its host: the replacement server on loopback, settings 5 and 7 pointing at it,
 * SplashActivity, and every screen it opens. Commands come from the property "cmds" (separated by ';') or from
 * standard input, one a line: type ID TEXT, click ID (or a shown text), item ID POS, key KEYCODE_NAME [ID], back,
 * idle [MS], dump, quit.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Newest screen on top; peek gives the screen that commands act on.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Kept in step with screens, so popping both gives a finished screen together with the intent
     * that started it, which receiveResult needs.
     */
    private final Deque<Intent> requests = new ArrayDeque<>();
    private Application app;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        // Exits with 0 only when the run test passed, after printing each failure's stack trace.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // The port comes from the "port" system property; 0, the default, lets the system pick a
        // free one, which is printed below.
        ReplacementServer server = ReplacementServer.start(Integer.getInteger("port", 0));
        app = RuntimeEnvironment.getApplication();
        // On a device the public Downloads folder, where an app is downloaded to, lies in external storage.
        ShadowEnvironment.setExternalStorageDirectory(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // Granted before any screen opens, so the app's permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, "com.android.launcher.permission.INSTALL_SHORTCUT",
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        // Written before SplashActivity is built, so the app finds the replacement server's
        // address when it starts.
        LiteDB db = new LiteDB(app);
        db.updateSetting(5, "http://");
        db.updateSetting(7, "127.0.0.1:" + server.getPort());
        System.out.println("replacement server on 127.0.0.1:" + server.getPort());
        open(Robolectric.buildActivity(SplashActivity.class), null);
        settle(20);
        String cmds = System.getProperty("cmds");
        // Semicolons in "cmds" become line breaks, so both sources are read the same way, one
        // command a line.
        BufferedReader in = new BufferedReader(cmds != null ? new StringReader(cmds.replace(';', '\n'))
                : new InputStreamReader(System.in));
        dump();
        for (String line; (line = in.readLine()) != null; ) {
            // A limit of 3 keeps the rest of the line, spaces included, as the third part: "type
            // edtName Green Grocers" gives the text "Green Grocers".
            String[] c = line.trim().split(" ", 3);
            if (c[0].isEmpty()) continue;
            System.out.println("> " + line.trim());
            // A failing command only prints its exception, and the loop goes on to the next line.
            try {
                switch (c[0]) {
                    case "type": ((TextView) find(c[1])).setText(c.length > 2 ? c[2] : ""); break;
                    case "click": find(c[1]).performClick(); break;
                    case "item": item(find(c[1]), Integer.parseInt(c[2])); break;
                    case "key": {
                        int code = KeyEvent.keyCodeFromString(c[1]);
                        // With a view name the key goes to that view; otherwise it goes to the top
                        // activity.
                        if (c.length > 2) {
                            find(c[2]).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                            find(c[2]).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                        } else {
                            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                        }
                        break;
                    }
                    case "back": {
                        // Back goes to a showing dialog first, so it closes the dialog rather than
                        // the screen underneath.
                        Dialog d = ShadowDialog.getLatestDialog();
                        if (d != null && d.isShowing()) d.onBackPressed(); else top().onBackPressed();
                        break;
                    }
                    // The argument is in milliseconds and each settle round waits 100 ms, so "idle
                    // 500" runs 5 rounds; with no argument it runs 20.
                    case "idle": settle(c.length > 1 ? Integer.parseInt(c[1]) / 100 : 20); break;
                    case "dump": dump(); break;
                    case "quit": server.stop(); return;
                    default: System.out.println("unknown command");
                }
            } catch (Exception ex) {
                System.out.println("! " + ex);
            }
            // Every command is followed by up to 10 rounds of settling and a fresh dump, unless
            // the command was itself dump.
            settle(10);
            if (!c[0].equals("dump")) dump();
        }
        // Running out of input stops the server just as quit does.
        server.stop();
    }

    private Activity top() {
        return screens.peek().get();
    }

    private void open(ActivityController<? extends Activity> controller, Intent request) {
        screens.push(controller);
        // The first screen gets an empty Intent, so the two stacks stay the same size.
        requests.push(request == null ? new Intent() : request);
        controller.setup();
    }

    /** Lets background work arrive on the main looper, then follows the screens that were opened or closed. */
    private void settle(int rounds) throws Exception {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric records started activities instead of launching them, so each one is
            // taken from here.
            Intent next = shadowOf(app).getNextStartedActivity();
            // Only activities of this app's package become screens; any other intent is just
            // printed with its action and data.
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                System.out.println("[opens " + cls.getSimpleName() + "]");
                open(Robolectric.buildActivity(cls, next), next);
                // Restarts the round count, so the new screen gets a fresh run of rounds.
                i = 0;
            } else if (next != null) {
                System.out.println("[intent " + next.getAction() + " " + next.getData() + "]");
            }
            while (!screens.isEmpty() && top().isFinishing()) {
                ActivityController<? extends Activity> done = screens.pop();
                Intent request = requests.pop();
                // The result is read before the controller tears the activity down.
                int code = shadowOf(done.get()).getResultCode();
                Intent data = shadowOf(done.get()).getResultIntent();
                done.pause().stop().destroy();
                System.out.println("[closes " + done.get().getClass().getSimpleName() + "]");
                if (!screens.isEmpty()) {
                    try {
                        // Handing the popped request back lets the screen below get the result it
                        // started the finished screen for.
                        shadowOf(top()).receiveResult(request, code, data);
                    } catch (RuntimeException notForResult) {
                        // the screen was not opened for a result
                    }
                    // The screen now on top is resumed, as happens on a device when the screen
                    // above it closes.
                    screens.peek().resume();
                }
            }
            if (screens.isEmpty()) {
                System.out.println("[no screen left]");
                return;
            }
            // A real pause between rounds gives background threads time to post their results.
            Thread.sleep(100);
        }
    }

    /** The view with this id name, in a showing dialog first, else the visible view that shows this text. */
    private View find(String name) {
        // getIdentifier returns 0 when no id has this name, and then only the text searches below
        // are tried.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        Dialog d = ShadowDialog.getLatestDialog();
        boolean dialog = d != null && d.isShowing();
        View v = dialog && id != 0 ? d.findViewById(id) : null;
        if (v == null && id != 0) v = top().findViewById(id);
        if (v == null && dialog) v = byText(d.getWindow().getDecorView(), name);
        if (v == null) v = byText(top().getWindow().getDecorView(), name);
        if (v == null) throw new IllegalArgumentException("no view " + name);
        return v;
    }

    /**
     * Searches depth-first over visible views only and returns the first TextView whose trimmed
     * text equals the name.
     */
    private View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) return v;
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private void item(View list, int pos) {
        if (list instanceof AdapterView) {
            AdapterView<?> a = (AdapterView<?>) list;
            // getChildAt takes an index among the laid-out children, so the adapter position is
            // shifted by the first visible one: position 5, with position 3 first on screen, is
            // child 2.
            a.performItemClick(a.getChildAt(pos - a.getFirstVisiblePosition()), pos, a.getItemIdAtPosition(pos));
        } else {
            RecyclerView rv = (RecyclerView) list;
            // Clicks the item view of the holder the RecyclerView has for this adapter position.
            rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        }
    }

    private void dump() {
        if (screens.isEmpty()) return;
        System.out.println("== " + top().getClass().getSimpleName());
        dump(top().getWindow().getDecorView(), "  ");
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            System.out.println("== dialog");
            dump(d.getWindow().getDecorView(), "  ");
        }
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Only ids inside the checked range are looked up by name; any other id prints no name.
        String name = v.getId() > 0 && v.getId() < 0x7f000000 + 0xffffff ? safeName(v.getId()) : null;
        String text = v instanceof TextView ? ((TextView) v).getText().toString().trim().replace('\n', ' ') : "";
        if (name != null || !text.isEmpty()) {
            System.out.println(indent + (name == null ? "" : name + " ") + v.getClass().getSimpleName()
                    + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are indented one step further only under a named view, so unnamed wrappers
            // add no depth.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + (name == null ? "" : "  "));
        }
    }

    private String safeName(int id) {
        try {
            String n = app.getResources().getResourceName(id);
            // getResourceName gives "package:id/name". Names from this app's package keep only the
            // part after the slash, and others give null, as does an id with no resource.
            return n.startsWith(app.getPackageName()) ? n.substring(n.indexOf('/') + 1) : null;
        } catch (RuntimeException ex) {
            return null;
        }
    }
}
