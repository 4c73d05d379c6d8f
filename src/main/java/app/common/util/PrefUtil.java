/*
 * Every getter and setter opens the private "settings" file through prefs and turns the resource
 * id into its text before the lookup. Writes use apply(), so they land in memory at once and reach
 * disk later, and a get right after a put already sees the new value.
 */
package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file and keyed by the text of the string
 * resource whose id is passed.
 */
public class PrefUtil {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public static boolean get(Context context, int keyId, boolean defValue) {
		return prefs(context).getBoolean(context.getString(keyId), defValue);
	}

	/**
	 * The literal type of defValue picks the overload, so 0 reads an int and 0F reads a float. The
	 * stored type must match, or getFloat on an int key throws ClassCastException.
	 */
	public static float get(Context context, int keyId, float defValue) {
		return prefs(context).getFloat(context.getString(keyId), defValue);
	}

	public static int get(Context context, int keyId, int defValue) {
		return prefs(context).getInt(context.getString(keyId), defValue);
	}

	public static String get(Context context, int keyId, String defValue) {
		return prefs(context).getString(context.getString(keyId), defValue);
	}

	public static void put(Context context, int keyId, boolean value) {
		prefs(context).edit().putBoolean(context.getString(keyId), value).apply();
	}

	public static void put(Context context, int keyId, float value) {
		prefs(context).edit().putFloat(context.getString(keyId), value).apply();
	}

	public static void put(Context context, int keyId, int value) {
		prefs(context).edit().putInt(context.getString(keyId), value).apply();
	}

	/**
	 * Returns defValue, which may be null, when the key was never written.
	 */
	public static String getString(Context context, int keyId, String defValue) {
		return get(context, keyId, defValue);
	}

	public static void putString(Context context, int keyId, String value) {
		prefs(context).edit().putString(context.getString(keyId), value).apply();
	}
}
