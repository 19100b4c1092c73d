// Stand-in for Google Mobile Ads (play-services-ads, not served here): ads never load, nothing is rewarded.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
