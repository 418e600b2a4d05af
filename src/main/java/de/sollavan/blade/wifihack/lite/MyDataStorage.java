package de.sollavan.blade.wifihack.lite;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Uses the same preferences file name as WiFiDemo.PREFS_NAME.
 */
public class MyDataStorage {

	private static final String PREFS_NAME = "MyPrefsFile";

	public static void setEndTime(Context context){
		
	}
	/**
	 * Always returns false.
	 */
	public static boolean isEnd(Context context){
		return false;
	}
	public static void setEnabled(Context context, boolean isEnabled){
		 // Mode 0 is private to this app.
		 SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		 SharedPreferences.Editor editor = settings.edit();
		 editor.putBoolean("enabled", isEnabled);
		 // Commit the edits!
		 editor.commit();
	}


public static boolean isEnabled(Context context){
	SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
	// A missing key reads as false, so a fresh install starts off.
	return settings.getBoolean("enabled", false);
}

}
