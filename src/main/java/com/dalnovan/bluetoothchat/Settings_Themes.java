/*
 * Lets the user pick one of seven themes and stores the choice as a string under the "themes" key
 * in the default SharedPreferences. onCreate loads the saved name, marks the matching image button
 * as pressed and the other six as not pressed, and then gives each button a touch listener. Each
 * listener presses its own button, clears the other six and saves that button's theme name. The
 * mapping is ib1 Default, ib2 Sugarcane, ib3 Blue, ib4 Pink, ib5 Night, ib6 Purple, ib7 Wood. The
 * pressed state is the only visual marker of the selection. Adding a theme means updating the
 * branch chain, every listener and the button fields together.
 */
package com.dalnovan.bluetoothchat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class Settings_Themes extends Activity {
    
    LinearLayout llThemes;
    /**
     * These are the seven theme buttons, in the same order as the branch chain and the listeners
     * below.
     */
    ImageButton ib1, ib2, ib3, ib4, ib5, ib6, ib7;
    String loaded_themes;
    SharedPreferences sharedPreferences;
    AlertDialog.Builder builderThemes;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState); setContentView(R.layout.settings_themes);
        
        ib1 = (ImageButton) findViewById(R.id.ib_theme1);
        ib2 = (ImageButton) findViewById(R.id.ib_theme2);
        ib3 = (ImageButton) findViewById(R.id.ib_theme3);
        ib4 = (ImageButton) findViewById(R.id.ib_theme4);
        ib5 = (ImageButton) findViewById(R.id.ib_theme5);
        ib6 = (ImageButton) findViewById(R.id.ib_theme6);
        ib7 = (ImageButton) findViewById(R.id.ib_theme7);
        
        // Show the saved theme as the pressed button
        LoadThemes();
        // Names are compared exactly and case-sensitively. For example, "blue" matches no branch
        // and falls through to the Default button.
        if (loaded_themes.equals("Sugarcane")) {
            ib1.setPressed(false);
            ib2.setPressed(true);
            ib3.setPressed(false);
            ib4.setPressed(false);
            ib5.setPressed(false);
            ib6.setPressed(false);
            ib7.setPressed(false);
        } else if (loaded_themes.equals("Blue")) {
            ib1.setPressed(false);
            ib2.setPressed(false);
            ib3.setPressed(true);
            ib4.setPressed(false);
            ib5.setPressed(false);
            ib6.setPressed(false);
            ib7.setPressed(false);
        } else if (loaded_themes.equals("Pink")) {
            ib1.setPressed(false);
            ib2.setPressed(false);
            ib3.setPressed(false);
            ib4.setPressed(true);
            ib5.setPressed(false);
            ib6.setPressed(false);
            ib7.setPressed(false);
        } else if (loaded_themes.equals("Night")) {
            ib1.setPressed(false);
            ib2.setPressed(false);
            ib3.setPressed(false);
            ib4.setPressed(false);
            ib5.setPressed(true);
            ib6.setPressed(false);
            ib7.setPressed(false);
        } else if (loaded_themes.equals("Purple")) {
            ib1.setPressed(false);
            ib2.setPressed(false);
            ib3.setPressed(false);
            ib4.setPressed(false);
            ib5.setPressed(false);
            ib6.setPressed(true);
            ib7.setPressed(false);
        } else if (loaded_themes.equals("Wood")) {
            ib1.setPressed(false);
            ib2.setPressed(false);
            ib3.setPressed(false);
            ib4.setPressed(false);
            ib5.setPressed(false);
            ib6.setPressed(false);
            ib7.setPressed(true);
        } else {
            ib1.setPressed(true);
            ib2.setPressed(false);
            ib3.setPressed(false);
            ib4.setPressed(false);
            ib5.setPressed(false);
            ib6.setPressed(false);
            ib7.setPressed(false);
        }
        
        // onTouch runs for every MotionEvent in a gesture (down, each move, up), so one tap
        // presses the button and saves the same value several times. Returning true consumes the
        // event, so the button's own touch handling never runs and cannot reset the pressed state
        // set here.
        ib1.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // v is the touched button itself (ib1 here), so the six calls that follow clear
                // exactly the other buttons.
                v.setPressed(true);
                ib2.setPressed(false);
                ib3.setPressed(false);
                ib4.setPressed(false);
                ib5.setPressed(false);
                ib6.setPressed(false);
                ib7.setPressed(false);
                // "Default" matches both the fallback branch and LoadThemes' default, so choosing
                // it and never choosing a theme look the same.
                SaveThemes("themes", "Default");
                return true;
            }
        });
        
        ib2.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setPressed(true);
                ib1.setPressed(false);
                ib3.setPressed(false);
                ib4.setPressed(false);
                ib5.setPressed(false);
                ib6.setPressed(false);
                ib7.setPressed(false);
                // This string must match the "Sugarcane" branch in onCreate exactly, or the
                // selection will not be restored on the next visit.
                SaveThemes("themes", "Sugarcane");
                return true;
            }
        });
        
        ib3.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setPressed(true);
                ib1.setPressed(false);
                ib2.setPressed(false);
                ib4.setPressed(false);
                ib5.setPressed(false);
                ib6.setPressed(false);
                ib7.setPressed(false);
                // This must match the "Blue" branch in onCreate for the selection to be restored.
                SaveThemes("themes", "Blue");
                return true;
            }
        });
        
        ib4.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setPressed(true);
                ib1.setPressed(false);
                ib2.setPressed(false);
                ib3.setPressed(false);
                ib5.setPressed(false);
                ib6.setPressed(false);
                ib7.setPressed(false);
                // This must match the "Pink" branch in onCreate for the selection to be restored.
                SaveThemes("themes", "Pink");
                return true;
            }
        });
        
        ib5.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setPressed(true);
                ib1.setPressed(false);
                ib2.setPressed(false);
                ib3.setPressed(false);
                ib4.setPressed(false);
                ib6.setPressed(false);
                ib7.setPressed(false);
                // This must match the "Night" branch in onCreate for the selection to be restored.
                SaveThemes("themes", "Night");
                return true;
            }
        });
        
        ib6.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setPressed(true);
                ib1.setPressed(false);
                ib2.setPressed(false);
                ib3.setPressed(false);
                ib4.setPressed(false);
                ib5.setPressed(false);
                ib7.setPressed(false);
                // This must match the "Purple" branch in onCreate for the selection to be
                // restored.
                SaveThemes("themes", "Purple");
                return true;
            }
        });
        
        ib7.setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setPressed(true);
                ib1.setPressed(false);
                ib2.setPressed(false);
                ib3.setPressed(false);
                ib4.setPressed(false);
                ib5.setPressed(false);
                ib6.setPressed(false);
                // This must match the "Wood" branch in onCreate for the selection to be restored.
                SaveThemes("themes", "Wood");
                return true;
            }
        });
        
    }
    
    /**
     * The caller supplies the key, and every listener passes "themes". commit writes
     * synchronously, so the choice is stored before onTouch returns.
     */
    public void SaveThemes(String Themes, String T_Setting) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(Themes, T_Setting);
        edit.commit();
    }
    
    public void LoadThemes() {
        // The default preferences are fetched again on each call, which replaces the shared field
        // each time.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A missing key yields "Default", which sends onCreate to the ib1 fallback branch.
        loaded_themes = sharedPreferences.getString("themes","Default");
    }
}
