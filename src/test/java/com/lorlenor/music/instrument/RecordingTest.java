/*
 * Checks recording on Piano, Organ and the drum pads. Each screen's record control opens a name
 * dialog prefilled with a timestamp, and save starts a microphone MediaRecorder that writes
 * name.mp3 to the recordings folder. A second tap, the back key or closing the screen releases the
 * recorder. The recorder is read by reflection from the screen's mRecorder field, and MENU and
 * CONTROLS are parallel arrays.
 */
package com.lorlenor.music.instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;

/** The recorder of Piano, Organ and the drum pads, each screen with its own code. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    /**
     * Shape of the prefilled name: underscore-separated groups of two, two, four, two, two and two
     * digits.
     */
    private static final String TIMESTAMP = "\\d\\d_\\d\\d_\\d{4}_\\d\\d_\\d\\d_\\d\\d";
    private static final int[] MENU = {R.id.btn_piano, R.id.btn_organ, R.id.btn_drum};
    /**
     * Record control of each screen at the same index as MENU; on the drum screen the icon that
     * changes is a separate view.
     */
    private static final int[] CONTROLS = {R.id.imageView, R.id.imageButton3, R.id.re_rec};

    private static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "com.lorlenor.music.instrument");
    }

    private static MediaRecorder recorder(Activity screen) {
        try {
            // getDeclaredField looks only at the screen's own class, so each screen must declare
            // mRecorder itself; if it does not, the test fails with an AssertionError.
            java.lang.reflect.Field field = screen.getClass().getDeclaredField("mRecorder");
            field.setAccessible(true);
            return (MediaRecorder) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the record control and returns the name dialog that it opens. */
    private static AlertDialog askName(Activity screen, int control) {
        screen.findViewById(control).performClick();
        // The latest alert dialog is the one that the record tap just built.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void recordsToTheTypedNameUntilTappedAgain(Activity screen, int control, int iconId) {
        AlertDialog dialog = askName(screen, control);
        EditText name = dialog.findViewById(R.id.editText);
        assertTrue(name.getText().toString().matches(TIMESTAMP));
        // A typed name replaces the timestamp, so the output file must be take1.mp3.
        name.setText("take1");
        dialog.findViewById(R.id.re_save).performClick();

        MediaRecorder recorder = recorder(screen);
        ShadowMediaRecorder shadow = shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, shadow.getAudioSource());
        assertEquals(new File(folder(), "take1.mp3").getPath(), shadow.getOutputPath());
        // The recordings folder must exist once saving has started the recorder.
        assertTrue(folder().isDirectory());
        assertFalse(dialog.isShowing());
        assertEquals(R.drawable.i_rec_s, AppDriver.shownImage(screen.findViewById(iconId)));

        // A second tap on the same control must release the recorder and put back the i_rec icon.
        screen.findViewById(control).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
        assertEquals(R.drawable.i_rec, AppDriver.shownImage(screen.findViewById(iconId)));
    }

    @Test
    public void pianoRecords() {
        recordsToTheTypedNameUntilTappedAgain(AppDriver.open(R.id.btn_piano), R.id.imageView, R.id.imageView);
    }

    @Test
    public void organRecords() {
        recordsToTheTypedNameUntilTappedAgain(AppDriver.open(R.id.btn_organ), R.id.imageButton3, R.id.imageButton3);
    }

    @Test
    public void drumPadsRecord() {
        // The drum screen records from re_rec but shows its state on imageView5.
        recordsToTheTypedNameUntilTappedAgain(AppDriver.open(R.id.btn_drum), R.id.re_rec, R.id.imageView5);
    }

    @Test
    public void cancelRecordsNothingAnEmptyNameKeepsTheTimestampAndBackStops() {
        for (int i = 0; i < MENU.length; i++) {
            Activity screen = AppDriver.open(MENU[i]);

            AlertDialog dialog = askName(screen, CONTROLS[i]);
            dialog.findViewById(R.id.re_cancel).performClick();
            assertFalse(dialog.isShowing());
            // Cancel leaves mRecorder null, so no recorder was made.
            assertNull(recorder(screen));

            dialog = askName(screen, CONTROLS[i]);
            EditText name = dialog.findViewById(R.id.editText);
            String timestamp = name.getText().toString();
            // An empty name falls back to the prefilled timestamp for the file name.
            name.setText("");
            dialog.findViewById(R.id.re_save).performClick();
            ShadowMediaRecorder shadow = shadowOf(recorder(screen));
            assertEquals(new File(folder(), timestamp + ".mp3").getPath(), shadow.getOutputPath());

            // Back while recording must both release the recorder and open the home menu.
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
            assertEquals(MainActivity.class, AppDriver.next(screen).getClass());
        }
    }

    @Test
    public void closingAScreenWhileRecordingReleasesTheRecorder() {
        for (int i = 0; i < MENU.length; i++) {
            Activity screen = AppDriver.open(MENU[i]);
            askName(screen, CONTROLS[i]).findViewById(R.id.re_save).performClick();
            ShadowMediaRecorder shadow = shadowOf(recorder(screen));
            assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());

            // destroy runs pause, stop and destroy, and the recorder must be released by its end.
            AppDriver.destroy(screen);
            assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
        }
    }
}
