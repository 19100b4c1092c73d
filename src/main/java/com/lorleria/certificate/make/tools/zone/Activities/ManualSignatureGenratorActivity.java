/*
 * Runs a drawing screen where the user sketches a signature on a SignaturePad and uses a bottom
 * bar and image buttons to change pen colour and stroke width, clear, undo and redo. onCreate
 * inflates the layout, getWidgetReferences looks up the views and eventHandler then attaches
 * listeners to them. Before acting, each tab change and button click closes the open panels: the
 * brush and eraser selectors, both seek bars and the colour picker. Saving renders
 * frameScreenShort to a bitmap, writes it as a JPEG to external storage, keeps it in editedbitmap
 * and finishes with RESULT_OK.
 */
package com.lorleria.certificate.make.tools.zone.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.flask.colorpicker.ColorPickerView;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;
import com.lorleria.certificate.make.tools.zone.R;
import com.lorleria.certificate.make.tools.zone.Utilities.SignaturePad;
import com.lorleria.certificate.make.tools.zone.Utilities.SketchBoard;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ManualSignatureGenratorActivity extends AppCompatActivity implements View.OnClickListener {


    private ImageView transparent, saveImage;

    public static LinearLayout transperent;

    private ImageView selected_color_ok, shareApp;
    private FrameLayout linearLayout;
    private ColorPickerView picker;
    private ImageView imgRemoveLine, imageClearAll;

    /**
     * Static so the static screenshot() can reach it; it holds the frame of the most recently
     * created instance and is null before any onCreate has run.
     */
    public static FrameLayout frameScreenShort;
    private BottomBar bottomBar;
    private ImageView imgBrashColor, imgBrashSize;
    private SeekBar seekBarEraser, seekBarBrashSize;
    /**
     * Last eraser width, stored when the user lets go of the eraser seek bar and restored when the
     * bar is shown again; it starts at 0.
     */
    private int brashEraser;
    private int brashSize;

    ImageView iv_back;


    /**
     * Set to the written file's path only by the three-argument saveBitmap, just before that
     * method finishes the activity.
     */
    public static String signaturePath = "";
    public static SignaturePad mSignaturePad;

    private boolean isFirstTime = true;

    /**
     * Receives the bitmap that Create_save_image has just written to storage.
     */
    public static Bitmap editedbitmap;
    /**
     * Shared by screenshot() and screenShot(); each call replaces the previous bitmap.
     */
    private static Bitmap bitmap;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landscap_activity_manual_signature_genrator);
        // Views must be looked up before eventHandler runs, because it dereferences them when it
        // attaches listeners.
        getWidgetReferences();
        eventHandler();

    }

    private void eventHandler() {


        saveImage.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        imgBrashColor.setOnClickListener(this);
        imgBrashSize.setOnClickListener(this);
        selected_color_ok.setOnClickListener(this);

        // Select and reselect both call bottombarEventActions, so tapping the current tab again
        // repeats its action, for example a second undo.
        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                bottombarEventActions(tabId);
            }
        });

        bottomBar.setOnTabReselectListener(new OnTabReselectListener() {
            @Override
            public void onTabReSelected(int tabId) {
                bottombarEventActions(tabId);

            }
        });

        // The pad starts in DRAW mode, and every onClick sets DRAW again; the signing callbacks
        // below do nothing.
        mSignaturePad.setMode(SketchBoard.Mode.DRAW);
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {

            }

            @Override
            public void onClear() {

            }


        });

        imgRemoveLine.setOnClickListener(this);
        imageClearAll.setOnClickListener(this);

    }

    //widget initialization
    private void getWidgetReferences() {
        bottomBar = (BottomBar) findViewById(R.id.bottomBar);
        mSignaturePad = (SignaturePad) findViewById(R.id.signature_pad);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        linearLayout = (FrameLayout) findViewById(R.id.color_picker_layout2);
        selected_color_ok = (ImageView) findViewById(R.id.btn_picker_ok);
        picker = (ColorPickerView) findViewById(R.id.picker2);
        imgRemoveLine = (ImageView) findViewById(R.id.imgRemoveLine);
        imageClearAll = (ImageView) findViewById(R.id.imageClearAll);
        saveImage = (ImageView) findViewById(R.id.save);

        transperent = (LinearLayout) findViewById(R.id.transperent);
        frameScreenShort = (FrameLayout) findViewById(R.id.frameScreenShort);
        seekBarEraser = (SeekBar) findViewById(R.id.seekBarEraser);
        seekBarBrashSize = (SeekBar) findViewById(R.id.seekBarBrashSize);

        imgBrashColor = (ImageView) findViewById(R.id.imgBrashColor);
        imgBrashSize = (ImageView) findViewById(R.id.imgBrashSize);

    }



    /**
     * Slides both selectors down, restores the frame to full opacity, hides both seek bars and
     * closes the colour picker, then runs the chosen tab's action. The brush tab shows the brush
     * selector, resets the pen to colorPrimary and sets both bars to 7. The eraser tab clears the
     * whole pad, and undo and redo are passed to the pad. Any other id only closes the panels.
     */
    private void bottombarEventActions(int tabId) {
        animationBottomDown((LinearLayout) findViewById(R.id.lvEraserSelector));
        animationBottomDown((LinearLayout) findViewById(R.id.lvBrashSelector));

        frameScreenShort.setAlpha(1f);
        seekBarBrashSize.setVisibility(View.GONE);
        seekBarEraser.setVisibility(View.GONE);
        animationBounce(linearLayout, R.anim.bounce_out, View.GONE);

        if (tabId == R.id.tab_paint_brush) {

            animationBottomUP((LinearLayout) findViewById(R.id.lvBrashSelector));
            mSignaturePad.setPenColor(getResources().getColor(R.color.colorPrimary));
            seekBarEraser.setProgress(7);
            seekBarBrashSize.setProgress(7);

        } else if (tabId == R.id.tab_eraser) {
            mSignaturePad.clear();
        } else if (tabId == R.id.tab_undo) {
            mSignaturePad.undo();
        } else if (tabId == R.id.tab_redo) {
            mSignaturePad.redo();

        }

    }

    /**
     * Writes the bitmap as a lossless PNG into a SignMakerReal folder on external storage; errors
     * are printed and not rethrown, so the caller cannot tell whether it worked.
     */
    public static void saveBitmap(Bitmap bitmap) {
        // The Uri serves only to be turned back into a path string for File and FileOutputStream.
        Uri uri1 = Uri.parse(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SignMakerReal");
        try {
            String root1 = uri1 + "";
            new File(root1).mkdirs();
            // The name is a random number from 0 to 99999; FileOutputStream replaces a file that
            // already has the drawn name.
            int n = new Random().nextInt(100000);
            FileOutputStream out1 = new FileOutputStream(root1 + "/" + n + ".png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out1);
            out1.flush();
            out1.close();
        } catch (Exception e) {
            System.out.print("error!!" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Renders frameScreenShort at its current size, so the frame must already be laid out; a width
     * or height of 0 makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap screenshot() {

        bitmap = Bitmap.createBitmap(frameScreenShort.getWidth(), frameScreenShort.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        frameScreenShort.draw(canvas);
        return bitmap;
    }

    /**
     * Captures the frame with its background, saves it as a JPEG, publishes it through
     * editedbitmap and closes the screen with RESULT_OK even if the write failed.
     */
    private void Create_save_image() {

        Bitmap bitmap = getBitmapFromView(frameScreenShort);
        saveImage(editedbitmap = bitmap);
        setResult(RESULT_OK);
        finish();

    }

    private void saveImage(Bitmap finalBitmap) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The leading dot makes a hidden folder named after the app's app_name string.
        String MyDir = "." + getResources().getString(R.string.app_name);

        File myDir = new File(root + "/" + MyDir);
        myDir.mkdirs();
        // The name has one-second resolution, so two saves in the same second share a name and the
        // second replaces the first.
        String fname = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        File file = new File(myDir, fname);
        file.renameTo(file);
        String mpath = "file://" + Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/" + MyDir + "/" + fname;
        url = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + MyDir + "/" + fname;
        try {
            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // Asks the media scanner to index the new file; a failed write shows a Toast instead.
            sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mpath))));

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "The signature could not be saved to storage", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Works like screenshot() but for any frame, and it leaves the static bitmap field unchanged.
     */
    private Bitmap getMainFrameBitmap(FrameLayout frame) {
        Bitmap bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        frame.draw(canvas);
        return bitmap;
    }

    /**
     * Paints the view's background Drawable first, if it has one, and then the view itself; where
     * nothing is drawn the ARGB_8888 pixels stay transparent.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return returnedBitmap;
    }

    @Override
    public void onClick(View view) {
        mSignaturePad.setMode(SketchBoard.Mode.DRAW);
        // Every click first returns the screen to a neutral state; animationBounce acts only on a
        // visible frame, so the second bounce_out call below does nothing once this one has hidden
        // the picker.
        animationBounce(linearLayout, R.anim.bounce_out, View.GONE);
        animationBottomDown((LinearLayout) findViewById(R.id.lvEraserSelector));
        animationBottomDown((LinearLayout) findViewById(R.id.lvBrashSelector));
        seekBarBrashSize.setVisibility(View.GONE);
        seekBarEraser.setVisibility(View.GONE);
        animationBounce(linearLayout, R.anim.bounce_out, View.GONE);

        switch (view.getId()){

            case R.id.save:

                Create_save_image();
                break;

            case R.id.iv_back:

                finish();
                break;
            case R.id.imgBrashColor:

                // The picker was closed just above, so this tap always reopens it rather than
                // toggling it.
                animationBounce(linearLayout, R.anim.bounce, View.VISIBLE);

                break;

            case R.id.btn_picker_ok:

                animationBounce(linearLayout, R.anim.bounce_out, View.GONE);
                // The picked colour is applied only when the OK button is pressed, not while the
                // user drags in the picker.
                mSignaturePad.setPenColor(picker.getSelectedColor());
                break;

            case R.id.imgBrashSize:

                progressOfBrashSize();
                break;

            case R.id.imgRemoveLine:

                progressOfEraser();
                break;

            case R.id.imageClearAll:
                mSignaturePad.clear();
                break;

        }

    }

    /**
     * Renders only the pad, without the surrounding frame, into the shared static bitmap.
     */
    public Bitmap screenShot(SignaturePad mSignaturePad) {

        bitmap = Bitmap.createBitmap(mSignaturePad.getWidth(), mSignaturePad.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mSignaturePad.draw(canvas);
        return bitmap;
    }

    public void shareApplication(SignaturePad mSignaturePad) {

        // Renders and writes a PNG on a new thread; nothing reports back when it finishes or
        // fails.
        new Thread(new Runnable() {
            public void run() {

                final Bitmap bitmap = screenShot(mSignaturePad);
                saveBitmap(bitmap);
            }
        }).start();

    }

    /**
     * Writes the bitmap as "Signature" plus the current milliseconds plus ext into a
     * SignatureMaker folder. ".png" selects PNG, and any other ext produces JPEG data under that
     * extension. It then scans the file, also inserts the bitmap into MediaStore and opens
     * Portrait_ImageEditingActivity with the File as the "TKPATH" extra before finishing.
     */
    public void saveBitmap(Bitmap bitmap, String ext, final boolean isShare) {
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard + "/SignatureMaker");
        // mkdir creates only this last folder level and does nothing if the folder already exists.
        dir.mkdir();

        try {
            String path = dir.getAbsolutePath();
            final long filename = System.currentTimeMillis();
            File file = new File(path + "/" + "Signature" + filename + ext);
            try {
                FileOutputStream out = new FileOutputStream(file.getAbsolutePath());

                if (ext.equals(".png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }

                out.flush();
                out.close();
                scanMediaFile(file);
                MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "title", null);

                Log.e("tk", ":++++++++++++++++++" + file);

                Intent intent = new Intent(this, Portrait_ImageEditingActivity.class);


                intent.putExtra("TKPATH", file);

                startActivity(intent);
                signaturePath = file.toString();

                finish();
            } catch (Exception e) {
                System.out.print("error!!" + e.getMessage());
                e.printStackTrace();
            }
        } catch (Exception e) {
            System.out.print("error!!" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Shows the eraser bar at the last saved width and installs a new listener, which replaces any
     * earlier one. Each change sets the pen to white and its minimum width to the bar's value, so
     * erasing paints white strokes instead of removing lines.
     */
    private void progressOfEraser() {
        seekBarEraser.setVisibility(View.VISIBLE);
        seekBarEraser.setProgress(brashEraser);
        seekBarEraser.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                mSignaturePad.setPenColor(Color.WHITE);
                mSignaturePad.setMode(SketchBoard.Mode.DRAW);
                mSignaturePad.setMinWidth(i);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The width is stored only when the user lets go, not at each step.
                brashEraser = seekBar.getProgress();
            }
        });
    }

    /**
     * Like progressOfEraser but keeps the current pen colour; only the minimum width follows the
     * bar, and brashSize is stored on release.
     */
    private void progressOfBrashSize() {
        seekBarBrashSize.setVisibility(View.VISIBLE);
        seekBarBrashSize.setProgress(brashSize);
        seekBarBrashSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                mSignaturePad.setMode(SketchBoard.Mode.DRAW);
                mSignaturePad.setMinWidth(i);


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                brashSize = seekBar.getProgress();
            }
        });
    }

    /**
     * Runs only when the panel is GONE, so repeated calls neither replay the animation nor change
     * visibility.
     */
    private void animationBottomUP(LinearLayout linearLayout) {
        if (linearLayout.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(ManualSignatureGenratorActivity.this, R.anim.bottom_up);
            linearLayout.startAnimation(animation);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    private void animationBottomDown(LinearLayout linearLayout) {
        if (linearLayout.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(ManualSignatureGenratorActivity.this, R.anim.bottom_down);
            linearLayout.startAnimation(animation);
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Plays bounce only on a hidden frame and bounce_out only on a visible one, then applies the
     * given visibility; any other animation id does nothing.
     */
    private void animationBounce(FrameLayout frame, int animation, int visibility) {

        if ((animation == R.anim.bounce && frame.getVisibility() == View.GONE) || (animation == R.anim.bounce_out && frame.getVisibility() == View.VISIBLE)) {
            Animation animation1 = AnimationUtils.loadAnimation(ManualSignatureGenratorActivity.this, animation);
            frame.startAnimation(animation1);
            frame.setVisibility(visibility);
        }
    }

}
