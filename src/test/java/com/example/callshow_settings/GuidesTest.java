/*
 * Robolectric tests of the guides. DialogActivity picks a guide dialog from its "dialog" extra and
 * finishes when that dialog is closed by OK or by back. FloatLockGuide adds a view to the
 * WindowManager: close removes it, and go_open removes it and opens the app's details settings.
 * One test forces SDK_INT below O to check the window type chosen there.
 */
package com.example.callshow_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.callshow_settings.widget.FloatLockGuide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GuidesTest {
    /**
     * The dialog classes' simple names, the same values ChecklistTest expects in the "dialog"
     * extra.
     */
    private static final String[] GUIDES = {"SettingsGuideDialog", "NotificationGuideDialog", "LockedShowGuideDialog", "SelfStartingGuideDialog"};

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void dialogActivityShowsEachGuideAndOkClosesBoth() {
        for (String name : GUIDES) {
            // A fresh activity for each name, since closing the guide finishes the one before.
            DialogActivity activity = Robolectric.buildActivity(DialogActivity.class,
                    new Intent().putExtra("dialog", name)).setup().get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The extra's value must equal the class name of the dialog shown.
            assertEquals(name, dialog.getClass().getSimpleName());
            if (name.equals("NotificationGuideDialog")) {
                // The notification guide shows the app's name as its own text and quotes it in
                // brackets in its description.
                assertEquals("来电秀", text(dialog, ViewIds.tv_appname));
                assertTrue(text(dialog, ViewIds.tv_desc).contains("【来电秀】"));
            } else if (name.equals("SelfStartingGuideDialog")) {
                assertEquals("来电秀", text(dialog, ViewIds.label));
                // The self-starting guide shows the app's label and a drawable for its icon.
                assertNotNull(((ImageView) dialog.findViewById(ViewIds.icon)).getDrawable());
            }
            dialog.findViewById(ViewIds.btn_ok).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void backOnAGuideClosesTheActivityToo() {
        for (String name : GUIDES) {
            DialogActivity activity = Robolectric.buildActivity(DialogActivity.class,
                    new Intent().putExtra("dialog", name)).setup().get();
            ShadowDialog.getLatestDialog().onBackPressed();
            // Lets work posted by the dismissal run, so the finish can be seen.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void floatLockGuideShowsClosesAndOpensTheAppSettings() {
        Application context = RuntimeEnvironment.getApplication();
        // The shadow of the window manager records the views added to it and drops those removed.
        ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(WindowManager.class));
        FloatLockGuide guide = new FloatLockGuide(context);
        guide.show();
        assertEquals(1, windows.getViews().size());
        windows.getViews().get(0).findViewById(ViewIds.close).performClick();
        // Close removes the guide's only view from the window manager.
        assertTrue(windows.getViews().isEmpty());
        // A second show works after a close.
        guide.show();
        windows.getViews().get(0).findViewById(ViewIds.go_open).performClick();
        assertTrue(windows.getViews().isEmpty());
        Intent intent = shadowOf(context).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:cn.garlania.callshow", intent.getDataString());
        // NEW_TASK is required here because the intent is started from the application context,
        // not from an activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void belowOTheGuideTakesTouches() {
        // SDK_INT is forced to N_MR1, below O, where TYPE_APPLICATION_OVERLAY does not exist.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
        Application context = RuntimeEnvironment.getApplication();
        new FloatLockGuide(context).show();
        ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(WindowManager.class));
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) windows.getViews().get(0).getLayoutParams();
        // Below O the guide's window has to use TYPE_PHONE.
        assertEquals(WindowManager.LayoutParams.TYPE_PHONE, lp.type);
    }
}
