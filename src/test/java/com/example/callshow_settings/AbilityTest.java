/*
 * Drives checkCallshowAbility, checkRingtoneAbility and fixTools on the plugin channel and watches
 * the event list. When the abilities are already granted, the event is sent at once and no screen
 * opens. Otherwise a ResultActivity is started from the application context and runs the grant
 * flow, and the event is sent only once that flow returns.
 */
package com.example.callshow_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import cn.garlania.callshow.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class AbilityTest {
    private final AppHarness app = new AppHarness();

    private Intent nextStarted() {
        // The shadowed application records intents started from it, and null means none was
        // started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private ResultActivity startedResultActivity() {
        Intent intent = nextStarted();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        // The ResultActivity is built from the recorded intent, so it sees the same extras.
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    @Test
    public void callshowAbilityIsSentAtOnceWhenGranted() {
        // Read-audio is off, which has no part in the call show check.
        AppHarness.grant(true, true, true, false);
        assertNull(app.call("checkCallshowAbility", null));
        assertEquals(List.of(Map.of("method", "checkCallshowAbility", "able", true)), app.events);
        assertNull(nextStarted());
    }

    @Test
    public void callshowAbilityGoesThroughTheChecklistWhenOverlayIsMissing() {
        AppHarness.grant(false, true, true, true);
        app.call("checkCallshowAbility", null);
        ResultActivity activity = startedResultActivity();
        ShadowActivity.IntentForResult checklist = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CheckPermissionActivity.class.getName(), checklist.intent.getComponent().getClassName());
        // The checklist must be started for result under request code 101.
        assertEquals(101, checklist.requestCode);
        assertTrue(app.events.isEmpty());
        // Overlay is still off when the checklist returns, so the event reports false and the
        // activity finishes.
        shadowOf(activity).receiveResult(checklist.intent, Activity.RESULT_CANCELED, null);
        assertEquals(List.of(Map.of("method", "checkCallshowAbility", "able", false)), app.events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ringtoneAbilityIsSentAtOnceWhenGranted() {
        AppHarness.grant(false, true, false, true);
        app.call("checkRingtoneAbility", null);
        assertEquals(List.of(Map.of("method", "checkRingtoneAbility", "able", true)), app.events);
    }

    @Test
    public void ringtoneAbilityAsksForReadingThenWriteSettings() {
        AppHarness.grant(false, false, false, false);
        app.call("checkRingtoneAbility", null);
        ResultActivity activity = startedResultActivity();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.READ_MEDIA_AUDIO, request.requestedPermissions[0]);
        // -1 is PERMISSION_DENIED, yet the write settings screen still opens with code 4.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());
        assertEquals(4, settings.requestCode);
        // Granting before the result comes back makes the recheck report true.
        AppHarness.grant(false, true, false, true);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals(List.of(Map.of("method", "checkRingtoneAbility", "able", true)), app.events);
    }

    @Test
    public void fixToolsOpensTheChecklist() {
        // fixTools replies with a null value and opens the checklist directly, not through
        // ResultActivity.
        assertNull(app.dart.invokeMethod("callshow_settings", "fixTools", null).value);
        assertEquals(CheckPermissionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
