/*
 * Shows fourteen chord buttons, seven fed from one sound list and seven m-suffixed ones from
 * another, and plays three raw sounds together when a button is touched. onCreate reads the chord
 * style (1 to 5) from shared preferences, highlights the matching one of five icons and passes the
 * style to Get_Chord_Gam to get the sound IDs. Tapping an icon saves the new style and rebuilds
 * every button's touch listener. A banner ad is placed in re_ads once it loads and follows the
 * activity lifecycle, and both the back icon and the system back key open MainActivity.
 */
package com.lorlenor.music.instrument;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lorlenor.music.instrument.Chords_Gam.Get_Chord_Gam;

import java.util.ArrayList;

public class Chords extends AppCompatActivity {
    private AdView adView;
    /**
     * Current chord style, 1 by default. It selects which lists loadGamID_PlaySound fetches and
     * mirrors the TYPE_CHORDS preference.
     */
    private int style_chords = 1;

    /**
     * Style icons. The one matching style_chords shows the selected drawable and the others show
     * the plain one.
     */
    ImageView i_type_chords1,i_type_chords2,i_type_chords3,i_type_chords4,i_type_chords5;
    /**
     * The first seven take consecutive triples from listGamID and the m-suffixed seven take them
     * from listGamID_m, in the same order.
     */
    Button btn_C,btn_D,btn_E,btn_F,btn_G,btn_A,btn_B
            ,btn_Cm,btn_Dm,btn_Em,btn_Fm,btn_Gm,btn_Am,btn_Bm;
    InterstitialAd mInterstitialAd;

    /**
     * Builds a default request and starts loading. mInterstitialAd must already exist with its
     * unit ID set, as onCreate arranges before calling this.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be applied before setContentView, because the views inflated there take
        // their styling from the theme already set.
        Config_ads._settheme(Chords.this);
        setContentView(R.layout.activity_chords);

        SharedPreferences prefs = getSharedPreferences(Config_ads.MY_PREFS_NAME, MODE_PRIVATE);
        // Falls back to style 1 when nothing has been saved yet.
        style_chords = prefs.getInt(Config_ads.TYPE_CHORDS,1);

        i_type_chords1 = findViewById(R.id.i_style1);
        i_type_chords2 = findViewById(R.id.i_style2);
        i_type_chords3 = findViewById(R.id.i_style3);
        i_type_chords4 = findViewById(R.id.i_style4);
        i_type_chords5 = findViewById(R.id.i_style5);
        // Only the saved style's icon is highlighted. A stored value outside 1 to 5 leaves all
        // five plain but is still passed on to Get_Chord_Gam.
        if(style_chords == 1){
            i_type_chords1.setImageDrawable(getResources().getDrawable(R.drawable.bg_btn_type_chord_s));
        }else
        if(style_chords == 2){
            i_type_chords2.setImageDrawable(getResources().getDrawable(R.drawable.bg_btn_type_chord_s));
        }else
        if(style_chords == 3){
            i_type_chords3.setImageDrawable(getResources().getDrawable(R.drawable.bg_btn_type_chord_s));
        }else
        if(style_chords == 4){
            i_type_chords4.setImageDrawable(getResources().getDrawable(R.drawable.bg_btn_type_chord_s));
        }else
        if(style_chords == 5){
            i_type_chords5.setImageDrawable(getResources().getDrawable(R.drawable.bg_btn_type_chord_s));
        }

        // Each icon gets its own listener, bound to its style number.
        setOnclick_styleChord(i_type_chords1,1);
        setOnclick_styleChord(i_type_chords2,2);
        setOnclick_styleChord(i_type_chords3,3);
        setOnclick_styleChord(i_type_chords4,4);
        setOnclick_styleChord(i_type_chords5,5);

        btn_C = findViewById(R.id.button3);
        btn_D = findViewById(R.id.button4);
        btn_E = findViewById(R.id.button5);
        btn_F = findViewById(R.id.button6);
        btn_G = findViewById(R.id.button7);
        btn_A = findViewById(R.id.button8);
        btn_B = findViewById(R.id.button9);

        btn_Cm = findViewById(R.id.button10);
        btn_Dm = findViewById(R.id.button11);
        btn_Em = findViewById(R.id.button12);
        btn_Fm = findViewById(R.id.button13);
        btn_Gm = findViewById(R.id.button14);
        btn_Am = findViewById(R.id.button15);
        btn_Bm = findViewById(R.id.button16);

        // Must run after all fourteen buttons are looked up, since it attaches a touch listener to
        // each of them.
        loadGamID_PlaySound();

        ImageView btn_back = findViewById(R.id.imageButton);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backMenu();
            }
        });
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(Config_ads.ADMOB_INTERSTITIAL_ID);
        requestNewInterstitial();

        adView = new AdView(this);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(Config_ads.ADMOB_BANNER_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner is added to re_ads only after it has loaded, replacing whatever the container
        // held. If re_ads is not found, the banner is not added.
        adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                RelativeLayout re_ads = findViewById(R.id.re_ads);
                if (re_ads != null) {
                    re_ads.removeAllViews();
                    re_ads.addView(adView);
                }
            }
        });
    }

    /**
     * Computes an adaptive banner size from the screen width in density-independent pixels. For
     * example, 1080 px at density 3.0 gives 360 dp, and the banner height is then chosen for that
     * width in the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates, so 1080 px at density 2.625 gives 411 dp rather than 411.43.
        int adWidth = (int)(widthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * Returns all five icons to the unselected drawable. The click handler calls this before
     * highlighting the tapped icon, so exactly one icon stays highlighted.
     */
    private void reset_style_chords(){
        i_type_chords1.setImageDrawable(getResources().getDrawable(R.drawable.bg_btn_type_chord));
        i_type_chords2.setImageDrawable(getResources().getDrawable(R.drawable.bg_btn_type_chord));
        i_type_chords3.setImageDrawable(getResources().getDrawable(R.drawable.bg_btn_type_chord));
        i_type_chords4.setImageDrawable(getResources().getDrawable(R.drawable.bg_btn_type_chord));
        i_type_chords5.setImageDrawable(getResources().getDrawable(R.drawable.bg_btn_type_chord));
    }

