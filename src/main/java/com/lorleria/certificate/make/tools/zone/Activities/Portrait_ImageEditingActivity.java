/*
 * Lets the user decorate a certificate image and save it as a JPEG. frame_certificate holds
 * iv_certificate as the background, with draggable TextViews and ImageViews added on top at run
 * time. The font, colour and text-background grids act on currentText, which is the text last
 * added or touched. The background comes from the intent's CertificateModel, from a saved template
 * picked in rv_template, or from a frame drawable. Pictures come from the gallery through the crop
 * screen, or from the signature screen, by way of onActivityResult. Saving draws the whole frame
 * into finaleditedbitmap, writes it to the creation folder, stores the path in url and opens
 * ShareActivity.
 */
package com.lorleria.certificate.make.tools.zone.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleria.certificate.make.tools.zone.Adapters.ColorAdapter;
import com.lorleria.certificate.make.tools.zone.Adapters.FontAdapter;
import com.lorleria.certificate.make.tools.zone.Adapters.Landscap_FrameAdapter2;
import com.lorleria.certificate.make.tools.zone.Adapters.Potrait_FrameAdapter2;
import com.lorleria.certificate.make.tools.zone.Adapters.textBgAdapter;
import com.lorleria.certificate.make.tools.zone.Models.FrameModel;
import com.lorleria.certificate.make.tools.zone.New.CertificateAdapter;
import com.lorleria.certificate.make.tools.zone.New.room.CertificateModel;
import com.lorleria.certificate.make.tools.zone.New.room.DatabaseClient;
import com.lorleria.certificate.make.tools.zone.New.utils.AppConstant;
import com.lorleria.certificate.make.tools.zone.R;
import com.lorleria.certificate.make.tools.zone.Utilities.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Portrait_ImageEditingActivity extends AppCompatActivity implements View.OnClickListener, CertificateAdapter.CertificateAdapterListener {

    /**
     * Request codes that onActivityResult tells apart, so each must be distinct.
     */
    private static final int PICK_IMAGE = 101;
    private static final int CROP_IMAGE = 102;
    private static final int SIGNATURE = 103;

    /**
     * Static, so the saved bitmap and its file path stay reachable by class name after this screen
     * starts ShareActivity. finaleditedbitmap is replaced on every save attempt; url is set only
     * after the file has been written.
     */
    public static Bitmap finaleditedbitmap;
    public static String url;

    private FrameLayout frame_certificate;
    private ImageView iv_certificate;
    private LinearLayout ll_text_panel;
    private GridView gv_font, gv_color, gv_text_bg, gv_frame;
    private RecyclerView rv_template;
    /**
     * Target of the three text grids. It is null until a text is added, so grid taps before that
     * do nothing. showTextDialog sets it, and so does touching a TextView.
     */
    private TextView currentText;

    /**
     * Asset paths of the form "fonts/...", in the same order as the font grid, so a grid position
     * indexes it directly.
     */
    private String[] fontarr;
    /**
     * Colours by grid position. The adapters get these same arrays, so a tapped position maps
     * straight to its colour.
     */
    private final int[] textcolorarr = {Color.BLACK, Color.WHITE, Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.MAGENTA, Color.GRAY};
    private final int[] bgarr = {Color.TRANSPARENT, Color.WHITE, Color.BLACK, Color.YELLOW, Color.CYAN, Color.LTGRAY};
    /**
     * Filled once in onCreate; its positions match the frame grid.
     */
    private final ArrayList<FrameModel> frameList = new ArrayList<>();
    private Potrait_FrameAdapter2 potraitFrameAdapter;
    private Landscap_FrameAdapter2 landscapFrameAdapter;

    // the folder the edited certificates are saved into (My creations lists it)
    public static File getCreationFolder(Context context) {
        // Sits in the root of external storage and is named after the app_name string;
        // saveCertificate creates it when needed.
        return new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
    }

    /**
     * Chooses the frame drawables, the frame adapter class, the template query and Utils.type. A
     * subclass overriding it must return the same value on every call, because the frame click
     * handler picks its adapter by calling it again.
     */
    protected boolean isPortrait() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editing);

        frame_certificate = (FrameLayout) findViewById(R.id.frame_certificate);
        iv_certificate = (ImageView) findViewById(R.id.iv_certificate);
        ll_text_panel = (LinearLayout) findViewById(R.id.ll_text_panel);
        gv_font = (GridView) findViewById(R.id.gv_font);
        gv_color = (GridView) findViewById(R.id.gv_color);
        gv_text_bg = (GridView) findViewById(R.id.gv_text_bg);
        gv_frame = (GridView) findViewById(R.id.gv_frame);
        rv_template = (RecyclerView) findViewById(R.id.rv_template);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_save).setOnClickListener(this);
        findViewById(R.id.tv_text).setOnClickListener(this);
        findViewById(R.id.tv_template).setOnClickListener(this);
        findViewById(R.id.tv_frame).setOnClickListener(this);
        findViewById(R.id.tv_image).setOnClickListener(this);
        findViewById(R.id.tv_signature).setOnClickListener(this);

        // A missing extra gives null, which onCertificateSelected ignores, leaving iv_certificate
        // as it is.
        onCertificateSelected((CertificateModel) getIntent().getSerializableExtra(AppConstant.CERTIFICATE));
        setTextAdapters();
        setFrameAdapter();
        // Only the layout manager is set here; the adapter arrives after the first Template tap
        // has loaded rows.
        rv_template.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void setTextAdapters() {
        try {
            // list() gives bare file names, so each is prefixed below to form the path
            // Typeface.createFromAsset expects: "a.ttf" becomes "fonts/a.ttf". A read failure
            // leaves an empty font grid.
            fontarr = getAssets().list("fonts");
        } catch (IOException e) {
            fontarr = new String[0];
        }
        for (int i = 0; i < fontarr.length; i++) {
            fontarr[i] = "fonts/" + fontarr[i];
        }
        gv_font.setAdapter(new FontAdapter(this, fontarr));
        gv_font.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid taps apply only to the current text and are ignored while there is none.
                if (currentText != null) {
                    currentText.setTypeface(Typeface.createFromAsset(getAssets(), fontarr[position]));
                }
            }
        });
        gv_color.setAdapter(new ColorAdapter(this, textcolorarr));
        gv_color.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (currentText != null) {
                    currentText.setTextColor(textcolorarr[position]);
                }
            }
        });
        gv_text_bg.setAdapter(new textBgAdapter(this, bgarr));
        gv_text_bg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (currentText != null) {
                    currentText.setBackgroundColor(bgarr[position]);
                }
            }
        });
    }

    private void setFrameAdapter() {
        // Only one of the two adapters is created, so the click handler must take the same branch
        // or it would reach a null adapter.
        if (isPortrait()) {
            frameList.add(new FrameModel(R.drawable.p_frame_1));
            frameList.add(new FrameModel(R.drawable.p_frame_2));
            frameList.add(new FrameModel(R.drawable.p_frame_3));
            potraitFrameAdapter = new Potrait_FrameAdapter2(this, frameList);
            gv_frame.setAdapter(potraitFrameAdapter);
        } else {
            frameList.add(new FrameModel(R.drawable.l_frame_1));
            frameList.add(new FrameModel(R.drawable.l_frame_2));
            frameList.add(new FrameModel(R.drawable.l_frame_3));
            landscapFrameAdapter = new Landscap_FrameAdapter2(this, frameList);
            gv_frame.setAdapter(landscapFrameAdapter);
        }
        gv_frame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isPortrait()) {
                    // The adapter is told the position so it can mark the chosen frame, and is
                    // then redrawn.
                    potraitFrameAdapter.selectedPosition(position);
                    potraitFrameAdapter.notifyDataSetChanged();
                } else {
                    landscapFrameAdapter.selectedPosition(position);
                    landscapFrameAdapter.notifyDataSetChanged();
                }
                // Replaces only the background; texts and images are separate children of
                // frame_certificate and stay in place.
                iv_certificate.setImageResource(frameList.get(position).getThumbId());
            }
        });
    }

    @Override
    public void onCertificateSelected(CertificateModel selectedCertificate) {
        // This is also the listener passed to CertificateAdapter in getTemplates. A null model, or
        // one without image bytes, leaves the background unchanged; otherwise the stored bytes are
        // decoded and shown.
        if (selectedCertificate != null && selectedCertificate.getDataCertificate() != null) {
            byte[] data = selectedCertificate.getDataCertificate();
            iv_certificate.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
        }
    }

    private void showPanel(View panel) {
        // Shows at most one of the three panels: the one passed, or none when it is null, as the
        // image and signature buttons pass.
        ll_text_panel.setVisibility(panel == ll_text_panel ? View.VISIBLE : View.GONE);
        rv_template.setVisibility(panel == rv_template ? View.VISIBLE : View.GONE);
        gv_frame.setVisibility(panel == gv_frame ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_save:
                saveCertificate();
                break;
            case R.id.tv_text:
                showTextDialog();
                break;
            case R.id.tv_template:
                showPanel(rv_template);
                // Templates are reloaded from the database on every tap, so newly downloaded ones
                // appear.
                getTemplates();
                break;
            case R.id.tv_frame:
                showPanel(gv_frame);
                break;
            case R.id.tv_image:
                showPanel(null);
                // Starts the chain pick, then crop, then addImage, all handled in
                // onActivityResult.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
                break;
            case R.id.tv_signature:
                showPanel(null);
                startActivityForResult(new Intent(this, ManualSignatureGenratorActivity.class), SIGNATURE);
                break;
        }
    }

    private void showTextDialog() {
        final EditText editText = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("Add text")
                .setView(editText)
                .setPositiveButton("Add", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The input is trimmed, so blank input adds nothing.
                        String text = editText.getText().toString().trim();
                        if (!text.isEmpty()) {
                            TextView textView = new TextView(Portrait_ImageEditingActivity.this);
                            textView.setText(text);
                            // TextView.setTextSize(float) takes scaled pixels.
                            textView.setTextSize(24);
                            textView.setTextColor(Color.BLACK);
                            // The text is added before it becomes current, and the text panel
                            // opens so its style can be set straight away.
                            addOnCertificate(textView);
                            currentText = textView;
                            showPanel(ll_text_panel);
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void addImage(Bitmap bitmap) {
        if (bitmap != null) {
            ImageView imageView = new ImageView(this);
            imageView.setImageBitmap(bitmap);
            // addOnCertificate must come first, because the layout params read next exist only
            // once the view is added. For example, a 900 px wide certificate and a 300 × 400
            // bitmap give width 300 and height 300 * 400 / 300 = 400; integer division drops any
            // fraction.
            addOnCertificate(imageView);
            // a third of the certificate's width, keeping the image's aspect ratio
            imageView.getLayoutParams().width = iv_certificate.getWidth() / 3;
            imageView.getLayoutParams().height = imageView.getLayoutParams().width * bitmap.getHeight() / bitmap.getWidth();
        }
    }

    // places a text or an image on the certificate; it can then be moved by dragging
    private void addOnCertificate(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            // Offset from the finger to the view's position, kept between the events of one
            // gesture.
            float dX, dY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates keep the offset steady while the view itself
                        // moves. For example, a view at x 100 and a finger at 250 give dX = -150;
                        // a finger at 300 then puts the view at 150.
                        dX = view.getX() - event.getRawX();
                        dY = view.getY() - event.getRawY();
                        // Touching a text makes it the target of the style grids; touching an
                        // image leaves the target alone.
                        if (view instanceof TextView) {
                            currentText = (TextView) view;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        view.setX(event.getRawX() + dX);
                        view.setY(event.getRawY() + dY);
                        break;
                }
                // Consuming every event keeps the MOVE events arriving after DOWN.
                return true;
            }
        });
        // Each new view starts centred in the frame. Dragging then moves it through setX/setY,
        // which change its translation rather than these params.
        frame_certificate.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void getTemplates() {
        // Room queries run here off the main thread; onPostExecute then builds the adapter on the
        // main thread.
        class GetTasks extends AsyncTask<Void, Void, List<CertificateModel>> {
            @Override
            protected List<CertificateModel> doInBackground(Void... voids) {
                return DatabaseClient.getInstance(Portrait_ImageEditingActivity.this).getAppDatabase()
                        .certificateDao()
                        .getCertificates(isPortrait());
            }

            @Override
            protected void onPostExecute(List<CertificateModel> task) {
                super.onPostExecute(task);
                // A new adapter is made per load, with this activity as the listener that receives
                // the picked template.
                rv_template.setAdapter(new CertificateAdapter(Portrait_ImageEditingActivity.this, task, true, Portrait_ImageEditingActivity.this));
            }
        }

        GetTasks taskdata = new GetTasks();
        taskdata.execute();
    }

    private void saveCertificate() {
        // The bitmap matches the frame's current size, so the frame must already be laid out when
        // saving.
        finaleditedbitmap = Bitmap.createBitmap(frame_certificate.getWidth(), frame_certificate.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finaleditedbitmap);
        // JPEG keeps no alpha, so the canvas is filled white first and uncovered pixels come out
        // white. draw then paints the background image and every overlay, in child order.
        canvas.drawColor(Color.WHITE);
        frame_certificate.draw(canvas);

        File myDir = getCreationFolder(this);
        myDir.mkdirs();
        // Named to the second; a second save within the same second opens the same name and
        // replaces that file.
        File file = new File(myDir, "Certificate_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            finaleditedbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the partial file is removed. The method then returns before url,
            // Utils.type or the share screen are touched.
            file.delete();
            Toast.makeText(this, "The certificate could not be saved", Toast.LENGTH_LONG).show();
            return;
        }
        url = file.getAbsolutePath();
        // Tells the share screen which orientation was saved.
        Utils.type = isPortrait() ? "Portrait" : "Landscape";
        startActivity(new Intent(this, ShareActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a URI, does nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // Utils.selectedBitmap carries the image to CropImageActivity and, once cropped,
                // back again. The stream closes after decoding either way.
                Utils.selectedBitmap = BitmapFactory.decodeStream(in);
                startActivityForResult(new Intent(this, CropImageActivity.class), CROP_IMAGE);
            } catch (IOException e) {
                // A URI that cannot be opened is logged, and the crop screen is not started.
                e.printStackTrace();
            }
        } else if (requestCode == CROP_IMAGE && resultCode == RESULT_OK) {
            // A cancelled crop adds nothing, and addImage skips a null bitmap from a failed
            // decode.
            addImage(Utils.selectedBitmap);
        } else if (requestCode == SIGNATURE && resultCode == RESULT_OK) {
            // The signature screen's result is read from its static field.
            addImage(ManualSignatureGenratorActivity.editedbitmap);
        }
    }
}
