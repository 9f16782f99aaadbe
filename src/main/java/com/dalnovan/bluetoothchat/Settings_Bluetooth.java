/*
 * Shows three checkboxes that turn Bluetooth alert options on or off: play a sound, vibrate and
 * wake the screen. Each option is stored as the string "true" or "false" in the default
 * SharedPreferences, under the keys playsoundBT, vibrateBT and wakeupBT. onCreate reads each
 * stored value into a field, sets its checkbox from it, and only then attaches a listener that
 * writes changes back. Checking the sound or vibrate box also gives an immediate preview. onCreate
 * finally loads a banner ad, and onDestroy releases the ad view and the SoundPool.
 */
package com.dalnovan.bluetoothchat;

import android.app.ActionBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.mopub.mobileads.MoPubView;

import java.util.HashMap;

public class Settings_Bluetooth extends Activity {

    CheckBox chPlaySoundBT, chVibrateBT, chWakeUpBT;
    ActionBar actionBar;
    AudioManager audioManager;

    LinearLayout llPlaySoundBT, llVibrateBTT;

    SharedPreferences sharedPreferences;

    String loaded_playsoundBT;
    String loaded_vibrateBT;
    String loaded_wakeupBT;

    private SoundPool mSoundPool;
    /**
     * Maps the key mStream0 (0) to the sound ID that load returns, so the sound listener can look
     * up the preview clip.
     */
    private HashMap<Integer, Integer> mSoundPoolMap;

    /**
     * Computed once in onCreate, so a volume change made while this screen is open does not affect
     * the preview.
     */
    float streamVolume;
    private int mStream0 = 0;
    int maxStreamNumber = 18;

    private MoPubView moPubView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_bluetooth);

        actionBar = getActionBar();
        actionBar.setTitle("Bluetooth Settings");
        // Change ActionBar Color
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00020A")));

        //Play Sound On Button Click(Preview)
        mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);

        // Only used to read the music stream's current and maximum volume for streamVolume.
        audioManager = (AudioManager) getSystemService(Activity.AUDIO_SERVICE);

        //SoundPool
        mSoundPoolMap = new HashMap<Integer, Integer>();
        // The pool has a single stream and holds only the alert clip.
        mSoundPoolMap.put(mStream0, mSoundPool.load(this, R.raw.alert, 1));

        //Current Volume
        streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        //Scale by the maximum volume
        streamVolume = streamVolume / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2.5f;

        //Play Sound On Button Click(Preview)
        chPlaySoundBT = (CheckBox) findViewById(R.id.chPlaySoundBT);
        // Fills loaded_playsoundBT, and a missing key reads as "false", so on first launch the box
        // starts unchecked.
        LoadPlaySoundBT();
        if (loaded_playsoundBT.equals("true")) {
            chPlaySoundBT.setChecked(true);
        } else {
            chPlaySoundBT.setChecked(false);
        }
        // The listener is attached after setChecked, so restoring the saved state neither saves it
        // again nor plays the preview.
        chPlaySoundBT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    SavePlaySoundBT("playsoundBT", "true");
                    mSoundPool.stop(mStream0);
                    // Both channels use the scaled volume; for example, volume 6 of a maximum of
                    // 15 gives 6 / 15 * 2.5 = 1.0.
                    mSoundPool.play(mSoundPoolMap.get(mStream0), streamVolume, streamVolume, 1, 0, 1f);
                } else {
                    SavePlaySoundBT("playsoundBT", "false");
                }
            }
        });

        //Vibrate On Button Click
        chVibrateBT = (CheckBox) findViewById(R.id.chVibrateBT);
        LoadVibrateBT();
        if (loaded_vibrateBT.equals("true")) {
            chVibrateBT.setChecked(true);
        } else {
            chVibrateBT.setChecked(false);
        }
        chVibrateBT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    SaveVibrateBT("vibrateBT", "true");
                    Vibrator v = (Vibrator) getSystemService(Activity.VIBRATOR_SERVICE);
                    // Gives a 300 ms vibration as a preview of the alert.
                    v.vibrate(300);
                } else {
                    SaveVibrateBT("vibrateBT", "false");
                }
            }
        });

        //WakeUp Screen On Button Click
        chWakeUpBT = (CheckBox) findViewById(R.id.chWakeUpBT);
        LoadWakeUpBT();
        if (loaded_wakeupBT.equals("true")) {
            chWakeUpBT.setChecked(true);
        } else {
            chWakeUpBT.setChecked(false);
        }
        // This setting is only stored here; nothing on this screen wakes the screen.
        chWakeUpBT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isChecked()) {
                    SaveWakeUpBT("wakeupBT", "true");
                } else {
                    SaveWakeUpBT("wakeupBT", "false");
                }
            }
        });

        //MoPub Ad
        moPubView = (MoPubView) findViewById(R.id.adview_mopub);
        moPubView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
        // Runs after all three checkboxes are set up, so the settings work whatever happens to the
        // ad.
        moPubView.loadAd();

    }


    /**
     * Uses commit, which writes synchronously, so the value is on disk before the listener
     * returns. The key comes from the caller, and SaveVibrateBT and SaveWakeUpBT do the same
     * thing.
     */
    public void SavePlaySoundBT(String key, String value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Reads the key without caching, so each call reflects the latest committed value.
     */
    public void LoadPlaySoundBT() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        loaded_playsoundBT = sharedPreferences.getString("playsoundBT", "false");
    }

    public void SaveVibrateBT(String key, String value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void LoadVibrateBT() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        loaded_vibrateBT = sharedPreferences.getString("vibrateBT", "false");
    }

    public void SaveWakeUpBT(String key, String value) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void LoadWakeUpBT() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Defaults to "false", matching the other two options.
        loaded_wakeupBT = sharedPreferences.getString("wakeupBT", "false");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate did not reach the findViewById for the ad.
        if (moPubView != null) {
            moPubView.destroy();
        }
        // Frees the preview sound and the pool's native resources.
        mSoundPool.release();
    }


}
