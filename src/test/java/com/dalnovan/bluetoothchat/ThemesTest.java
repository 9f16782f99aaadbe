/*
 * Tests the themes screen: a tapped theme button saves its name under "themes", shows as the only
 * pressed button, and a newly built screen shows it pressed again.
 */
package com.dalnovan.bluetoothchat;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    /**
     * These names are in the order of ib1 to ib7, so index i names both the button and the saved
     * string.
     */
    private static final String[] THEMES = {"Default", "Sugarcane", "Blue", "Pink", "Night", "Purple", "Wood"};

    @Test
    public void aTouchedThemeIsSavedAndStaysTheOnlyPressedOne() {
        // With nothing saved, a new screen shows only Default as pressed.
        assertOnlyPressed(Robolectric.buildActivity(Settings_Themes.class).setup().get(), 0);

        // Going from the last theme to the first means each tap differs from the last saved
        // choice, and the final round returns to Default.
        for (int chosen = THEMES.length - 1; chosen >= 0; chosen--) {
            Settings_Themes screen = Robolectric.buildActivity(Settings_Themes.class).setup().get();
            Taps.tap(buttons(screen)[chosen]);
            assertEquals(THEMES[chosen], PreferenceManager.getDefaultSharedPreferences(
                    RuntimeEnvironment.getApplication()).getString("themes", null));
            assertOnlyPressed(screen, chosen);

            // A newly built screen must restore the pressed button from the saved value alone.
            assertOnlyPressed(Robolectric.buildActivity(Settings_Themes.class).setup().get(), chosen);
        }
    }

    private static ImageButton[] buttons(Settings_Themes screen) {
        return new ImageButton[] {screen.ib1, screen.ib2, screen.ib3, screen.ib4, screen.ib5, screen.ib6, screen.ib7};
    }

    private static void assertOnlyPressed(Settings_Themes screen, int chosen) {
        ImageButton[] buttons = buttons(screen);
        for (int i = 0; i < buttons.length; i++) {
            // The theme's name serves as the failure message, so a failure names the wrong button.
            assertEquals(THEMES[i], i == chosen, buttons[i].isPressed());
        }
    }
}
