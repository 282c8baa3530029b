// Stand-in for the Google Mobile Ads SDK's AdSize. No ad is ever drawn here, so a size carries
// nothing. Only the members that the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private AdSize() {
    }

    public static AdSize getCurrentOrientationBannerAdSizeWithWidth(Context context, int width) {
        return new AdSize();
    }
}
