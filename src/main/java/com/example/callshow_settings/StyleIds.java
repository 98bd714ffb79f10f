/*
 * Holds integer style resource IDs. CustomDialog, the theme both guide dialogs pass to the Dialog
 * constructor, is set in the static block, so unlike the other fields it is not a compile-time
 * constant.
 */
package com.example.callshow_settings;

public final class StyleIds {
    public final static int DialogActivityStyle = 2131492867;
    public final static int TextAppearance_Compat_Notification_Time = 2131492880;
    public final static int TextAppearance_Compat_Notification_Line2 = 2131492877;
    public final static int CustomDialog;
    public final static int TextAppearance_Compat_Notification_Info = 2131492875;
    public final static int TextAppearance_Compat_Notification = 2131492874;
    public final static int TextAppearance_Compat_Notification_Title = 2131492882;
    public final static int Widget_Compat_NotificationActionText = 2131492888;
    public final static int Widget_Compat_NotificationActionContainer = 2131492887;

    static {
        CustomDialog = 2131492866;
    }
}
