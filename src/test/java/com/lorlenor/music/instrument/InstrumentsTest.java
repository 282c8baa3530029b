/*
 * Checks that each instrument screen, opened from the home menu, starts the MediaPlayer sounds
 * that its table lists. Before each test, hostSounds gives every raw sound media info and collects
 * every player made afterwards. play touches one control and keeps only the started players that
 * the touch made. The Piano, Organ, drum and Chords tests compare these with the tables of
 * ClassGetListSound, Common_Organ, GetFileSound and Get_Chord_Gam. They also check the keyboard
 * scroll and layout, the selector images and the saved chord style.
 */
package com.lorlenor.music.instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lorlenor.music.instrument.AppDriver.shownImage;
import static com.lorlenor.music.instrument.AppDriver.view;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;

import com.lorlenor.music.instrument.Chords_Gam.Get_Chord_Gam;
import com.lorlenor.music.instrument.ClassGetNode.ClassGetListSound;
import com.lorlenor.music.instrument.ClassGetNode.Item_Sound;
import com.lorlenor.music.instrument.Drum.GetFileSound;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Piano, Organ, drum pads and Chords, opened from the home menu, play the sounds of their tables. */
@RunWith(RobolectricTestRunner.class)
public class InstrumentsTest {

    /**
     * Id names of the twelve organ keys, in the order whose sounds must equal the Common_Organ
     * list of the chosen set.
     */
    private static final String[] ORGAN_NOTES = {"i_btn_do", "i_btn_re", "i_btn_mi", "i_btn_fa",
            "i_btn_sol", "i_btn_la", "i_btn_si", "i_btn_do_s", "i_btn_re_s", "i_btn_mi_s",
            "i_btn_fa_s", "i_btn_sol_s"};

    /**
     * Every player made since the test began, in order of creation; the create listener set in
     * hostSounds fills it.
     */
    private List<MediaPlayer> players;

    @Before
    public void hostSounds() {
        // Runs before each test, so each test collects players into its own new list.
        players = AppDriver.hostSounds();
    }

    /** Touches the control and returns the sounds that the touch started. */
    private List<Integer> play(View control) {
        // Sublisting from this size leaves out players made before the touch, so a sound still
        // playing from an earlier key is not counted.
        int before = players.size();
        AppDriver.touch(control);
        return AppDriver.playing(players.subList(before, players.size()));
    }

    @Test
    public void pianoKeysPlayTheirNotesAndTheSeekBarScrollsBothRows() {
        Piano piano = AppDriver.open(R.id.btn_piano);
        List<Item_Sound> white = new ClassGetListSound().getListSound();
        List<Item_Sound> black = new ClassGetListSound().getListSound_t();
        // Checks the first and last entries of both tables, so a shortened or reordered table
        // fails here rather than inside the loops below.
        assertEquals(Arrays.asList(R.raw.c1, R.raw.e7, R.raw.c1m, R.raw.a6m), Arrays.asList(white.get(0).getId(),
                white.get(44).getId(), black.get(0).getId(), black.get(29).getId()));
        // White key n (ids re_node_1 to re_node_45) plays entry n-1; the black keys use ids
        // re_node1_m to re_node30_m.
        for (int n = 1; n <= 45; n++)
            assertEquals(Arrays.asList(white.get(n - 1).getId()), play(view(piano, "re_node_" + n)));
        for (int n = 1; n <= 30; n++)
            assertEquals(Arrays.asList(black.get(n - 1).getId()), play(view(piano, "re_node" + n + "_m")));

        View whiteRow = piano.findViewById(R.id.ln_node);
        View blackRow = piano.findViewById(R.id.ln_node_t);
        SeekBar seekBar = piano.findViewById(R.id.seekBar);
        int keyWidth = piano.findViewById(R.id.re_node_1).getWidth();
        int screenWidth = piano.getResources().getDisplayMetrics().widthPixels;
        // At full progress the last white key ends at the screen's right edge. With 45 keys of 100
        // px on a 480 px screen, scrollX is 4500 - 480 = 4020, and the black row must scroll by
        // the same amount.
        seekBar.setProgress(100);
        assertTrue(whiteRow.getScrollX() > 0);
        assertEquals(45 * keyWidth - screenWidth, whiteRow.getScrollX());
        assertEquals(whiteRow.getScrollX(), blackRow.getScrollX());
        seekBar.setProgress(0);
        assertEquals(0, whiteRow.getScrollX());
        assertEquals(0, blackRow.getScrollX());
    }

    @Test
    public void blackKeysSitOverTheGapsAfterCDFGAndA() {
        Piano piano = AppDriver.open(R.id.btn_piano);
        // Within each group of seven white keys, the five black keys sit after white keys 1, 2, 4,
        // 5 and 6. For black key 8, (8-1)/5 = 1 and gaps[7 % 5] = 4, so the white key before it is
        // 7*1 + 4 = 11.
        int[] gaps = {1, 2, 4, 5, 6};
        for (int n = 1; n <= 30; n++) {
            View key = view(piano, "re_node" + n + "_m");
            View whiteBefore = view(piano, "re_node_" + (7 * ((n - 1) / 5) + gaps[(n - 1) % 5]));
            assertTrue(key.getWidth() > 0 && key.getLeft() > 0);
            // The black key's centre must lie within 1 px of that white key's right edge, which
            // allows for the integer halving of the width.
            assertTrue("black key " + n, Math.abs(key.getLeft() + key.getWidth() / 2 - whiteBefore.getRight()) <= 1);
        }
    }

