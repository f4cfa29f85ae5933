package com.dradato.duolian;

/**
 * Each ID packs the package byte 0x7f, type byte 0x04 shared by every animation here, and a 16-bit
 * entry index; 0x7f04000b, for example, is entry 11.
 */
public final class R$anim {
	/**
	 * Indices run without gaps from 0x0000 to 0x001a in name order, giving 27 animations. An int
	 * here is only meaningful against the resource table packaged with this class.
	 */
	public static final int alpha_in = 0x7f040000;
	public static final int anim_nav_loading = 0x7f040001;
	public static final int anim_normal = 0x7f040002;
	public static final int base_slide_remain = 0x7f040003;
	public static final int base_slide_right_in = 0x7f040004;
	public static final int base_slide_right_out = 0x7f040005;
	public static final int btn_click_alpha_anim = 0x7f040006;
	public static final int btn_click_scale_anim = 0x7f040007;
	public static final int fade_in = 0x7f040008;
	public static final int fade_out = 0x7f040009;
	public static final int hold = 0x7f04000a;
	public static final int shake_umeng_socialize_cycle_5 = 0x7f04000b;
	public static final int shake_umeng_socialize_dlg_alpha = 0x7f04000c;
	public static final int shake_umeng_socialize_dlg_scale = 0x7f04000d;
	public static final int shake_umeng_socialize_edit_anim = 0x7f04000e;
	public static final int shake_umeng_socialize_imageview_rotate = 0x7f04000f;
	public static final int shake_umeng_socialize_scrshot_dlg = 0x7f040010;
	public static final int slide_in_from_bottom = 0x7f040011;
	public static final int slide_in_from_top = 0x7f040012;
	public static final int slide_out_to_bottom = 0x7f040013;
	public static final int slide_out_to_top = 0x7f040014;
	public static final int umeng_socialize_fade_in = 0x7f040015;
	public static final int umeng_socialize_fade_out = 0x7f040016;
	public static final int umeng_socialize_shareboard_animation_in = 0x7f040017;
	public static final int umeng_socialize_shareboard_animation_out = 0x7f040018;
	public static final int umeng_socialize_slide_in_from_bottom = 0x7f040019;
	public static final int umeng_socialize_slide_out_from_bottom = 0x7f04001a;
}
