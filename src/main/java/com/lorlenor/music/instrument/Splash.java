/*
 * Shows a splash screen whose arc progress climbs from 0 to 100 over 2.4 seconds, then opens
 * MainActivity and shows an interstitial if one has finished loading. The ad request starts in
 * onCreate, so it has the length of the animation to load, and ProgressBarAnimation turns each
 * animation frame into a progress value.
 */
package com.lorlenor.music.instrument;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends AppCompatActivity {

    private AdView adView;
    int count = 0;
    InterstitialAd mInterstitialAd;

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config_ads._settheme(Splash.this);
        setContentView(R.layout.activity_splash);

        TextView i_version = findViewById(R.id.textView50);
        i_version.setText("V1.2");

        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        requestNewInterstitial();

        final ArcProgress arcProgress = findViewById(R.id.arc_progress1);
        // No timer is involved: leaving this screen happens only in the listener's onAnimationEnd.
        final ProgressBarAnimation anim = new ProgressBarAnimation(arcProgress, 0, 100);
        anim.setDuration(2400);
        arcProgress.setAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                {
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(i);

                    // The ad shows only if loading already finished; otherwise MainActivity opens
                    // without one. Splash is not finished here.
                    if (mInterstitialAd.isLoaded())
                        mInterstitialAd.show();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public class ProgressBarAnimation extends Animation {
        private ArcProgress progressBar;

        private float from;
        private float to;

        public ProgressBarAnimation(ArcProgress progressBar, float from, float to) {
            super();
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Maps the animation fraction onto the range: interpolatedTime 0.5 gives 0 + 100 × 0.5
            // = 50; the int cast truncates, so 99.9 shows as 99.
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);
        }
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the same task, so back leaves
        // the app.
        finishAffinity();
    }
}