    /**
     * On a tap this stores st as the current style and moves the highlight to img. It then saves
     * st with commit, which writes synchronously, and rebinds every chord button to the sounds of
     * the new style.
     */
    private void setOnclick_styleChord(final ImageView img,final int st){
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                style_chords = st;
                reset_style_chords();
                img.setImageDrawable(getResources().getDrawable(R.drawable.bg_btn_type_chord_s));
                SharedPreferences.Editor editor1 = getSharedPreferences(Config_ads.MY_PREFS_NAME, MODE_PRIVATE).edit();
                editor1.putInt(Config_ads.TYPE_CHORDS,st);
                editor1.commit();
                // Rebinding replaces each button's earlier touch listener, since a view holds only
                // one OnTouchListener at a time.
                loadGamID_PlaySound();
            }
        });
    }

    /**
     * Fetches both sound lists for style_chords and splits each into seven consecutive triples:
     * indices 0 to 2 go to the first button and 18 to 20 go to the seventh. Each list needs at
     * least 21 entries, or get throws IndexOutOfBoundsException. Entries past index 20 are
     * ignored.
     */
    private void loadGamID_PlaySound(){
        ArrayList<Integer> l_note = Get_Chord_Gam.listGamID(style_chords);
        ArrayList<Integer> l_noteM = Get_Chord_Gam.listGamID_m(style_chords);

        final ArrayList<Integer> snd_C = new ArrayList<>();
        snd_C.add(l_note.get(0));
        snd_C.add(l_note.get(1));
        snd_C.add(l_note.get(2));

        final ArrayList<Integer> snd_D = new ArrayList<>();
        snd_D.add(l_note.get(3));
        snd_D.add(l_note.get(4));
        snd_D.add(l_note.get(5));

        final ArrayList<Integer> snd_E = new ArrayList<>();
        snd_E.add(l_note.get(6));
        snd_E.add(l_note.get(7));
        snd_E.add(l_note.get(8));

        final ArrayList<Integer> snd_F = new ArrayList<>();
        snd_F.add(l_note.get(9));
        snd_F.add(l_note.get(10));
        snd_F.add(l_note.get(11));

        final ArrayList<Integer> snd_G = new ArrayList<>();
        snd_G.add(l_note.get(12));
        snd_G.add(l_note.get(13));
        snd_G.add(l_note.get(14));

        final ArrayList<Integer> snd_A = new ArrayList<>();
        snd_A.add(l_note.get(15));
        snd_A.add(l_note.get(16));
        snd_A.add(l_note.get(17));

        final ArrayList<Integer> snd_B = new ArrayList<>();
        snd_B.add(l_note.get(18));
        snd_B.add(l_note.get(19));
        snd_B.add(l_note.get(20));

        _setOntouch(btn_C,snd_C);
        _setOntouch(btn_D,snd_D);
        _setOntouch(btn_E,snd_E);
        _setOntouch(btn_F,snd_F);
        _setOntouch(btn_G,snd_G);
        _setOntouch(btn_A,snd_A);
        _setOntouch(btn_B,snd_B);

        final ArrayList<Integer> snd_Cm = new ArrayList<>();
        snd_Cm.add(l_noteM.get(0));
        snd_Cm.add(l_noteM.get(1));
        snd_Cm.add(l_noteM.get(2));

        final ArrayList<Integer> snd_Dm = new ArrayList<>();
        snd_Dm.add(l_noteM.get(3));
        snd_Dm.add(l_noteM.get(4));
        snd_Dm.add(l_noteM.get(5));

        final ArrayList<Integer> snd_Em = new ArrayList<>();
        snd_Em.add(l_noteM.get(6));
        snd_Em.add(l_noteM.get(7));
        snd_Em.add(l_noteM.get(8));

        final ArrayList<Integer> snd_Fm = new ArrayList<>();
        snd_Fm.add(l_noteM.get(9));
        snd_Fm.add(l_noteM.get(10));
        snd_Fm.add(l_noteM.get(11));

        final ArrayList<Integer> snd_Gm = new ArrayList<>();
        snd_Gm.add(l_noteM.get(12));
        snd_Gm.add(l_noteM.get(13));
        snd_Gm.add(l_noteM.get(14));

        final ArrayList<Integer> snd_Am = new ArrayList<>();
        snd_Am.add(l_noteM.get(15));
        snd_Am.add(l_noteM.get(16));
        snd_Am.add(l_noteM.get(17));

        final ArrayList<Integer> snd_Bm = new ArrayList<>();
        snd_Bm.add(l_noteM.get(18));
        snd_Bm.add(l_noteM.get(19));
        snd_Bm.add(l_noteM.get(20));

        _setOntouch(btn_Cm,snd_Cm);
        _setOntouch(btn_Dm,snd_Dm);
        _setOntouch(btn_Em,snd_Em);
        _setOntouch(btn_Fm,snd_Fm);
        _setOntouch(btn_Gm,snd_Gm);
        _setOntouch(btn_Am,snd_Am);
        _setOntouch(btn_Bm,snd_Bm);
    }

    /**
     * Plays the button's triple when a finger first touches down. Moving or lifting the finger
     * plays nothing.
     */
    private void _setOntouch(Button btn_note, final ArrayList<Integer> list_soundID){
        btn_note.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    _playSound_Gam(list_soundID);
                }
                // Returning false leaves the event unconsumed, so the button still does its normal
                // pressed-state handling.
                return false;
            }
        });
    }

    /**
     * Creates and starts a separate MediaPlayer for each resource in turn, so all notes of the
     * triple overlap as a chord. Each player stops and releases itself in its own completion
     * callback, and no other code holds it.
     */
    private void _playSound_Gam(ArrayList<Integer> list){
        for (int i=0; i<list.size(); i++){
            final MediaPlayer snd = MediaPlayer.create(Chords.this, list.get(i));
            snd.start();

            snd.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    snd.stop();
                    snd.release();
                }
            });
        }
    }

    /**
     * Opens MainActivity and closes this activity.
     */
    private void backMenu(){
        Intent HomeIntent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(HomeIntent);
        finish();
    }

    @Override
    public void onResume() {
        // The banner follows the activity lifecycle: it resumes after super.onResume, and it is
        // paused or destroyed before the matching super call.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through backMenu, so it starts MainActivity instead of only
        // leaving this screen.
        backMenu();
    }

}
