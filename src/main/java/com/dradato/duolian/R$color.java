package com.dradato.duolian;

/**
 * Color IDs use type byte 0x0a. The int names a color resource, not a color value; passing it
 * where an ARGB int is expected would paint whatever its bits mean as a color instead of the
 * defined one.
 */
public final class R$color {
	/**
	 * Indices are not in name order: accent_1 is 0x05 while all_text is 0x26 (38). The 39 entries
	 * cover 0 through 38 with no gaps.
	 */
	public static final int accent_1 = 0x7f0a0005;
	public static final int actionbar_background_end = 0x7f0a0010;
	public static final int actionbar_background_item_pressed_end = 0x7f0a0013;
	public static final int actionbar_background_item_pressed_start = 0x7f0a0012;
	public static final int actionbar_background_start = 0x7f0a000f;
	public static final int actionbar_separator = 0x7f0a000e;
	public static final int actionbar_title = 0x7f0a0011;
	public static final int all_text = 0x7f0a0026;
	public static final int all_track_color = 0x7f0a0009;
	public static final int background_1 = 0x7f0a0007;
	public static final int block_column_1 = 0x7f0a000a;
	public static final int block_column_2 = 0x7f0a000b;
	public static final int block_column_3 = 0x7f0a000c;
	public static final int blue_text = 0x7f0a0025;
	public static final int bocop_dialog_bg = 0x7f0a0021;
	public static final int body_text_1 = 0x7f0a0000;
	public static final int body_text_1_inverse = 0x7f0a0003;
	public static final int body_text_2 = 0x7f0a0001;
	public static final int body_text_2_inverse = 0x7f0a0004;
	public static final int body_text_disabled = 0x7f0a0002;
	public static final int hint_text = 0x7f0a000d;
	public static final int hyperlink = 0x7f0a0006;
	public static final int text_blue_bg = 0x7f0a0022;
	public static final int text_g_bg = 0x7f0a0023;
	public static final int transparent = 0x7f0a0024;
	public static final int umeng_socialize_color_group = 0x7f0a0015;
	public static final int umeng_socialize_comments_bg = 0x7f0a0014;
	public static final int umeng_socialize_divider = 0x7f0a0018;
	public static final int umeng_socialize_edit_bg = 0x7f0a001f;
	public static final int umeng_socialize_grid_divider_line = 0x7f0a0020;
	public static final int umeng_socialize_list_item_bgcolor = 0x7f0a0017;
	public static final int umeng_socialize_list_item_textcolor = 0x7f0a0016;
	public static final int umeng_socialize_text_friends_list = 0x7f0a001b;
	public static final int umeng_socialize_text_share_content = 0x7f0a001c;
	public static final int umeng_socialize_text_time = 0x7f0a0019;
	public static final int umeng_socialize_text_title = 0x7f0a001a;
	public static final int umeng_socialize_text_ucenter = 0x7f0a001e;
	public static final int umeng_socialize_ucenter_bg = 0x7f0a001d;
	public static final int whats_on_separator = 0x7f0a0008;
}
