/*
 * Shows a checklist of five settings the call show needs (call show, ringtone, notification,
 * lock-screen display and self-start). Each row has an icon, a button that opens the matching
 * settings page, and a done image. refreshViews redraws every row: the first three read their
 * state from PermissionManager, and the last two from lockScreenEnabled and selfStartingEnabled.
 * Those two flags change only when the user answers the confirm dialog raised in onActivityResult
 * for request codes 5 and 6. Leaving through the finish button or the back key goes through
 * finishIfAllGranted, which closes at once only when all five rows are on and otherwise asks
 * first.
 */
package com.example.callshow_settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.example.callshow_settings.permission.PermissionManager;

public class CheckPermissionActivity extends Activity implements View.OnClickListener {
    /**
     * Builds the same intent as start without launching it, for ResultActivity's
     * startActivityForResult. The new-task flag is added only for a non-Activity context, so an
     * Activity caller can still receive the result.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, CheckPermissionActivity.class);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        return intent;
    }

    /**
     * A null context is ignored. A non-Activity context, such as the plugin's application context,
     * needs the new-task flag to launch an activity.
     */
    public static void start(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, CheckPermissionActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private Activity activity;
    private Context context;

    private ImageView showCallIcon;
    private Button showCallButton;
    private ImageView showCallImage;

    private ImageView ringtoneIcon;
    private Button ringtoneButton;
    private ImageView ringtoneImage;

    private ImageView notificationIcon;
    private Button notificationButton;
    private ImageView notificationImage;

    private ImageView lockScreenIcon;
    private Button lockScreenButton;
    private ImageView lockScreenImage;
    /**
     * Set only from the user's answer to the code-5 dialog, and false in every new instance, so
     * the lock-screen row starts off until the user confirms.
     */
    public boolean lockScreenEnabled = false;

    private ImageView selfStartingIcon;
    private Button selfStartingButton;
    private ImageView selfStartingImage;
    /**
     * Set only from the user's answer to the code-6 dialog, and false in every new instance.
     */
    public boolean selfStartingEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both fields refer to this activity and are used from the anonymous listeners below.
        this.context = this;
        this.activity = this;
        this.setContentView(LayoutIds.activity_check_permission);
        findViewById(ViewIds.btn_finish).setOnClickListener(this);

        showCallIcon = this.findViewById(ViewIds.ic_show_call);
        showCallButton = this.findViewById(ViewIds.btn_show_call);
        showCallImage = this.findViewById(ViewIds.img_show_call);
        showCallButton.setOnClickListener(this);

        ringtoneIcon = this.findViewById(ViewIds.ic_ringtone);
        ringtoneButton = this.findViewById(ViewIds.btn_ringtone);
        ringtoneImage = this.findViewById(ViewIds.img_ringtone);
        ringtoneButton.setOnClickListener(this);

        notificationIcon = this.findViewById(ViewIds.ic_notification);
        notificationButton = this.findViewById(ViewIds.btn_notification);
        notificationImage = this.findViewById(ViewIds.img_notification);
        notificationButton.setOnClickListener(this);

        lockScreenIcon = this.findViewById(ViewIds.ic_lock_screen);
        lockScreenButton = this.findViewById(ViewIds.btn_lock_screen);
        lockScreenImage = this.findViewById(ViewIds.img_lock_screen);
        lockScreenButton.setOnClickListener(this);

        selfStartingIcon = this.findViewById(ViewIds.ic_self_starting);
        selfStartingButton = this.findViewById(ViewIds.btn_self_starting);
        selfStartingImage = this.findViewById(ViewIds.img_self_starting);
        selfStartingButton.setOnClickListener(this);

        // Must run after all fifteen views are found, since it sets the visibility or image of
        // each one.
        refreshViews();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.btn_finish) {
            finishIfAllGranted();
        } else if (view.getId() == ViewIds.btn_show_call) {
            // The call-show row first explains the permission. The settings page opens only from
            // the dialog's OK button.
            PermissionDescriptionDialog dialog = new PermissionDescriptionDialog(context);
            dialog.show();
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before the settings page opens, so it is gone when
                    // the user comes back.
                    dialog.dismiss();
                    PermissionManager.getInstance().openCallShowSettings(activity);
                }
            });
        } else if (view.getId() == ViewIds.btn_ringtone) {
            // Opens the settings page, then 150 ms later starts DialogActivity with a guide name.
            // DialogActivity.onCreate selects its dialog by comparing against these same strings,
            // so the names must match exactly.
            PermissionManager.getInstance().openRingtoneSettings(activity);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogActivity.start(activity, "SettingsGuideDialog");
                }
            }, 150);
        } else if (view.getId() == ViewIds.btn_notification) {
            PermissionManager.getInstance().openNotificationSettings(activity);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogActivity.start(activity, "NotificationGuideDialog");
                }
            }, 150);
        } else if (view.getId() == ViewIds.btn_lock_screen) {
            // Request code 5 routes the result to the branch of onActivityResult that asks whether
            // lock-screen display was turned on.
            PermissionManager.getInstance().openLockScreenSettings(activity, 5);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogActivity.start(activity, "LockedShowGuideDialog");
                }
            }, 150);
        } else if (view.getId() == ViewIds.btn_self_starting) {
            // Request code 6 routes the result to the self-start confirm dialog in
            // onActivityResult.
            PermissionManager.getInstance().openSelfStartingSettings(activity, 6);

            // By the time this check returns, the settings page has already been opened. Only the
            // delayed guide is skipped for a matching lower-cased manufacturer.
            if (Build.MANUFACTURER.toLowerCase().contains("oppo")) {
                // OPPO手机不显示引导弹窗
                return;
            }

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Passes context instead of activity, but both fields hold this same activity.
                    DialogActivity.start(context, "SelfStartingGuideDialog");
                }
            }, 150);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to finishIfAllGranted and super.onKeyDown is not called for it. The
        // activity then closes only through finish there or through the advice dialog's OK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishIfAllGranted();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(reqCode, permissions, grantResults);
        // Rows are redrawn before PermissionManager handles the result.
        refreshViews();
        PermissionManager.getInstance().handleRequestPermissionsResult(this, reqCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent intent) {
        super.onActivityResult(reqCode, resultCode, intent);

        // For codes 5 and 6 the state is taken from the user's answer, not from PermissionManager.
        // The dialog cannot be cancelled, so one of its two buttons always sets the flag and
        // redraws the rows.
        if (reqCode == 5) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage("已经开启锁屏后显示？");
            builder.setNegativeButton("暂未开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    lockScreenEnabled = false;
                    refreshViews();
                }
            });
            builder.setPositiveButton("已经开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    lockScreenEnabled = true;
                    refreshViews();
                }
            });
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else if (reqCode == 6) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示");
            builder.setMessage("已经开启自启动权限？");
            builder.setNegativeButton("暂未开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    selfStartingEnabled = false;
                    refreshViews();
                }
            });
            builder.setPositiveButton("已经开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    selfStartingEnabled = true;
                    refreshViews();
                }
            });
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            // For any other request code, the rows are redrawn from PermissionManager's current
            // answers, and then the result is handed to PermissionManager.
            refreshViews();
            PermissionManager.getInstance().handleActivityResult(this, reqCode, resultCode, intent);
        }
    }

    public void finishIfAllGranted() {
        // All five must hold. The three PermissionManager checks short-circuit, so a missing
        // call-show grant stops the rest from being queried. For example, three grants with
        // selfStartingEnabled false give allGranted false, and the advice dialog appears instead
        // of finish.
        boolean allGranted = PermissionManager.getInstance().isCallShowGranted(context)
                && PermissionManager.getInstance().isRingtoneGranted(context)
                && PermissionManager.getInstance().isNotificationGranted(context)
                && lockScreenEnabled
                && selfStartingEnabled;
        if (!allGranted) {
            showExitDialog();
        } else {
            finish();
        }
    }

    /**
     * The advice dialog's OK finishes the activity even with rows still off. Its cancel button
     * only closes the dialog and leaves the checklist open.
     */
    private void showExitDialog() {
        final PermissionAdviceDialog dialog = new PermissionAdviceDialog(this);
        dialog.show();
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Each row shows its button when off and its done image when on, and swaps its icon between
     * the on and off drawables. INVISIBLE rather than GONE keeps the row's space in the layout.
     */
    private void refreshViews() {
        boolean hasShowCallPermission = PermissionManager.getInstance().isCallShowGranted(context);
        showCallButton.setVisibility(hasShowCallPermission ? View.INVISIBLE : View.VISIBLE);
        showCallImage.setVisibility(hasShowCallPermission ? View.VISIBLE : View.INVISIBLE);
        showCallIcon.setImageResource(hasShowCallPermission ? MiscIds.show_call_on : MiscIds.show_call_off);

        boolean hasRingtonePermission = PermissionManager.getInstance().isRingtoneGranted(context);
        ringtoneButton.setVisibility(hasRingtonePermission ? View.INVISIBLE : View.VISIBLE);
        ringtoneImage.setVisibility(hasRingtonePermission ? View.VISIBLE : View.INVISIBLE);
        ringtoneIcon.setImageResource(hasRingtonePermission ? MiscIds.ringtone_on : MiscIds.ringtone_off);

        boolean hasNotificationPermission = PermissionManager.getInstance().isNotificationGranted(context);
        notificationButton.setVisibility(hasNotificationPermission ? View.INVISIBLE : View.VISIBLE);
        notificationImage.setVisibility(hasNotificationPermission ? View.VISIBLE : View.INVISIBLE);
        notificationIcon.setImageResource(hasNotificationPermission ? MiscIds.notification_on : MiscIds.notification_off);

        lockScreenButton.setVisibility(lockScreenEnabled ? View.INVISIBLE : View.VISIBLE);
        lockScreenImage.setVisibility(lockScreenEnabled ? View.VISIBLE : View.INVISIBLE);
        lockScreenIcon.setImageResource(lockScreenEnabled ? MiscIds.lock_screen_on : MiscIds.lock_screen_off);

        selfStartingButton.setVisibility(selfStartingEnabled ? View.INVISIBLE : View.VISIBLE);
        selfStartingImage.setVisibility(selfStartingEnabled ? View.VISIBLE : View.INVISIBLE);
        selfStartingIcon.setImageResource(selfStartingEnabled ? MiscIds.self_starting_on : MiscIds.self_starting_off);
    }
}
