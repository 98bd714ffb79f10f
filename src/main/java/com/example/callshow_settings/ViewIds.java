/*
 * Holds integer view IDs that code passes to findViewById and compares against View.getId to tell
 * which view was clicked. The guide dialogs read label, icon, tv_desc and btn_ok from here. The
 * first thirty fields are set in the static block, and the rest are compile-time constants.
 * findViewById returns null unless the inflated layout holds a view with the ID.
 */
package com.example.callshow_settings;

public final class ViewIds {
    public final static int name_tv;
    public final static int number_tv;
    public final static int img_show_call;
    public final static int img_lock_screen;
    public final static int img_ringtone;
    public final static int img_self_starting;
    public final static int img_notification;
    /**
     * SelfStartingGuideDialog calls setText on the view with this ID without a null check, so its
     * layout must contain a TextView carrying it.
     */
    public final static int label;
    /**
     * The view is assigned to an ImageView through findViewById's generic return, so a view of
     * another type with this ID gives a ClassCastException.
     */
    public final static int icon;
    public final static int head_icon;
    /**
     * This value, 2131165256, differs from MiscIds.close, 2131361794, so the two fields cannot
     * stand in for each other.
     */
    public final static int close;
    public final static int go_open;
    public final static int tv_appname;
    public final static int get_call;
    public final static int end_call;
    public final static int ic_self_starting;
    public final static int ic_notification;
    public final static int ic_lock_screen;
    public final static int ic_ringtone;
    public final static int ic_show_call;
    public final static int btn_show_call;
    public final static int btn_notification;
    public final static int btn_lock_screen;
    public final static int btn_ringtone;
    public final static int btn_self_starting;
    /**
     * Both guide dialogs cast this view to TextView and set HTML-parsed text on it, so each of
     * their layouts needs a TextView with this ID.
     */
    public final static int tv_desc;
    public final static int btn_finish;
    /**
     * Both dialogs compare View.getId against this value in onClick. Since it is set in the static
     * block, it works with an if comparison but not as a switch case label.
     */
    public final static int btn_ok;
    public final static int btn_cancel;
    public final static int video_view;
    /**
     * These IDs follow the names' text order, not numeric order: _1 is 2131165186 and _10 is
     * 2131165187, while _2 only comes after _19, at 2131165197. So a suffix cannot be added to
     * _0's value to get an ID.
     */
    public final static int accessibility_action_clickable_span = 2131165184;
    public final static int accessibility_custom_action_0 = 2131165185;
    public final static int accessibility_custom_action_1 = 2131165186;
    public final static int accessibility_custom_action_10 = 2131165187;
    public final static int accessibility_custom_action_11 = 2131165188;
    public final static int accessibility_custom_action_12 = 2131165189;
    public final static int accessibility_custom_action_13 = 2131165190;
    public final static int accessibility_custom_action_14 = 2131165191;
    public final static int accessibility_custom_action_15 = 2131165192;
    public final static int accessibility_custom_action_16 = 2131165193;
    public final static int accessibility_custom_action_17 = 2131165194;
    public final static int accessibility_custom_action_18 = 2131165195;
    public final static int accessibility_custom_action_19 = 2131165196;
    public final static int accessibility_custom_action_2 = 2131165197;
    public final static int accessibility_custom_action_20 = 2131165198;
    public final static int accessibility_custom_action_21 = 2131165199;
    public final static int accessibility_custom_action_22 = 2131165200;
    public final static int accessibility_custom_action_23 = 2131165201;
    public final static int accessibility_custom_action_24 = 2131165202;
    public final static int accessibility_custom_action_25 = 2131165203;
    public final static int accessibility_custom_action_26 = 2131165204;
    public final static int accessibility_custom_action_27 = 2131165205;
    public final static int accessibility_custom_action_28 = 2131165206;
    public final static int accessibility_custom_action_29 = 2131165207;
    public final static int accessibility_custom_action_3 = 2131165208;
    public final static int accessibility_custom_action_30 = 2131165209;
    public final static int accessibility_custom_action_31 = 2131165210;
    public final static int accessibility_custom_action_4 = 2131165211;
    public final static int accessibility_custom_action_5 = 2131165212;
    public final static int accessibility_custom_action_6 = 2131165213;
    public final static int accessibility_custom_action_7 = 2131165214;
    public final static int accessibility_custom_action_8 = 2131165215;
    public final static int accessibility_custom_action_9 = 2131165216;
    /**
     * The inline IDs from here keep rising with the names' alphabetical order, from
     * action_container 2131165219 to title 2131165406, with gaps between some neighbours.
     */
    public final static int action_container = 2131165219;
    public final static int action_divider = 2131165220;
    public final static int action_image = 2131165221;
    public final static int action_text = 2131165222;
    public final static int actions = 2131165224;
    public final static int async = 2131165228;
    public final static int blocking = 2131165236;
    public final static int chronometer = 2131165253;
    public final static int dialog_button = 2131165261;
    public final static int forever = 2131165271;
    public final static int icon_group = 2131165285;
    public final static int info = 2131165294;
    public final static int italic = 2131165295;
    public final static int line1 = 2131165303;
    public final static int line3 = 2131165304;
    public final static int normal = 2131165316;
    public final static int notification_background = 2131165317;
    public final static int notification_main_column = 2131165318;
    public final static int notification_main_column_container = 2131165319;
    public final static int right_icon = 2131165372;
    public final static int right_side = 2131165373;
    public final static int tag_accessibility_actions = 2131165390;
    public final static int tag_accessibility_clickable_spans = 2131165391;
    public final static int tag_accessibility_heading = 2131165392;
    public final static int tag_accessibility_pane_title = 2131165393;
    public final static int tag_screen_reader_focusable = 2131165395;
    public final static int tag_transition_group = 2131165396;
    public final static int tag_unhandled_key_event_manager = 2131165397;
    public final static int tag_unhandled_key_listeners = 2131165398;
    public final static int text = 2131165400;
    public final static int text2 = 2131165401;
    public final static int time = 2131165405;
    public final static int title = 2131165406;

    static {
        // These values sit in the same ordering as the inline ones. For example, close 2131165256
        // falls between chronometer 2131165253 and dialog_button 2131165261, and icon 2131165284
        // falls just before icon_group 2131165285.
        name_tv = 2131165314;
        number_tv = 2131165320;
        img_show_call = 2131165293;
        img_lock_screen = 2131165289;
        img_ringtone = 2131165291;
        img_self_starting = 2131165292;
        img_notification = 2131165290;
        label = 2131165299;
        icon = 2131165284;
        head_icon = 2131165275;
        close = 2131165256;
        go_open = 2131165274;
        tv_appname = 2131165622;
        get_call = 2131165273;
        end_call = 2131165266;
        ic_self_starting = 2131165282;
        ic_notification = 2131165280;
        ic_lock_screen = 2131165279;
        ic_ringtone = 2131165281;
        ic_show_call = 2131165283;
        btn_show_call = 2131165245;
        btn_notification = 2131165241;
        btn_lock_screen = 2131165240;
        btn_ringtone = 2131165243;
        btn_self_starting = 2131165244;
        tv_desc = 2131165623;
        btn_finish = 2131165239;
        btn_ok = 2131165242;
        btn_cancel = 2131165238;
        // At 2131165633 this is the largest ID in the class, ten above tv_desc.
        video_view = 2131165633;
    }
}
