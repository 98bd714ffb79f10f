/*
 * Supplies intents that open the com.coloros.phonemanager app: the primary one comes from
 * createPhoneManagerIntent, and the fallback is whatever the inherited getDefaultIntent returns.
 */
package com.example.callshow_settings.autostart;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class ColorOsPhoneManagerSource extends AutoStartIntentSource {
    @Override
    public Intent getPrimaryIntent(Context context) {
        return createPhoneManagerIntent(context);
    }

    @Override
    public Intent getFallbackIntent(Context context) {
        return getDefaultIntent(context);
    }

    public  Intent createPhoneManagerIntent(Context context) {
        // These flags apply when the package manager returns a launch intent. The else branch
        // narrows them to FLAG_ACTIVITY_NEW_TASK alone, and because setFlags replaces rather than
        // adds, the last value assigned wins.
        int flags = Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.coloros.phonemanager");
        if (intent != null) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        } else {
            intent = new Intent();
            intent.setComponent(ComponentName.unflattenFromString("com.coloros.phonemanager/.FakeActivity"));
            intent.putExtra("type", "110");
            flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        }
        intent.setFlags(flags);
        return intent;
    }
}
