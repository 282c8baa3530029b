/*
 * Lets the user pick one of six themes, marked by a visible marker image, and saves the choice to
 * shared preferences. onCreate reads the saved index to show the current marker and seed
 * chosen_theme; the six tiles change only chosen_theme and the markers, and the save button writes
 * chosen_theme under Config_ads.n_key_theme and then relaunches this screen. A banner and an
 * interstitial request are set up as in the other screens.
 */
package com.lorlenor.music.instrument;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ThemeColor extends AppCompatActivity {

    private AdView adView;
    /**
     * Marker images, one for each theme index 0 to 5; at most one is visible at a time.
     */
    ImageView i_style0, i_style1, i_style2, i_style3, i_style4, i_style5;
    /**
     * Pending theme index, seeded from the stored value and changed by the tiles.
     */
    int chosen_theme;
    InterstitialAd mInterstitialAd;

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config_ads._settheme(this);
        setContentView(R.layout.activity_theme_color);

        ImageView i_back = findViewById(R.id.imageView4);
        i_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoBackHome();
            }
        });

        i_style0 = findViewById(R.id.imageView18);
        i_style1 = findViewById(R.id.imageView19);
        i_style2 = findViewById(R.id.imageView20);
        i_style3 = findViewById(R.id.imageView21);
        i_style4 = findViewById(R.id.imageView22);
        i_style5 = findViewById(R.id.imageView23);
        // All markers start hidden, so only the one matching the stored theme is shown below.
        _gone_image();

        SharedPreferences myShare = getSharedPreferences(Config_ads.MyPREFERENCES, Context.MODE_PRIVATE);
        // Defaults to 0 when nothing is saved. A stored value outside 0 to 5 leaves every marker
        // hidden, but chosen_theme keeps that value, so saving without a tap writes it back
        // unchanged.
        int _theme = myShare.getInt(Config_ads.n_key_theme, 0);
        if (_theme == 0)
            i_style0.setVisibility(View.VISIBLE);
        else if (_theme == 1)
            i_style1.setVisibility(View.VISIBLE);
        else if (_theme == 2)
            i_style2.setVisibility(View.VISIBLE);
        else if (_theme == 3)
            i_style3.setVisibility(View.VISIBLE);
        else if (_theme == 4)
            i_style4.setVisibility(View.VISIBLE);
        else if (_theme == 5)
            i_style5.setVisibility(View.VISIBLE);
        chosen_theme = _theme;

        // The tiles only change chosen_theme and the marker; nothing is stored until textView131
        // is tapped.
        findViewById(R.id.imageView12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tile handler sets its own index, hides every marker and shows its own, so
                // only one selection appears.
                chosen_theme = 0;
                _gone_image();
                i_style0.setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.imageView13).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen_theme = 1;
                _gone_image();
                i_style1.setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.imageView14).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen_theme = 2;
                _gone_image();
                i_style2.setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.imageView15).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen_theme = 3;
                _gone_image();
                i_style3.setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.imageView16).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen_theme = 4;
                _gone_image();
                i_style4.setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.imageView17).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen_theme = 5;
                _gone_image();
                i_style5.setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.textView131).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences myShare2 = getSharedPreferences(Config_ads.MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor edit2 = myShare2.edit();
                edit2.putInt(Config_ads.n_key_theme, chosen_theme);
                // commit writes synchronously, so the value is stored before the new instance
                // reads it in onCreate.
                edit2.commit();

                // Starting a new ThemeColor and finishing this one reruns onCreate, which reads
                // the saved theme and shows its marker.
                Intent i = new Intent(getApplicationContext(), ThemeColor.class);
                startActivity(i);
                finish();
            }
        });

        // admob
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        requestNewInterstitial();

        adView = new AdView(this);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner is added to re_ads only after it loads, replacing whatever that layout held;
        // re_ads is checked for null first.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout re_ads = findViewById(R.id.re_ads);
                if (re_ads != null) {
                    re_ads.removeAllViews();
                    re_ads.addView(adView);
                }
            }
        });
    }

    /**
     * Hides all six markers; callers then show one, which keeps at most one visible.
     */
    private void _gone_image() {
        i_style0.setVisibility(View.GONE);
        i_style1.setVisibility(View.GONE);
        i_style2.setVisibility(View.GONE);
        i_style3.setVisibility(View.GONE);
        i_style4.setVisibility(View.GONE);
        i_style5.setVisibility(View.GONE);
    }

    private AdSize getAdSize() {
        // Banner width in density-independent pixels: 1440 pixels at density 4.0 gives 360.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    public void gotoBackHome() {
        // Opens MainActivity and finishes this screen without saving, so a choice tapped but not
        // saved is lost.
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner follows the activity: resumed here, paused in onPause, destroyed in
        // onDestroy.
        if (adView != null)
            adView.resume();
    }

    @Override
    public void onPause() {
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity through gotoBackHome, which also closes this activity.
        gotoBackHome();
    }
}
