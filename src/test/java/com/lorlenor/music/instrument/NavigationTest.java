/*
 * Checks launch and navigation. The splash fills its arc before it opens the home menu. Each menu
 * control opens its screen and finishes the menu. Each screen's back control or back key opens a
 * new home menu and finishes the screen. MENU, SCREENS and BACK are parallel arrays read with the
 * same index.
 */
package com.lorlenor.music.instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Launch, the home menu and the way back to it from every screen. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static final int[] MENU = {R.id.btn_piano, R.id.btn_organ, R.id.btn_drum,
            R.id.btn_chords, R.id.btn_playlist, R.id.btn_theme};
    private static final Class<?>[] SCREENS = {Piano.class, Organ.class, Drumbass.class,
            Chords.class, PlayList.class, ThemeColor.class};
    /**
     * Back control of each screen at the same index as MENU; the Piano and PlayList screens both
     * use imageButton2, each in its own layout.
     */
    private static final int[] BACK = {R.id.imageButton2, R.id.imageView39, R.id.imageButton60,
            R.id.imageButton, R.id.imageButton2, R.id.imageView4};

    @Test
    public void splashFillsTheArcThenOpensTheHomeMenu() {
        Splash splash = AppDriver.launchSplash();

        assertEquals("V1.2", ((TextView) splash.findViewById(R.id.textView50)).getText().toString());
        // launchSplash runs setup, which makes the window visible, so the arc animation runs to
        // 100 before the menu opens.
        assertEquals(100, ((ArcProgress) splash.findViewById(R.id.arc_progress1)).getProgress());
        assertEquals(MainActivity.class, AppDriver.next(splash).getClass());

        splash.onBackPressed();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWaitsForTheArcBeforeOpeningAnything() {
        // Without setup's visible window no frames are drawn, so the arc stays at 0 and no screen
        // is started.
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).create().start().resume();

        assertEquals(0, ((ArcProgress) controller.get().findViewById(R.id.arc_progress1)).getProgress());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void eachMenuControlOpensItsScreen() {
        for (int i = 0; i < MENU.length; i++) {
            // Each control gets a new launch, because opening a screen finishes the menu it was
            // opened from.
            Activity home = AppDriver.launch();
            assertEquals(SCREENS[i], AppDriver.tapTo(home, MENU[i]).getClass());
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void backControlAndBackKeyCloseTheScreenAndReturnToTheHomeMenu() {
        for (int i = 0; i < MENU.length; i++) {
            Activity screen = AppDriver.open(MENU[i]);
            assertEquals(MainActivity.class, AppDriver.tapTo(screen, BACK[i]).getClass());
            assertTrue(screen.isFinishing());

            screen = AppDriver.open(MENU[i]);
            // Activity calls onBackPressed on the up event only after a tracked down event, so
            // both events are sent.
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertEquals(MainActivity.class, AppDriver.next(screen).getClass());
            assertTrue(screen.isFinishing());
        }
    }
}
