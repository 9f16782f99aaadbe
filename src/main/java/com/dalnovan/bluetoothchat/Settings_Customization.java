/*
 * Shows a settings screen for display options: two font sizes, whether timestamps are shown, 12-
 * or 24-hour clock, and the timestamp date pattern. Each option is stored as a string in the app's
 * default SharedPreferences. onCreate wires every row. Checkboxes save as soon as they are
 * toggled. List rows open an AlertDialog whose checked row comes from the stored value, and a pick
 * is saved at once before the dialog closes. Each Load method refreshes one loaded_* field that
 * its caller then reads, so the Load call must come before any read of that field. The timestamp
 * checkbox enables or greys out the three timestamp-related rows, and an ad banner is loaded in
 * onCreate and released in onDestroy.
 */
package com.dalnovan.bluetoothchat;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mopub.mobileads.MoPubView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

//Class
public class Settings_Customization extends Activity {
	
	
	//Dialogs
	AlertDialog.Builder builderDateFormat;
	/**
	 * Both builders are created again on every row click, so each dialog reflects the preferences
	 * as they are at that moment. The keys fontsize and fontsizeT are separate but take the same
	 * three values.
	 */
	AlertDialog.Builder builderFontSize;
	AlertDialog.Builder builderFontSizeT;
	
	/**
	 * Reassigned by every Save and Load method instead of being fetched once; all of them read and
	 * write the same default preferences file.
	 */
	SharedPreferences sharedPreferences;
	
	
	//String variables
	String loaded_fontsize, loaded_dateformat, loaded_timestamp, loaded_fontsizeT, loaded_24hour;
	String loaded_fonttype, loaded_fonttypet;

	
	//Layouts
	LinearLayout llBubble, llFontSizeT, llDateType;
	LinearLayout llFontType, llFontTypeT, llFontSize, llTimeStamp;
	/**
	 * Row that holds the 24-hour checkbox; it is enabled and disabled together with ch24Hour as
	 * part of the timestamp gating.
	 */
	RelativeLayout ll24Hour;

	
	//Dialogs
	Dialog dialog_fonttypes;

	
	//RadioButtons
	RadioButton font_1, font_2, font_3, font_4, font_5, font_6, font_7, font_8, font_9, font_10;
	RadioButton font_11, font_12, font_13, font_14, font_15;

	
	//Checkboxes
	CheckBox chTimeStamp;
	/**
	 * Its state is kept as the string "true" or "false" under key 24hour, not as a boolean
	 * preference, so readers compare with equals.
	 */
	CheckBox ch24Hour;

	
	//Action bar
	ActionBar actionBar;

	
	/**
	 * Kept as a field so that onDestroy can release the banner it loads.
	 */
	private MoPubView moPubView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, otherwise those lookups find
        // no views.
        setContentView(R.layout.settings_customization);
        
        moPubView = (MoPubView) findViewById(R.id.adview_mopub);
        // The ad unit id is set before loadAd so that the request is made for this unit.
        moPubView.setAdUnitId("YOUR_MOPUB_AD_UNIT_ID");
        moPubView.loadAd();
        
        
        //Action bar
        actionBar = getActionBar ();
	    actionBar.setTitle ("Customization Settings");
	    actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00020A")));
	    
	    
	    //24 hour settings
	    ch24Hour = (CheckBox) this.findViewById(R.id.ch24Hour);
	    
	    // Fills loaded_24hour with "false" when the key was never written, so the comparison below
	    // always has a string to test.
	    Load24Hour();
	    if (loaded_24hour.equals("true")) {
	    	ch24Hour.setChecked(true);
	    } else {
	    	ch24Hour.setChecked(false);
	    }
	    
