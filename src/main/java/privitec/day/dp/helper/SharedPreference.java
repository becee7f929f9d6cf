package privitec.day.dp.helper;

import android.content.Context;

/**
 * Small string settings kept in the app's shared preferences; an unset key reads as "".
 */
public class SharedPreference {
	private static final String PREFS_NAME = "privitec.day.dp";

	public static String getValue(String key, Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void setValue(String key, String value, Context context) {
		// apply writes to disk later, but the new value reads back at once.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}
}
