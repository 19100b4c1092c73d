/*
 * Checks the exit and privacy-policy screens reached from the home screen. The local server is
 * started before every test, so the more-apps list and the policy page have something to load.
 * Each test opens the exit screen by pressing Back on home and picks up the started activity with
 * AppRunner.follow. Network loss is simulated with AppRunner.setOnline(false), and the tests then
 * look for the matching alert or toast.
 */
package com.lorleria.certificate.make.tools.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.lorleria.certificate.make.tools.zone.Activities.StartActivity;
import com.lorleria.certificate.make.tools.zone.exit.Shining_Exit_Activity;
import com.lorleria.certificate.make.tools.zone.exit.Shining_Privacy_Policy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, because each one reaches screens whose content comes from the
        // local server.
        AppRunner.startServer();
    }

    /**
     * Back on the home screen must finish it and start the exit screen. That screen is returned so
     * the caller can inspect it.
     */
    private Shining_Exit_Activity openExit(StartActivity home) {
        home.onBackPressed();
        assertTrue(home.isFinishing());
        return AppRunner.follow(home);
    }

    @Test
    public void exitScreenListsTheOtherApps() throws Exception {
        Shining_Exit_Activity exit = openExit(AppRunner.home());
        final GridView grid = exit.findViewById(R.id.gridview_exit);
        // Waits until the adapter is set and both rows are laid out. Checking the count alone
        // could pass before any child views exist.
        AppRunner.waitFor("the more-apps list", () -> grid.getAdapter() != null && grid.getChildCount() == 2);
        assertEquals(2, grid.getAdapter().getCount());
        // the app's own package is left out
        List<String> names = AppRunner.texts(grid);
        // The titles are sorted before comparison, so the test does not depend on the order the
        // server lists them in.
        Collections.sort(names);
        assertEquals(Arrays.asList("Invitation Maker", "Photo Frames"), names);

        // a tap asks, then opens the app's store page
        grid.getChildAt(0).findViewById(R.id.app_link_lay).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles after the confirm button so the store intent is started before it is read.
        AppRunner.idle(10);
        Intent store = shadowOf(exit).getNextStartedActivity();
        // Only the prefix of the store URI is checked, so either listed app may occupy row 0.
        assertTrue(store.getData().toString().startsWith("market://details?id=com.lorleria."));

        // Back: the thanks dialog, whose feedback opens this app's store page
        exit.onBackPressed();
        // The thanks dialog is the latest dialog, and its message view carries a fixed thank-you
        // line.
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertEquals("For using Certificate Maker", ((TextView) thanks.findViewById(R.id.exit_msg)).getText().toString());
        thanks.findViewById(R.id.send_feedback).performClick();
        // Feedback opens the store page for this app's own package id.
        assertEquals("market://details?id=com.lorleria.certificate.make.tools.zone", shadowOf(exit).getNextStartedActivity().getData().toString());

        // the cross returns home
        exit.findViewById(R.id.iv_cross).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineExitScreenAlerts() throws Exception {
        StartActivity home = AppRunner.home();
        // Going offline after home is open but before Back means the exit screen itself meets the
        // missing connection.
        AppRunner.setOnline(false);
        openExit(home);
        AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Please Connect Internet !!!!", shadowOf(alert).getMessage().toString());
    }

    @Test
    public void privacyPolicyLoadsThePolicyPage() throws Exception {
        StartActivity home = AppRunner.home();
        home.findViewById(R.id.tv_privacy).performClick();
        Shining_Privacy_Policy policy = AppRunner.follow(home);
        WebView webView = policy.findViewById(R.id.webView);
        // The policy page is loaded from the local server on port 8089.
        assertEquals("http://localhost:8089/privacy/policy.html", shadowOf(webView).getLastLoadedUrl());

        AppRunner.setOnline(false);
        // Offline, the same click still starts a screen. After following it, the latest toast is
        // expected to be the network message.
        home.findViewById(R.id.tv_privacy).performClick();
        AppRunner.follow(home);
        assertEquals("Please Check Your Network Connection", ShadowToast.getTextOfLatestToast());
    }
}
