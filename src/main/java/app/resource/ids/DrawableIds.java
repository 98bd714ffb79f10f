/*
 * Holds named int constants for drawables, all sharing the high half 0x7f06. As static final
 * fields with literal values, they are compile-time constants that javac copies into calling
 * classes.
 */
package app.resource.ids;

public final class DrawableIds
{
	/**
	 * The values are not contiguous: corner is 0x7f060003, but the next constant is 0x7f060012, so
	 * no id can be found by adding an offset to another.
	 */
	public static final int corner = 0x7f060003;
	public static final int notification_action_background = 0x7f060012;
	public static final int notification_bg = 0x7f060013;
	public static final int notification_bg_low = 0x7f060014;
	public static final int notification_bg_low_normal = 0x7f060015;
	public static final int notification_bg_low_pressed = 0x7f060016;
	public static final int notification_bg_normal = 0x7f060017;
	public static final int notification_bg_normal_pressed = 0x7f060018;
	public static final int notification_icon_background = 0x7f060019;
	public static final int notification_template_icon_bg = 0x7f06001a;
	public static final int notification_template_icon_low_bg = 0x7f06001b;
	public static final int notification_tile_bg = 0x7f06001c;
	public static final int notify_panel_notification_icon_bg = 0x7f06001d;
	public static final int toast_bg = 0x7f060074;
}
