// Stand-in for the Google Mobile Ads SDK's AdListener. The stand-in ads never load, so
// onAdLoaded is never called. Only the members that the app calls.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
