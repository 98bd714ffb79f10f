/*
 * Gives, per device maker, the intents for the screen where the user lets the app start by itself:
 * subclasses supply a primary and a fallback, and the base class adds the app-details screen and a
 * check that an intent resolves to some activity.
 */
package com.example.callshow_settings.autostart;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Where a maker lets the user allow self-starting: a primary screen and a fallback.
 */
public abstract class AutoStartIntentSource {
    public abstract Intent getPrimaryIntent(Context context);

    public abstract Intent getFallbackIntent(Context context);

    /**
     * The app details settings of this package.
     */
    public Intent getDefaultIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }

    public boolean isIntentAvailable(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
