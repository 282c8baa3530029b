/*
 * Shows two rows of touchable keys, 45 in the upper row and 30 in the lower, and plays a bundled
 * sound on each touch-down. It can also record from the microphone into a named file and shows
 * ads. Each key's position in its ID list is also its position in the view list and in the sound
 * list, so key i plays sound i. A seek bar scrolls both rows by one shared offset, based on a row
 * width measured after the first layout pass. The record image toggles the std_record flag, and
 * mRecorder is shared between the start and stop helpers and the exit paths.
 */
package com.lorlenor.music.instrument;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lorlenor.music.instrument.ClassGetNode.ClassGetListSound;
import com.lorlenor.music.instrument.ClassGetNode.Item_Sound;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Activity for the key screen; all views it touches come from activity_piano.
 */
public class Piano extends AppCompatActivity {
    /**
     * Banner built in code and added to the re_ads container only after it loads.
     */
    private AdView adView;
    InterstitialAd mInterstitialAd;

    TextView tv_test;

    /**
     * Sounds for the upper row, indexed the same way as list_re_ID and list_relative.
     */
    ArrayList<Item_Sound> listSound = new ArrayList<>();
    ArrayList<Integer> list_re_ID = new ArrayList<>();
    ArrayList<RelativeLayout> list_relative = new ArrayList<>();

    /**
     * Sounds for the lower row, indexed the same way as list_re_ID_m and list_relative_m.
     */
    ArrayList<Item_Sound> listSound_m = new ArrayList<>();
    ArrayList<Integer> list_re_ID_m = new ArrayList<>();
    ArrayList<RelativeLayout> list_relative_m = new ArrayList<>();

    /**
     * Total upper-row width in pixels; it is 0 until the global layout listener fills it in.
     */
    int width_ln =0  ;

    /**
     * File name for the next recording; it holds a timestamp unless the user types a non-empty
     * name.
     */
    String datenow = "";
    /**
     * 0 means idle and 1 means recording; the record image's click handler branches on this value.
     */
    int std_record = 0 ;


    /**
     * Full output path, set just before startRecording reads it.
     */
    private static String mFileName = null;
    private MediaRecorder mRecorder = null;






