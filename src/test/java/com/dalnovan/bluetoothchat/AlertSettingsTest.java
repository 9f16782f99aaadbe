/*
 * Robolectric tests of the Bluetooth and notification alert screens, which store each box as the
 * string "true" or "false" under a key from KEYS plus a suffix ("BT" for Bluetooth, empty for
 * notification). Ticking a box must save it and preview it, meaning a sound and a 300 ms
 * vibration, while restoring saved values must only check the boxes. Both screens share two
 * helpers that take the suffix, a check for whether sound played, and the boxes in KEYS order. On
 * the Bluetooth screen that check reads the screen's SoundPool by reflection. On the notification
 * screen it looks at whether the screen's MediaPlayer has started.
 */
package com.dalnovan.bluetoothchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AlertSettingsTest {

    /**
     * This is the same store the screens write to, because every assertion reads the screens'
     * saves back from it.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * The shadow records the vibration that the screens start, which is how the 300 ms preview is
     * checked.
     */
    private final ShadowVibrator vibrator = shadowOf((Vibrator)
            RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE));

    /**
     * Index i pairs box i with key i, so boxes must be passed as play sound, vibrate, wake up; for
     * example "vibrate" plus "BT" gives "vibrateBT".
     */
    private static final String[] KEYS = {"playsound", "vibrate", "wakeup"};

    /** Turns the play sound, vibrate and wake up boxes on, then off, checking saves and previews. */
    private void assertBoxesSaveAndPreview(String keySuffix, BooleanSupplier soundPlayed, CheckBox... boxes) {
        for (int i = 0; i < boxes.length; i++) {
            // Each box must start unchecked, which holds only while nothing has been saved yet in
            // this test.
            assertFalse(boxes[i].isChecked());
            boxes[i].performClick();
            assertEquals("true", prefs.getString(KEYS[i] + keySuffix, null));
        }
        // This is checked after all three clicks, so a preview from any one box passes; the untick
        // pass below checks saves only.
        assertTrue(soundPlayed.getAsBoolean());
        assertTrue(vibrator.isVibrating());
        assertEquals(300, vibrator.getMilliseconds());
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].performClick();
            assertEquals("false", prefs.getString(KEYS[i] + keySuffix, null));
        }
    }

    /**
     * commit writes synchronously, so the values are in place before the screen is built and reads
     * them.
     */
    private void saveAllTrue(String keySuffix) {
        for (String key : KEYS) {
            prefs.edit().putString(key + keySuffix, "true").commit();
        }
    }

    /** A saved "true" shows checked, and restoring it neither saves another value nor previews. */
    private void assertRestoredWithoutPreview(String keySuffix, BooleanSupplier soundPlayed, CheckBox... boxes) {
        for (int i = 0; i < boxes.length; i++) {
            assertTrue(boxes[i].isChecked());
            assertEquals("true", prefs.getString(KEYS[i] + keySuffix, null));
        }
        assertFalse(soundPlayed.getAsBoolean());
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void bluetoothBoxesSaveAndPreviewThenTheScreenCloses() {
        ActivityController<Settings_Bluetooth> controller =
                Robolectric.buildActivity(Settings_Bluetooth.class).setup();
        Settings_Bluetooth screen = controller.get();
        // The test reaches the private field by its name, so renaming mSoundPool in the screen
        // breaks this test.
        SoundPool soundPool = ReflectionHelpers.getField(screen, "mSoundPool");

        assertBoxesSaveAndPreview("BT", () -> shadowOf(soundPool).wasResourcePlayed(R.raw.alert),
                screen.chPlaySoundBT, screen.chVibrateBT, screen.chWakeUpBT);
        // The screen must close through pause, stop and destroy without throwing after its sound
        // and vibration have played.
        controller.pause().stop().destroy();
    }

    @Test
    public void bluetoothRestoresSavedBoxesWithoutPreview() {
        saveAllTrue("BT");
        Settings_Bluetooth screen = Robolectric.buildActivity(Settings_Bluetooth.class).setup().get();
        SoundPool soundPool = ReflectionHelpers.getField(screen, "mSoundPool");

        assertRestoredWithoutPreview("BT", () -> shadowOf(soundPool).wasResourcePlayed(R.raw.alert),
                screen.chPlaySoundBT, screen.chVibrateBT, screen.chWakeUpBT);
    }

    @Test
    public void notificationBoxesSaveAndPreviewThenTheScreenCloses() {
        // Every data source gets a 300 ms length and no preparation delay, so MediaPlayer.create
        // succeeds and mPlayer is non-null.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(300, 0));
        ActivityController<Settings_Notification> controller =
                Robolectric.buildActivity(Settings_Notification.class).setup();
        Settings_Notification screen = controller.get();

        assertBoxesSaveAndPreview("", () -> shadowOf(screen.mPlayer).getState() == ShadowMediaPlayer.State.STARTED,
                screen.chPlaySound, screen.chVibrate, screen.chWakeUp);
        controller.pause().stop().destroy();
    }

    @Test
    public void notificationSoundIsSavedWhenThePlayerCannotBePrepared() {
        // No decoder knows the media, so MediaPlayer.create gives null.
        Settings_Notification screen = Robolectric.buildActivity(Settings_Notification.class).setup().get();
        // No media info provider is set here, so the screen holds no player, and the click below
        // must still save the box.
        assertNull(screen.mPlayer);

        screen.chPlaySound.performClick();

        assertEquals("true", prefs.getString("playsound", null));
    }

    @Test
    public void notificationRestoresSavedBoxesWithoutPreview() {
        saveAllTrue("");
        // The provider must be set before the screen is built, because the check reads the state
        // of the player made at setup.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(300, 0));
        Settings_Notification screen = Robolectric.buildActivity(Settings_Notification.class).setup().get();

        assertRestoredWithoutPreview("", () -> shadowOf(screen.mPlayer).getState() == ShadowMediaPlayer.State.STARTED,
                screen.chPlaySound, screen.chVibrate, screen.chWakeUp);
    }
}
