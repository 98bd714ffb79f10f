/*
 * Holds another group of integer resource IDs. Most are set at their declaration as compile-time
 * constants. The five _off/_on pairs are assigned in the static block, so they are read from this
 * class at run time.
 */
package com.example.callshow_settings;

public final class MiscIds {
    public final static int unique_icon = 2131361816;
    public final static int close_phone = 2131361795;
    public final static int message = 2131361804;
    public final static int receive_phone = 2131361807;
    public final static int fix_tools = 2131361796;
    public final static int remind_me = 2131361808;
    public final static int alert = 2131361792;
    public final static int granted = 2131361797;
    public final static int click = 2131361793;
    public final static int close = 2131361794;
    public final static int show_call_off;
    public final static int show_call_on;
    /**
     * The trailing underscore keeps the name clear of the Java keyword switch.
     */
    public final static int switch_ = 2131361815;
    public final static int self_starting_off;
    public final static int self_starting_on;
    public final static int ringtone_off;
    public final static int ringtone_on;
    public final static int notification_off;
    public final static int notification_on;
    public final static int lock_screen_off;
    public final static int lock_screen_on;

    static {
        // In every pair the _off ID is one less than its _on partner, as with ringtone_off
        // 2131361809 and ringtone_on 2131361810.
        show_call_off = 2131361813;
        show_call_on = 2131361814;
        self_starting_off = 2131361811;
        self_starting_on = 2131361812;
        ringtone_off = 2131361809;
        ringtone_on = 2131361810;
        notification_off = 2131361805;
        notification_on = 2131361806;
        lock_screen_off = 2131361802;
        lock_screen_on = 2131361803;
    }
}
