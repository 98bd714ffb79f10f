/*
 * Holds integer string resource IDs. Only unknown_contract is assigned in the static block, so it
 * alone is not a compile-time constant and is read from this class at run time instead of being
 * folded into callers.
 */
package com.example.callshow_settings;

public final class StringIds {
    public final static int cancel = 2131427366;
    public final static int confirm = 2131427367;
    public final static int dialog_action_label = 2131427368;
    public final static int float_permission = 2131427369;
    public final static int get_permission = 2131427370;
    public final static int go_open_lock = 2131427371;
    public final static int notification_permission = 2131427410;
    public final static int open_lock = 2131427411;
    public final static int phone_permission = 2131427412;
    public final static int sdcard_permission = 2131427415;
    public final static int unknown_contract;
    public final static int status_bar_notification_info_overflow = 2131427595;

    static {
        unknown_contract = 2131427726;
    }
}
