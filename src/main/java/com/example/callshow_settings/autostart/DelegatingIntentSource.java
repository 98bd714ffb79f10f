/*
 * Returns the inherited getDefaultIntent for both the primary and the fallback request, so callers
 * get the same intent either way.
 */
package com.example.callshow_settings.autostart;

import android.content.Context;
import android.content.Intent;

public class DelegatingIntentSource extends AutoStartIntentSource {
    @Override
    public Intent getPrimaryIntent(Context context) {
        return getDefaultIntent(context);
    }

    @Override
    public Intent getFallbackIntent(Context context) {
        return getDefaultIntent(context);
    }
}
