/*
 * Launches the app under Robolectric and, acting as the Dart side, replays channel calls read from
 * a system property. Each reply prints as its call returns, and events print through a listener
 * registered before the first call, so none raised by that call is missed.
 */
package cn.garlania.callshow;

import android.content.pm.ProviderInfo;

import com.android.providers.media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import io.flutter.dart.DartSide;

/**
 * The start: MainActivity launched under Robolectric as a phone would, and the Dart side sending
 * the calls in -Dcalls ("channel method key=value,key=value", separated by ';'), printing each
 * reply and each event of callshow_settings/event.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /** Provides the media store as the phone does, then launches MainActivity. */
    public static MainActivity launch() {
        ProviderInfo media = new ProviderInfo();
        media.authority = "media";
        Robolectric.buildContentProvider(MediaProvider.class).create(media);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void start() {
        DartSide dart = new DartSide(launch().getFlutterEngine());
        dart.listen("callshow_settings/event", event -> System.out.println("event: " + event));
        // An unset property gives an empty string, whose split yields one empty entry that the
        // length check below skips.
        for (String call : System.getProperty("calls", "").split(";")) {
            // The limit of 3 keeps the pair list whole: "callshow_settings setCallshow
            // videoPath=/a.mp4,audioPath=/b.mp3" splits into channel, method and the pairs.
            String[] parts = call.trim().split("\\s+", 3);
            if (parts.length < 2) {
                continue;
            }
            Map<String, Object> arguments = new HashMap<>();
            for (String pair : parts.length > 2 ? parts[2].split(",") : new String[0]) {
                String[] keyValue = pair.split("=", 2);
                // Values stay strings, and a pair without '=' maps its key to null.
                arguments.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : null);
            }
            DartSide.Reply reply = dart.invokeMethod(parts[0], parts[1], arguments);
            System.out.println(parts[0] + " " + parts[1] + ": " + (reply == null ? "no reply" : reply));
            // Runs work posted to the main looper, so events raised by this call print before the
            // next call is sent.
            ShadowLooper.idleMainLooper();
        }
    }
}
