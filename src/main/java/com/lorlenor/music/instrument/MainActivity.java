package com.lorlenor.music.instrument;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The home menu that every screen goes back to: one control for each screen. Each screen opens a
 * new home menu on its way back, so this one closes when it opens a screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Config_ads._settheme(this);
        setContentView(R.layout.activity_main);

        openOnClick(R.id.btn_piano, Piano.class);
        openOnClick(R.id.btn_organ, Organ.class);
        openOnClick(R.id.btn_drum, Drumbass.class);
        openOnClick(R.id.btn_chords, Chords.class);
        openOnClick(R.id.btn_playlist, PlayList.class);
        openOnClick(R.id.btn_theme, ThemeColor.class);
    }

    private void openOnClick(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), screen));
                finish();
            }
        });
    }
}
