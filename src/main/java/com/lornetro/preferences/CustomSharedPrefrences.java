/*
 * Wraps the PrefsFile preferences store for display settings, a calibration flag, a free-text
 * value and a database version. Each setter commits at once, and each getter returns a fixed
 * default when its key is absent. Both constructors open the same store; the two-argument one also
 * writes its value under text straight away.
 */
package com.lornetro.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class CustomSharedPrefrences 
{
		Context sContext;
		SharedPreferences sharedpreferences;
		SharedPreferences.Editor editor;
		private String value;
		/**
		 * 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
		 */
		private int MODE_PRIVATE=0;
		public static final String My_Prefs_Name = "PrefsFile";
		/**
		 * InAppPreferences uses the same key, but each class keeps it in its own file, so the two
		 * versions are independent.
		 */
		public static final String DBVERSION="dbVersion";
		
		public CustomSharedPrefrences(Context context)
		{
		this.sContext=context;
		sharedpreferences = sContext.getSharedPreferences(My_Prefs_Name,	MODE_PRIVATE);
		editor = sharedpreferences.edit();
		
		}
		
		public CustomSharedPrefrences(Context context, String val) 
			    {
			       value=val;
			       sContext=context;
			       sharedpreferences = sContext.getSharedPreferences(My_Prefs_Name,	MODE_PRIVATE);
					editor = sharedpreferences.edit();
					savePrefs();
			    }
		
		 private void savePrefs() {
			 
		       editor.putString("text", value);
		    
		       editor.commit();
		    }
		 public void saveSettings(String mode,int fontNo,int style)
		 {
			 SharedPreferences.Editor editor = sharedpreferences.edit();
			 // The three display values are written in one commit, so they are saved together.
			 editor.putString("customMode", mode);
			 editor.putInt("CustomFontNumber", fontNo);
			 editor.putInt("CustomStyle", style);
		        editor.commit();
			 
		 }
		 public void calibrationValue(boolean state)
		 {
			 SharedPreferences.Editor editor = sharedpreferences.edit();
			 editor.putBoolean("calibration", state);
		        editor.commit();
			 
		 }
		 public boolean getCalibrationValue()
		 {
		 	// True until calibrationValue stores a value.
		 	boolean calibValue=sharedpreferences.getBoolean("calibration", true);
		 	return calibValue;
		 }
		 
		 public String getMode()
		 {
		 	String mode=sharedpreferences.getString("customMode", "empty");
		 	return mode;
		 }
		 public int getSeekValue()
		 {
		 	// The font number and style fall back to 0 when saveSettings has never run.
		 	int fontNo=sharedpreferences.getInt("CustomFontNumber", 0);
		 	return fontNo;
		 }
		 public int getTypeFace()
		 {
		 	int style=sharedpreferences.getInt("CustomStyle", 0);
		 	return style;
		 }
		 public String getPrefs() {
		        String text = sharedpreferences.getString("text", "empty");
		      return text;
		    }
		 
		 public int chkDbVersion() {
			 // Version 1 is assumed when none was stored.
			 int ver=sharedpreferences.getInt(DBVERSION, 1);
			 return ver;
				
			}
		 
		 public void setDbVersion(int version) {
				editor.putInt(DBVERSION, version);		
				editor.commit();
			}

	
	
}