    @Test
    public void organNotesPlayTheChosenSetAndOnlyItsSelectorIsMarked() {
        Organ organ = AppDriver.open(R.id.btn_organ);
        // Pass -1 plays the notes before any selector is tapped; passes 0 to 11 first tap
        // imageView(type+1).
        for (int type = -1; type < 12; type++) {
            if (type >= 0)
                view(organ, "imageView" + (type + 1)).performClick();
            // Before any selector is tapped the notes play set 0.
            List<Integer> expected = Common_Organ.getListMusicNote(Math.max(type, 0));
            List<Integer> notes = new ArrayList<>();
            for (String note : ORGAN_NOTES)
                notes.addAll(play(view(organ, note)));
            assertEquals(expected, notes);
            // Checked only after a tap: the tapped selector shows the _s drawable and the other
            // eleven show the plain one.
            for (int k = 0; type >= 0 && k < 12; k++)
                assertEquals(k == type ? R.drawable.bg_btn_type_chord_s : R.drawable.bg_btn_type_chord,
                        shownImage(view(organ, "imageView" + (k + 1))));
        }
    }

    @Test
    public void drumPadNPlaysSoundNMinusOneATapAgainRestartsItAndClosingReleasesIt() {
        Drumbass drums = AppDriver.open(R.id.btn_drum);
        List<Integer> sounds = new GetFileSound().getListMIX();
        for (int n = 1; n <= 12; n++)
            assertEquals(Arrays.asList(sounds.get(n - 1)), play(view(drums, "re_" + n)));

        // The player from the first tap on re_1; tapping re_1 again must release it (END) while
        // the new player plays.
        MediaPlayer first = players.get(0);
        assertEquals(Arrays.asList(sounds.get(0)), play(view(drums, "re_1")));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        // The last player made, still playing; closing the screen must release it too.
        MediaPlayer again = players.get(players.size() - 1);
        AppDriver.destroy(drums);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(again).getState());
    }

    /**
     * For each k from 0 to 6, button(3+k) must play major entries 3k to 3k+2 and button(10+k) the
     * same minor entries; for k = 2, button5 plays major entries 6, 7 and 8. The style number is
     * 1-based, so the selector checked is styles[style - 1].
     */
    private void assertChordsOfStyle(Activity chords, int style) {
        List<Integer> major = Get_Chord_Gam.listGamID(style);
        List<Integer> minor = Get_Chord_Gam.listGamID_m(style);
        for (int k = 0; k < 7; k++) {
            assertEquals(major.subList(3 * k, 3 * k + 3), play(view(chords, "button" + (3 + k))));
            assertEquals(minor.subList(3 * k, 3 * k + 3), play(view(chords, "button" + (10 + k))));
        }
        int[] styles = {R.id.i_style1, R.id.i_style2, R.id.i_style3, R.id.i_style4, R.id.i_style5};
        assertEquals(R.drawable.bg_btn_type_chord_s, shownImage(chords.findViewById(styles[style - 1])));
    }

    @Test
    public void chordButtonsPlayThreeNotesOfTheStyleThatIsKeptAcrossRestarts() {
        Chords chords = AppDriver.open(R.id.btn_chords);
        // A Chords screen opened with nothing saved starts at style 1.
        assertChordsOfStyle(chords, 1);

        chords.findViewById(R.id.i_style4).performClick();
        assertChordsOfStyle(chords, 4);
        assertEquals(R.drawable.bg_btn_type_chord, shownImage(chords.findViewById(R.id.i_style1)));
        // The chosen style is written to the shared preferences under TYPE_CHORDS.
        assertEquals(4, chords.getSharedPreferences(Config_ads.MY_PREFS_NAME, 0).getInt(Config_ads.TYPE_CHORDS, 0));

        // A Chords screen opened from a new launch must read style 4 back.
        assertChordsOfStyle(AppDriver.open(R.id.btn_chords), 4);
    }

    @Test
    public void fMinorIsFGSharpC() {
        for (int octave = 1; octave <= 5; octave++) {
            // Entries 9 to 11 are the fourth minor chord (k = 3); for octave 2 the test expects
            // f2, g2m and c3.
            List<Integer> fMinor = Get_Chord_Gam.listGamID_m(octave).subList(9, 12);
            assertEquals(Arrays.asList(raw("f" + octave), raw("g" + octave + "m"), raw("c" + (octave + 1))), fMinor);
        }
    }

    private static int raw(String name) {
        try {
            // Looks up a raw resource by its field name, so a missing sound fails the test as an
            // AssertionError.
            return R.raw.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