    /**
     * MediaRecorder needs the source before the output format, and the format before the output
     * file and encoder. prepare must come before start. If either throws, the user is told and
     * mRecorder is released and left null.
     */
    private void startRecording() {
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mRecorder.setOutputFile(mFileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            mRecorder.release();
            mRecorder = null;
            Toast.makeText(this, R.string.record_failed, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Also called by the back and home paths when nothing may be recording. Any exception,
     * including a null mRecorder, is absorbed here, so the callers need no state check. A
     * recorder whose stop failed is still released.
     */
    private void stopRecording() {
        try {
            mRecorder.stop();
            mRecorder.release();
            mRecorder = null;
        }catch (Exception e){
            if (mRecorder != null)
                mRecorder.release();
            mRecorder = null;
        }
    }


    /**
     * Builds a default request and starts loading the interstitial.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config_ads._settheme(this);
        setContentView(R.layout.activity_piano);

        tv_test = findViewById(R.id.textView2);

        // Sound lists are loaded before any touch listener can fire, because those listeners index
        // into them.
        listSound = new ClassGetListSound().getListSound();
        listSound_m = new ClassGetListSound().getListSound_t();

        // Each ID list must be filled before its define_ method runs, since that method loops over
        // it; an empty upper list would make list_relative.get(0) below throw.
        addListID();
        define_Relative();

        addListID_m();
        define_Relative_m();



        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        final int width_screen = displaymetrics.widthPixels;


        // The first key is the width sample; width_ln treats every key in the row as this width.
        final RelativeLayout reln = list_relative.get(0);
        final LinearLayout linearLayout = findViewById(R.id.ln_node);
        final LinearLayout linearLayout_t = findViewById(R.id.ln_node_t);

        ViewTreeObserver vto = reln.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener on its first call means the width is computed once, after
                // real measurement.
                reln.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width  = reln.getMeasuredWidth();
                // For example, keys 120 px wide times 45 keys gives a width_ln of 5400.
                width_ln = (width * list_relative.size());



            }
        });

        SeekBar seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The offset is the overflow times progress over 100, with the multiply done first
                // to keep integer precision. With width_ln 5400, a screen 1080 px wide and
                // progress 50, (4320*50)/100 gives 2160 px; both rows get the same offset.
                linearLayout.setScrollX((((width_ln - width_screen)*progress))/ 100 );
                linearLayout_t.setScrollX((((width_ln - width_screen)*progress))/ 100 );


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });



        final ImageView i_popUpSave_rec = findViewById(R.id.imageView);
        i_popUpSave_rec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When idle, a click opens the naming dialog; when recording, it stops.
                if(std_record == 0){
                    Calendar c = Calendar.getInstance();
                    // The underscore pattern yields a name with no slashes or colons, such as
                    // month_day_year_hour_minute_second.
                    SimpleDateFormat df = new SimpleDateFormat("MM_dd_yyyy_HH_mm_ss");
                    datenow = df.format(c.getTime());




                    AlertDialog.Builder builder = new AlertDialog.Builder(Piano.this);

                    View view_m = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.pop_rec_media,
                                    findViewById(R.id.re_pop_save_media));

                    builder.setView(view_m);
                    builder.create();
                    // show() both creates and displays the dialog; dg is kept so that both buttons
                    // can dismiss it.
                    final AlertDialog dg = builder.show();

                    final EditText editText = view_m.findViewById(R.id.editText);
                    editText.setText(datenow);



                    RelativeLayout re_save = view_m.findViewById(R.id.re_save);
                    re_save.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String pathSave = editText.getText().toString();
                            // Empty input keeps the timestamp name.
                            if(pathSave.length() != 0){
                                datenow = pathSave;
                            }

                            // The flag and icon change before recording starts, and go back to
                            // idle below if startRecording failed.
                            std_record = 1;
                            i_popUpSave_rec.setImageDrawable(getResources().getDrawable(R.drawable.i_rec_s));

                            // Makes sure the app folder exists under external storage before the
                            // recorder opens a file there.
                            File f = new File(Environment.getExternalStorageDirectory() + File.separator +
                                    "com.lorlenor.music.instrument");
                            if (!f.exists()){
                                f.mkdirs();
                            }


                            // The path repeats the folder made above and adds the chosen name with
                            // an .mp3 suffix.
                            mFileName = Environment.getExternalStorageDirectory().getAbsolutePath();
                            mFileName += "/com.lorlenor.music.instrument";
                            mFileName += "/"+datenow+".mp3";

                            startRecording();
                            // startRecording reports failure only by leaving mRecorder null, so
                            // this check undoes the flag and icon.
                            if (mRecorder == null) {
                                std_record = 0;
                                i_popUpSave_rec.setImageDrawable(getResources().getDrawable(R.drawable.i_rec));
                            }

                            dg.dismiss();
                        }
                    });
                    RelativeLayout re_cancel = view_m.findViewById(R.id.re_cancel);
                    re_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dg.dismiss();
                        }
                    });


                }else {

                    // The flag is reset first; stopRecording catches its own exceptions, so the
                    // state ends up idle either way.
                    std_record = 0;

                    try {
                        i_popUpSave_rec.setImageDrawable(getResources().getDrawable(R.drawable.i_rec));
                        stopRecording();


                    }catch (Exception e){

                    }
                }

            }
        });

        // Same exit path as onBackPressed: stop any recording, open MainActivity, finish.
        final ImageButton imageButton2 = findViewById(R.id.imageButton2);
        imageButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopRecording();
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
                finish();
            }
        });




        // The interstitial is created and loaded here; this class never shows it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        requestNewInterstitial();


        adView = new AdView(Piano.this);
        // The width comes from getAdSize, in dp.
        adView.setAdSize(getAdSize());
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");


        AdRequest ad_request = new AdRequest.Builder().build();
        adView.loadAd(ad_request);

        // The banner is placed only once it has loaded. Clearing re_ads first avoids stacking
        // views if onAdLoaded fires again, and the null check covers a layout without that
        // container.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                RelativeLayout re_add = findViewById(R.id.re_ads);
                if(re_add != null){
                    re_add.removeAllViews();
                    re_add.addView(adView);
                }

            }
        });

    }




    /**
     * Order matters: position i is the upper key that plays listSound.get(i).
     */
    private void addListID() {
        list_re_ID.add(R.id.re_node_1);
        list_re_ID.add(R.id.re_node_2);
        list_re_ID.add(R.id.re_node_3);
        list_re_ID.add(R.id.re_node_4);
        list_re_ID.add(R.id.re_node_5);
        list_re_ID.add(R.id.re_node_6);
        list_re_ID.add(R.id.re_node_7);
        list_re_ID.add(R.id.re_node_8);
        list_re_ID.add(R.id.re_node_9);
        list_re_ID.add(R.id.re_node_10);
        list_re_ID.add(R.id.re_node_11);
        list_re_ID.add(R.id.re_node_12);
        list_re_ID.add(R.id.re_node_13);
        list_re_ID.add(R.id.re_node_14);
        list_re_ID.add(R.id.re_node_15);
        list_re_ID.add(R.id.re_node_16);
        list_re_ID.add(R.id.re_node_17);
        list_re_ID.add(R.id.re_node_18);
        list_re_ID.add(R.id.re_node_19);
        list_re_ID.add(R.id.re_node_20);
        list_re_ID.add(R.id.re_node_21);
        list_re_ID.add(R.id.re_node_22);
        list_re_ID.add(R.id.re_node_23);
        list_re_ID.add(R.id.re_node_24);
        list_re_ID.add(R.id.re_node_25);
        list_re_ID.add(R.id.re_node_26);
        list_re_ID.add(R.id.re_node_27);
        list_re_ID.add(R.id.re_node_28);
        list_re_ID.add(R.id.re_node_29);
        list_re_ID.add(R.id.re_node_30);
        list_re_ID.add(R.id.re_node_31);
        list_re_ID.add(R.id.re_node_32);
        list_re_ID.add(R.id.re_node_33);
        list_re_ID.add(R.id.re_node_34);
        list_re_ID.add(R.id.re_node_35);
        list_re_ID.add(R.id.re_node_36);
        list_re_ID.add(R.id.re_node_37);
        list_re_ID.add(R.id.re_node_38);
        list_re_ID.add(R.id.re_node_39);
        list_re_ID.add(R.id.re_node_40);
        list_re_ID.add(R.id.re_node_41);
        list_re_ID.add(R.id.re_node_42);
        list_re_ID.add(R.id.re_node_43);
        list_re_ID.add(R.id.re_node_44);
        list_re_ID.add(R.id.re_node_45);




    }
    /**
     * Thirty lower-row IDs; position i plays listSound_m.get(i).
     */
    private void addListID_m() {

        list_re_ID_m.add(R.id.re_node1_m);
        list_re_ID_m.add(R.id.re_node2_m);
        list_re_ID_m.add(R.id.re_node3_m);
        list_re_ID_m.add(R.id.re_node4_m);
        list_re_ID_m.add(R.id.re_node5_m);
        list_re_ID_m.add(R.id.re_node6_m);
        list_re_ID_m.add(R.id.re_node7_m);
        list_re_ID_m.add(R.id.re_node8_m);
        list_re_ID_m.add(R.id.re_node9_m);
        list_re_ID_m.add(R.id.re_node10_m);
        list_re_ID_m.add(R.id.re_node11_m);
        list_re_ID_m.add(R.id.re_node12_m);
        list_re_ID_m.add(R.id.re_node13_m);
        list_re_ID_m.add(R.id.re_node14_m);
        list_re_ID_m.add(R.id.re_node15_m);
        list_re_ID_m.add(R.id.re_node16_m);
        list_re_ID_m.add(R.id.re_node17_m);
        list_re_ID_m.add(R.id.re_node18_m);
        list_re_ID_m.add(R.id.re_node19_m);
        list_re_ID_m.add(R.id.re_node20_m);
        list_re_ID_m.add(R.id.re_node21_m);
        list_re_ID_m.add(R.id.re_node22_m);
        list_re_ID_m.add(R.id.re_node23_m);
        list_re_ID_m.add(R.id.re_node24_m);
        list_re_ID_m.add(R.id.re_node25_m);
        list_re_ID_m.add(R.id.re_node26_m);
        list_re_ID_m.add(R.id.re_node27_m);
        list_re_ID_m.add(R.id.re_node28_m);
        list_re_ID_m.add(R.id.re_node29_m);
        list_re_ID_m.add(R.id.re_node30_m);

    }

    /**
     * For each ID, finds the view, stores it at the same index and attaches a touch handler. The
     * handler captures a final copy of i, because the loop variable cannot be captured by the
     * anonymous class.
     */
    private void define_Relative() {
        for(int i = 0; i < list_re_ID.size();i++){
            RelativeLayout node = findViewById(list_re_ID.get(i));
            list_relative.add(node);
            final int index = i;

            node.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()){
                        case MotionEvent.ACTION_DOWN:
                            // Only ACTION_DOWN plays, so holding or sliding a finger does not
                            // repeat the sound.
                            PlaySound(listSound.get(index).getId());

                            break;
                    }
                    // Returning false leaves the event unconsumed, so the view's own touch
                    // handling still runs.
                    return false;
                }
            });
        }

    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner; for example, 1080 px at
     * density 2.75 gives (int)392.7, which is 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);


        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * Same setup as define_Relative for the lower row, with its own lists.
     */
    private void define_Relative_m() {
        for(int i = 0; i < list_re_ID_m.size(); i++){
            RelativeLayout node = findViewById(list_re_ID_m.get(i));
            list_relative_m.add(node);
            final int index = i;
            node.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            PlaySound(listSound_m.get(index).getId());
                            break;
                    }

                    return false;
                }
            });
        }

    }

    /**
     * A new MediaPlayer is created per touch, so fast taps overlap instead of cutting each other
     * off. Each player stops and releases itself when its sound completes.
     */
    private void PlaySound(int id) {
        MediaPlayer mediaPlayer = MediaPlayer.create(this,id);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops any recording so the microphone and file are let go when the activity ends.
        stopRecording();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity through a new intent and closes this activity. Any running
        // recording is stopped first.
        stopRecording();
        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        startActivity(intent);
        finish();
    }
}
