/*
 * Turns the system's call notifications into the overlay call show and routes the overlay's answer
 * and decline gestures back to the notification's own action intents. handleNotification keeps the
 * latest incoming-call notification in current, which sendAction later reads, so a gesture fires
 * an action only after a notification was shown. A notification without a full-screen intent, or a
 * call show setting that is off, hides the view instead.
 */
package com.example.callshow_settings.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.example.callshow_settings.util.SharedPrefUtil;
import com.example.callshow_settings.widget.CallShowView;

/**
 * Shows the call show over the system's incoming call notification, and answers or declines the
 * call through that notification's actions.
 */
public class CallNotifier extends NotificationHandler {
    private final Context context;
    /**
     * Built once per notifier and reused for every call, with its listener wired in the
     * constructor.
     */
    private final CallShowView callShowView;
    private Notification current;

    public CallNotifier(Context context) {
        super("system_call");
        this.context = context;
        callShowView = new CallShowView(context);
        callShowView.setListener(new CallShowView.CallActionListener() {
            @Override
            public void onAnswer() {
                sendAction(true);
            }

            @Override
            public void onDecline() {
                sendAction(false);
            }
        });
    }

    /**
     * As the call style and the system dialer order a call's actions, decline is first and
     * answer last.
     */
    private void sendAction(boolean answer) {
        // Before any incoming call has been seen, current is null and a gesture does nothing.
        Notification.Action[] actions = current != null ? current.actions : null;
        if (actions == null || actions.length == 0) {
            return;
        }
        try {
            // With two actions, decline sends index 0 and answer index 1; with a single action
            // both gestures send the same intent.
            actions[answer ? actions.length - 1 : 0].actionIntent.send();
        } catch (PendingIntent.CanceledException e) {
            // A cancelled intent is logged and otherwise ignored.
            Log.w("CallshowSettingsPlugin", "call action canceled", e);
        }
    }

    public boolean isCallNotification(StatusBarNotification sbn) {
        return Notification.CATEGORY_CALL.equals(sbn.getNotification().category);
    }

    /**
     * An incoming call has a full-screen intent; once answered or ongoing it has none, and the
     * view hides. setCallshow stores NO_CALL_SHOW false; absent counts as off.
     */
    @Override
    public void handleNotification(Notification notification) {
        // fileName is static and shared, so it is set right before the read to point at the
        // plugin's preferences file.
        SharedPrefUtil.fileName = "CallshowSettingsPlugin";
        boolean on = !SharedPrefUtil.getBoolean(context, "NO_CALL_SHOW", true);
        if (!on || notification.fullScreenIntent == null) {
            callShowView.hide();
            return;
        }
        current = notification;
        String number = text(notification, Notification.EXTRA_TEXT);
        callShowView.setCallerInfo(text(notification, Notification.EXTRA_TITLE), number);
        callShowView.show(number);
    }

    private static String text(Notification notification, String key) {
        CharSequence value = notification.extras.getCharSequence(key);
        return value != null ? value.toString() : null;
    }

    @Override
    public void removeNotification(Notification notification) {
        callShowView.hide();
    }

    public void release() {
        callShowView.hide();
    }
}
