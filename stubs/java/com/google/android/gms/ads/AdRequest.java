// Stand-in for Google Mobile Ads (play-services-ads, not served here): ads never load, nothing is rewarded.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
