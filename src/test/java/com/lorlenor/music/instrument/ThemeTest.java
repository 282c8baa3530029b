/*
 * Checks, under Robolectric, the theme picker screen. Tapping one of six colour tiles moves a
 * single visible marker without storing anything, and a stored theme index decides which marker
 * shows when the screen opens. A saved theme must set the window background of the picker, the
 * splash and each menu screen. Colours are compared by resolving windowBackground from a theme
 * built from each style, so the order of STYLES must match the tile and marker order.
 */
package com.lorlenor.music.instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing, saving and applying a theme. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

    /**
     * Theme index k means tile imageView(12+k), marker imageView(18+k) and style STYLES[k].
     */
    private static final int[] STYLES = {R.style.AppTheme, R.style.AppTheme_style1, R.style.AppTheme_style2,
            R.style.AppTheme_style3, R.style.AppTheme_style4, R.style.AppTheme_style5};
    private static final int[] MENU = {R.id.btn_piano, R.id.btn_organ, R.id.btn_drum,
            R.id.btn_chords, R.id.btn_playlist, R.id.btn_theme};

    private static int windowColour(Resources.Theme theme) {
        TypedValue value = new TypedValue();
        // With references followed, data holds the final resolved value, which callers compare as
        // a colour.
        theme.resolveAttribute(android.R.attr.windowBackground, value, true);
        return value.data;
    }

    private static int styleColour(Context context, int style) {
        // A fresh theme reads the style on its own rather than layered over the context's current
        // theme.
        Resources.Theme theme = context.getResources().newTheme();
        theme.applyStyle(style, true);
        return windowColour(theme);
    }

    /** The one visible marker of the six, as a theme index. */
    private static int marker(Activity themeColor) {
        // It stays -1 when no marker is visible, which fails any index check by the caller.
        int shown = -1;
        for (int k = 0; k < 6; k++) {
            View marker = AppDriver.view(themeColor, "imageView" + (18 + k));
            if (marker.getVisibility() == View.VISIBLE) {
                // Fails as soon as a second visible marker turns up.
                assertEquals("two markers shown", -1, shown);
                shown = k;
            }
        }
        return shown;
    }

    @Test
    public void aSavedThemeShowsOnThemeColorAndEveryScreenAfterIt() {
        Activity themeColor = AppDriver.open(R.id.btn_theme);
        // imageView15 is tile 12+3, so theme index 3 is chosen, and the tap on textView131 is
        // expected to reopen ThemeColor.
        themeColor.findViewById(R.id.imageView15).performClick();
        Activity reopened = AppDriver.tapTo(themeColor, R.id.textView131);

        assertEquals(ThemeColor.class, reopened.getClass());
        assertEquals(3, marker(reopened));
        int colour = styleColour(reopened, R.style.AppTheme_style3);
        assertEquals(colour, windowColour(reopened.getTheme()));
        // The splash and every menu target must show the same colour, so the choice reaches beyond
        // the picker.
        assertEquals(colour, windowColour(AppDriver.launchSplash().getTheme()));
        for (int control : MENU)
            assertEquals(colour, windowColour(AppDriver.open(control).getTheme()));
    }

    @Test
    public void tilesMarkWithoutStoringAndOpeningShowsTheStoredMarker() {
        Activity themeColor = AppDriver.open(R.id.btn_theme);
        assertEquals(0, marker(themeColor));
        for (int k = 0; k < 6; k++) {
            View tile = AppDriver.view(themeColor, "imageView" + (12 + k));
            // Each tile's background must equal its style's window colour, and a click moves the
            // marker to that index at once.
            assertEquals(styleColour(themeColor, STYLES[k]), ((ColorDrawable) tile.getBackground()).getColor());
            tile.performClick();
            assertEquals(k, marker(themeColor));
        }
        assertFalse(themeColor.getSharedPreferences(Config_ads.MyPREFERENCES, 0).contains(Config_ads.n_key_theme));

        // commit writes the value synchronously, so the next open reads index 4 from storage.
        themeColor.getSharedPreferences(Config_ads.MyPREFERENCES, 0).edit().putInt(Config_ads.n_key_theme, 4).commit();
        assertEquals(4, marker(AppDriver.open(R.id.btn_theme)));
    }
}
