package com.lorlenor.music.instrument;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Drives the app on its host, Robolectric, the way a user does: from the launcher activity of the
 * manifest, then by taps and touches on the screens that come up.
 */
final class AppDriver {

    private static final Map<Activity, ActivityController<? extends Activity>> screens = new WeakHashMap<>();

    private AppDriver() {
    }

    /** Starts the launcher activity as Android would, lets the splash run out, returns the next screen. */
    static Activity launch() {
        return next(launchSplash());
    }

    static Splash launchSplash() {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
        assertNotNull("no launcher activity in the manifest", launcher);
        // setup() makes the window visible, so its frames are drawn and the splash animation runs.
        return (Splash) start(main.setClassName(context, launcher.activityInfo.name));
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            screens.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Closes the screen as Android does when the device turns or the system ends it. */
    static void destroy(Activity screen) {
        screens.get(screen).pause().stop().destroy();
    }

    /** The screen that {@code from} asked for last, brought up. */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", intent);
        return start(intent);
    }

    /** Taps the control and brings up the screen that it opens. */
    static Activity tapTo(Activity from, int id) {
        from.findViewById(id).performClick();
        return next(from);
    }

    /** Opens a screen from the home menu. */
    static <T extends Activity> T open(int menuControl) {
        @SuppressWarnings("unchecked")
        T screen = (T) tapTo(launch(), menuControl);
        return screen;
    }

    /** The view of a numbered control, found by its id name. */
    static View view(Activity screen, String idName) {
        return screen.findViewById(screen.getResources().getIdentifier(idName, "id", screen.getPackageName()));
    }

    /** The drawable resource that the image shows. */
    static int shownImage(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /**
     * The host's part of playing sounds: media info for every raw sound, so that MediaPlayer.create
     * succeeds, and a list of every player made from here on.
     */
    static List<MediaPlayer> hostSounds() {
        for (Field f : R.raw.class.getFields()) {
            try {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                        + RuntimeEnvironment.getApplication().getPackageName() + "/" + f.getInt(null)),
                        new ShadowMediaPlayer.MediaInfo(300, 0));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        final List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    /** The raw sounds of the players that are playing, in the order they were made. */
    static List<Integer> playing(List<MediaPlayer> players) {
        List<Integer> sounds = new ArrayList<>();
        for (MediaPlayer p : players) {
            ShadowMediaPlayer shadow = shadowOf(p);
            if (shadow.getState() == ShadowMediaPlayer.State.STARTED)
                sounds.add(shadow.getSourceResId());
        }
        return sounds;
    }
}
