/*
 * Holds integer layout resource IDs for code to pass to setContentView. The guide dialogs load
 * dialog_self_starting_guide and dialog_settings_guide this way. Fields given a value at their
 * declaration are compile-time constants, while those set in the static block are only fixed when
 * the class initializes and cannot serve as switch case labels.
 */
package com.example.callshow_settings;

public final class LayoutIds {
    public final static int activity_check_permission;
    public final static int dialog_permission_advice;
    public final static int call_view;
    public final static int dialog_permission_description;
    public final static int float_lock_guide;
    public final static int dialog_locked_show_guide;
    public final static int dialog_notification_guide;
    public final static int dialog_self_starting_guide;
    public final static int dialog_settings_guide;
    public final static int custom_dialog = 2131296262;
    public final static int notification_action = 2131296275;
    public final static int notification_action_tombstone = 2131296276;
    public final static int notification_template_custom_big = 2131296283;
    public final static int notification_template_icon_group = 2131296284;
    public final static int notification_template_part_chronometer = 2131296288;
    public final static int notification_template_part_time = 2131296289;

    static {
        // Each value must name a layout the app's resources contain, or setContentView throws
        // Resources.NotFoundException.
        activity_check_permission = 2131296257;
        dialog_permission_advice = 2131296265;
        call_view = 2131296261;
        dialog_permission_description = 2131296266;
        float_lock_guide = 2131296269;
        dialog_locked_show_guide = 2131296263;
        dialog_notification_guide = 2131296264;
        dialog_self_starting_guide = 2131296267;
        dialog_settings_guide = 2131296268;
    }
}
