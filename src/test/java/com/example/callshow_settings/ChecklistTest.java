/*
 * Robolectric tests of CheckPermissionActivity, a checklist screen whose rows each show a button
 * while a permission is missing and an image once it is granted. Each test starts from an activity
 * built with nothing granted. Clicking a row starts a settings screen for a result and may start a
 * guide, DialogActivity with a "dialog" extra, 150 ms later. Results are fed back through the
 * shadow activity, and the lock-screen and self-starting rows then take the user's yes or no from
 * an alert dialog. Leaving the screen is checked both with permissions missing and with everything
 * done.
 */
package com.example.callshow_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import cn.garlania.callshow.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class ChecklistTest {
    /**
     * Rebuilt whenever the grants change before setup, so that the rows show the new state.
     */
    private CheckPermissionActivity activity;

    @Before
    public void nothingGranted() {
        // Grants are set before the activity is built, so every test starts with all rows missing.
        AppHarness.grant(false, false, false, false);
        activity = Robolectric.buildActivity(CheckPermissionActivity.class).setup().get();
    }

    /**
     * A granted row hides its button and shows its image, and the reverse while missing; INVISIBLE
     * rather than GONE keeps the row's layout. The icon must come from iconId, e.g. show_call_off
     * while missing and show_call_on once granted.
     */
    private void assertRow(int button, int image, int icon, int iconId, boolean on) {
        assertEquals(on ? View.INVISIBLE : View.VISIBLE, activity.findViewById(button).getVisibility());
        assertEquals(on ? View.VISIBLE : View.INVISIBLE, activity.findViewById(image).getVisibility());
        assertEquals(iconId, shadowOf(((ImageView) activity.findViewById(icon)).getDrawable()).getCreatedFromResId());
    }

    /** Clicks a row's button: gives the screen it opens, and the guide started 150 ms later (or null). */
    private ShadowActivity.IntentForResult open(int button, String... guide) {
        activity.findViewById(button).performClick();
        // The settings screen is started for a result; this pops it from the for-result list.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        // The same intent is also kept in the plain started list; popping it here leaves the next
        // read with only what starts later.
        shadowOf(activity).getNextStartedActivity();
        // Runs work posted up to 150 ms ahead, which is when a row's guide is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        Intent started = shadowOf(activity).getNextStartedActivity();
        // With no guide argument the row must start nothing more, so null is expected; otherwise
        // guide[0] must match the started intent's "dialog" extra.
        assertEquals(guide.length == 0 ? null : guide[0], started == null ? null : started.getStringExtra("dialog"));
        return screen;
    }

    private void answer(ShadowActivity.IntentForResult screen, int button) {
        // Returning RESULT_OK for the screen's intent makes the activity show the alert dialog
        // taken just below.
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Lets the work posted by the dialog click run before the row is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rowsShowButtonsWhileMissingAndChecksOnceGranted() {
        assertRow(ViewIds.btn_show_call, ViewIds.img_show_call, ViewIds.ic_show_call, MiscIds.show_call_off, false);
        assertRow(ViewIds.btn_ringtone, ViewIds.img_ringtone, ViewIds.ic_ringtone, MiscIds.ringtone_off, false);
        assertRow(ViewIds.btn_notification, ViewIds.img_notification, ViewIds.ic_notification, MiscIds.notification_off, false);
        // With the first three flags true, the show-call, ringtone and notification rows turn on
        // after the rebuild.
        AppHarness.grant(true, true, true, false);
        activity = Robolectric.buildActivity(CheckPermissionActivity.class).setup().get();
        assertRow(ViewIds.btn_show_call, ViewIds.img_show_call, ViewIds.ic_show_call, MiscIds.show_call_on, true);
        assertRow(ViewIds.btn_ringtone, ViewIds.img_ringtone, ViewIds.ic_ringtone, MiscIds.ringtone_on, true);
        assertRow(ViewIds.btn_notification, ViewIds.img_notification, ViewIds.ic_notification, MiscIds.notification_on, true);
    }

    @Test
    public void showCallRowExplainsThenOpensTheOverlayScreen() {
        // This row shows PermissionDescriptionDialog first and starts nothing until its OK is
        // clicked.
        activity.findViewById(ViewIds.btn_show_call).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDescriptionDialog);
        dialog.findViewById(ViewIds.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, screen.getAction());
        // The overlay screen is opened for the package cn.garlania.callshow.
        assertEquals("package:cn.garlania.callshow", screen.getDataString());
    }

    @Test
    public void ringtoneAndNotificationRowsOpenTheirScreensAndGuides() {
        ShadowActivity.IntentForResult screen = open(ViewIds.btn_ringtone, "SettingsGuideDialog");
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, screen.intent.getAction());
        // Coming back from the write-settings screen makes the activity request READ_MEDIA_AUDIO
        // at runtime.
        shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK, null);
        assertEquals(android.Manifest.permission.READ_MEDIA_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        screen = open(ViewIds.btn_notification, "NotificationGuideDialog");
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, screen.intent.getAction());
    }

    @Test
    public void lockScreenAndSelfStartingRowsTakeTheUsersAnswer() {
        ShadowActivity.IntentForResult screen = open(ViewIds.btn_lock_screen, "LockedShowGuideDialog");
        // Request codes 5 and 6 tell the lock-screen and self-starting results apart.
        assertEquals(5, screen.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, screen.intent.getAction());
        // The positive answer turns the lock-screen row on, with no grant from the system behind
        // it.
        answer(screen, AlertDialog.BUTTON_POSITIVE);
        assertRow(ViewIds.btn_lock_screen, ViewIds.img_lock_screen, ViewIds.ic_lock_screen, MiscIds.lock_screen_on, true);

        screen = open(ViewIds.btn_self_starting, "SelfStartingGuideDialog");
        assertEquals(6, screen.requestCode);
        // The negative answer leaves the self-starting row off.
        answer(screen, AlertDialog.BUTTON_NEGATIVE);
        assertRow(ViewIds.btn_self_starting, ViewIds.img_self_starting, ViewIds.ic_self_starting, MiscIds.self_starting_off, false);
    }

    @Test
    public void selfStartingOnOppoOpensThePhoneManagerWithoutGuide() {
        // Build.MANUFACTURER is forced through reflection, since the field is final.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "OPPO");
        // No guide argument, so the test also proves that no guide is started for this maker.
        ShadowActivity.IntentForResult screen = open(ViewIds.btn_self_starting);
        assertEquals("com.coloros.phonemanager", screen.intent.getComponent().getPackageName());
        assertEquals(6, screen.requestCode);
    }

    @Test
    public void leavingWithPermissionsMissingAsksFirst() {
        activity.findViewById(ViewIds.btn_finish).performClick();
        Dialog advice = ShadowDialog.getLatestDialog();
        assertTrue(advice instanceof PermissionAdviceDialog);
        // Cancel closes the advice and keeps the activity open.
        advice.findViewById(ViewIds.btn_cancel).performClick();
        assertFalse(advice.isShowing());
        assertFalse(activity.isFinishing());
        // The back key brings up the advice again, and its OK finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingWithEverythingGrantedAndConfirmedFinishes() {
        // Grants changed after setup still count, so the finish check reads them anew.
        AppHarness.grant(true, true, true, false);
        // These two rows have no system grant, so their flags are set directly.
        activity.lockScreenEnabled = true;
        activity.selfStartingEnabled = true;
        // Clears the recorded dialogs so that the null check below sees any dialog shown by the
        // finish click.
        ShadowDialog.reset();
        activity.findViewById(ViewIds.btn_finish).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }
}
