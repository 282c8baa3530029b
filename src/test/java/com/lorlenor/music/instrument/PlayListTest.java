/*
 * Checks PlayList against a recordings folder built in external storage before each test. The
 * folder holds three mp3 files at its top level, one mp3 in a subfolder and a text file, each
 * given media info of TRACK_MS. rows reads row texts through the adapter, tapRow opens a row's
 * dialog, and nowPlaying checks that the player plays the file named in the title. The tests cover
 * listing order and sizes, play and delete, next and previous wrapping, moving on when a track
 * ends, and release when the screen closes.
 */
package com.lorlenor.music.instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The playlist of the recordings folder: listing, playing, deleting and moving between tracks. */
@RunWith(RobolectricTestRunner.class)
public class PlayListTest {

    /**
     * Length of every track in ms; it is also the seek bar's max and the time idled to let a track
     * finish.
     */
    private static final int TRACK_MS = 4000;
    private File folder;

    @Before
    public void recordings() throws IOException {
        folder = new File(Environment.getExternalStorageDirectory(), "com.lorlenor.music.instrument");
        // Files are written out of name order, so the test checks the sorted order. a.mp3 sits in
        // a subfolder, yet the list must still include it, and notes.txt must stay out.
        file("d.mp3", 3);
        file("c.mp3", 1536);
        file("b.mp3", 1024);
        file("older/a.mp3", 10);
        file("notes.txt", 5);
    }

