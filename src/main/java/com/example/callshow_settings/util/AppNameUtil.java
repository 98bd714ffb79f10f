/*
 * Reads the app's display label and launcher icon from its ApplicationInfo through the package
 * manager; a variant without a context first finds the Application by reflection.
 */
package com.example.callshow_settings.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The app's label and icon.
 */
public class AppNameUtil {
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static Drawable getAppIcon(Context context) {
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    /**
     * The same label, read through the process's Application, so it needs no context and works
     * in every process of the app.
     */
    public static String getAppName() {
        try {
            // currentApplication is static, so it is invoked with a null receiver.
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return getAppName((Context) application);
        } catch (ReflectiveOperationException e) {
            // A reflection failure surfaces as an unchecked IllegalStateException with the cause
            // attached.
            throw new IllegalStateException(e);
        }
    }
}
