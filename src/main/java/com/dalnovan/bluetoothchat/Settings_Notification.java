/*
 * Shows three checkboxes, each mirroring a string preference ("playsound", "vibrate" or "wakeup")
 * in the app's default SharedPreferences. onCreate calls each Load method to fill its loaded_*
 * field, sets the checkbox from that field, and then attaches a listener that writes "true" or
 * "false" back through the matching Save method. Turning sound on also plays a preview from a
 * MediaPlayer built once in onCreate, and turning vibration on vibrates the device briefly. The
 * values are stored as strings, not booleans, so any code reading these keys has to compare
 * against "true".
 */
package com.dalnovan.bluetoothchat;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.mopub.mobileads.MoPubView;

import java.util.HashMap;

public class Settings_Notification extends Activity {
	
	LinearLayout llPlaySound, llVibrate;
	CheckBox chPlaySound, chVibrate, chWakeUp;
	ActionBar actionBar;
	String loaded_playsound, loaded_vibrate, loaded_wakeup;
    SharedPreferences sharedPreferences;
    MediaPlayer mPlayer;
	
	private SoundPool mSoundPool; 
	private HashMap<Integer,Integer> mSoundPoolMap; 
	AudioManager audioManager; 
	CheckBox chSound; 
	private int mStream0 = 0; 
	float streamVolume; 
	int maxStreamNumber = 18;
    
    private MoPubView moPubView;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState); setContentView(R.layout.settings_notification);
		
		moPubView = (MoPubView) findViewById(R.id.adview_mopub);
		moPubView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
		moPubView.loadAd();
		
		actionBar = getActionBar();
		actionBar.setTitle("Notification Settings");
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00020A")));
		
		// MediaPlayer.create returns null if the resource cannot be prepared, so every later use
		// of mPlayer is guarded by a null check.
		mPlayer = MediaPlayer.create(Settings_Notification.this, R.raw.not_sound);
		chPlaySound = (CheckBox) findViewById(R.id.chPlaySound);
		// This must run before the equals check below, because loaded_playsound stays null until
		// it is loaded. A missing key yields "false", so on first launch the box is unchecked.
		LoadPlaySound();
		// Only the exact string "true" checks the box. Any other stored value counts as off.
		if (loaded_playsound.equals("true")) {
			chPlaySound.setChecked(true);
		} else {
			chPlaySound.setChecked(false);
		}
		// The listener is attached after the initial setChecked call, so restoring the saved state
		// neither writes the preference again nor plays the preview.
		chPlaySound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (buttonView.isChecked()) {
					// Play a sample of the notification sound when enabled
					SavePlaySound("playsound", "true");
					if (mPlayer != null) mPlayer.start();
				} else {
					SavePlaySound("playsound", "false");
				}
				
			}
		});
		
		chVibrate = (CheckBox) findViewById(R.id.chVibrate);
		LoadVibrate();
		if (loaded_vibrate.equals("true")) {
			chVibrate.setChecked(true);
		} else {
			chVibrate.setChecked(false);
		}
		chVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (buttonView.isChecked()) {
					SaveVibrate("vibrate", "true");
					Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			    	// The argument is a duration in milliseconds, so the user feels a 300 ms buzz
			    	// as confirmation.
			    	v.vibrate(300);
				} else {
					SaveVibrate("vibrate", "false");
				}
			}
		});
		
		// The wake-up option is only saved here. Unlike the other two boxes, it has no immediate
		// preview.
		chWakeUp = (CheckBox) findViewById(R.id.chWakeUp);
		LoadWakeUp();
		if (loaded_wakeup.equals("true")) {
			chWakeUp.setChecked(true);
		} else {
			chWakeUp.setChecked(false);
		}
		chWakeUp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (buttonView.isChecked()) {
					SaveWakeUp("wakeup", "true");
				} else {
					SaveWakeUp("wakeup", "false");
				}
			}
		});
		
	}
	
	
	
	/**
	 * The caller supplies the key. commit writes synchronously before returning, so the value is
	 * stored before the listener goes on to play the preview.
	 */
	public void SavePlaySound(String PlaySound, String PS_Setting) {
        // Each Save and Load method fetches the default preferences again and overwrites this
        // shared field, so no call depends on an earlier one having set it.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(PlaySound, PS_Setting);
        edit.commit();
    }
	
	public void LoadPlaySound() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        loaded_playsound = sharedPreferences.getString("playsound","false");
    }
	
	public void SaveVibrate(String Vibrate, String V_Setting) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(Vibrate, V_Setting);
        edit.commit();
    }
	
	public void LoadVibrate() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing key defaults to "false", the same default the other two Load methods use.
        loaded_vibrate = sharedPreferences.getString("vibrate","false");
    }

	public void SaveWakeUp(String WakeUp, String WU_Setting) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(WakeUp, WU_Setting);
        edit.commit();
    }
	
	public void LoadWakeUp() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        loaded_wakeup = sharedPreferences.getString("wakeup","false");
    }
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        if (moPubView != null) {
            moPubView.destroy();
        }
        // Frees the preview player; it is null when the sound could not be prepared.
        if (mPlayer != null) {
            mPlayer.release();
        }
    }
}
