package com.dalnovan.bluetoothchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.preference.PreferenceManager;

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

    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private final ShadowVibrator vibrator = shadowOf((Vibrator)
            RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE));

    @Test
    public void bluetoothBoxesSaveAndPreviewThenTheScreenCloses() {
        ActivityController<Settings_Bluetooth> controller =
                Robolectric.buildActivity(Settings_Bluetooth.class).setup();
        Settings_Bluetooth screen = controller.get();
        SoundPool soundPool = ReflectionHelpers.getField(screen, "mSoundPool");
        assertFalse(screen.chPlaySoundBT.isChecked() || screen.chVibrateBT.isChecked() || screen.chWakeUpBT.isChecked());

        screen.chPlaySoundBT.performClick();
        assertEquals("true", prefs.getString("playsoundBT", null));
        assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.alert));
        screen.chVibrateBT.performClick();
        assertEquals("true", prefs.getString("vibrateBT", null));
        assertTrue(vibrator.isVibrating());
        assertEquals(300, vibrator.getMilliseconds());
        screen.chWakeUpBT.performClick();
        assertEquals("true", prefs.getString("wakeupBT", null));

        screen.chPlaySoundBT.performClick();
        screen.chVibrateBT.performClick();
        screen.chWakeUpBT.performClick();
        assertEquals("false", prefs.getString("playsoundBT", null));
        assertEquals("false", prefs.getString("vibrateBT", null));
        assertEquals("false", prefs.getString("wakeupBT", null));

        controller.pause().stop().destroy();
    }

    @Test
    public void bluetoothRestoresSavedBoxesWithoutPreview() {
        prefs.edit().putString("playsoundBT", "true").putString("vibrateBT", "true")
                .putString("wakeupBT", "true").commit();

        Settings_Bluetooth screen = Robolectric.buildActivity(Settings_Bluetooth.class).setup().get();

        assertTrue(screen.chPlaySoundBT.isChecked() && screen.chVibrateBT.isChecked() && screen.chWakeUpBT.isChecked());
        SoundPool soundPool = ReflectionHelpers.getField(screen, "mSoundPool");
        assertFalse(shadowOf(soundPool).wasResourcePlayed(R.raw.alert));
        assertFalse(vibrator.isVibrating());
        assertEquals("true", prefs.getString("playsoundBT", null));
    }

    @Test
    public void notificationBoxesSaveAndPreviewThenTheScreenCloses() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(300, 0));
        ActivityController<Settings_Notification> controller =
                Robolectric.buildActivity(Settings_Notification.class).setup();
        Settings_Notification screen = controller.get();
        assertFalse(screen.chPlaySound.isChecked() || screen.chVibrate.isChecked() || screen.chWakeUp.isChecked());

        screen.chPlaySound.performClick();
        assertEquals("true", prefs.getString("playsound", null));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.mPlayer).getState());
        screen.chVibrate.performClick();
        assertEquals("true", prefs.getString("vibrate", null));
        assertTrue(vibrator.isVibrating());
        assertEquals(300, vibrator.getMilliseconds());
        screen.chWakeUp.performClick();
        assertEquals("true", prefs.getString("wakeup", null));

        screen.chPlaySound.performClick();
        screen.chVibrate.performClick();
        screen.chWakeUp.performClick();
        assertEquals("false", prefs.getString("playsound", null));
        assertEquals("false", prefs.getString("vibrate", null));
        assertEquals("false", prefs.getString("wakeup", null));

        controller.pause().stop().destroy();
    }

    @Test
    public void notificationSoundIsSavedWhenThePlayerCannotBePrepared() {
        // No decoder knows the media, so MediaPlayer.create gives null.
        Settings_Notification screen = Robolectric.buildActivity(Settings_Notification.class).setup().get();
        assertNull(screen.mPlayer);

        screen.chPlaySound.performClick();

        assertEquals("true", prefs.getString("playsound", null));
    }

    @Test
    public void notificationRestoresSavedBoxesWithoutPreview() {
        prefs.edit().putString("playsound", "true").putString("vibrate", "true")
                .putString("wakeup", "true").commit();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(300, 0));

        Settings_Notification screen = Robolectric.buildActivity(Settings_Notification.class).setup().get();

        assertTrue(screen.chPlaySound.isChecked() && screen.chVibrate.isChecked() && screen.chWakeUp.isChecked());
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.mPlayer).getState());
        assertFalse(vibrator.isVibrating());
        assertEquals("true", prefs.getString("playsound", null));
    }
}
