/*
 * Drives the two certificate editors under Robolectric. Each test builds a CertificateModel from
 * an image on disk, opens an editor with it under the "Certificate" extra, clicks through the tool
 * panels and checks the frame's children, the shown bitmap and the activities started. Child
 * screens (signature, gallery, crop) are never run. The test reads the started intent and feeds a
 * result back with receiveResult, after putting any bitmap the editor needs into a static field.
 * Saving is judged by the static finaleditedbitmap, url and Utils.type fields and by whether
 * ShareActivity is started. ShareTest and SignatureTest reuse sample and openEditor.
 */
package com.lorleria.certificate.make.tools.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.certificate.make.tools.zone.Activities.CropImageActivity;
import com.lorleria.certificate.make.tools.zone.Activities.Landscap_ImageEditingActivity;
import com.lorleria.certificate.make.tools.zone.Activities.ManualSignatureGenratorActivity;
import com.lorleria.certificate.make.tools.zone.Activities.Portrait_ImageEditingActivity;
import com.lorleria.certificate.make.tools.zone.Activities.ShareActivity;
import com.lorleria.certificate.make.tools.zone.New.room.CertificateModel;
import com.lorleria.certificate.make.tools.zone.New.room.DatabaseClient;
import com.lorleria.certificate.make.tools.zone.Utilities.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Native graphics mode lets the tests assert real bitmap sizes and drawn pixel colours rather than
 * placeholder values.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    /**
     * Builds a model in category "School" whose name is the file name and whose data is every byte
     * of that image, read into memory. A missing file makes the test fail with an IOException
     * before any screen opens.
     */
    static CertificateModel sample(String name, boolean portrait) throws Exception {
        CertificateModel model = new CertificateModel();
        model.setNameCertificate(name);
        model.setPortrait(portrait);
        model.setCategory("School");
        model.setDataCertificate(Files.readAllBytes(new File("stubs/server/data/Certificatecreator/images/" + name).toPath()));
        return model;
    }

    /**
     * Opens the home screen first, then starts the requested editor class with the model as the
     * "Certificate" extra and returns that activity. ShareTest and SignatureTest depend on this
     * order.
     */
    static <T extends Activity> T openEditor(Class<T> editor, CertificateModel model) throws Exception {
        AppRunner.home();
        return AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), editor).putExtra("Certificate", model));
    }

    /**
     * Assumes the image view holds a BitmapDrawable. Any other drawable fails with a
     * ClassCastException, and no drawable fails with a NullPointerException.
     */
    private static Bitmap shown(ImageView imageView) {
        return ((BitmapDrawable) imageView.getDrawable()).getBitmap();
    }

    /**
     * Opens the text dialog from the text tool and fills the first EditText found in its window.
     * It confirms with the positive button and then calls AppRunner.idle(10), so the caller sees
     * the frame after the dialog has been handled.
     */
    private static void addText(Activity editor, String text) {
        editor.findViewById(R.id.tv_text).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) findFirst(dialog.getWindow().getDecorView(), EditText.class);
        input.setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.idle(10);
    }

    /**
     * Searches depth first in child order and returns the first view that is an instance of type,
     * checking the view itself before its children. It returns null when nothing matches. Because
     * EditText extends TextView, a search for TextView can return an EditText if the EditText
     * comes first.
     */
    static View findFirst(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findFirst(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void certificateIsEditedSavedAndShared() throws Exception {
        Portrait_ImageEditingActivity editor = openEditor(Portrait_ImageEditingActivity.class, sample("school_1_port.png", true));
        ImageView certificate = editor.findViewById(R.id.iv_certificate);
        FrameLayout frame = editor.findViewById(R.id.frame_certificate);
        // The portrait sample is expected to be shown at 300 by 400 pixels.
        assertEquals(300, shown(certificate).getWidth());
        assertEquals(400, shown(certificate).getHeight());

        // text: an empty one adds nothing; a typed one is placed, styled and dragged
        addText(editor, "  ");
        // Text of two spaces still leaves the frame with its single starting child, so blank input
        // adds no view.
        assertEquals(1, frame.getChildCount());
        addText(editor, "Best Student");
        assertEquals(2, frame.getChildCount());
        // The new text view is appended after the certificate image, at index 1.
        TextView text = (TextView) frame.getChildAt(1);
        assertEquals("Best Student", text.getText().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_text_panel).getVisibility());
        GridView colors = editor.findViewById(R.id.gv_color);
        // Colour position 2 is expected to give red text, and background position 3 a yellow
        // ColorDrawable. The view argument is null because only the position reaches the grid's
        // listener.
        colors.performItemClick(null, 2, 2);
        assertEquals(Color.RED, text.getCurrentTextColor());
        GridView backgrounds = editor.findViewById(R.id.gv_text_bg);
        backgrounds.performItemClick(null, 3, 3);
        assertEquals(Color.YELLOW, ((ColorDrawable) text.getBackground()).getColor());
        GridView fonts = editor.findViewById(R.id.gv_font);
        // The font grid must offer at least one font, and picking position 0 must leave a typeface
        // set.
        assertTrue(fonts.getAdapter().getCount() >= 1);
        fonts.performItemClick(null, 0, 0);
        assertNotNull(text.getTypeface());
        float x = text.getX();
        long now = SystemClock.uptimeMillis();
        // The drag goes down at (10, 10) and moves to (60, 30), a dx of 50. The text's x must
        // therefore grow by 50, within 0.5. The y offset is not checked.
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 60, 30, 0));
        assertEquals(x + 50, text.getX(), 0.5);

        // signature: the whole signature screen comes back with RESULT_OK, placed smaller than the certificate
        editor.findViewById(R.id.tv_signature).performClick();
        // The signature screen is only started for a result here. SignatureTest runs it for real.
        Intent signature = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ManualSignatureGenratorActivity.class.getName(), signature.getComponent().getClassName());
        // The result intent is null. The only signature input is therefore the 320 by 366 bitmap
        // placed in the static field before the result is delivered.
        ManualSignatureGenratorActivity.editedbitmap = Bitmap.createBitmap(320, 366, Bitmap.Config.ARGB_8888);
        shadowOf(editor).receiveResult(signature, Activity.RESULT_OK, null);
        assertEquals(3, frame.getChildCount());
        // Sizes are read only after idling, because before layout the placed view would report a
        // width of 0.
        AppRunner.idle(10);
        View placed = frame.getChildAt(2);
        assertTrue(placed.getWidth() > 0 && placed.getWidth() < certificate.getWidth());
        assertTrue(placed.getHeight() < certificate.getHeight());

        // image: picked from the gallery, cropped, placed
        editor.findViewById(R.id.tv_image).performClick();
        // Picking uses ACTION_PICK, and the result carries a file Uri to a real PNG on disk.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File("stubs/server/data/moreapps/icon.png");
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked.getAbsoluteFile())));
        // Once the pick result arrives, the editor is expected to have started the crop screen and
        // already decoded the image into Utils.selectedBitmap, 64 pixels wide. The crop result
        // then adds a fourth child.
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(64, Utils.selectedBitmap.getWidth());
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(4, frame.getChildCount());

        // frames: the picked one is marked and becomes the certificate's background
        Bitmap before = shown(certificate);
        editor.findViewById(R.id.tv_frame).performClick();
        GridView frames = editor.findViewById(R.id.gv_frame);
        // Frame position 1 must replace the background with a new bitmap 600 pixels wide.
        frames.performItemClick(null, 1, 1);
        assertNotSame(before, shown(certificate));
        assertEquals(600, shown(certificate).getWidth());
        // Asks the adapter for a fresh row view (convertView null). The accent colour therefore
        // has to come from the adapter's own record of the pick, not from the clicked view.
        View marked = frames.getAdapter().getView(1, null, frames);
        assertEquals(editor.getResources().getColor(R.color.colorAccent),
                ((ColorDrawable) marked.findViewById(R.id.cardview).getBackground()).getColor());

        // save: drawn into finaleditedbitmap and written into the creations folder, then Share opens
        editor.findViewById(R.id.iv_save).performClick();
        // The saved bitmap must be as wide as the frame, so the whole frame is captured.
        assertEquals(frame.getWidth(), Portrait_ImageEditingActivity.finaleditedbitmap.getWidth());
        // The file at url must be non-empty and sit directly in the creations folder returned by
        // getCreationFolder.
        assertTrue(new File(Portrait_ImageEditingActivity.url).length() > 0);
        assertEquals(Portrait_ImageEditingActivity.getCreationFolder(editor), new File(Portrait_ImageEditingActivity.url).getParentFile());
        assertEquals("Portrait", Utils.type);
        assertEquals(ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void certificateThatCannotBeWrittenIsNotShared() throws Exception {
        Portrait_ImageEditingActivity editor = openEditor(Portrait_ImageEditingActivity.class, sample("school_1_port.png", true));
        // a file stands where the creations folder should be
        File folder = Portrait_ImageEditingActivity.getCreationFolder(editor);
        // The parent is created first so createNewFile can succeed. The assertTrue makes sure the
        // blocking file really exists before save runs.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        editor.findViewById(R.id.iv_save).performClick();
        // No activity of any kind may be started, and the latest toast must carry the save-failure
        // message.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("The certificate could not be saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void landscapeTemplatesComeFromTheDatabase() throws Exception {
        final CertificateModel other = sample("sports_1_land.png", false);
        final Landscap_ImageEditingActivity editor = openEditor(Landscap_ImageEditingActivity.class, sample("school_1_land.png", false));
        // The inserts run on a separate thread joined before the UI is used, because Room by
        // default rejects database access on the main thread. The lambda wraps the checked
        // exception from sample.
        Thread insert = new Thread(() -> {
            DatabaseClient.getInstance(editor).getAppDatabase().certificateDao().insert(other);
            try {
                DatabaseClient.getInstance(editor).getAppDatabase().certificateDao().insert(sample("school_2_port.png", true));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        insert.start();
        insert.join();

        editor.findViewById(R.id.tv_template).performClick();
        final RecyclerView templates = editor.findViewById(R.id.rv_template);
        // Exactly one row is expected: of the two models inserted, only the landscape one is
        // listed.
        AppRunner.waitFor("the templates", () -> templates.getChildCount() == 1);
        // Each template row must be narrower than the list itself.
        assertTrue(templates.getChildAt(0).getWidth() < templates.getWidth());
        ImageView certificate = editor.findViewById(R.id.iv_certificate);
        Bitmap before = shown(certificate);
        templates.getChildAt(0).performClick();
        assertNotSame(before, shown(certificate));
        // Choosing the stored landscape template shows a new bitmap 400 pixels wide.
        assertEquals(400, shown(certificate).getWidth());

        editor.findViewById(R.id.iv_save).performClick();
        // Saving from the landscape editor records "Landscape" in Utils.type, where the portrait
        // editor records "Portrait".
        assertEquals("Landscape", Utils.type);
    }
}
