/*
 * Holds named int constants for views, all sharing the high half 0x7f07, listed in ascending value
 * order and grouped by name prefix with blank lines. Each field is a static final int with a
 * literal value, so it is a compile-time constant that javac inlines into every class using it.
 * Changing a value therefore takes effect only in callers that are recompiled. Callers must use
 * the fields by name: the gaps and ordering shown below mean an id cannot be derived from its name
 * or from a neighbour's value.
 */
package app.resource.ids;

public final class ViewIds
{
	public static final int accessibility_action_clickable_span = 0x7f070000;

	/**
	 * Values follow the string sort order of the names, not the numeric suffix, so the suffix
	 * cannot index from action_0.
	 */
	public static final int accessibility_custom_action_0 = 0x7f070001;
	public static final int accessibility_custom_action_1 = 0x7f070002;
	/**
	 * After _0 and _1, the suffix 10 comes next in string order, so action_10 is 0x7f070003 and
	 * not action_0 plus ten.
	 */
	public static final int accessibility_custom_action_10 = 0x7f070003;
	public static final int accessibility_custom_action_11 = 0x7f070004;
	public static final int accessibility_custom_action_12 = 0x7f070005;
	public static final int accessibility_custom_action_13 = 0x7f070006;
	public static final int accessibility_custom_action_14 = 0x7f070007;
	public static final int accessibility_custom_action_15 = 0x7f070008;
	public static final int accessibility_custom_action_16 = 0x7f070009;
	public static final int accessibility_custom_action_17 = 0x7f07000a;
	public static final int accessibility_custom_action_18 = 0x7f07000b;
	public static final int accessibility_custom_action_19 = 0x7f07000c;
	/**
	 * action_2 is 0x7f07000d because it sorts after _19; adding 2 to action_0 (0x7f070001) gives
	 * 0x7f070003, which is action_10.
	 */
	public static final int accessibility_custom_action_2 = 0x7f07000d;
	public static final int accessibility_custom_action_20 = 0x7f07000e;
	public static final int accessibility_custom_action_21 = 0x7f07000f;
	public static final int accessibility_custom_action_22 = 0x7f070010;
	public static final int accessibility_custom_action_23 = 0x7f070011;
	public static final int accessibility_custom_action_24 = 0x7f070012;
	public static final int accessibility_custom_action_25 = 0x7f070013;
	public static final int accessibility_custom_action_26 = 0x7f070014;
	public static final int accessibility_custom_action_27 = 0x7f070015;
	public static final int accessibility_custom_action_28 = 0x7f070016;
	public static final int accessibility_custom_action_29 = 0x7f070017;
	public static final int accessibility_custom_action_3 = 0x7f070018;
	public static final int accessibility_custom_action_30 = 0x7f070019;
	public static final int accessibility_custom_action_31 = 0x7f07001a;
	public static final int accessibility_custom_action_4 = 0x7f07001b;
	public static final int accessibility_custom_action_5 = 0x7f07001c;
	public static final int accessibility_custom_action_6 = 0x7f07001d;
	public static final int accessibility_custom_action_7 = 0x7f07001e;
	public static final int accessibility_custom_action_8 = 0x7f07001f;
	/**
	 * The custom action block ends at 0x7f070020 and covers 32 suffixes, 0 through 31.
	 */
	public static final int accessibility_custom_action_9 = 0x7f070020;

	/**
	 * Numbering resumes at 0x7f070023 and skips 0x7f070021 and 0x7f070022, so these ids do not
	 * continue the block above by one step.
	 */
	public static final int action_container = 0x7f070023;
	public static final int action_divider = 0x7f070024;
	public static final int action_image = 0x7f070025;
	public static final int action_text = 0x7f070026;
	public static final int actions = 0x7f070028;
	public static final int async = 0x7f07002c;
	public static final int blocking = 0x7f070034;

	/**
	 * From here the values jump in larger steps, for example 0x7f070045 to 0x7f07004d, so
	 * neighbouring fields are not adjacent numbers.
	 */
	public static final int chronometer = 0x7f070045;
	public static final int dialog_button = 0x7f07004d;
	public static final int forever = 0x7f070057;

	public static final int icon = 0x7f070064;
	public static final int icon_group = 0x7f070065;
	public static final int info = 0x7f07006e;
	public static final int italic = 0x7f07006f;

	/**
	 * line1 and line3 hold consecutive values, 0x7f070077 and 0x7f070078, despite the gap in their
	 * names.
	 */
	public static final int line1 = 0x7f070077;
	public static final int line3 = 0x7f070078;

	public static final int normal = 0x7f070084;
	public static final int notification_background = 0x7f070085;
	public static final int notification_main_column = 0x7f070086;
	public static final int notification_main_column_container = 0x7f070087;

	public static final int right_icon = 0x7f0700bc;
	public static final int right_side = 0x7f0700bd;

	/**
	 * The tag_ constants run from 0x7f0700ce to 0x7f0700d6 but skip 0x7f0700d2.
	 */
	public static final int tag_accessibility_actions = 0x7f0700ce;
	public static final int tag_accessibility_clickable_spans = 0x7f0700cf;
	public static final int tag_accessibility_heading = 0x7f0700d0;
	public static final int tag_accessibility_pane_title = 0x7f0700d1;
	public static final int tag_screen_reader_focusable = 0x7f0700d3;
	public static final int tag_transition_group = 0x7f0700d4;
	public static final int tag_unhandled_key_event_manager = 0x7f0700d5;
	public static final int tag_unhandled_key_listeners = 0x7f0700d6;
	public static final int text = 0x7f0700d8;
	public static final int text2 = 0x7f0700d9;
	public static final int time = 0x7f0700dd;
	public static final int title = 0x7f0700de;
}
