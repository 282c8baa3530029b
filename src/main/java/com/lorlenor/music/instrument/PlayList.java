/*
 * Scans a folder on external storage for .mp3 files, lists them, and plays them through one shared
 * MediaPlayer. The scan (getData_YourCreate into getMp3Files) fills data_Music, which showListView
 * binds to the list; tapping a row opens a dialog that can play or delete that file. The play,
 * next and previous buttons and the completion listener all read and move the shared index
 * countmusic, and each track load runs reset, setDataSource, prepare, start in that order. A
 * Handler reposts mStatusChecker every second to copy the player position onto the seek bar, and
 * backMain stops that loop and releases the player before returning to MainActivity.
 */
package com.lorlenor.music.instrument;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lorlenor.music.instrument.PlayMusic.AdapterListMusic;
import com.lorlenor.music.instrument.PlayMusic.Item_Playlist;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class PlayList extends AppCompatActivity {
    private AdView adView;
    /**
     * data_Music is the list that the buttons, the row click and both adapters index into;
     * getData_YourCreate clears and refills this same list rather than replacing it.
     */
    ArrayList<Item_Playlist> data_Playlist, data_Music;
    ListView listView;

    ImageButton i_btn_play;
    TextView nameMusic;
    MediaPlayer mp = new MediaPlayer();
    // Whether a track has been loaded into mp
    boolean loaded = false;
    SeekBar sb;
    Handler mhandler;
    /**
     * Index into data_Music of the current track. Next, previous and completion move it, and the
     * first play press resets it to 0.
     */
    int countmusic = 0;

    InterstitialAd mInterstitialAd;

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    // updates the seek bar once a second while music is playing
    Runnable mStatusChecker = new Runnable() {
        public void run() {
            try {
                if (mp != null) {
                    if (mp.isPlaying()) {
                        // The max is set on every tick rather than once, so it follows whichever
                        // track is loaded now; both max and progress are in milliseconds.
                        sb.setMax(mp.getDuration());
                        sb.setProgress(mp.getCurrentPosition());
                    }
                }
            } finally {
                // Reposting from finally keeps the once-a-second loop alive even when a call on mp
                // throws, for example IllegalStateException after the player is released; only
                // removeCallbacks in stopRepeatingTask ends it.
                mhandler.postDelayed(mStatusChecker, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config_ads._settheme(PlayList.this);
        setContentView(R.layout.activity_play_list);
        // data
        data_Playlist = new ArrayList<Item_Playlist>();
        data_Music = new ArrayList<Item_Playlist>();

        // init
        nameMusic = findViewById(R.id.textView6);
        sb = findViewById(R.id.seekBar2);
        listView = findViewById(R.id.listview);
        mhandler = new Handler();

        // playback buttons
        i_btn_play = findViewById(R.id.imageButton3);
        i_btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Once a track is loaded, the button toggles pause and resume on the same
                    // player instead of reloading the file.
                    if (loaded) {
                        if (mp.isPlaying()) {
                            i_btn_play.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_media_pause));
                            mp.pause();

                        } else {
                            i_btn_play.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_media_play));
                            mp.start();
                            startRepeatingTask();
                        }

                    } else {
                        // A first press with nothing loaded always starts from the first track,
                        // whatever countmusic held; with an empty list get throws and the catch
                        // ignores the press.
                        countmusic = 0;
                        Item_Playlist i = data_Music.get(countmusic);
                        nameMusic.setText(i.getName());
                        // reset returns the reused player to its idle state, the only state where
                        // setDataSource is allowed, so every load has to begin with it.
                        mp.reset();
                        mp.setDataSource(i.getPath());
                        // prepare is synchronous, so the file is opened on the UI thread before
                        // start; a missing or unreadable file throws here and the press does
                        // nothing.
                        mp.prepare();
                        loaded = true;
                        mp.start();
                        i_btn_play.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_media_play));
                    }
                } catch (Exception e) {
                }
            }
        });

        ImageButton i_btn_next = findViewById(R.id.imageButton5);
        i_btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps to the first track after the last: with 3 tracks, index 2 goes to 3 and
                // then to 0, as does an index left past the end by a delete. With an empty list,
                // get throws and the catch turns the click into a no-op.
                countmusic++;
                if (countmusic >= data_Music.size())
                    countmusic = 0;

                try {
                    Item_Playlist i = data_Music.get(countmusic);
                    nameMusic.setText(i.getName());
                    mp.reset();
                    mp.setDataSource(i.getPath());
                    mp.prepare();
                    loaded = true;
                    mp.start();
                    i_btn_play.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_media_play));

                } catch (Exception e) {
                }
            }
        });

        ImageButton i_btn_previous = findViewById(R.id.imageButton4);
        i_btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps to the last track: with 3 tracks, index 0 goes to -1 and then to 2. With
                // an empty list it becomes -1, get throws and the catch ignores the click.
                countmusic--;
                if (countmusic < 0)
                    countmusic = data_Music.size() - 1;

                try {
                    Item_Playlist i = data_Music.get(countmusic);
                    nameMusic.setText(i.getName());
                    mp.reset();
                    mp.setDataSource(i.getPath());
                    mp.prepare();
                    loaded = true;
                    mp.start();
                    i_btn_play.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_media_play));

                } catch (Exception e) {
                }
            }
        });

        // When a track ends, playback moves to the next one and wraps after the last, so the list
        // repeats until the user leaves; mediaPlayer here is mp itself.
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                countmusic++;
                if (countmusic >= data_Music.size())
                    countmusic = 0;

                try {
                    Item_Playlist i = data_Music.get(countmusic);
                    nameMusic.setText(i.getName());
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(i.getPath());
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    i_btn_play.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_media_play));

                } catch (Exception e) {
                }
            }
        });

        ImageButton i_btn_back = findViewById(R.id.imageButton2);
        i_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backMain();
            }
        });

        // The scan must fill data_Music before showListView runs, because showListView picks its
        // adapter by whether that list is empty.
        getData_YourCreate();
        showListView();

        // admob
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        requestNewInterstitial();

        adView = new AdView(this);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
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

    private void getData_YourCreate() {
        // Clearing first lets the scan run again after a delete without duplicating rows.
        if (data_Music.size() > 0)
            data_Music.clear();

        // Only this app-named folder under the external storage root is scanned, together with all
        // of its subfolders.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/com.lorlenor.music.instrument");
        getMp3Files(file);
    }


    public void getMp3Files(File parentDir) {
        if (parentDir.isDirectory()) {
            // listFiles returns null when the folder cannot be read, which ends the scan of that
            // branch.
            File[] files = parentDir.listFiles();
            if (files == null)
                return;
            for (File child : files) {
                if (child.isDirectory()) {
                    getMp3Files(child);
                } else {
                    // The match is case-sensitive, so a file ending in .MP3 is not listed.
                    if (child.getName().endsWith(".mp3")) {
                        try {
                            String name = child.getName();
                            String path = child.getAbsolutePath();
                            String size = "" + child.length();
                            // Modification time is cut to whole seconds here and multiplied back
                            // in str_datetime, so the shown time drops the milliseconds.
                            long dt = child.lastModified() / 1000;
                            // The default icon stays when the file has no embedded picture or the
                            // picture cannot be decoded.
                            Drawable im = getResources().getDrawable(R.drawable.i_icon_music);
                            try {
                                Bitmap image = GetImage(path);
                                if (image != null)
                                    im = new BitmapDrawable(getResources(), image);
                            } catch (Exception e) {
                            }

                            Item_Playlist i = new Item_Playlist(name, path, str_Size(size), str_datetime(dt), im);
                            data_Music.add(i);

                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            // Sorting by Item_Playlist's natural order runs at every directory level, nested calls
            // included, so the last sort, after the top folder, covers every collected track.
            if (data_Music.size() > 0)
                Collections.sort(data_Music);
        }
    }

    /**
     * Returns the file's embedded cover as a Bitmap, or null: with no picture getEmbeddedPicture
     * returns null, data.length throws and the catch leaves rs null.
     */
    private Bitmap GetImage(String path) {
        Bitmap rs = null;
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(path);
            byte[] data = mmr.getEmbeddedPicture();
            mmr.release();
            rs = BitmapFactory.decodeByteArray(data, 0, data.length);

        } catch (Exception ignored) {
        }
        return rs;
    }

    /**
     * Turns a byte count into a readable size by dividing by 1024 while the value is above 1024.
     * For example 1536 gives 1.5 and "1.50 Kb"; 5242880 gives 5120, then 5, and "5.00 MB"; exactly
     * 1024 stays "1024 Byte" because the test is strictly greater. Text that is not a number comes
     * back unchanged.
     */
    private String str_Size(String Value) {
        String result = Value;
        try {
            NumberFormat df = new DecimalFormat("#0.00");
            double tmp = Long.parseLong(Value);
            result = Value + " Byte";
            if (tmp > 1024) {
                tmp = tmp / 1024;
                result = df.format(tmp) + " Kb";
                if (tmp > 1024) {
                    tmp = tmp / 1024;
                    result = df.format(tmp) + " MB";
                    if (tmp > 1024) {
                        tmp = tmp / 1024;
                        result = df.format(tmp) + " GB";
                        if (tmp > 1024) {
                            tmp = tmp / 1024;
                            result = df.format(tmp) + " TB";
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    private String str_datetime(long strtime) {
        String result = "";
        // Twelve-hour clock with an AM/PM marker, using the device's default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm aaa");
        try {
            // The input is in seconds, so it is scaled back to milliseconds for Date.
            long i = strtime * 1000;
            result = "" + formatter.format(new Date(i));
        } catch (Exception ignored) {
        }
        return result;
    }

    public void showListView() {
        // The plain adapter is set first so that an empty list still replaces any earlier adapter,
        // as after deleting the last track; when tracks exist it is swapped for AdapterListMusic.
        ArrayAdapter<Item_Playlist> adapter = new ArrayAdapter<Item_Playlist>(this, android.R.layout.activity_list_item, data_Music);
        listView.setAdapter(adapter);

        if (data_Music.size() > 0) {
            AdapterListMusic adap = new AdapterListMusic(PlayList.this, data_Music);
            listView.setAdapter(adap);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes data_Music directly, which holds because both adapters are
                // built on that list.
                Item_Playlist i = data_Music.get(position);
                ShowDialogItem(i);
            }
        });
    }

    public void ShowDialogItem(final Item_Playlist item) {
        AlertDialog.Builder alert = new AlertDialog.Builder(PlayList.this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_item_listplay, findViewById(R.id.dialog_playlist));
        alert.setView(layout);
        alert.create();

        // show builds and displays the dialog; ad is kept so the row handlers below can dismiss
        // it.
        final AlertDialog ad = alert.show();

        RelativeLayout re_play = layout.findViewById(R.id.re_play);
        re_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Plays the chosen row without changing countmusic, so next and previous then
                    // step from the earlier index, not from this track.
                    nameMusic.setText(item.getName());
                    mp.reset();
                    mp.setDataSource(item.getPath());
                    mp.prepare();
                    loaded = true;
                    mp.start();
                    startRepeatingTask();
                    ad.dismiss();
                } catch (Exception e) {
                }
            }
        });

        RelativeLayout re_delete = layout.findViewById(R.id.re_delete);
        re_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The file is removed from storage and the whole folder is rescanned to
                    // rebuild the list and its adapter.
                    File x = new File(item.getPath());
                    x.delete();
                    getData_YourCreate();
                    showListView();
                    ad.dismiss();
                } catch (Exception e) {
                }
            }
        });
    }

    void startRepeatingTask() {
        // Runs one tick at once; that tick schedules the next, so updates continue every second
        // from here.
        mStatusChecker.run();
    }

    void stopRepeatingTask() {
        // Removes the pending tick, which is the only way the self-reposting loop stops.
        mhandler.removeCallbacks(mStatusChecker);
    }

    private void backMain() {
        try {
            // The update loop is stopped before stop and release, so no later tick is left queued
            // against this player.
            stopRepeatingTask();
            if (mp != null) {
                mp.stop();
                mp.release();
            }
        } catch (Exception ignored) {
        }
        // MainActivity is started and this activity finished, so back does not return here.
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);
        finish();
    }

    private AdSize getAdSize() {
        // Banner width in density-independent pixels: 1080 pixels at density 3.0 gives 360.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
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
        // Stops the update loop before releasing the player, the same order backMain uses.
        stopRepeatingTask();
        mp.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        backMain();
    }
}