	    // Attached after setChecked above so that restoring the saved state does not trigger a
	    // save; from here on every toggle writes the new value at once.
	    ch24Hour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The value is written as text; every reader in this class tests it with
				// equals("true").
				if (buttonView.isChecked()) {
					Save24Hour("24hour", "true");
				} else {
					Save24Hour("24hour", "false");
				}
				
			}
		});
	    
	    llDateType = (LinearLayout) this.findViewById(R.id.llDateType);
	    
	    //Set onClick Listener
	    llDateType.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Reloaded on each click because ch24Hour may have been toggled since onCreate.
				// Both the previews and the pattern saved below follow this value.
				Load24Hour();
				
				
				// One Calendar instance is shared by all previews, so every row shows the same
				// moment.
				Calendar c = Calendar.getInstance();
				
				// Each pattern has a 24-hour form (HH) and a 12-hour form (h with a). For 14:05
				// the first prints 14:05 and the second prints 2:05 followed by the default
				// locale's PM marker.
				SimpleDateFormat df0 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				if (loaded_24hour.equals("true")) {
					df0 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
				} else {
					df0 = new SimpleDateFormat("yyyy.MM.dd h:mm a");
				}
				String formattedDate0 = df0.format(c.getTime());
				
				SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				if (loaded_24hour.equals("true")) {
					df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				} else {
					df1 = new SimpleDateFormat("yyyy-MM-dd h:mm a");
				}
				String formattedDate1 = df1.format(c.getTime());
				
				SimpleDateFormat df2 = new SimpleDateFormat("HH:mm, dd.MM.yyyy");
				if (loaded_24hour.equals("true")) {
					df2 = new SimpleDateFormat("HH:mm, dd.MM.yyyy");
				} else {
					df2 = new SimpleDateFormat("h:mm a, dd.MM.yyyy");
				}
				String formattedDate2 = df2.format(c.getTime());
				
				SimpleDateFormat df3 = new SimpleDateFormat("HH:mm, MM.dd.yyyy");
				if (loaded_24hour.equals("true")) {
					df3 = new SimpleDateFormat("HH:mm, MM.dd.yyyy");
				} else {
					df3 = new SimpleDateFormat("h:mm a, MM.dd.yyyy");
				}
				String formattedDate3 = df3.format(c.getTime());
				
				// MMM prints the abbreviated month name in the default locale, so the text of the
				// last two rows depends on the device language.
				SimpleDateFormat df5 = new SimpleDateFormat("HH:mm, dd MMM");
				if (loaded_24hour.equals("true")) {
					df5 = new SimpleDateFormat("HH:mm, dd MMM");
				} else {
					df5 = new SimpleDateFormat("h:mm a, dd MMM");
				}
				String formattedDate5 = df5.format(c.getTime());
				
				SimpleDateFormat df6 = new SimpleDateFormat("HH:mm, MMM dd");
				if (loaded_24hour.equals("true")) {
					df6 = new SimpleDateFormat("HH:mm, MMM dd");
				} else {
					df6 = new SimpleDateFormat("h:mm a, MMM dd");
				}
				String formattedDate6 = df6.format(c.getTime());
				
				SimpleDateFormat df7 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
				if (loaded_24hour.equals("true")) {
					df7 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
				} else {
					df7 = new SimpleDateFormat("yyyy/MM/dd h:mm a");
				}
				String formattedDate7 = df7.format(c.getTime());
				
				
		        // The save and select chains below depend on this row order. df7 (slashes) is the
		        // third row, so index 2 means the slash pattern, and indices 5 and 6 are the short
		        // day-month and month-day forms. Reordering this array needs the same change in
		        // both chains.
		        final CharSequence[] items = {
		        		
		        	formattedDate0, formattedDate1, formattedDate7, formattedDate2, formattedDate3, 
		        	formattedDate5, formattedDate6
		        	
		        	};
		        
		        
		        builderDateFormat = new AlertDialog.Builder(Settings_Customization.this);
		        builderDateFormat.setTitle("Set date format");
		        
		        // When no pattern was ever stored, this yields "HH:mm, MMM dd", which matches no
		        // branch below and so leaves row 6 checked.
		        LoadDateFormat();
		        
		        
		        //Set checked item
		        int select = 6;
		        // Each row is recognised in both its 12- and 24-hour spelling, so the right row
		        // stays checked after the clock style changes. Any text that matches neither
		        // spelling keeps select at 6.
		        if (loaded_dateformat.equals("yyyy.MM.dd HH:mm") || loaded_dateformat.equals("yyyy.MM.dd h:mm a")) {
		        	select = 0;
		        } else if (loaded_dateformat.equals("yyyy-MM-dd HH:mm") || loaded_dateformat.equals("yyyy-MM-dd h:mm a")) {
		        	select = 1;
		        } else if (loaded_dateformat.equals("yyyy/MM/dd HH:mm") || loaded_dateformat.equals("yyyy/MM/dd h:mm a")) {
		        	select = 2;
		        } else if (loaded_dateformat.equals("HH:mm, dd.MM.yyyy") || loaded_dateformat.equals("h:mm a, dd.MM.yyyy")) {
		        	select = 3;
		        } else if (loaded_dateformat.equals("HH:mm, MM.dd.yyyy") || loaded_dateformat.equals("h:mm a, MM.dd.yyyy")) {
		        	select = 4;
		        } else if (loaded_dateformat.equals("HH:mm, dd MMM") || loaded_dateformat.equals("h:mm a, dd MMM")) {
		        	select = 5;
		        }
		        
		        // Choosing a row saves and dismisses straight away; there is no OK step, so the
		        // choice is never held back.
		        builderDateFormat.setSingleChoiceItems(items, select, new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int item) {
		            	
		            	
		            	// The chosen row is found by its index in the list order above, not by its
		            	// text: two previews can read the same (dd.MM and MM.dd when day equals month).
		            	if (item == 0) {
		            		// The saved pattern uses the clock style read when the row was
		            		// clicked. Toggling ch24Hour later does not rewrite the stored
		            		// dateformat; it only changes which spelling the next choice saves.
		            		if (loaded_24hour.equals("true")) {
		            			SaveDateFormat("dateformat", "yyyy.MM.dd HH:mm");
		            		} else {
		            			SaveDateFormat("dateformat", "yyyy.MM.dd h:mm a");
		            		}
		            	} else if (item == 1) {
		            		if (loaded_24hour.equals("true")) {
		            			SaveDateFormat("dateformat", "yyyy-MM-dd HH:mm");
		            		} else {
		            			SaveDateFormat("dateformat", "yyyy-MM-dd h:mm a");
		            		}
		            	} else if (item == 2) {
		            		if (loaded_24hour.equals("true")) {
		            			SaveDateFormat("dateformat", "yyyy/MM/dd HH:mm");
		            		} else {
		            			SaveDateFormat("dateformat", "yyyy/MM/dd h:mm a");
		            		}
		            	} else if (item == 3) {
		            		if (loaded_24hour.equals("true")) {
		            			SaveDateFormat("dateformat", "HH:mm, dd.MM.yyyy");
		            		} else {
		            			SaveDateFormat("dateformat", "h:mm a, dd.MM.yyyy");
		            		}
		            	} else if (item == 4) {
		            		if (loaded_24hour.equals("true")) {
		            			SaveDateFormat("dateformat", "HH:mm, MM.dd.yyyy");
		            		} else {
		            			SaveDateFormat("dateformat", "h:mm a, MM.dd.yyyy");
		            		}
		            	} else if (item == 5) {
		            		if (loaded_24hour.equals("true")) {
		            			SaveDateFormat("dateformat", "HH:mm, dd MMM");
		            		} else {
		            			SaveDateFormat("dateformat", "h:mm a, dd MMM");
		            		}
		            	} else if (item == 6) {
		            		if (loaded_24hour.equals("true")) {
		            			SaveDateFormat("dateformat", "HH:mm, MMM dd");
		            		} else {
		            			SaveDateFormat("dateformat", "h:mm a, MMM dd");
		            		}
		            	}
		            	
		            	
		                dialog.dismiss();
		            }
		        });
		        
		        // Cancel has an empty handler: the button still closes the dialog, and nothing is
		        // written.
		        builderDateFormat.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {
		                
		            }
		        });
		        
		        AlertDialog alert = builderDateFormat.create();
		        alert.show();
				
			}
		});
	    
	    
	    
	    llFontSizeT = (LinearLayout) this.findViewById(R.id.llFontSizeT);
	    
	    //Set onClick Listener
	    llFontSizeT.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
		        // The labels shown are also the values stored, so the saved string equals the row
		        // text.
		        final CharSequence[] items_fontsizeT = {"Small", "Medium", "Large"};
		        
		        builderFontSizeT = new AlertDialog.Builder(Settings_Customization.this);
		        builderFontSizeT.setTitle("Select font size");
		        
		        
		        // Yields "Default" when fontsizeT was never saved.
		        LoadFontSizeT();
		        
		        
		        //Set checked item
		        int selectableT = 0;
		        // With "Default" or any other unknown text, no label matches and selectableT stays
		        // 0. Small then appears checked even though nothing has been stored yet.
		        for (int i = 0; i < items_fontsizeT.length; i++) {
		        	if (loaded_fontsizeT.equals(items_fontsizeT[i])) {
		        		selectableT = i;
		        	}
		        	
		        }
		        
		        
		        builderFontSizeT.setSingleChoiceItems(items_fontsizeT, selectableT, new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int item) {
		            	
		            	
		            	// item indexes items_fontsizeT, so exactly one branch matches and the
		            	// stored string equals the chosen label.
		            	if (items_fontsizeT[item].equals("Small")) {
		            		SaveFontSizeT("fontsizeT", "Small");
		            	} else if (items_fontsizeT[item].equals("Medium")) {
		            		SaveFontSizeT("fontsizeT", "Medium");
		            	} else if (items_fontsizeT[item].equals("Large")) {
		            		SaveFontSizeT("fontsizeT", "Large");
		            	}
		            	
		            	
		                dialog.dismiss();
		            }
		        });
		        
		        builderFontSizeT.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {
		                
		            }
		        });
		        
		        AlertDialog alert = builderFontSizeT.create();
		        alert.show();

				
			}
		});
	    
	    //Layouts etc
	    chTimeStamp = (CheckBox) this.findViewById(R.id.chTimeStamp);
	    ch24Hour = (CheckBox) this.findViewById(R.id.ch24Hour);
	    
	    ll24Hour = (RelativeLayout) this.findViewById(R.id.ll24Hour);
	    llDateType = (LinearLayout) this.findViewById(R.id.llDateType);
	    
	    // Defaults to "true", so on a first launch timestamps count as shown and the dependent
	    // rows start enabled.
	    LoadTimeStamp();
	    
	    //Set checked
	    if (loaded_timestamp.equals("true")) {
	    	// With timestamps on, the font-size, date-format and 24-hour controls are enabled and
	    	// their labels are drawn black. A disabled view does not fire its click listener, so
	    	// turning timestamps off also blocks those dialogs.
	    	chTimeStamp.setChecked(true);
	    	llFontSizeT.setEnabled(true);
	    	llDateType.setEnabled(true);
	    	ll24Hour.setEnabled(true);
	    	ch24Hour.setEnabled(true);
	    	
	    	TextView tvFontSizeT = (TextView)
	    	this.findViewById(R.id.tvFontSizeT);
	    	
	    	TextView tvFontSizeT2 = (TextView)
	    	this.findViewById(R.id.tvFontSizeT2);
	    	
	    	tvFontSizeT.setTextColor(Color.parseColor("#000000"));
	    	tvFontSizeT2.setTextColor(Color.parseColor("#000000"));
	    	
	    	TextView tvDateType = (TextView)
	    	this.findViewById(R.id.tvDateType);
	    	
	    	TextView tvDateType2 = (TextView)
	    	this.findViewById(R.id.tvDateType2);
	    	
	    	tvDateType.setTextColor(Color.parseColor("#000000"));
	    	tvDateType2.setTextColor(Color.parseColor("#000000"));
	    	
	    	TextView tv24Hour = (TextView)
	    	this.findViewById(R.id.tv24Hour);
	    	
	    	tv24Hour.setTextColor(Color.parseColor("#000000"));
	    	
	    } else {
	    	// The same controls as the branch above, disabled and greyed with #A4A4A4; the
	    	// listener below repeats both branches on each toggle.
	    	chTimeStamp.setChecked(false);
	    	llFontSizeT.setEnabled(false);
	    	llDateType.setEnabled(false);
	    	ll24Hour.setEnabled(false);
	    	ch24Hour.setEnabled(false);
	    	
	    	TextView tvFontSizeT = (TextView)
	    	this.findViewById(R.id.tvFontSizeT);
	    	
	    	TextView tvFontSizeT2 = (TextView)
	    	this.findViewById(R.id.tvFontSizeT2);
	    	
	    	tvFontSizeT.setTextColor(Color.parseColor("#A4A4A4"));
	    	tvFontSizeT2.setTextColor(Color.parseColor("#A4A4A4"));
	    	
	    	TextView tvDateType = (TextView)
	    	this.findViewById(R.id.tvDateType);
	    	
	    	TextView tvDateType2 = (TextView)
	    	this.findViewById(R.id.tvDateType2);
	    	
	    	tvDateType.setTextColor(Color.parseColor("#A4A4A4"));
	    	tvDateType2.setTextColor(Color.parseColor("#A4A4A4"));
	    	
	    	TextView tv24Hour = (TextView)
	    	this.findViewById(R.id.tv24Hour);
	    	
	    	tv24Hour.setTextColor(Color.parseColor("#A4A4A4"));
	    	
	    }
	    
	    
	    //Set onChecked Listener
	    chTimeStamp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (buttonView.isChecked()) {
					// The value is saved first, then the same enable and colour changes as at
					// start-up are applied, so the screen matches the stored value without
					// reopening.
					SaveTimeStamp("timestamp", "true");
					llFontSizeT.setEnabled(true);
					llDateType.setEnabled(true);
					ll24Hour.setEnabled(true);
					ch24Hour.setEnabled(true);
					
					TextView tvFontSizeT = (TextView)
			    	findViewById(R.id.tvFontSizeT);
			    	
			    	TextView tvFontSizeT2 = (TextView)
			    	findViewById(R.id.tvFontSizeT2);
			    	
			    	tvFontSizeT.setTextColor(Color.parseColor("#000000"));
			    	tvFontSizeT2.setTextColor(Color.parseColor("#000000"));
			    	
			    	TextView tvDateType = (TextView)
			    	findViewById(R.id.tvDateType);
			    	
			    	TextView tvDateType2 = (TextView)
			    	findViewById(R.id.tvDateType2);
			    	
			    	tvDateType.setTextColor(Color.parseColor("#000000"));
			    	tvDateType2.setTextColor(Color.parseColor("#000000"));
			    	
			    	TextView tv24Hour = (TextView)
			    	findViewById(R.id.tv24Hour);
			    	
			    	tv24Hour.setTextColor(Color.parseColor("#000000"));
					
					
				} else {
					// Unchecking stores "false" and greys the rows. ch24Hour is disabled too, so
					// the clock style cannot be changed while timestamps are off.
					SaveTimeStamp("timestamp", "false");
					llFontSizeT.setEnabled(false);
					llDateType.setEnabled(false);
					ll24Hour.setEnabled(false);
					ch24Hour.setEnabled(false);
					
					TextView tvFontSizeT = (TextView)
			    	findViewById(R.id.tvFontSizeT);
			    	
			    	TextView tvFontSizeT2 = (TextView)
			    	findViewById(R.id.tvFontSizeT2);
			    	
			    	tvFontSizeT.setTextColor(Color.parseColor("#A4A4A4"));
			    	tvFontSizeT2.setTextColor(Color.parseColor("#A4A4A4"));
			    	
			    	TextView tvDateType = (TextView)
			    	findViewById(R.id.tvDateType);
			    	
			    	TextView tvDateType2 = (TextView)
			    	findViewById(R.id.tvDateType2);
			    	
			    	tvDateType.setTextColor(Color.parseColor("#A4A4A4"));
			    	tvDateType2.setTextColor(Color.parseColor("#A4A4A4"));
			    	
			    	TextView tv24Hour = (TextView)
			    	findViewById(R.id.tv24Hour);
			    	
			    	tv24Hour.setTextColor(Color.parseColor("#A4A4A4"));
					
				}
				
			}
		});
	    
	    // This row is not part of the timestamp gating and stays clickable whatever chTimeStamp
	    // holds.
	    llFontSize = (LinearLayout) this.findViewById(R.id.llFontSize);
	    
	    //Set onClick Listener
	    llFontSize.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
		        final CharSequence[] items_fontsize = {"Small", "Medium", "Large"};
		        
		        builderFontSize = new AlertDialog.Builder(Settings_Customization.this);
		        builderFontSize.setTitle("Select font size");
		        
		        
		        // Yields "Default" when fontsize was never saved; the loop below then leaves Small
		        // checked.
		        LoadFontSize();
		        
		        
		        //Set checked item
		        int selectable = 0;
		        for (int i = 0; i < items_fontsize.length; i++) {
		        	if (loaded_fontsize.equals(items_fontsize[i])) {
		        		selectable = i;
		        	}
		        }
		        
		        
		        builderFontSize.setSingleChoiceItems(items_fontsize, selectable, new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int item) {
		            	
		            	// Writes to key fontsize, which is separate from the fontsizeT key used by
		            	// the timestamp row.
		            	if (items_fontsize[item].equals("Small")) {
		            		SaveFontSize("fontsize", "Small");
		            	} else if (items_fontsize[item].equals("Medium")) {
		            		SaveFontSize("fontsize", "Medium");
		            	} else if (items_fontsize[item].equals("Large")) {
		            		SaveFontSize("fontsize", "Large");
		            	}
		            	
		            	
		                dialog.dismiss();
		            }
		        });
		        
		        builderFontSize.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {
		                
		            }
		        });
		        
		        AlertDialog alert = builderFontSize.create();
		        alert.show();

				
			}
		});
	    
	    
	
	}
    

    
    /**
     * Writes one string and calls commit, which saves before returning; commit's boolean result is
     * not checked.
     */
    public void SaveFontSize(String key, String value) {
    
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Fills loaded_fontsize; callers read that field only after this call.
     */
    public void LoadFontSize() {

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        loaded_fontsize = sharedPreferences.getString("fontsize", "Default");
        
    }
    
    
    public void SaveFontSizeT(String key, String value) {
    
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void LoadFontSizeT() {

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        loaded_fontsizeT = sharedPreferences.getString("fontsizeT", "Default");
        
    }
    
    /**
     * Follows the same write path as the other Save methods, with the key chosen by the caller.
     */
    public void SaveThemes(String key, String value) {
    
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    
    /**
     * Called with key 24hour and the value "true" or "false"; Load24Hour reads the same key back.
     */
    public void Save24Hour(String key, String value) {
    
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
    
    
    /**
     * Defaults to "false", so a fresh install shows the 12-hour previews and saves the 12-hour
     * patterns.
     */
    public void Load24Hour() {

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        loaded_24hour = sharedPreferences.getString("24hour", "false");
        
    }
    
    /**
     * Stores a SimpleDateFormat pattern as text; LoadDateFormat reads it back with "HH:mm, MMM dd"
     * when it is absent.
     */
    public void SaveDateFormat(String key, String value) {
    
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
    
    
    public void LoadDateFormat() {

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        loaded_dateformat = sharedPreferences.getString("dateformat", "HH:mm, MMM dd");
        
    }

    /**
     * Like the other Save methods, writes the caller's key and value and commits.
     */
    public void SaveFontType(String key, String value) {
    
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
    
    
    /**
     * Uses the same steps as the Save methods above; the key and value come entirely from the
     * caller.
     */
    public void SavePlaySound(String key, String value) {
        
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
    
    
    /**
     * Stores "true" or "false" under key timestamp; the checkbox listener calls it before updating
     * the rows.
     */
    public void SaveTimeStamp(String key, String value) {
        
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
    
    /**
     * Defaults to "true", which is why the dependent rows start enabled when nothing has been
     * saved.
     */
    public void LoadTimeStamp() {

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        loaded_timestamp = sharedPreferences.getString("timestamp", "true");
        
    }
    
    
    /**
     * Uses the same commit-based write as the other Save methods, with the key supplied by the
     * caller.
     */
    public void SaveRotateScreen(String key, String value) {
        
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
    

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the banner loaded in onCreate; the null check skips the release when moPubView
        // was never assigned.
        if (moPubView != null) {
            moPubView.destroy();
        }
    }
}
