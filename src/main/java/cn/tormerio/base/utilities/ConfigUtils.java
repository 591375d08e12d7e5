/*
 * Reads and writes single values in a private SharedPreferences file chosen per call; readConfig
 * needs the type code to pick the getter, while writeConfig picks by the value's class.
 */
package cn.tormerio.base.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the SharedPreferences file that the caller names.
 */
public class ConfigUtils {

	public static final int TYPE_BOOLEAN = 2;
	public static final int TYPE_STRING = 5;

	public static Object readConfig(Context context, String file, String key, Object defaultValue, int type) {
		SharedPreferences preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
		switch (type) {
			case TYPE_BOOLEAN:
				// defaultValue must be a Boolean here and a String for TYPE_STRING, or the cast
				// throws.
				return preferences.getBoolean(key, (Boolean) defaultValue);
			case TYPE_STRING:
				return preferences.getString(key, (String) defaultValue);
			default:
				throw new IllegalArgumentException("type " + type);
		}
	}

	public static void writeConfig(Context context, String file, String key, Object value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			// Anything not Boolean is stored as text, so a number written here reads back only as
			// TYPE_STRING.
			editor.putString(key, String.valueOf(value));
		}
		editor.apply();
	}
}
