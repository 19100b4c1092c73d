/*
 * Covers the list of saved certificates. Two files are copied into the creations folder named by
 * the portrait editor, and the list is opened from the home screen. The test then taps, shares and
 * deletes the first row, idling after each step that reloads the list. Both files copy the same
 * PNG, so every row shows the same size.
 */
package com.lorleria.certificate.make.tools.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.certificate.make.tools.zone.Activities.MyCreationActivity;
import com.lorleria.certificate.make.tools.zone.Activities.Portrait_ImageEditingActivity;
import com.lorleria.certificate.make.tools.zone.Activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    @Test
    public void creationsAreListedSharedAndDeleted() throws Exception {
        StartActivity home = AppRunner.home();
        // The folder comes from the editor's static getCreationFolder, with the home activity as
        // context, so the list reads the folder the editor writes to.
        File folder = Portrait_ImageEditingActivity.getCreationFolder(home);
        folder.mkdirs();
        File image = new File("stubs/server/data/moreapps/icon.png");
        // The PNG is copied under .jpg names. The list is expected to show these names whatever
        // the contents.
        Files.copy(image.toPath(), new File(folder, "Certificate_1.jpg").toPath());
        Files.copy(image.toPath(), new File(folder, "Certificate_2.jpg").toPath());

        home.findViewById(R.id.tv_my_creation).performClick();
        MyCreationActivity creations = AppRunner.follow(home);
        RecyclerView list = creations.findViewById(R.id.rv_creation);
        // Idles so the list is filled and laid out before its children are counted.
        AppRunner.idle(100);
        assertEquals(2, list.getChildCount());
        // Row 0 is expected to be Certificate_2.jpg, the second file copied. The labels use two
        // spaces on each side of the colon.
        assertEquals("Name  :  Certificate_2.jpg", ((TextView) list.getChildAt(0).findViewById(R.id.txtTitle)).getText().toString());
        // The size is the file length in bytes followed by " B". For a PNG of N bytes the row
        // shows "Size  :  N B".
        assertEquals("Size  :  " + image.length() + " B", ((TextView) list.getChildAt(0).findViewById(R.id.img_size)).getText().toString());

        // tapped: shown whole
        list.getChildAt(0).findViewById(R.id.iv_creationimage).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // shared through the FileProvider
        list.getChildAt(0).findViewById(R.id.imgShare).performClick();
        // Sharing starts a chooser, and the real ACTION_SEND intent sits inside it under
        // EXTRA_INTENT.
        Intent send = shadowOf(creations).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream Uri must come from the app's FileProvider authority, not from a raw file
        // path.
        assertEquals("com.lorleria.certificate.make.tools.zone.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        // deleted after asking; the list reloads
        list.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.idle(100);
        // After confirming, the file is gone from disk and the adapter holds one item.
        assertFalse(new File(folder, "Certificate_2.jpg").exists());
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.idle(100);
        // Deleting the last file leaves an empty adapter rather than a stale row.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
