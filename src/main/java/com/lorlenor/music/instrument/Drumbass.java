/*
 * Plays twelve raw sounds from touch pads, records the microphone to a file the user names, and
 * shows ads. onCreate passes each pad and its number to defineRelativeLayout. On a pad press,
 * StartMediaNode replaces that pad's player in the matching m1 to m12 field, so each pad has at
 * most one live player that it started. The record button toggles std_record: from 0 it asks for a
 * name, builds mFileName and calls startRecording; from 1 it calls stopRecording. The back button,
 * system back and onDestroy all call stopRecording, which also copes with no active recorder.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lorlenor.music.instrument.Drum.GetFileSound;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Drumbass extends AppCompatActivity {
    private AdView adView;
    InterstitialAd mInterstitialAd;
    /**
     * Each field holds the player most recently started by the pad with the same number. It is
     * null until that pad is first pressed.
     */
    private MediaPlayer m1 = null,m2 = null,m3 = null,m4 = null
            ,m5 = null,m6 = null,m7 = null,m8 = null,m9 = null
            ,m10 = null,m11 = null,m12 = null;
    RelativeLayout re_1,re_2,re_3,re_4,
            re_5,re_6,re_7,re_8,re_9,
            re_10,re_11,re_12;
    private MediaRecorder mRecorder = null;
    /**
     * Static, so every instance of this activity shares it. The save handler must set it before
     * startRecording reads it.
     */
    private static String mFileName ;
    /**
     * 0 means idle and 1 means recording. The record button branches on this value, so it must be
     * reset whenever a recording stops or fails to start.
     */
    int std_record = 0;
    /**
     * Starts as a timestamp and is replaced by the user's text when that text is not empty.
     */
    String datenow = "";

    /**
     * Configures the recorder in the order MediaRecorder requires: source, output format, output
     * file and encoder, then prepare and start. mFileName must be set first. If prepare or start
     * fails, the user is told and mRecorder is released and left null.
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
     * Stops and releases the recorder. The catch absorbs the exception thrown when mRecorder is
     * null or was never started, and still releases a recorder whose stop failed, so this method
     * never throws.
     */
    private void stopRecording() {
        try{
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
     * mInterstitialAd must already exist and have its unit id set, as onCreate does, before this
     * loads into it.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config_ads._settheme(this);
        setContentView(R.layout.activity_drumbass);

        // The third argument picks both the player field and the sound, at list index zone minus
        // one: pad 5 plays entry 4 into m5.
        defineRelativeLayout(re_1, R.id.re_1, 1);
        defineRelativeLayout(re_2,R.id.re_2,2);
        defineRelativeLayout(re_3,R.id.re_3,3);
        defineRelativeLayout(re_4,R.id.re_4,4);
        defineRelativeLayout(re_5,R.id.re_5,5);
        defineRelativeLayout(re_6,R.id.re_6,6);
        defineRelativeLayout(re_7,R.id.re_7,7);
        defineRelativeLayout(re_8,R.id.re_8,8);
        defineRelativeLayout(re_9,R.id.re_9,9);
        defineRelativeLayout(re_10,R.id.re_10,10);
        defineRelativeLayout(re_11,R.id.re_11,11);
        defineRelativeLayout(re_12,R.id.re_12,12);

        // Final, so the listeners below can switch this icon between the idle and recording
        // drawables.
        final  ImageView i_rec = findViewById(R.id.imageView5);

        RelativeLayout re_btn_rec = findViewById(R.id.re_rec);
        re_btn_rec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When idle, a press only opens the naming dialog. Recording begins when Save is
                // pressed, not here.
                if(std_record==0){
                    Calendar c = Calendar.getInstance();
                    // This pattern yields digits in month, day, year, hour, minute, second order,
                    // joined by underscores, with no spaces or slashes.
                    SimpleDateFormat df = new SimpleDateFormat("MM_dd_yyyy_HH_mm_ss");
                    datenow = df.format(c.getTime());
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Drumbass.this);
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View dialogLayout = inflater.inflate(R.layout.pop_rec_media, findViewById(R.id.re_pop_save_media));
                    builder.setView(dialogLayout);
                    builder.create();
                    final AlertDialog dg = builder.show();
                    // The field is prefilled, so pressing Save without typing uses the timestamp
                    // as the name.
                    final EditText editText = dialogLayout.findViewById(R.id.editText);
                    editText.setText(datenow);
                    RelativeLayout re_save = dialogLayout.findViewById(R.id.re_save);
                    re_save.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {

                            String value = editText.getText().toString();
                            // Empty text keeps the timestamp, so the file name is never just
                            // ".mp3".
                            if(value.length()!=0)
                                datenow = value;



                            // This is set before the recorder starts and is reverted below if
                            // startRecording leaves mRecorder null.
                            std_record = 1;
                            i_rec.setImageDrawable( getResources().getDrawable(R.drawable.i_rec_s));



                            // Create a File object for the parent directory
                            File recorderDirectory = new File(Environment.getExternalStorageDirectory()+File.separator+"com.lorlenor.music.instrument");
                            // The folder is created only when absent. mkdirs also creates any
                            // missing parent folders.
                            if (!recorderDirectory.exists()){
                                recorderDirectory.mkdirs();
                            }
                            // The path is <external
                            // storage>/com.lorlenor.music.instrument/<name>.mp3, the same folder as
                            // recorderDirectory. Reusing an earlier name targets the same file.
                            mFileName = Environment.getExternalStorageDirectory().getAbsolutePath()+"/com.lorlenor.music.instrument";
                            mFileName += "/"+datenow+".mp3";

                            startRecording();
                            // A recorder that could not start is gone: back to idle.
                            if (mRecorder == null) {
                                std_record = 0;
                                i_rec.setImageDrawable( getResources().getDrawable(R.drawable.i_rec));
                            }

                            // The dialog closes whether or not the recorder started.
                            dg.dismiss();
                        }
                    });


                    RelativeLayout re_cancel = dialogLayout.findViewById(R.id.re_cancel);
                    re_cancel.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            // Cancel leaves std_record at 0, so the next press opens the dialog
                            // again.
                            dg.dismiss();
                        }
                    });
                }else{

                    // State is reset first, so the button returns to idle even if stopping fails.
                    std_record = 0;
                    try {
                        stopRecording();
                        i_rec.setImageDrawable( getResources().getDrawable(R.drawable.i_rec));
                    }catch (Exception e){

                    }

                }

            }
        });

        View btt_back = findViewById(R.id.imageButton60);
        btt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is safe to call when nothing is recording, because stopRecording catches
                // the failure on a null recorder.
                stopRecording();
                Intent intent1 = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent1);
                finish();
            }
        });

        //Add ads
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Load ads into Interstitial Ads
        requestNewInterstitial();
        // The banner is built in code, not in the layout. The listener below inserts it into
        // re_ads once an ad has loaded.
        adView = new AdView(this);
        adView.setAdSize( getAdSize());
        adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

        AdRequest adRequest_banner = new AdRequest.Builder().build();

        adView.loadAd(adRequest_banner);
        // removeAllViews runs before addView, so a later onAdLoaded does not add the same banner
        // twice. The null check covers a layout without re_ads.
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
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, truncating. For example, 1080 px at density 2.75 gives 392.7,
        // which becomes 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    /**
     * Makes the view with this id a pad. The list from getListMIX must hold at least twelve
     * entries, since pad 12 reads index 11, and each entry is a raw resource id.
     */
    private void defineRelativeLayout(RelativeLayout r, int id, final int zone){
        RelativeLayout r_layout = findViewById(id);

        // Each pad fetches its own list once, when it is wired, and its listener keeps that list.
        final ArrayList<Integer> listId = new GetFileSound().getListMIX();

        r_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the press starts a sound, so holding or sliding a finger does not retrigger
                // it. Returning false leaves the event unconsumed.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // A zone outside 1 to 12 matches no branch, and its touches play nothing.
                    if(zone==1){
                        m1 = StartMediaNode(m1, listId.get(0));
                    }else if(zone==2){
                        m2 = StartMediaNode(m2, listId.get(1));
                    }else if(zone==3){
                        m3 = StartMediaNode(m3, listId.get(2));
                    }else if(zone==4){
                        m4 = StartMediaNode(m4, listId.get(3));
                    }else if(zone==5){
                        m5 = StartMediaNode(m5, listId.get(4));
                    }else if(zone==6){
                        m6 = StartMediaNode(m6, listId.get(5));
                    }else if(zone==7){
                        m7 = StartMediaNode(m7, listId.get(6));
                    }else if(zone==8){
                        m8 = StartMediaNode(m8, listId.get(7));
                    } else if(zone==9){
                        m9 = StartMediaNode(m9, listId.get(8));
                    }else if(zone==10){
                        m10 = StartMediaNode(m10, listId.get(9));
                    }else if(zone==11){
                        m11 = StartMediaNode(m11, listId.get(10));
                    }else if(zone==12){
                        m12 = StartMediaNode(m12, listId.get(11));
                    }

                }
                return false;
            }
        });
    }
    /**
     * Plays a raw resource on a new player and returns it, for the pad to keep until its next tap.
     * A non-null m is stopped first (errors ignored) and then released. If MediaPlayer.create
     * returns null for the id, start throws a NullPointerException.
     */
    private MediaPlayer StartMediaNode(MediaPlayer m, int id) {

        if(m==null){
            m = MediaPlayer.create(Drumbass.this, id);
        }else{
            try{
                m.stop();
            }catch (Exception e){

            }
            m.release();
            m = MediaPlayer.create(Drumbass.this, id);
        }
        m.start();
        // The player releases itself when playback ends. The pad field still refers to it, which
        // is why the next press wraps stop in a try.
        m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();

            }
        });
        return m;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // The banner is paused and resumed along with the activity.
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
        // Teardown order: destroy the banner, stop any recording, then release every pad player
        // still referenced.
        if (adView != null) {
            adView.destroy();
        }
        stopRecording();
        // A temporary array lets one loop cover all twelve fields. Pads never pressed are null and
        // are skipped.
        for (MediaPlayer m : new MediaPlayer[]{m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12})
            if (m != null) m.release();
        super.onDestroy();
    }
    @Override
    public void onBackPressed(){
        // Back opens MainActivity rather than calling super, and closes this activity.
        stopRecording();
        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        startActivity(intent);
        finish();

    }
}
