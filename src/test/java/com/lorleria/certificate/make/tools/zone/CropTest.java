/*
 * Checks the crop screen's result sizes for a 300 × 400 picture. NATIVE graphics mode makes
 * Robolectric build bitmaps at their real pixel size. Each test opens the portrait editor, feeds
 * it a picked file, follows to CropImageActivity, and then presses options followed by Done or
 * close. The result is read back from Utils.selectedBitmap, which is also where the editor looks
 * for it.
 */
package com.lorleria.certificate.make.tools.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorleria.certificate.make.tools.zone.Activities.CropImageActivity;
import com.lorleria.certificate.make.tools.zone.Activities.Portrait_ImageEditingActivity;
import com.lorleria.certificate.make.tools.zone.Utilities.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    // the editor hands the picked image (300 x 400) to the crop screen
    private CropImageActivity openCrop() throws Exception {
        Portrait_ImageEditingActivity editor = EditorTest.openEditor(Portrait_ImageEditingActivity.class, EditorTest.sample("school_1_port.png", true));
        editor.findViewById(R.id.tv_image).performClick();
        // The pick intent is taken from the queue and answered with a file URI, which the editor
        // decodes before starting the crop screen.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // A relative path, resolved against the directory the tests run in.
        File picked = new File("stubs/server/data/Certificatecreator/images/school_1_port.png").getAbsoluteFile();
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return AppRunner.follow(editor);
    }

    private Bitmap done(CropImageActivity crop) {
        crop.findViewById(R.id.buttonDone).performClick();
        // Done must both return RESULT_OK and finish the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        // The cropped bitmap replaces the picked one in this static field.
        return Utils.selectedBitmap;
    }

    @Test
    public void ratioFramesAreCroppedFromTheCentre() throws Exception {
        CropImageActivity crop = openCrop();
        crop.findViewById(R.id.lll_16_9).performClick();
        // The chosen ratio's label and icon take the selected colour, while the free option's
        // label stays white and its icon has no filter.
        int selected = crop.getResources().getColor(R.color.selecter_color);
        assertEquals(selected, ((TextView) crop.findViewById(R.id.tv_16_9)).getCurrentTextColor());
        assertNotNull(((ImageView) crop.findViewById(R.id.ll_16_9)).getColorFilter());
        assertEquals(crop.getResources().getColor(R.color.white), ((TextView) crop.findViewById(R.id.tv_free)).getCurrentTextColor());
        assertNull(((ImageView) crop.findViewById(R.id.ll_free)).getColorFilter());
        Bitmap cropped = done(crop);
        assertEquals(300, cropped.getWidth());
        // 16:9 across the full 300 px width gives 300 * 9 / 16 = 168.75, truncated to 168.
        assertEquals(168, cropped.getHeight());
    }

    @Test
    public void rotatedImageIsCroppedToTheCustomRatio() throws Exception {
        CropImageActivity crop = openCrop();
        // Turning right makes the image 400 × 300; 4:6 then fits height 300 and width 300 * 4 / 6
        // = 200.
        crop.findViewById(R.id.buttonRotateRight).performClick();
        crop.findViewById(R.id.lll_4_6).performClick();
        Bitmap cropped = done(crop);
        assertEquals(200, cropped.getWidth());
        assertEquals(300, cropped.getHeight());
    }

    @Test
    public void freeAndOriginalKeepTheWholeImage() throws Exception {
        CropImageActivity crop = openCrop();
        crop.findViewById(R.id.lll_1_1).performClick();
        // Only the last ratio counts, so Original after 1:1 keeps all 300 × 400.
        crop.findViewById(R.id.lll_Original).performClick();
        Bitmap cropped = done(crop);
        assertEquals(300, cropped.getWidth());
        assertEquals(400, cropped.getHeight());
    }

    @Test
    public void closeReturnsNothing() throws Exception {
        CropImageActivity crop = openCrop();
        // Kept to show that close leaves the static field untouched.
        Bitmap picked = Utils.selectedBitmap;
        crop.findViewById(R.id.buttonclose).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        // assertSame checks for the very same object, not merely an equal one.
        assertSame(picked, Utils.selectedBitmap);
    }
}
