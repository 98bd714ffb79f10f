/*
 * Robolectric tests of the plugin's method channel, driven through AppHarness. app.call sends a
 * method name and arguments and gives back the reply's value. The tests check the video path that
 * CallshowManager keeps, the NO_CALL_SHOW flag and the OLD_*_URI entries in the
 * "CallshowSettingsPlugin" preferences, and the default ringtone. That ringtone must point at a
 * media-store row whose file holds the bytes of the audio passed in.
 */
package com.example.callshow_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.example.callshow_settings.callshow.CallshowManager;
import com.example.callshow_settings.util.AppNameUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import cn.garlania.callshow.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class PluginChannelTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own harness and activity.
     */
    private final AppHarness app = new AppHarness();
    private final Context context = app.activity;
    /**
     * The plugin's preferences are read directly, to see exactly what it stored.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("CallshowSettingsPlugin", Context.MODE_PRIVATE);

    private Uri ringtone() {
        // The ringtone currently set in system settings, which the plugin changes.
        return RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
    }

    private String content(Uri uri) throws Exception {
        // Authority "media" proves the ringtone points at a media-store row, not at the source
        // file.
        assertEquals("media", uri.getAuthority());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Gives the row's file as text, e.g. "ring" after a.mp3 was written with "ring".
            return new String(in.readAllBytes());
        }
    }

    private String videoPath() {
        return CallshowManager.getInstance().getVideoPath(context, AppNameUtil.getAppName());
    }

    @Test
    public void setCallshowKeepsTheVideoAndSetsTheRingtone() throws Exception {
        File video = app.file("a.mp4", "video");
        String audio = app.file("a.mp3", "ring").getPath();
        assertEquals(true, app.call("setCallshow", Map.of("videoPath", video.getPath(), "audioPath", audio)));
        // The stored path is the one passed in, so the video is kept where it is.
        assertEquals(video.getPath(), videoPath());
        // Stored as a Boolean, so false is compared as an object, not just as a missing key.
        assertEquals(false, prefs.getAll().get("NO_CALL_SHOW"));
        assertEquals("ring", content(ringtone()));
    }

    @Test
    public void anotherVideoReplacesTheFirstAndAGoneFileGivesNull() throws Exception {
        String audio = app.file("a.mp3", "ring").getPath();
        app.call("setCallshow", Map.of("videoPath", app.file("a.mp4", "a").getPath(), "audioPath", audio));
        File second = app.file("b.mp4", "b");
        app.call("setCallshow", Map.of("videoPath", second.getPath(), "audioPath", audio));
        assertEquals(second.getPath(), videoPath());
        assertTrue(second.delete());
        // Once its file is deleted, the kept path is no longer given back.
        assertNull(videoPath());
        // With the video gone and no audioPath, setCallshow replies false.
        assertEquals(false, app.call("setCallshow", Map.of("videoPath", second.getPath())));
    }

    @Test
    public void resetCallshowSetsNoCallShow() {
        assertEquals(true, app.call("resetCallshow", null));
        assertEquals(true, prefs.getAll().get("NO_CALL_SHOW"));
    }

    @Test
    public void setRingtoneKeepsTheOldOnesAndResetRestoresThem() throws Exception {
        // The video path need not exist here; this call only installs an "old" ringtone to restore
        // later.
        app.call("setCallshow", Map.of("videoPath", "v.mp4", "audioPath", app.file("old.mp3", "old").getPath()));
        Uri old = ringtone();
        assertEquals(true, app.call("setRingtone", Map.of("audioPath", app.file("new.mp3", "new").getPath())));
        // setRingtone saves the ringtone in use before it, plus the notification and alarm sounds,
        // here still the system defaults.
        assertEquals(old.toString(), prefs.getString("OLD_RINGTONE_URI", null));
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString(), prefs.getString("OLD_NOTIFICATION_URI", null));
        assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString(), prefs.getString("OLD_ALARM_URI", null));
        assertEquals("new", content(ringtone()));
        assertEquals(true, app.call("resetRingtone", null));
        // resetRingtone puts back the saved ringtone URI.
        assertEquals(old, ringtone());
    }

    @Test
    public void playRingtoneReplies() throws Exception {
        app.call("setRingtone", Map.of("audioPath", app.file("a.mp3", "ring").getPath()));
        assertEquals(true, app.call("playRingtone", null));
    }

    @Test
    public void platformVersionNamesReleaseAndMaker() {
        // Expected reply, e.g. "Android=<release>,Manufacturer=<maker>" from the Build fields.
        assertEquals("Android=" + Build.VERSION.RELEASE + ",Manufacturer=" + Build.MANUFACTURER, app.call("getPlatformVersion", null));
    }
}
