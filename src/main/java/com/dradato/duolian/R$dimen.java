package com.dradato.duolian;

/**
 * Dimension IDs use type byte 0x06. Each names a size resource, so resolve it through Resources to
 * get pixels rather than treating the int as a size.
 */
public final class R$dimen {
	public static final int actionbar_height = 0x7f06000e;
	public static final int actionbar_item_height = 0x7f06000f;
	public static final int actionbar_item_width = 0x7f060010;
	public static final int activity_horizontal_margin = 0x7f060014;
	public static final int activity_vertical_margin = 0x7f060015;
	public static final int alphabet_size = 0x7f060011;
	public static final int body_padding_large = 0x7f060006;
	public static final int body_padding_medium = 0x7f060005;
	public static final int header_footer_left_right_padding = 0x7f060003;
	public static final int header_footer_top_bottom_padding = 0x7f060004;
	public static final int indicator_corner_radius = 0x7f060001;
	public static final int indicator_internal_padding = 0x7f060002;
	public static final int indicator_right_padding = 0x7f060000;
	public static final int slidingmenu_offset = 0x7f060016;
	public static final int speaker_image_padding = 0x7f06000c;
	public static final int speaker_image_size = 0x7f06000b;
	public static final int text_size_large = 0x7f060009;
	public static final int text_size_medium = 0x7f060008;
	public static final int text_size_small = 0x7f060007;
	public static final int text_size_xlarge = 0x7f06000a;
	public static final int umeng_socialize_pad_window_height = 0x7f060012;
	public static final int umeng_socialize_pad_window_width = 0x7f060013;
	public static final int vendor_image_size = 0x7f06000d;
}
