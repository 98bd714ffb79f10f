/*
 * Checks and requests the three abilities the call show needs (drawing overlays, writing system
 * settings and notification listener access) and the two the ringtone needs (writing settings and
 * reading audio). Each open method starts a system screen for result under its own request code.
 * The two handle methods, fed by the host activity's result callbacks, chain the read-audio
 * request and the write settings screen so the ringtone flow always ends in one result. The
 * singleton keeps no state, and every check reads the system afresh.
 */
package com.example.callshow_settings.permission;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.example.callshow_settings.autostart.AutoStartIntentSource;
import com.example.callshow_settings.autostart.ColorOsPhoneManagerSource;
import com.example.callshow_settings.autostart.DelegatingIntentSource;
import com.example.callshow_settings.autostart.HuaweiStartupManagerSource;
import com.example.callshow_settings.service.PhoneListenService;

/**
 * Reads the permissions that call show and ringtones need, and opens the system screens that
 * grant them.
 */
public class PermissionManager {
    /**
     * Codes 1, 2 and 3 tag the three grant screens; of these, only 2 is acted on here, by
     * handleActivityResult.
     */
    private static final int REQUEST_CALL_SHOW = 1;
    private static final int REQUEST_RINGTONE = 2;
    private static final int REQUEST_NOTIFICATION = 3;
    /** ResultActivity waits for this code to send the ringtone ability event. */
    public static final int REQUEST_RINGTONE_RESULT = 4;
    /**
     * Asked by requestRingtonePermission; its answer always leads on to the code 4 screen.
     */
    private static final int REQUEST_READ_AUDIO = 7;
    /** Asked after the write settings screen returns; nothing follows it. */
    private static final int REQUEST_READ_AUDIO_ONLY = 8;

    private static final PermissionManager INSTANCE = new PermissionManager();

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public boolean isCallShowGranted(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public boolean isRingtoneGranted(Context context) {
        return Settings.System.canWrite(context);
    }

    public boolean isNotificationGranted(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Access is checked for the app's PhoneListenService component in particular.
        return manager.isNotificationListenerAccessGranted(new ComponentName(context, PhoneListenService.class));
    }

    public boolean isCallShowAble(Context context) {
        // All three must hold, so an overlay grant without listener access gives false.
        return isCallShowGranted(context) && isRingtoneGranted(context) && isNotificationGranted(context);
    }

    public boolean isRingtoneAble(Context context) {
        return isRingtoneGranted(context) && isReadAudioGranted(context);
    }

    private static String readAudioPermission() {
        // From API 33 audio reading needs READ_MEDIA_AUDIO; older releases use
        // READ_EXTERNAL_STORAGE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_AUDIO
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    private boolean isReadAudioGranted(Context context) {
        return context.checkSelfPermission(readAudioPermission()) == PackageManager.PERMISSION_GRANTED;
    }

    private static Intent packageIntent(Activity activity, String action) {
        // The package: URI opens the screen for this app rather than the list of all apps.
        return new Intent(action, Uri.parse("package:" + activity.getPackageName()));
    }

    public void openCallShowSettings(Activity activity) {
        activity.startActivityForResult(packageIntent(activity, Settings.ACTION_MANAGE_OVERLAY_PERMISSION), REQUEST_CALL_SHOW);
    }

    public void openRingtoneSettings(Activity activity) {
        activity.startActivityForResult(packageIntent(activity, Settings.ACTION_MANAGE_WRITE_SETTINGS), REQUEST_RINGTONE);
    }

    public void openNotificationSettings(Activity activity) {
        // This screen takes no package URI, so the user picks the app from the system's list.
        activity.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), REQUEST_NOTIFICATION);
    }

    public void openLockScreenSettings(Activity activity, int requestCode) {
        // Opens the app-details screen, the same one getSettingsIntent builds, under the caller's
        // request code.
        activity.startActivityForResult(getSettingsIntent(activity), requestCode);
    }

    /**
     * The maker's self-starting screen; its fallback when the primary can't be started.
     */
    public void openSelfStartingSettings(Activity activity, int requestCode) {
        // Matching on a lowercased substring covers values such as HUAWEI or HONOR in any case.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        AutoStartIntentSource source;
        if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            source = new HuaweiStartupManagerSource();
        } else if (manufacturer.contains("oppo")) {
            source = new ColorOsPhoneManagerSource();
        } else {
            source = new DelegatingIntentSource();
        }
        try {
            activity.startActivityForResult(source.getPrimaryIntent(activity), requestCode);
        } catch (Exception e) {
            activity.startActivityForResult(source.getFallbackIntent(activity), requestCode);
        }
    }

    /**
     * The app details settings of this package; NEW_TASK when context is not an Activity.
     */
    public Intent getSettingsIntent(Context context) {
        Intent intent = new DelegatingIntentSource().getDefaultIntent(context);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs NEW_TASK, so with
            // this flag callers can start the intent from a service or the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Asks for the audio read permission when it is missing, else opens the write settings screen
     * for code 4 at once.
     */
    public void requestRingtonePermission(Activity activity) {
        if (isReadAudioGranted(activity)) {
            openRingtoneResultSettings(activity);
        } else {
            activity.requestPermissions(new String[]{readAudioPermission()}, REQUEST_READ_AUDIO);
        }
    }

    private void openRingtoneResultSettings(Activity activity) {
        activity.startActivityForResult(packageIntent(activity, Settings.ACTION_MANAGE_WRITE_SETTINGS), REQUEST_RINGTONE_RESULT);
    }

    /**
     * Whatever the answer to requestRingtonePermission, the write settings screen follows, so the
     * caller always gets code 4 back.
     */
    public void handleRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_READ_AUDIO) {
            // Code 8 falls through here, so the chain started by handleActivityResult ends with
            // the permission answer.
            openRingtoneResultSettings(activity);
        }
    }

    /**
     * When the write settings screen of openRingtoneSettings returns, asks for the audio read
     * permission if it is missing.
     */
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        // Runs whatever resultCode the screen returns; the write grant itself is not checked here.
        if (requestCode == REQUEST_RINGTONE && !isReadAudioGranted(activity)) {
            activity.requestPermissions(new String[]{readAudioPermission()}, REQUEST_READ_AUDIO_ONLY);
        }
    }
}
