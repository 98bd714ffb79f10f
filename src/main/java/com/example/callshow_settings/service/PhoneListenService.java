/*
 * Receives status-bar notification events from the system and passes each one to handler objects.
 * At creation it fetches the handler registered under "system_call" as a CallNotifier, which gets
 * first look at every posted notification it recognizes as a call. Every posted notification is
 * then also given to a handler looked up for its package. Handlers are cached in a map keyed by
 * the package name each handler reports, so later posts and removals reuse them. Removals reach
 * only handlers already in that cache, and the call notifier is released when the service is
 * destroyed.
 */
package com.example.callshow_settings.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.example.callshow_settings.notification.CallNotifier;
import com.example.callshow_settings.notification.NotificationHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 通知监听服务
 */
public class PhoneListenService extends NotificationListenerService {

    //系统Phone通知处理类
    private CallNotifier notifier;
    //按包名缓存的通知处理类
    private Map<String, NotificationHandler> handlers;

    public PhoneListenService() {
        handlers = new HashMap<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The cast is unchecked, so this throws ClassCastException if the "system_call" lookup
        // returns any other handler type.
        notifier = (CallNotifier) NotificationHandler.getHandler(this, "system_call");
    }

    @Override
    public void onDestroy() {
        Log.d("CallshowSettingsPlugin", this + " onDestroy");

        // The notifier is assigned only in onCreate, so this relies on onCreate having run first.
        notifier.release();
        super.onDestroy();
    }

    @Override
    public void onListenerConnected() {
        Log.d("CallshowSettingsPlugin", this + " onListenerConnected");
        super.onListenerConnected();
    }

    @Override
    public void onListenerDisconnected() {
        Log.d("CallshowSettingsPlugin", this + " onListenerDisconnected");
        super.onListenerDisconnected();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Log.d("CallshowSettingsPlugin", this + " onNotificationPosted");
        super.onNotificationPosted(sbn);

        // Null events are dropped only after the superclass has seen them.
        if (sbn == null) return;

        //系统来电通知
        if (notifier.isCallNotification(sbn)) {
            // There is no return here, so a call notification is also handed to its package's
            // handler below.
            notifier.handleNotification(sbn.getNotification());
        }

        String pkg = sbn.getPackageName();
        NotificationHandler handler;
        // Lookups that return null are never stored, so for a package with no handler getHandler
        // is tried again on every post.
        if (handlers.containsKey(pkg)) {
            handler = handlers.get(pkg);
        } else {
            handler = NotificationHandler.getHandler(this, pkg);
            if (handler != null) {
                // The key is the handler's own package name; removals look up by the
                // notification's package, so the two must match for removals to reach it.
                handlers.put(handler.getPackageName(), handler);
            }
        }

        if (handler != null) {
            handler.handleNotification(sbn.getNotification());
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Log.d("CallshowSettingsPlugin", this + " onNotificationRemoved");
        super.onNotificationRemoved(sbn);

        // No lookup is made here, so a package whose handler was never cached by a post gets no
        // removal callback.
        NotificationHandler handler = handlers.get(sbn.getPackageName());
        if (handler != null) {
            handler.removeNotification(sbn.getNotification());
        }
    }
}
