/*
 * Draws on the signature screen opened from the portrait editor and checks the result by rendering
 * its frame to a bitmap. Each assertion reads one pixel of the frame. A stroke is a down, one move
 * and an up along a single row, so its pixels are known in advance. Tools, undo and redo are
 * driven by clicks. Saving must return RESULT_OK, leave the drawing in the static editedbitmap and
 * write one file into a hidden folder under external storage.
 */
package com.lorleria.certificate.make.tools.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.lorleria.certificate.make.tools.zone.Activities.ManualSignatureGenratorActivity;
import com.lorleria.certificate.make.tools.zone.Activities.Portrait_ImageEditingActivity;
import com.lorleria.certificate.make.tools.zone.Utilities.SignaturePad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Native graphics is needed so strokes put real colours into the rendered pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignatureTest {

    /**
     * Sends one event whose down time and event time are both now, with no meta state.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * A stroke at y 50 from x 20 to 120 touches down at 20, moves through 70 and lifts at 120.
     * Points between 20 and 120 on that row are therefore drawn.
     */
    private static void stroke(View pad, float y, float fromX, float toX) {
        touch(pad, MotionEvent.ACTION_DOWN, fromX, y);
        touch(pad, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y);
        touch(pad, MotionEvent.ACTION_UP, toX, y);
    }

    /**
     * Renders the whole frameScreenShort view on each call and reads one pixel. The result
     * reflects everything the frame draws, not just the pad.
     */
    private static int pixel(ManualSignatureGenratorActivity screen, int x, int y) {
        return ManualSignatureGenratorActivity.getBitmapFromView(screen.findViewById(R.id.frameScreenShort)).getPixel(x, y);
    }

    // the editor opens the signature screen
    private static ManualSignatureGenratorActivity openSignature() throws Exception {
        // The signature screen is followed from the editor's click rather than started directly,
        // matching the real path.
        Portrait_ImageEditingActivity editor = EditorTest.openEditor(Portrait_ImageEditingActivity.class, EditorTest.sample("school_1_port.png", true));
        editor.findViewById(R.id.tv_signature).performClick();
        return AppRunner.follow(editor);
    }

    @Test
    public void signatureIsDrawnEditedAndHandedBack() throws Exception {
        ManualSignatureGenratorActivity screen = openSignature();
        SignaturePad pad = screen.findViewById(R.id.signature_pad);
        // The primary colour is read from resources so the assertion tracks the theme value.
        int primary = screen.getResources().getColor(R.color.colorPrimary);

        // brush: the pen of the primary colour
        screen.findViewById(R.id.tab_paint_brush).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lvBrashSelector).getVisibility());
        stroke(pad, 50, 20, 120);
        // (100, 50) lies on the stroke from 20 to 120 at y 50, so it takes the brush colour.
        assertEquals(primary, pixel(screen, 100, 50));

        // colour: the touched colour of the picker
        screen.findViewById(R.id.imgBrashColor).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.color_picker_layout2).getVisibility());
        // Idles before touching the picker so it is ready to receive the touch.
        AppRunner.idle(500);
        // A touch at the picker's top-left corner is expected to select red.
        touch(screen.findViewById(R.id.picker2), MotionEvent.ACTION_DOWN, 0, 0);
        screen.findViewById(R.id.btn_picker_ok).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.color_picker_layout2).getVisibility());
        stroke(pad, 100, 20, 120);
        // (70, 100) is the midpoint of the second stroke, drawn at y 100.
        assertEquals(Color.RED, pixel(screen, 70, 100));

        // undo, redo
        screen.findViewById(R.id.tab_undo).performClick();
        // One undo removes only the last stroke, leaving the white background at (70, 100).
        assertEquals(Color.WHITE, pixel(screen, 70, 100));
        screen.findViewById(R.id.tab_redo).performClick();
        assertEquals(Color.RED, pixel(screen, 70, 100));
        screen.findViewById(R.id.tab_undo).performClick();
        screen.findViewById(R.id.tab_undo).performClick();
        // Two more undos remove the red stroke again and then the primary one, so (100, 50) turns
        // white.
        assertEquals(Color.WHITE, pixel(screen, 100, 50));
        screen.findViewById(R.id.tab_redo).performClick();
        // One redo brings back the earliest undone primary stroke.
        assertEquals(primary, pixel(screen, 100, 50));

        // eraser: a white pen of the chosen size
        screen.findViewById(R.id.imgRemoveLine).performClick();
        SeekBar eraser = screen.findViewById(R.id.seekBarEraser);
        assertEquals(View.VISIBLE, eraser.getVisibility());
        // The eraser size is set through the seek bar before erasing.
        eraser.setProgress(30);
        stroke(pad, 50, 20, 60);
        // The erase stroke spans x 20 to 60. (40, 50) turns white, while (100, 50), outside that
        // span, keeps the primary colour.
        assertEquals(Color.WHITE, pixel(screen, 40, 50));
        assertEquals(primary, pixel(screen, 100, 50));

        // save: the drawing goes back to the editor with RESULT_OK
        screen.findViewById(R.id.save).performClick();
        // Saving sets RESULT_OK and finishes the screen, which is what the editor's result
        // handling expects.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        Bitmap signature = ManualSignatureGenratorActivity.editedbitmap;
        // The handed-back bitmap uses the same coordinates as the frame, so (100, 50) still holds
        // the primary colour.
        assertEquals(primary, signature.getPixel(100, 50));
        File[] written = new File(android.os.Environment.getExternalStorageDirectory(), "." + screen.getString(R.string.app_name)).listFiles();
        // Exactly one file must be written into the hidden folder named "." followed by the app
        // name.
        assertEquals(1, written.length);
    }

    @Test
    public void signatureThatCannotBeWrittenIsHandedBackAndTheUserTold() throws Exception {
        ManualSignatureGenratorActivity screen = openSignature();
        // a file stands where the signature folder should be
        File folder = new File(android.os.Environment.getExternalStorageDirectory(), "." + screen.getString(R.string.app_name));
        // The parent is made so a plain file can take the folder's path. The assertTrue confirms
        // the file exists before save.
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        screen.findViewById(R.id.save).performClick();
        // Even when writing fails, the drawing is still handed back with RESULT_OK, and a toast
        // tells the user it was not stored.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("The signature could not be saved to storage", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearAllEmptiesThePad() throws Exception {
        ManualSignatureGenratorActivity screen = openSignature();
        SignaturePad pad = screen.findViewById(R.id.signature_pad);
        stroke(pad, 50, 20, 120);
        // Before any brush is chosen, the pen draws black.
        assertEquals(Color.BLACK, pixel(screen, 100, 50));
        screen.findViewById(R.id.imageClearAll).performClick();
        assertEquals(Color.WHITE, pixel(screen, 100, 50));
        screen.findViewById(R.id.tab_undo).performClick();
        // Clearing is not undone by undo: the pixel stays white.
        assertEquals(Color.WHITE, pixel(screen, 100, 50));
    }
}
