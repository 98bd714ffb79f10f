/*
 * Holds named int constants for layouts, all with the high half 0x7f09, in ascending order with
 * gaps between them.
 */
package app.resource.ids;

public final class LayoutIds
{
	public static final int custom_dialog = 0x7f090006;
	public static final int notification_action = 0x7f090013;
	public static final int notification_action_tombstone = 0x7f090014;
	public static final int notification_template_custom_big = 0x7f09001b;
	public static final int notification_template_icon_group = 0x7f09001c;
	public static final int notification_template_part_chronometer = 0x7f090020;
	public static final int notification_template_part_time = 0x7f090021;
	public static final int toast_custom = 0x7f090029;
}
