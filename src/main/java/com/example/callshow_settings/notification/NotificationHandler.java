/*
 * Base for per-source notification handlers: a factory maps a source name to a handler, which then
 * receives posted and removed notifications. The name given at construction is kept and returned
 * by getPackageName.
 */
package com.example.callshow_settings.notification;

import android.app.Notification;
import android.content.Context;

/**
 * Handles the notifications of one source, named when it is made.
 */
public abstract class NotificationHandler {
    /**
     * Holds the source name exactly as given, for example system_call.
     */
    private final String packageName;

    protected NotificationHandler(String packageName) {
        this.packageName = packageName;
    }

    /**
     * "system_call" gives a new CallNotifier; no other handler exists, so other names give null.
     */
    public static NotificationHandler getHandler(Context context, String name) {
        if ("system_call".equals(name)) {
            return new CallNotifier(context);
        }
        return null;
    }

    public String getPackageName() {
        return packageName;
    }

    public abstract void handleNotification(Notification notification);

    public abstract void removeNotification(Notification notification);
}
