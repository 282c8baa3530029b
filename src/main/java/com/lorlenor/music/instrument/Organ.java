/*
 * Plays twelve keys whose sounds come from a selectable set, records the microphone to a
 * user-named file, and shows ads. load_music_note_box wires twelve set selectors. Tapping one
 * highlights it, stores its index in type_se_id and calls load_Item_Music_Note again, which
 * fetches that set's sound ids from Common_Organ and rebinds the twelve key buttons. Each key
 * press creates a new MediaPlayer that releases itself when done, so quick presses overlap instead
 * of cutting each other off. The record toggle follows std_record: 0 opens a naming dialog and
 * starts recording on Save, and 1 stops recording.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Organ extends AppCompatActivity {

    /**
     * View ids of the twelve set selectors. A selector's index in this list is the set number
     * passed to Common_Organ.
     */
    ArrayList<Integer> listId_Images_type ;
    private AdView adView;
    InterstitialAd mInterstitialAd;
    /**
     * The selected sound set, 0 at start, read each time load_Item_Music_Note runs.
     */
    private int type_se_id = 0;
    /**
     * These twelve players are created with the activity. They are put into listMedia and released
     * in onDestroy.
     */
    private MediaPlayer mp_music_note_do = new MediaPlayer();
    private MediaPlayer mp_music_note_re = new MediaPlayer();
    private MediaPlayer mp_music_note_mi = new MediaPlayer();
    private MediaPlayer mp_music_note_fa = new MediaPlayer();
    private MediaPlayer mp_music_note_sol = new MediaPlayer();
    private MediaPlayer mp_music_note_la = new MediaPlayer();
    private MediaPlayer mp_music_note_si = new MediaPlayer();
    private MediaPlayer mp_music_note_do_s = new MediaPlayer();
    private MediaPlayer mp_music_note_re_s = new MediaPlayer();
    private MediaPlayer mp_music_note_mi_s = new MediaPlayer();
    private MediaPlayer mp_music_note_fa_s = new MediaPlayer();
    private MediaPlayer mp_music_note_sol_s = new MediaPlayer();
    /**
     * Holds the twelve fields above. load_Item_Music_Note clears and refills it, so its size stays
     * twelve.
     */
    ArrayList<MediaPlayer>listMedia = new ArrayList<>();
    String datenow = "";
    /**
     * 0 means idle and 1 means recording. The record button branches on it.
     */
    int std_record = 0;
    private MediaRecorder mRecorder = null;
    /**
     * Static, so it is shared across instances. The save handler sets it before startRecording
     * reads it.
     */
    private static String mFileName ;
    /**
     * Configures the recorder in the order MediaRecorder requires: source, format, file and
     * encoder, then prepare and start. mFileName must be set first. On a failure the user is told
     * and mRecorder is released and left null.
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
     * Stops and releases the recorder. The catch absorbs the exception when none is active, and
     * still releases a recorder whose stop failed, so callers never see an exception.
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
     * mInterstitialAd must be created and given its unit id before this runs, as onCreate does.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config_ads._settheme(this);
        setContentView(R.layout.activity_organ);

        // Wires all controls before the ads are set up, binding the keys with set 0.
        load_music_note_box();
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Load ads into Interstitial Ads
        requestNewInterstitial();
        // The banner is created in code and added to re_ads only from onAdLoaded.
        adView = new AdView(this);
        adView.setAdSize( getAdSize());
        adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

        AdRequest adRequest_banner = new AdRequest.Builder().build();

        adView.loadAd(adRequest_banner);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout re_ads = findViewById(R.id.re_ads);
                if (re_ads != null) {
                    // Old children are removed first, so repeated loads leave one banner. A layout
                    // without re_ads is skipped.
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

        // Pixels are divided by density and truncated to dp. For example, 720 px at density 2.0
        // gives 360.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }
    /**
     * Builds the selector id list, attaches a listener to each selector, binds the keys for the
     * current set, and wires the record and back buttons.
     */
    private void load_music_note_box() {
        listId_Images_type = new ArrayList<>();
        listId_Images_type.add(R.id.imageView1);
        listId_Images_type.add(R.id.imageView2);
        listId_Images_type.add(R.id.imageView3);
        listId_Images_type.add(R.id.imageView4);
        listId_Images_type.add(R.id.imageView5);
        listId_Images_type.add(R.id.imageView6);
        listId_Images_type.add(R.id.imageView7);
        listId_Images_type.add(R.id.imageView8);
        listId_Images_type.add(R.id.imageView9);
        listId_Images_type.add(R.id.imageView10);
        listId_Images_type.add(R.id.imageView11);
        listId_Images_type.add(R.id.imageView12);
        for(int i = 0; i<listId_Images_type.size(); i++){
            final  ImageView i_v = findViewById(listId_Images_type.get(i));
            // A per-iteration copy, so each listener keeps its own index: the third selector
            // stores 2.
            final int pos = i;
            i_v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All highlights are cleared before the tapped selector is highlighted, so
                    // only one appears selected.
                    noChoiceImageType();
                    i_v.setImageDrawable(getResources().getDrawable(R.drawable.bg_btn_type_chord_s));
                    type_se_id = pos;
                    // Rebinding installs new touch listeners that replace the old ones, so keys
                    // play the newly chosen set from the next press on.
                    load_Item_Music_Note();
                }
            });

        }

        // The first binding uses type_se_id 0, because no selector has been tapped yet.
        load_Item_Music_Note();
        LoadBoxRecord();


        View btt_back = findViewById(R.id.imageView39);
        btt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StopAllMusic();
                Intent intent1 = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent1);
                finish();
            }
        });
    }
    /**
     * Sets all twelve selectors back to the unselected drawable. This must run before one selector
     * is highlighted.
     */
    private void noChoiceImageType(){
        for(int i = 0; i<listId_Images_type.size(); i++){
            ImageView i_v = findViewById(listId_Images_type.get(i));
            i_v.setImageDrawable(getResources().getDrawable(R.drawable.bg_btn_type_chord));

        }
    }
    private void load_Item_Music_Note(){
        // The list must have at least twelve entries, since key 12 reads index 11. It is fetched
        // once per binding and captured by every key listener.
        final ArrayList<Integer> getlistID_music = Common_Organ.getListMusicNote(type_se_id);

        // Clearing first keeps listMedia at twelve entries. Otherwise each set change would append
        // the same twelve players again, and onDestroy would release them repeatedly.
        if(listMedia.size()>0)
            listMedia.clear();
        listMedia.add(mp_music_note_do);
        listMedia.add(mp_music_note_re);
        listMedia.add(mp_music_note_mi);
        listMedia.add(mp_music_note_fa);
        listMedia.add(mp_music_note_sol);
        listMedia.add(mp_music_note_la);
        listMedia.add(mp_music_note_si);
        listMedia.add(mp_music_note_do_s);
        listMedia.add(mp_music_note_re_s);
        listMedia.add(mp_music_note_mi_s);
        listMedia.add(mp_music_note_fa_s);
        listMedia.add(mp_music_note_sol_s);



        // Key order matches sound order: the key at position i plays entry i of getlistID_music.
        final ArrayList<Integer> listId = new ArrayList<>();
        listId.add(R.id.i_btn_do);
        listId.add(R.id.i_btn_re);
        listId.add(R.id.i_btn_mi);
        listId.add(R.id.i_btn_fa);
        listId.add(R.id.i_btn_sol);
        listId.add(R.id.i_btn_la);
        listId.add(R.id.i_btn_si);
        listId.add(R.id.i_btn_do_s);
        listId.add(R.id.i_btn_re_s);
        listId.add(R.id.i_btn_mi_s);
        listId.add(R.id.i_btn_fa_s);
        listId.add(R.id.i_btn_sol_s);
        for(int i = 0; i<listId.size(); i++){
            ImageButton i_btn = findViewById(listId.get(i));
           // Each listener captures its own copy of the position.
           final int j = i;
            i_btn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only the press plays a note, so holding a key plays it once. Returning false
                    // leaves the event unconsumed.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        playMusicNote(getlistID_music.get(j));
                    }
                    return false;
                }
            });
        }

    }

    private void playMusicNote(int id) {
        // Every press gets its own player, so notes overlap. If create returns null for the id,
        // start throws a NullPointerException.
        MediaPlayer mp_current = MediaPlayer.create(Organ.this, id);
        mp_current.start();
        mp_current.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp_current) {
                // The finished player stops and releases itself, so each press's player lasts only
                // as long as its note.
                mp_current.stop();
                mp_current.release();
            }
        });
    }

    /**
     * Wires the record toggle. The first press asks for a name and Save starts recording; the next
     * press stops it.
     */
    private void LoadBoxRecord(){
        final  ImageView re_record = findViewById(R.id.imageButton3);
        re_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(std_record==0){
                    // The timestamp pattern joins month, day, year, hour, minute and second with
                    // underscores, so it has no spaces or slashes.
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("MM_dd_yyyy_HH_mm_ss");
                    datenow = df.format(c.getTime());
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Organ.this);

                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View dialogLayout = inflater.inflate(R.layout.pop_rec_media, findViewById(R.id.re_pop_save_media));
                    builder.setView(dialogLayout);
                    builder.create();
                    final AlertDialog dg = builder.show();
                    final EditText editText = dialogLayout.findViewById(R.id.editText);
                    // The field is prefilled, so Save without typing uses the timestamp as the
                    // name.
                    editText.setText(datenow);

                    RelativeLayout re_save = dialogLayout.findViewById(R.id.re_save);
                    re_save.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {


                            String value = editText.getText().toString();
                            // Empty text keeps the timestamp as the name.
                            if(value.length()!=0)
                                datenow = value;



                            // This is set before the recorder starts and is reverted below if
                            // startRecording leaves mRecorder null.
                            std_record = 1;
                            re_record.setImageDrawable( getResources().getDrawable(R.drawable.i_rec_s));



                            // Create a File object for the parent directory
                            File recorderDirectory = new File(Environment.getExternalStorageDirectory()+File.separator+"com.lorlenor.music.instrument");
                            // The folder is created only if absent. mkdirs also creates any
                            // missing parents.
                            if (!recorderDirectory.exists()){
                                recorderDirectory.mkdirs();
                            }
                            // The path is <external
                            // storage>/com.lorlenor.music.instrument/<name>.mp3. Reusing a name
                            // targets the same file.
                            mFileName = Environment.getExternalStorageDirectory().getAbsolutePath()+"/com.lorlenor.music.instrument";
                            mFileName += "/"+datenow+".mp3";

                            startRecording();
                            // A recorder that could not start is gone: back to idle.
                            if (mRecorder == null) {
                                std_record = 0;
                                re_record.setImageDrawable( getResources().getDrawable(R.drawable.i_rec));
                            }

                            // The dialog closes whether or not recording began.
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

                    // State is reset before stopping, so the button returns to idle even if the
                    // stop fails.
                    std_record = 0;
                    try {
                        stopRecording();
                        re_record.setImageDrawable( getResources().getDrawable(R.drawable.i_rec));
                    }catch (Exception e){

                    }

                }

            }
        });

    }

    /**
     * Only stops the recorder. Key players release themselves when their notes finish, and
     * stopRecording copes with no active recorder.
     */
    private void StopAllMusic(){
        try{
            stopRecording();
        }catch (Exception e){

        }
    }
    @Override
    public void onResume() {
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
        // The recording is stopped before the twelve listMedia players are released.
        StopAllMusic();
        // listMedia has exactly twelve entries, because load_Item_Music_Note clears it before
        // refilling.
        for (MediaPlayer m : listMedia)
            m.release();
        super.onDestroy();
    }
    @Override
    public void onBackPressed(){
        // Back opens MainActivity rather than calling super, and closes this activity.
        StopAllMusic();
        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        startActivity(intent);
        finish();

    }
}
