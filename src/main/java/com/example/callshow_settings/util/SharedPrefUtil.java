/*
 * Static helpers that read and write a single private SharedPreferences file whose name is taken
 * from the public static fileName field. Each method throws NullPointerException while fileName is
 * null or empty, so it must be assigned before the first call. Writes use apply(), which updates
 * the in-memory values at once and saves to disk in the background.
 */
package com.example.callshow_settings.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPrefUtil {
    /**
     * Shared by all callers; reassigning it sends every later read and write to a different file.
     */
    public static String fileName;

    public static void saveString(Context c, String k, String v) {
        if (isFileNameEmpty()) {
            throw new NullPointerException("shared preferences file name is null");
        }

        SharedPreferences.Editor editor = c.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        editor.putString(k, v);
        editor.apply();
    }

    private static boolean isFileNameEmpty() {
        // True for both null and "", so either value makes every helper throw.
        return TextUtils.isEmpty(fileName);
    }

    public static boolean hasKey(Context c, String k) {
        if (isFileNameEmpty()) {
            throw new NullPointerException("shared preferences file name is null");
        }

        SharedPreferences sp = c.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Reports whether the key exists at all, which getString cannot show because it returns ""
        // for a missing key.
        return sp != null && sp.contains(k);
    }

    public static boolean getBoolean(Context context, String k, boolean dv) {
        if (isFileNameEmpty()) {
            throw new NullPointerException("shared preferences file name is null");
        }

        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (sp == null) return dv;

        // Returns dv when the key is absent.
        return sp.getBoolean(k, dv);
    }

    public static String getString(Context context, String k) {
        if (isFileNameEmpty()) {
            throw new NullPointerException("shared preferences file name is null");
        }

        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (sp == null) return null;

        // A missing key gives "", not null; null is returned only when no preferences object was
        // obtained above.
        return sp.getString(k, "");
    }

    public static void putBoolean(Context context, String k, boolean v) {
        if (isFileNameEmpty()) {
            throw new NullPointerException("shared preferences file name is null");
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(k, v);
        editor.apply();
    }
}
