/*
 * Reads and writes the localPrefs store, which holds an on/off string and the last sunnah position
 * shown; AlarmReceiver reads that position to avoid showing the same entry twice in a row.
 */
package com.lornetro.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsSharedPref {

	Context sContext;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	
	/**
	 * Leaves prefs and editor null; only the Context constructor makes the other methods usable.
	 */
	public SettingsSharedPref() {

	}
	public SettingsSharedPref(Context context) {

		 prefs = context.getSharedPreferences("localPrefs", Context.MODE_PRIVATE);
		 sContext = context;
		 editor = prefs.edit();
	}
	
	// Set the open state at first time, when you open the Layout
	public void turnOnOff(String state){
		
		editor.putString("turn", state);
		editor.commit();
		
	}
	
	public String getOnOff(){

		// Reports On until turnOnOff stores a value.
		String s=prefs.getString("turn", "On");
		return s;
	}
	public void setSunahDayNo(int dayNo){
		
		editor.putInt("sunnahPos", dayNo);
		editor.commit();
		
	}
	/**
	 * Ignores dayNo and returns the stored position, or -1 when none exists, the same as
	 * getSunnahDayNumber.
	 */
	public int getSunnahDayNo(int dayNo){

		int i=prefs.getInt("sunnahPos", -1);
		return i;
	}
	
	public int getSunnahDayNumber(){

		int i=prefs.getInt("sunnahPos", -1);
		return i;
	}

}
