/*
 * Builds the running app for tests: the launched main activity, a DartSide on its engine, and a
 * list that collects every event on the plugin's event channel in arrival order. Static grant sets
 * the four system switches the permission checks read, call sends to the callshow_settings channel
 * and unwraps the reply, and file writes fixtures into the app's files directory.
 */
package cn.garlania.callshow;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.os.Process;

import com.example.callshow_settings.service.PhoneListenService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.flutter.dart.DartSide;

/** MainActivity as a phone launches it, with the Dart side listening for plugin events. */
public class AppHarness {
    public final MainActivity activity;
    public final DartSide dart;
    public final List<Object> events = new ArrayList<>();

    public AppHarness() {
        activity = StartExample.launch();
        dart = new DartSide(activity.getFlutterEngine());
        // The listener is added before any call, so events from the first call are captured.
        dart.listen("callshow_settings/event", events::add);
    }

    /** Sets what the user has granted in the system screens. */
    public static void grant(boolean overlay, boolean writeSettings, boolean listener, boolean readAudio) {
        Application application = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(overlay);
        // The write settings ability is set through its app op for this uid and package, with
        // MODE_ERRORED meaning denied.
        shadowOf(application.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), application.getPackageName(), writeSettings ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
        shadowOf(application.getSystemService(NotificationManager.class)).setNotificationListenerAccessGranted(
                new ComponentName(application, PhoneListenService.class), listener);
        // Only READ_MEDIA_AUDIO is set, which matches PermissionManager's check only when tests
        // run at API 33 or above.
        if (readAudio) {
            shadowOf(application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        } else {
            shadowOf(application).denyPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        }
    }

    public Object call(String method, Object arguments) {
        DartSide.Reply reply = dart.invokeMethod("callshow_settings", method, arguments);
        // A missing reply and a reply whose value is null both give null.
        return reply == null ? null : reply.value;
    }

    public File file(String name, String content) throws IOException {
        File file = new File(activity.getFilesDir(), name);
        // Overwrites any file of the same name, and the stream closes even if the write fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }
}
