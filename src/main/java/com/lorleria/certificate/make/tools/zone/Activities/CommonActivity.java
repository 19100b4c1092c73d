/*
 * Keeps one app-wide interstitial ad in a static field. onCreate builds it with the ad unit id
 * from resources and starts the first load. The listener loads a new ad each time one is closed,
 * and the static show method lets any code display the ad once it is ready. The show method needs
 * an instance to have been created first, since only onCreate assigns the field.
 */
package com.lorleria.certificate.make.tools.zone.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lorleria.certificate.make.tools.zone.R;

public class CommonActivity extends AppCompatActivity {


    // Google Intrestial Ad
    public static InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creating Intrestial Ad
        GoogleIntrestial();

    }

    // Function THat Request New Intrestial After Showing
    private void requestIntrestial() {
        AdRequest mRequestedAds = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(mRequestedAds);
    }

    // Creating Google Intrestial Ad
    private void GoogleIntrestial() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Intrestial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {

            }

            // Reloading on close means the next show call has a fresh ad, because a shown
            // interstitial cannot be shown again.
            public void onAdClosed() {
                // Requesting New Intrestial
                requestIntrestial();
            }

            public void onAdFailedToLoad(int errorCode) {

            }
        });

    }

    // Function That Show Google Intrestial
    public static void showGoogleIntrestial() {
        // isLoaded is false while a request is still pending or has failed, and in those cases
        // this call does nothing.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

}
