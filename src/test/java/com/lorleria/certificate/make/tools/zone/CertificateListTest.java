/*
 * Runs the certificate list against the stub server, starting from the home screen. The tests
 * cover the catalogue and its category tabs, downloading a template into the Room database,
 * opening the editor with it, and listing saved templates offline. Each test goes online or
 * offline before AppRunner.home, which resets the database client. It then waits on view and
 * database state, since network and database work finish on other threads. saved reads the
 * database for assertions, with getCertificates(false) giving the landscape rows.
 */
package com.lorleria.certificate.make.tools.zone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorleria.certificate.make.tools.zone.Activities.Portrait_ImageEditingActivity;
import com.lorleria.certificate.make.tools.zone.Activities.StartActivity;
import com.lorleria.certificate.make.tools.zone.New.CertificateListActivity;
import com.lorleria.certificate.make.tools.zone.New.room.CertificateModel;
import com.lorleria.certificate.make.tools.zone.New.room.DatabaseClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class CertificateListTest {

    @Before
    public void setUp() throws Exception {
        // The server is shared by all tests; startServer starts it only once.
        AppRunner.startServer();
    }

    private CertificateListActivity openList(StartActivity home, int choice) {
        // The clicked view on home picks portrait or landscape, and the screen it starts is
        // returned.
        home.findViewById(choice).performClick();
        return AppRunner.follow(home);
    }

    // the database is read off the main thread, as the app reads it
    private List<CertificateModel> saved(final CertificateListActivity list, final boolean all) throws Exception {
        // all gives every row, while false picks only landscape rows, which is why a portrait
        // download leaves that query empty.
        FutureTask<List<CertificateModel>> task = new FutureTask<>(() -> all
                ? DatabaseClient.getInstance(list).getAppDatabase().certificateDao().getAll()
                : DatabaseClient.getInstance(list).getAppDatabase().certificateDao().getCertificates(false));
        new Thread(task).start();
        // get blocks until the query ends and rethrows any failure wrapped in an
        // ExecutionException.
        return task.get();
    }

    @Test
    public void onlineTemplateIsDownloadedThenListedOffline() throws Exception {
        AppRunner.setOnline(true);
        StartActivity home = AppRunner.home();
        final CertificateListActivity list = openList(home, R.id.tv_portrait);
        final RecyclerView rv = list.findViewById(R.id.rv_certificate);
        final TabLayout tabs = list.findViewById(R.id.tabLayout);
        // All three conditions are needed, because the adapter may be set before the tabs or the
        // rows exist.
        AppRunner.waitFor("the catalogue", () -> rv.getAdapter() != null && tabs.getTabCount() == 2 && rv.getChildCount() == 3);
        assertEquals("School", tabs.getTabAt(0).getText());
        assertEquals("Sports", tabs.getTabAt(1).getText());

        // newest first: the 2022 reward template, then the 2021 one
        rv.getChildAt(0).performClick();
        // After the first row is clicked and half a second passes, the second row must still show
        // its download badge.
        AppRunner.idle(500);
        View second = rv.getChildAt(1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.cv_download).getVisibility());
        second.performClick();
        // The badge hides only once the row is stored, so both are awaited together.
        AppRunner.waitFor("the download", () -> saved(list, true).size() == 1 && rv.getChildAt(1).findViewById(R.id.cv_download).getVisibility() == View.GONE);
        CertificateModel model = saved(list, true).get(0);
        // The name is the image's URL on the stub server. More than 100 bytes shows that image
        // data was stored rather than an empty body.
        assertEquals("http://localhost:8089/Certificatecreator/images/school_2_port.png", model.getNameCertificate());
        assertEquals("School", model.getCategory());
        assertTrue(model.isPortrait());
        assertTrue(model.getDataCertificate().length > 100);
        // A portrait row is not returned by the landscape query.
        assertEquals(0, saved(list, false).size());

        // a downloaded template opens the editor
        rv.getChildAt(1).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below can still read it.
        AppRunner.waitFor("the editor", () -> shadowOf(list).peekNextStartedActivity() != null);
        Intent editor = shadowOf(list).getNextStartedActivity();
        assertEquals(Portrait_ImageEditingActivity.class.getName(), editor.getComponent().getClassName());
        // The extra key must match AppConstant.CERTIFICATE, which the editor reads.
        assertEquals(model.getNameCertificate(), ((CertificateModel) editor.getSerializableExtra("Certificate")).getNameCertificate());

        // offline: the saved categories and the downloaded certificate
        AppRunner.setOnline(false);
        // A fresh list screen, built while offline, so it must use what was stored earlier.
        final CertificateListActivity offline = openList(home, R.id.tv_portrait);
        final RecyclerView offlineRv = offline.findViewById(R.id.rv_certificate);
        final TabLayout offlineTabs = offline.findViewById(R.id.tabLayout);
        AppRunner.waitFor("the offline list", () -> offlineRv.getAdapter() != null && offlineRv.getChildCount() == 1);
        // Both category tabs remain offline, though only School has a saved certificate.
        assertEquals(2, offlineTabs.getTabCount());
        assertEquals(View.GONE, offline.findViewById(R.id.iv_no_certificate).getVisibility());
        offlineTabs.getTabAt(1).select();
        // Selecting Sports reloads the list, which then holds nothing.
        AppRunner.waitFor("the empty Sports tab", () -> offlineRv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void twoDownloadsAtOnceKeepTheirOwnImages() throws Exception {
        AppRunner.setOnline(true);
        final CertificateListActivity list = openList(AppRunner.home(), R.id.tv_portrait);
        final RecyclerView rv = list.findViewById(R.id.rv_certificate);
        AppRunner.waitFor("the catalogue", () -> rv.getChildCount() == 3);
        // Two downloads are started back to back, so they run at the same time.
        rv.getChildAt(1).performClick();
        rv.getChildAt(2).performClick();
        // both downloads end before the app reads either file
        Thread.sleep(1000);
        AppRunner.waitFor("the downloads", () -> saved(list, true).size() == 2);
        for (CertificateModel model : saved(list, true)) {
            String name = model.getNameCertificate();
            // The file name after the last slash, such as school_2_port.png, picks the expected
            // bytes from EditorTest.sample. A mix-up between the two downloads would make a row's
            // bytes differ.
            byte[] served = EditorTest.sample(name.substring(name.lastIndexOf('/') + 1), true).getDataCertificate();
            assertArrayEquals(name, served, model.getDataCertificate());
        }
    }

    @Test
    public void landscapeListDownloadsTheLandscapeImage() throws Exception {
        AppRunner.setOnline(true);
        final CertificateListActivity list = openList(AppRunner.home(), R.id.tv_landscape);
        final RecyclerView rv = list.findViewById(R.id.rv_certificate);
        AppRunner.waitFor("the catalogue", () -> rv.getChildCount() == 3);
        // The third row's landscape image, school_1_land.png, is the one that must be stored.
        rv.getChildAt(2).performClick();
        // Waits on the landscape query, so a portrait row would not satisfy it.
        AppRunner.waitFor("the download", () -> saved(list, false).size() == 1);
        assertEquals("http://localhost:8089/Certificatecreator/images/school_1_land.png", saved(list, false).get(0).getNameCertificate());
    }

    @Test
    public void offlineWithNothingSavedSaysNoInternet() throws Exception {
        AppRunner.setOnline(false);
        final CertificateListActivity list = openList(AppRunner.home(), R.id.tv_landscape);
        // With no network and nothing stored, the screen shows its empty image and a dialog, whose
        // text is collected through AppRunner.texts.
        AppRunner.waitFor("the message", () -> list.findViewById(R.id.iv_no_certificate).getVisibility() == View.VISIBLE);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("No internet connection"));
    }
}
