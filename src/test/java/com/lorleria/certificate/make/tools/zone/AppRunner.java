/*
 * Test helpers that drive the app through Robolectric. They provide one stub server per test JVM
 * on port 8089, a faked network state, and activities built from real intents. launch clears the
 * database client singleton and starts the launcher activity. home waits out the first screen and
 * follows what it started, and follow and start then chain from screen to screen, turning the
 * simulated device to each activity's requested orientation. waitFor and idle run the main looper
 * so that results posted from background threads are delivered, and texts reads what a view tree
 * shows.
 */
package com.lorleria.certificate.make.tools.zone;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorleria.certificate.make.tools.zone.Activities.StartActivity;
import com.lorleria.certificate.make.tools.zone.New.room.DatabaseClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

// Runs the app as a phone would: from the launcher intent, following each started activity.
public class AppRunner {
    /**
     * Static and never stopped, so every test in the JVM shares it.
     */
    private static StubServer server;

    public static synchronized void startServer() throws IOException {
        // Later calls find the server running and return; synchronized keeps two callers from both
        // creating one.
        if (server == null) {
            // The port must match the localhost:8089 URLs the tests expect.
            server = new StubServer(StubServer.SAMPLE_DATA, 8089);
        }
    }

    // network state as the app reads it: a validated network, or none
    public static void setOnline(boolean online) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        if (online) {
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            // A VALIDATED capability on the active network is what counts as online here; going
            // offline clears the active network info altogether.
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        } else {
            shadowOf(cm).setActiveNetworkInfo(null);
        }
    }

    public static Activity launch() throws Exception {
        // a new app: the database client of an earlier test is let go
        Field instance = DatabaseClient.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.lorleria.certificate.make.tools.zone");
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        return start(launcher.setClassName("com.lorleria.certificate.make.tools.zone", name));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            // the phone turns to the orientation the activity asks for, and creates it again
            int requested = controller.get().getRequestedOrientation();
            String wanted = requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "land"
                    : requested == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "port" : null;
            // Qualifier strings carry the orientation between dashes, as in "-port-". Only a
            // mismatch triggers the switch, and "+land" or "+port" changes only that part.
            if (wanted != null && !RuntimeEnvironment.getQualifiers().contains("-" + wanted + "-")) {
                RuntimeEnvironment.setQualifiers("+" + wanted);
                // recreate replaces the instance, so get() below returns the new one.
                controller.recreate();
            }
            return (T) controller.get();
        } catch (ClassNotFoundException e) {
            // A class name that fails to load fails the test without needing a checked exception.
            throw new AssertionError(e);
        }
    }

    public static StartActivity home() throws Exception {
        Activity splash = launch();
        // Advances the main looper's clock by 2 s, so work the first screen posts within that time
        // runs before its next activity is followed.
        idle(2000);
        return follow(splash);
    }

    // starts the activity that `from` started last
    public static <T extends Activity> T follow(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return start(next);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // runs the main looper until the condition holds (network, AsyncTask and Glide work run on other threads)
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // 300 rounds with 50 ms sleeps bound the wait to about 15 s of real time, plus the
        // conditions' own time.
        for (int i = 0; i < 300; i++) {
            // idle runs only tasks already due, without advancing the clock; the sleep gives other
            // threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Texts are collected depth-first. Only a TextView's own visibility is checked, so a
        // hidden group's visible children still count; Buttons are TextViews and are included.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
