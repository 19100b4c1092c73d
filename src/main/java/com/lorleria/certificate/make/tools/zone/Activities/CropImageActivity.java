/*
 * Lets the user crop the bitmap held in Utils.selectedBitmap. It shows that bitmap in a crop view
 * with a row of aspect-ratio options and rotate, close and done buttons. On done it writes the
 * cropped result back into the same shared field before returning RESULT_OK. Every option click
 * first clears all highlights through manageColorFilter, then tints the chosen icon and label and
 * switches the crop mode, so one option appears selected at a time. The caller reads the result
 * from Utils, since setResult passes no data Intent.
 */
package com.lorleria.certificate.make.tools.zone.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;
import com.lorleria.certificate.make.tools.zone.R;
import com.lorleria.certificate.make.tools.zone.Utilities.Utils;

public class CropImageActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Crop widget; its image comes from Utils.selectedBitmap and its cropped output goes back
     * there.
     */
    private CropImageView mCropView;
    /**
     * Labels, icons and tappable rows for the nine crop options. Each option's three views share a
     * suffix, e.g. tv_4_3, ll_4_3 and lll_4_3. Only the rows take clicks; the icon and label just
     * show the selection.
     */
    private TextView tv_free, tv_Original, tv_1_1, tv_3_4, tv_4_3, tv_4_6, tv_6_4, tv_9_16, tv_16_9;
    private ImageView ll_free, ll_Original, ll_1_1, ll_3_4, ll_4_3, ll_4_6, ll_6_4, ll_9_16, ll_16_9;
    private LinearLayout lll_free, lll_Original, lll_1_1, lll_3_4, lll_4_3, lll_4_6, lll_6_4, lll_9_16, lll_16_9;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the crop screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop_image);
        // bindViews must run after setContentView, because every findViewById in it looks up views
        // in that layout.
        bindViews();


    }


    private void bindViews() {
        mCropView = (CropImageView) this.findViewById(R.id.cropImageView);


        // The image to crop comes from the shared static bitmap, which the launching code must set
        // beforehand.
        mCropView.setImageBitmap(Utils.selectedBitmap);
        // Starts in free-form mode, matching the free option highlighted below.
        mCropView.setCropMode(CropImageView.CropMode.FREE);

        // Rows are the click targets, and onClick switches on their ids.
        lll_free = (LinearLayout) findViewById(R.id.lll_free);
        lll_free.setOnClickListener(this);
        lll_Original = (LinearLayout) findViewById(R.id.lll_Original);
        lll_Original.setOnClickListener(this);
        lll_1_1 = (LinearLayout) findViewById(R.id.lll_1_1);
        lll_1_1.setOnClickListener(this);
        lll_3_4 = (LinearLayout) findViewById(R.id.lll_3_4);
        lll_3_4.setOnClickListener(this);
        lll_4_3 = (LinearLayout) findViewById(R.id.lll_4_3);
        lll_4_3.setOnClickListener(this);
        lll_4_6 = (LinearLayout) findViewById(R.id.lll_4_6);
        lll_4_6.setOnClickListener(this);
        lll_6_4 = (LinearLayout) findViewById(R.id.lll_6_4);
        lll_6_4.setOnClickListener(this);
        lll_9_16 = (LinearLayout) findViewById(R.id.lll_9_16);
        lll_9_16.setOnClickListener(this);
        lll_16_9 = (LinearLayout) findViewById(R.id.lll_16_9);
        lll_16_9.setOnClickListener(this);

        // IMAgeView

        ll_free = (ImageView) findViewById(R.id.ll_free);
        ll_Original = (ImageView) findViewById(R.id.ll_Original);
        ll_1_1 = (ImageView) findViewById(R.id.ll_1_1);
        ll_3_4 = (ImageView) findViewById(R.id.ll_3_4);
        ll_4_3 = (ImageView) findViewById(R.id.ll_4_3);
        ll_4_6 = (ImageView) findViewById(R.id.ll_4_6);
        ll_6_4 = (ImageView) findViewById(R.id.ll_6_4);
        ll_9_16 = (ImageView) findViewById(R.id.ll_9_16);
        ll_16_9 = (ImageView) findViewById(R.id.ll_16_9);

        //TextView
        tv_free = (TextView) findViewById(R.id.tv_free);
        tv_Original = (TextView) findViewById(R.id.tv_Original);
        tv_1_1 = (TextView) findViewById(R.id.tv_1_1);
        tv_3_4 = (TextView) findViewById(R.id.tv_3_4);
        tv_4_3 = (TextView) findViewById(R.id.tv_4_3);
        tv_4_6 = (TextView) findViewById(R.id.tv_4_6);
        tv_6_4 = (TextView) findViewById(R.id.tv_6_4);
        tv_9_16 = (TextView) findViewById(R.id.tv_9_16);
        tv_16_9 = (TextView) findViewById(R.id.tv_16_9);

        // Resets all nine icons and labels to the unselected look. It must come after both groups
        // of views are bound, since it dereferences every one of them.
        manageColorFilter();

        // Marks the free option as selected, so the highlight matches the starting crop mode set
        // above.
        ll_free.setColorFilter(getResources().getColor(R.color.selecter_color));
        tv_free.setTextColor(getResources().getColor(R.color.selecter_color));

        // The four action buttons share the same onClick handler as the option rows.
        findViewById(R.id.buttonclose).setOnClickListener(this);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(this);

        findViewById(R.id.buttonRotateRight).setOnClickListener(this);
        findViewById(R.id.buttonDone).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Every option case follows the same three steps: clear all highlights, tint the chosen
        // icon and label with selecter_color, then change the crop mode. Skipping the first step
        // would leave earlier selections highlighted as well.
        switch (v.getId()) {

            case R.id.buttonclose:
                // Close leaves without calling setResult, so the caller gets the default cancelled
                // result and Utils.selectedBitmap keeps the uncropped image.
                onBackPressed();
                break;
            case R.id.buttonRotateLeft:
                // ROTATE_M90D turns the image 90 degrees counter-clockwise; ROTATE_90D below turns
                // it clockwise.
                mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.buttonRotateRight:
                mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.buttonDone:
                // Overwrites the shared bitmap with the cropped region, so the caller sees the
                // crop once it receives RESULT_OK.
                Utils.selectedBitmap = mCropView.getCroppedBitmap();
                // No data Intent is attached; the result travels only through
                // Utils.selectedBitmap.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.lll_16_9:
                manageColorFilter();
                ll_16_9.setColorFilter(getResources().getColor(R.color.selecter_color));
                tv_16_9.setTextColor(getResources().getColor(R.color.selecter_color));
                mCropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
            case R.id.lll_free:
                manageColorFilter();
                ll_free.setColorFilter(getResources().getColor(R.color.selecter_color));
                tv_free.setTextColor(getResources().getColor(R.color.selecter_color));
                mCropView.setCropMode(CropImageView.CropMode.FREE);
                break;
            case R.id.lll_Original:
                manageColorFilter();
                ll_Original.setColorFilter(getResources().getColor(R.color.selecter_color));
                tv_Original.setTextColor(getResources().getColor(R.color.selecter_color));
                // The Original option uses FIT_IMAGE, which keeps the crop frame at the image's
                // own aspect ratio.
                mCropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;
            case R.id.lll_1_1:
                manageColorFilter();
                ll_1_1.setColorFilter(getResources().getColor(R.color.selecter_color));
                tv_1_1.setTextColor(getResources().getColor(R.color.selecter_color));
                // The 1:1 option is the library's SQUARE mode.
                mCropView.setCropMode(CropImageView.CropMode.SQUARE);
                break;
            case R.id.lll_3_4:
                manageColorFilter();
                ll_3_4.setColorFilter(getResources().getColor(R.color.selecter_color));
                tv_3_4.setTextColor(getResources().getColor(R.color.selecter_color));
                mCropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;
            case R.id.lll_4_3:
                manageColorFilter();
                ll_4_3.setColorFilter(getResources().getColor(R.color.selecter_color));
                tv_4_3.setTextColor(getResources().getColor(R.color.selecter_color));
                mCropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;
            case R.id.lll_4_6:
                manageColorFilter();
                ll_4_6.setColorFilter(getResources().getColor(R.color.selecter_color));
                tv_4_6.setTextColor(getResources().getColor(R.color.selecter_color));
                // 4:6 and 6:4 have no preset mode. They use setCustomRatio with width and height,
                // e.g. 4 wide by 6 tall here, which puts the view in its custom-ratio mode.
                mCropView.setCustomRatio(4, 6);
                break;
            case R.id.lll_6_4:
                manageColorFilter();
                ll_6_4.setColorFilter(getResources().getColor(R.color.selecter_color));
                tv_6_4.setTextColor(getResources().getColor(R.color.selecter_color));
                mCropView.setCustomRatio(6, 4);
                break;
            case R.id.lll_9_16:
                manageColorFilter();
                ll_9_16.setColorFilter(getResources().getColor(R.color.selecter_color));
                tv_9_16.setTextColor(getResources().getColor(R.color.selecter_color));
                mCropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;
        }
    }

    /**
     * Returns all nine options to the unselected look by clearing each icon's tint and painting
     * each label white; callers then tint the one chosen option.
     */
    private void manageColorFilter() {
        ll_free.setColorFilter(null);
        ll_Original.setColorFilter(null);
        ll_1_1.setColorFilter(null);
        ll_3_4.setColorFilter(null);
        ll_4_3.setColorFilter(null);
        ll_4_6.setColorFilter(null);
        ll_6_4.setColorFilter(null);
        ll_9_16.setColorFilter(null);
        ll_16_9.setColorFilter(null);

        tv_free.setTextColor(getResources().getColor(R.color.white));
        tv_Original.setTextColor(getResources().getColor(R.color.white));
        tv_1_1.setTextColor(getResources().getColor(R.color.white));
        tv_3_4.setTextColor(getResources().getColor(R.color.white));
        tv_4_3.setTextColor(getResources().getColor(R.color.white));
        tv_4_6.setTextColor(getResources().getColor(R.color.white));
        tv_6_4.setTextColor(getResources().getColor(R.color.white));
        tv_9_16.setTextColor(getResources().getColor(R.color.white));
        tv_16_9.setTextColor(getResources().getColor(R.color.white));


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 111 ends this screen with RESULT_OK, whatever resultCode
        // came back.
        if (requestCode == 111) {
            setResult(RESULT_OK);
            finish();
        }
    }

}
