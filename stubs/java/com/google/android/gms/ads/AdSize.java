// Stand-in for Google Mobile Ads (play-services-ads, not served here): ads never load, nothing is rewarded.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
