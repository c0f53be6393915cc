package com.lornetro.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the purchase flag, ad count and database version in their own preferences file.
 */
public class InAppPreferences {
 
    // Shared Preferences
    SharedPreferences pref;
     
    // Editor for Shared preferences
    SharedPreferences.Editor editor;
     
    // Context
    Context _context;
     
    // Shared pref mode
    int PRIVATE_MODE = 0;
     
    // Sharedpref file name
    private static final String PREF_NAME = "AndroidHivePref";
  
    public static final String DBVERSION="dbVersion";

    // All Shared Preferences Keys
    public static final String IS_PURCHASED = "is_purchased";
    
    public static final String AD_COUNT = "ad_count";
     
    // Constructor
    public InAppPreferences(Context context){
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }
    
    /**
     * Wipes the purchase flag, ad count and database version together.
     */
    public void clearStoredData(){
         
        // Clearing all data from Shared Preferences
        editor.clear();
        editor.commit();
         
    }
          
    // get purchased boolean value
    
    public boolean getPurchased() {
        // Reads false until a purchase is stored, so ads load by default.
        boolean ver=pref.getBoolean(IS_PURCHASED, false);
        return ver;
   	}
    
    //put purchased boolean value
    public void setPurchased(boolean inAppState) {
		editor.putBoolean(IS_PURCHASED, inAppState);		
		editor.commit();
	}
    
    //put ad count value
    public void setAdCount(int count) {
		editor.putInt(AD_COUNT, count);		
		editor.commit();
	}
    
    //get AdCount
    public int getAdCount() {
        // -1 means no count has been stored yet.
        int count=pref.getInt(AD_COUNT, -1);
        return count;
   	}
    
    public int chkDbVersion() {
    	// Reads 1 until setDbVersion stores a version.
    	int ver=pref.getInt(DBVERSION, 1);
		return ver;
   	}
    
    public void setDbVersion(int version) {
		editor.putInt(DBVERSION, version);		
		editor.commit();
	}
    
  
     
     
}
