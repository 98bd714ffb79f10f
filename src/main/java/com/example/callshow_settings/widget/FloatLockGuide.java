/*
 * Shows a small overlay popup asking the user to open a permission settings screen. The
 * constructor inflates the layout once and wires two buttons. The close button only dismisses the
 * popup, while go_open dismisses it and then starts the settings intent from PermissionManager.
 * show() adds the view as a wrap-content overlay using the same window type and flags as the call
 * overlay, and dismiss() removes it. The showing flag records whether the add succeeded, and
 * exceptions from both calls are swallowed silently.
 */
package com.example.callshow_settings.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.example.callshow_settings.LayoutIds;
import com.example.callshow_settings.ViewIds;
import com.example.callshow_settings.permission.PermissionManager;

/**
 * 浮窗锁屏引导弹窗
 */

public class FloatLockGuide {
    private Context context;
    private View guideView;
    private WindowManager windowManager;

    private boolean showing = false;

    public FloatLockGuide(Context context) {
        this.context = context;
        // One view is inflated here and reused by every show() and dismiss().
        guideView = LayoutInflater.from(context).inflate(LayoutIds.float_lock_guide, null);
        guideView.findViewById(ViewIds.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatLockGuide.this.dismiss();
            }
        });
        guideView.findViewById(ViewIds.go_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is removed first so it does not stay floating above the settings
                // screen that opens next.
                FloatLockGuide.this.dismiss();
                Intent intent = PermissionManager.getInstance().getSettingsIntent(context);
                context.startActivity(intent);
            }
        });

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 隐藏弹窗
     */
    public void dismiss() {
        // Only a view that was added is removed, so calling dismiss() twice does nothing the
        // second time.
        if (showing) {
            try {
                windowManager.removeView(guideView);
                // If removeView throws, showing stays true.
                showing = false;
            } catch (Exception e) {
            }
        }
    }

    /**
     * 展示弹窗
     */
    public void show() {
        // There is no showing check here; a second call while showing fails in addView and is
        // silently ignored.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        lp.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // WRAP_CONTENT sizes the window to the popup's layout instead of the full screen.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将弹窗视图添加到window manger
        try {
            windowManager.addView(guideView, lp);
            // Set only after addView succeeds, so a failed add leaves showing false.
            showing = true;
        } catch (Exception e) {
        }
    }
}
