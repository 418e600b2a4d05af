/*
 * Stores the on/off flag under the key "enabled" in the private preferences file "MyPrefsFile".
 * The activity writes it and AlarmReceiver reads it on every tick. An unset flag reads as false.
 * setEndTime does nothing and isEnd returns false.
 */
package de.sollavan.blade.wifihack.lite;

import android.content.Context;
import android.content.SharedPreferences;

public class MyDataStorage {

	private static final String PREFS_NAME = "MyPrefsFile";

	public static void setEndTime(Context context){
		
	}
	public static boolean isEnd(Context context){
		return false;
	}
	public static void setEnabled(Context context, boolean isEnabled){
		 SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = settings.edit();
		 editor.putBoolean("enabled", isEnabled);
		 // Commit the edits!
		 editor.commit();
	}


public static boolean isEnabled(Context context){
	SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	return settings.getBoolean("enabled", false);
}

}
