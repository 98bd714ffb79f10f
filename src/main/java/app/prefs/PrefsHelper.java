/*
 * Reads and writes single typed values in the private preferences file "share_data", picking the
 * getter or putter from the runtime type of the value passed in. setValue stores anything outside
 * the five handled types as its toString() text. It then hands the editor to EditorApplier, which
 * uses apply() through reflection when that method is found and commit() otherwise. Both methods
 * open the same file name on each call, so a key written by setValue reads back through getValue
 * given a default of the same type.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PrefsHelper
{
	/**
	 * The default's runtime type picks the getter: getValue(ctx, "k", 0) boxes 0 to Integer, calls
	 * getInt and returns 0 when "k" is absent.
	 */
	public static Object getValue(Context context, String key, Object obj)
	{
		SharedPreferences prefs = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
		if (obj instanceof String)
		{
			return prefs.getString(key, (String) obj);
		}
		else if (obj instanceof Integer)
		{
			return prefs.getInt(key, (Integer) obj);
		}
		else if (obj instanceof Boolean)
		{
			return prefs.getBoolean(key, (Boolean) obj);
		}
		else if (obj instanceof Float)
		{
			return prefs.getFloat(key, (Float) obj);
		}
		else if (obj instanceof Long)
		{
			return prefs.getLong(key, (Long) obj);
		}
		// Reached for a null default or a type outside the five branches, such as Double.
		return null;
	}

	/**
	 * The object must be non-null, since an unmatched null reaches toString() and throws
	 * NullPointerException.
	 */
	public static void setValue(Context context, String key, Object object)
	{
		SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		if (object instanceof String)
		{
			editor.putString(key, (String) object);
		}
		else if (object instanceof Integer)
		{
			editor.putInt(key, (Integer) object);
		}
		else if (object instanceof Boolean)
		{
			editor.putBoolean(key, (Boolean) object);
		}
		else if (object instanceof Float)
		{
			editor.putFloat(key, (Float) object);
		}
		else if (object instanceof Long)
		{
			editor.putLong(key, (Long) object);
		}
		else
		{
			// A Double 1.5 is stored as the String "1.5", so it reads back only with a String
			// default.
			editor.putString(key, object.toString());
		}
		// No change persists until the editor is applied here.
		EditorApplier.applyEditor(editor);
	}

	/** Thin executor wrapping the correct SharedPreferences.Editor apply or commit method */
	private static class EditorApplier
	{
		/**
		 * Looked up once, when EditorApplier is initialised on the first setValue call; null means
		 * no apply() was found.
		 */
		private final static Method applyMethod = findApplyMethod();

		private static Method findApplyMethod()
		{
			try
			{
				Class<?>[] noParams = {};
				return SharedPreferences.Editor.class.getMethod("apply", noParams);
			}
			catch (NoSuchMethodException unused) {}
			return null;
		}

		/** Apply the editor with a non-blocking SharedPreferences.Editor#apply(), and fall back to
		 * the blocking SharedPreferences.Editor#commit() operation if applying is not supported.*/
		public static void applyEditor(SharedPreferences.Editor editor)
		{
			try
			{
				if (applyMethod != null)
				{
					// On success this returns early; a reflection exception falls through to
					// commit().
					applyMethod.invoke(editor);
					return;
				}
			}
			catch (IllegalArgumentException ex) {}
			catch (IllegalAccessException ex) {}
			catch (InvocationTargetException ex) {}

			// Reached when applyMethod is null or invoke threw; commit() blocks until the write
			// finishes.
			editor.commit();
		}
	}
}
