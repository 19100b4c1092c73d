/*
 * Shows the finished certificate image, shares it to other apps, and surrounds it with banner and
 * interstitial ads. onCreate binds the preview and share buttons, starts the ads, then arms an
 * animated gift icon. Tapping that icon plays a burst animation and shows the interstitial, and
 * closing the ad reloads it and rearms the icon. Each click builds one ACTION_SEND intent carrying
 * the edited image file and a store link, then aims it at a fixed app package or a chooser. Back
 * and the home button both return to StartActivity.
 */
package com.lorleria.certificate.make.tools.zone.Activities;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lorleria.certificate.make.tools.zone.R;
import com.lorleria.certificate.make.tools.zone.Utilities.Utils;

import java.io.File;

public class ShareActivity extends CommonActivity implements View.OnClickListener {
    /**
     * Holds the URI from the latest click; if building it throws, the value from an earlier click
     * (null on the first) is sent instead.
     */
    Uri urishare;
    ImageView img_back, img_gift, img_gift_blast;
    private FrameLayout adContainerView;
    private InterstitialAd mGiftInterstitialAd;
    private com.google.android.gms.ads.AdView adView;
    private ImageView btn_wa, btn_fb, btn_insta, btn_more, btn_ivHome;
    private ImageView iv_Image_landscape, iv_Image_portrait;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);
        // Installs a VM policy built with no detections enabled, replacing whatever policy the
        // process had before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        bindViews();
        AdmobLoad();
        // The gift views must be found before loadGiftAd runs, since it casts their backgrounds
        // and attaches a click listener; AdmobLoad reaches loadGiftAd only later, through the ad
        // close callback.
        img_gift = findViewById(R.id.img_gift);
        img_gift_blast = findViewById(R.id.img_gift_blast);
        loadGiftAd();
    }

    private void AdmobLoad() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        //For Banner Ad
        adContainerView = findViewById(R.id.ad_view_container);
        // The banner is created in code and added to the container so its adaptive size can be set
        // from the screen width before it loads.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner));
        adContainerView.addView(adView);
        loadBanner();

        //For gift ad
        mGiftInterstitialAd = new InterstitialAd(this);
        mGiftInterstitialAd.setAdUnitId(getString(R.string.GiftIntrestial));
        mGiftInterstitialAd.loadAd(new AdRequest.Builder().build());
        mGiftInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdClosed() {
                // Every close requests a fresh interstitial and shows the gift icon again, so the
                // user can tap it once per loaded ad.
                requestGiftIntrestial();

            }

        });
    }


    protected void requestGiftIntrestial() {
        mGiftInterstitialAd.loadAd(new AdRequest.Builder().build());
        loadGiftAd();
    }

    private void showGiftIntrestial() {
        // A tap before the ad has loaded still plays the burst animation but shows no ad.
        if (mGiftInterstitialAd.isLoaded()) {
            mGiftInterstitialAd.show();
        }
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        AdSize adSize = getAdSize();
        // The size must be set before loadAd is called.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp; for example, 1080 px at density 2.75 gives 392.7, which is
        // truncated to 392 dp.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadGiftAd() {
        img_gift.setVisibility(View.VISIBLE);
        // The view's background must be an AnimationDrawable from the layout, or this cast throws
        // ClassCastException.
        AnimationDrawable frameAnimation = (AnimationDrawable) img_gift.getBackground();
        frameAnimation.start();
        img_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                img_gift.setVisibility(View.GONE);
                img_gift_blast.setVisibility(View.VISIBLE);
                AnimationDrawable frameAnimation = (AnimationDrawable) img_gift_blast.getBackground();
                frameAnimation.start();
                showGiftIntrestial();
            }
        });
    }

    private void bindViews() {
        btn_ivHome = findViewById(R.id.ivHome);
        btn_ivHome.setOnClickListener(this);
        iv_Image_landscape = (ImageView) findViewById(R.id.iv_Image_landscape);
        iv_Image_portrait = (ImageView) findViewById(R.id.iv_Image_portrait);
        // If Utils.type matches neither word, both image views keep their layout visibility and no
        // bitmap is set.
        if (Utils.type.equalsIgnoreCase("Landscape")) {
            iv_Image_landscape.setVisibility(View.VISIBLE);
            iv_Image_portrait.setVisibility(View.GONE);
            // Both orientations display the same static bitmap held by
            // Portrait_ImageEditingActivity.
            iv_Image_landscape.setImageBitmap(Portrait_ImageEditingActivity.finaleditedbitmap);

        } else if (Utils.type.equalsIgnoreCase("Portrait")) {
            iv_Image_portrait.setVisibility(View.VISIBLE);
            iv_Image_landscape.setVisibility(View.GONE);
            iv_Image_portrait.setImageBitmap(Portrait_ImageEditingActivity.finaleditedbitmap);
        }

        btn_wa = (ImageView) findViewById(R.id.btn_whats);
        btn_wa.setOnClickListener(this);
        btn_fb = (ImageView) findViewById(R.id.btn_fb);
        btn_fb.setOnClickListener(this);
        btn_insta = (ImageView) findViewById(R.id.btn_insta);
        btn_insta.setOnClickListener(this);
        btn_more = (ImageView) findViewById(R.id.btn_more);
        btn_more.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The share intent is built on every click, including the home button, before the switch
        // checks which view was tapped.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        String shareBody;
        String appName = getResources().getString(R.string.app_name);
        String storeLink = " Created By : https://play.google.com/store/apps/details?id=";
        String packageName = getPackageName();
        shareBody = appName + storeLink + packageName;
        share.putExtra(Intent.EXTRA_TEXT, shareBody);

        try {

            // From M upward the file is wrapped as a content URI, and the authority string must
            // match the FileProvider declared in the manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String api = "com.lorleria.certificate.make.tools.zone.provider";
                File imageFile = new File(Portrait_ImageEditingActivity.url);
                urishare = FileProvider.getUriForFile(ShareActivity.this, api, imageFile);
            } else {
                // Below M a plain file URI is sent.
                urishare = Uri.fromFile(new File(Portrait_ImageEditingActivity.url));
            }

        } catch (Exception e) {
        }


        share.putExtra(Intent.EXTRA_STREAM, urishare);
        switch (v.getId()) {

            case R.id.btn_whats:

                try {
                    // setPackage limits the intent to one app; if that app is missing,
                    // startActivity throws ActivityNotFoundException, which is caught and shown as
                    // a toast.
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.btn_fb:

                try {
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_insta:
                try {
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_more:
                // The chooser lists every installed app that accepts an image send, so no package
                // check is needed here.
                startActivity(Intent.createChooser(share, "Share Image using"));
                break;

            case R.id.ivHome:
                onBackPressed();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), StartActivity.class);
        // With CLEAR_TOP, an existing StartActivity in the task has the activities above it
        // removed and is brought to the front rather than stacked again.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        showGoogleIntrestial();
        // Finishing ensures this screen does not stay on the back stack, even if StartActivity was
        // not already in the task.
        finish();
    }
}
