/*
 * Checks the share screen that opens after an editor saves. saveAndShare clicks save and follows
 * into ShareActivity, and each test picks which image view the orientation shows. The portrait
 * test then walks every button: the chooser with a FileProvider image and the app link, sending to
 * one named app package, the toast when that package cannot be reached, and Home.
 */
package com.lorleria.certificate.make.tools.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.lorleria.certificate.make.tools.zone.Activities.Landscap_ImageEditingActivity;
import com.lorleria.certificate.make.tools.zone.Activities.Portrait_ImageEditingActivity;
import com.lorleria.certificate.make.tools.zone.Activities.ShareActivity;
import com.lorleria.certificate.make.tools.zone.Activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {

    /**
     * Relies on save starting ShareActivity, which AppRunner.follow then returns.
     */
    private ShareActivity saveAndShare(Portrait_ImageEditingActivity editor) {
        editor.findViewById(R.id.iv_save).performClick();
        return AppRunner.follow(editor);
    }

    @Test
    public void savedCertificateIsShownAndShared() throws Exception {
        // A portrait save shows the portrait image view, hides the landscape one and gives it a
        // drawable.
        ShareActivity share = saveAndShare(EditorTest.openEditor(Portrait_ImageEditingActivity.class, EditorTest.sample("school_1_port.png", true)));
        ImageView portrait = share.findViewById(R.id.iv_Image_portrait);
        assertEquals(View.VISIBLE, portrait.getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.iv_Image_landscape).getVisibility());
        assertNotNull(portrait.getDrawable());

        // More: the chooser, with the image through the FileProvider and the app's link
        share.findViewById(R.id.btn_more).performClick();
        // More starts a chooser, and the send intent inside it is what gets checked.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image travels as a content Uri under the FileProvider authority, not as a file Uri.
        assertEquals("content", image.getScheme());
        assertEquals("com.lorleria.certificate.make.tools.zone.provider", image.getAuthority());
        // The text extra ends with the app's own id, as in a store link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.lorleria.certificate.make.tools.zone"));

        // WhatsApp: sent to it; a toast where it is missing
        share.findViewById(R.id.btn_whats).performClick();
        // The first send targets the com.whatsapp package directly rather than through a chooser.
        assertEquals("com.whatsapp", shadowOf(share).getNextStartedActivity().getPackage());
        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents no
        // installed activity can handle. The second send therefore takes the missing-app path and
        // shows the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.findViewById(R.id.btn_whats).performClick();
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());

        // Home returns to the home screen
        share.findViewById(R.id.ivHome).performClick();
        // Home finishes the share screen and starts StartActivity.
        assertTrue(share.isFinishing());
        assertEquals(StartActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void landscapeCertificateIsShownInTheLandscapeView() throws Exception {
        // A landscape save shows only the landscape image view.
        ShareActivity share = saveAndShare(EditorTest.openEditor(Landscap_ImageEditingActivity.class, EditorTest.sample("school_1_land.png", false)));
        assertEquals(View.VISIBLE, share.findViewById(R.id.iv_Image_landscape).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.iv_Image_portrait).getVisibility());
    }
}
