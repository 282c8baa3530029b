/*
 * Holds shared constants: preference file names and keys, ad unit IDs and store links. It also
 * provides _settheme, which applies the saved theme to a context. Chords reads MY_PREFS_NAME and
 * TYPE_CHORDS for its chord style and calls _settheme before inflating its layout.
 */
package com.lorlenor.music.instrument;

import android.content.Context;
import android.content.SharedPreferences;

public class Config_ads {
    /**
     * Preference file and key under which Chords stores the chord style.
     */
    public static final String MY_PREFS_NAME = "Mycache";
    public static final String TYPE_CHORDS = "Type_chords";
    public static final String START_APP_DEV_ID = "YOUR_START_APP_DEV_ID";
    public static final String START_APP_ADS_ID = "YOUR_START_APP_ADS_ID";

    // admob
    public static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static final String ADMOB_NATIVE_ID = "YOUR_ADMOB_NATIVE_ID";

    /**
     * The theme number is stored in this separate preference file, under n_key_theme.
     */
    public static String MyPREFERENCES = "MyPREFERENCES" ;
    public static String n_key_theme = "n_key_theme";

    /**
     * Reads the theme number, 0 by default, and applies the matching style for 0 to 5. Any other
     * value applies no style and leaves the context's current theme. Call this before
     * setContentView.
     */
    public static void _settheme(Context act_){
        SharedPreferences sharedpreferences = act_.getSharedPreferences(MyPREFERENCES,
                Context.MODE_PRIVATE);
        int ntheme = sharedpreferences.getInt(n_key_theme, 0);
        if (ntheme == 0) {
            act_.setTheme(R.style.AppTheme);
        }else
        if (ntheme == 1) {
            act_.setTheme(R.style.AppTheme_style1);
        }else
        if (ntheme == 2) {
            act_.setTheme(R.style.AppTheme_style2);
        }
if (ntheme == 3) {
    act_.setTheme(R.style.AppTheme_style3);
}
if (ntheme == 4) {
    act_.setTheme(R.style.AppTheme_style4);
}
if (ntheme == 5) {
    act_.setTheme(R.style.AppTheme_style5);
}
    }

    public static final String urlshare = "";
    public static final String urlrate = "http://play.google.com/store/apps/details?id=com.lorlenor.music.instrument";
    public static final String urlMore = "https://play.google.com/store/apps/developer?id=Example+Developer";
}