    private void file(String name, int size) throws IOException {
        File f = new File(folder, name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        // Media info is keyed by the file's path, so a player given that path prepares with a
        // duration of TRACK_MS.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()),
                new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
    }

    private static List<String> rows(PlayList playList, int textId) {
        ListView list = playList.findViewById(R.id.listview);
        ListAdapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            texts.add(((TextView) adapter.getView(i, null, list).findViewById(textId)).getText().toString());
        return texts;
    }

    private static AlertDialog tapRow(PlayList playList, int row) {
        shadowOf((ListView) playList.findViewById(R.id.listview)).performItemClick(row);
        // The latest alert dialog is the one that the row tap just opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String nowPlaying(PlayList playList) {
        assertTrue(playList.mp.isPlaying());
        String name = ((TextView) playList.findViewById(R.id.textView6)).getText().toString();
        // Finds the item whose name is shown in the title and requires the player's data source to
        // be its path, so a title out of step with the player fails.
        assertEquals(shadowOf(playList.mp).getDataSource(), DataSource.toDataSource(playList.data_Music.stream()
                .filter(item -> item.getName().equals(name)).findFirst().get().getPath()));
        return name;
    }

    @Test
    public void listsPlaysAndDeletesTheRecordings() {
        PlayList playList = AppDriver.open(R.id.btn_playlist);
        // Sorted by name, although the files were written d, c, b, with a in a subfolder.
        assertEquals(Arrays.asList("a.mp3", "b.mp3", "c.mp3", "d.mp3"), rows(playList, R.id.tv_item_name));

        // Row 2 is c.mp3.
        AlertDialog dialog = tapRow(playList, 2);
        dialog.findViewById(R.id.re_play).performClick();
        assertEquals("c.mp3", nowPlaying(playList));
        assertEquals(TRACK_MS, ((SeekBar) playList.findViewById(R.id.seekBar2)).getMax());
        assertFalse(dialog.isShowing());

        // Row 1 is b.mp3; delete must remove both the file and the row.
        tapRow(playList, 1).findViewById(R.id.re_delete).performClick();
        assertFalse(new File(folder, "b.mp3").exists());
        assertEquals(Arrays.asList("a.mp3", "c.mp3", "d.mp3"), rows(playList, R.id.tv_item_name));
    }

    @Test
    public void rowsShowSizeDateAndTheMusicIconWhenTheFileHasNoPicture() {
        PlayList playList = AppDriver.open(R.id.btn_playlist);
        // Sizes follow the rows a, b, c, d: 10 and 1024 bytes show in Byte, 1536 shows as 1536 /
        // 1024 = 1.50 Kb, and 3 shows in Byte.
        assertEquals(Arrays.asList("10 Byte", "1024 Byte", "1.50 Kb", "3 Byte"), rows(playList, R.id.tv_item_size));
        for (String date : rows(playList, R.id.tv_item_date))
            assertTrue(date, date.matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d [AP]M"));
        ListView list = playList.findViewById(R.id.listview);
        View row = list.getAdapter().getView(0, null, list);
        // The recordings are zero-filled bytes with no picture, so a row shows the i_icon_music
        // drawable.
        assertEquals(R.drawable.i_icon_music, AppDriver.shownImage(row.findViewById(R.id.i_item_image)));
    }

    @Test
    public void anEmptyFolderShowsAnEmptyList() {
        // notes.txt is kept, so the list must come out empty with only a non-mp3 file left.
        for (String name : new String[] {"b.mp3", "c.mp3", "d.mp3", "older/a.mp3"})
            new File(folder, name).delete();
        PlayList playList = AppDriver.open(R.id.btn_playlist);
        assertEquals(0, ((ListView) playList.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void playStartsTheFirstTrackNextAndPreviousWrapAFinishedTrackMovesOnAndPlayPauseToggles() {
        PlayList playList = AppDriver.open(R.id.btn_playlist);
        View next = playList.findViewById(R.id.imageButton5);
        View previous = playList.findViewById(R.id.imageButton4);
        View playPause = playList.findViewById(R.id.imageButton3);

        // With no row chosen, play starts the first row.
        playPause.performClick();
        assertEquals("a.mp3", nowPlaying(playList));
        next.performClick();
        assertEquals("b.mp3", nowPlaying(playList));
        previous.performClick();
        assertEquals("a.mp3", nowPlaying(playList));
        // Previous on the first row wraps to the last row, d.mp3.
        previous.performClick();
        assertEquals("d.mp3", nowPlaying(playList));

        // Idling TRACK_MS lets d.mp3 finish; the player moves on and wraps to the first row.
        ShadowLooper.idleMainLooper(TRACK_MS, TimeUnit.MILLISECONDS);
        assertEquals("a.mp3", nowPlaying(playList));

        // Pause and resume stay on the same track.
        playPause.performClick();
        assertFalse(playList.mp.isPlaying());
        playPause.performClick();
        assertEquals("a.mp3", nowPlaying(playList));
    }

    @Test
    public void deletingATrackWhileOnTheLastOneStillWrapsToTheFirst() {
        PlayList playList = AppDriver.open(R.id.btn_playlist);
        View next = playList.findViewById(R.id.imageButton5);
        // Three taps of next reach d.mp3, the last row.
        for (int k = 0; k < 3; k++)
            next.performClick();
        assertEquals("d.mp3", nowPlaying(playList));

        // Deleting a.mp3 leaves b, c and d, with d still last; when d finishes, playback must wrap
        // to b, the new first row.
        tapRow(playList, 0).findViewById(R.id.re_delete).performClick();
        ShadowLooper.idleMainLooper(TRACK_MS, TimeUnit.MILLISECONDS);
        assertEquals("b.mp3", nowPlaying(playList));

        // From b, two taps of next reach d; deleting b then leaves c and d, and next from the last
        // row wraps to c.
        next.performClick();
        next.performClick();
        tapRow(playList, 0).findViewById(R.id.re_delete).performClick();
        next.performClick();
        assertEquals("c.mp3", nowPlaying(playList));
    }

    @Test
    public void closingTheScreenReleasesThePlayerAndStopsTheSeekBarTicks() {
        PlayList playList = AppDriver.open(R.id.btn_playlist);
        tapRow(playList, 0).findViewById(R.id.re_play).performClick();
        assertEquals("a.mp3", nowPlaying(playList));

        // destroy runs pause, stop and destroy; the player must end released, and the seek bar's
        // tick runnable must be gone from the handler.
        AppDriver.destroy(playList);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playList.mp).getState());
        assertFalse(playList.mhandler.hasCallbacks(playList.mStatusChecker));
    }
}
