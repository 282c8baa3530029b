// Stand-in for the Google Mobile Ads SDK's full-screen ad. There is no ad network here: loadAd
// loads nothing, so isLoaded() stays false and the app never shows one. Only the members that the
// app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
