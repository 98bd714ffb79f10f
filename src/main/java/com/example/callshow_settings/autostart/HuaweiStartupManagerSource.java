/*
 * Supplies intents for com.huawei.systemmanager. The primary intent targets the startup-manager
 * list activity when isIntentAvailable accepts it, and otherwise that package's own launch intent.
 * The fallback is the inherited getDefaultIntent.
 */
package com.example.callshow_settings.autostart;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class HuaweiStartupManagerSource extends AutoStartIntentSource {
    @Override
    public Intent getPrimaryIntent(Context context) {
        Intent intent = new Intent();
        intent.setComponent(ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity"));
        if (isIntentAvailable(context, intent)) {
            return intent;
        }
        return createLauncherIntent(context);
    }

    @Override
    public Intent getFallbackIntent(Context context) {
        return getDefaultIntent(context);
    }

    public Intent createLauncherIntent(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.huawei.systemmanager");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // setFlags replaces any flags the package manager put on the launch intent, leaving only
        // single-top and new-task.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
