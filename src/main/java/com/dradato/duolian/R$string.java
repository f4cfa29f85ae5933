package com.dradato.duolian;

/**
 * String IDs use type byte 0x08. An int here is a resource reference: TextView.setText(int) looks
 * it up, but concatenating it into a String prints its decimal digits, not the text.
 */
public final class R$string {
	/**
	 * The capitalised UM names come first because uppercase letters sort before lowercase ones.
	 * Their indices are still among the highest: UMAppUpdate is 0x7f (127).
	 */
	public static final int UMAppUpdate = 0x7f08007f;
	public static final int UMBreak_Network = 0x7f080077;
	public static final int UMDialog_InstallAPK = 0x7f080083;
	public static final int UMGprsCondition = 0x7f08007d;
	public static final int UMIgnore = 0x7f080081;
	public static final int UMNewVersion = 0x7f080079;
	public static final int UMNotNow = 0x7f080080;
	public static final int UMTargetSize = 0x7f08007c;
	public static final int UMToast_IsUpdating = 0x7f080082;
	/**
	 * UMUpdateCheck holds 0x84 (132), the highest string index, so the 133 entries here span 0
	 * through 132.
	 */
	public static final int UMUpdateCheck = 0x7f080084;
	public static final int UMUpdateContent = 0x7f08007a;
	public static final int UMUpdateNow = 0x7f08007e;
	public static final int UMUpdateSize = 0x7f08007b;
	public static final int UMUpdateTitle = 0x7f080078;
	public static final int action_settings = 0x7f080007;
	public static final int actionbar_activity_not_found = 0x7f080008;
	public static final int app_name = 0x7f080006;
	public static final int back = 0x7f08001b;
	public static final int cancelled = 0x7f080029;
	public static final int com_facebook_loading = 0x7f080055;
	public static final int common = 0x7f08001a;
	public static final int error = 0x7f080026;
	public static final int fb_app_id = 0x7f080022;
	public static final int fb_login = 0x7f08001d;
	public static final int fb_logout = 0x7f08001e;
	public static final int fb_share = 0x7f08001f;
	public static final int game = 0x7f080019;
	public static final int goto_common = 0x7f080017;
	public static final int goto_facebook = 0x7f08001c;
	public static final int goto_game = 0x7f080016;
	public static final int goto_video = 0x7f080015;
	public static final int images_tip = 0x7f08002b;
	public static final int instagram_share = 0x7f080021;
	public static final int laiwang_share = 0x7f080020;
	public static final int ok = 0x7f080028;
	public static final int pause = 0x7f080011;
	public static final int permission_not_granted = 0x7f08002a;
	public static final int photo_post = 0x7f080023;
	public static final int play = 0x7f080010;
	public static final int pull_to_refresh_from_bottom_pull_label = 0x7f080003;
	public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f080005;
	public static final int pull_to_refresh_from_bottom_release_label = 0x7f080004;
	/**
	 * The pull_to_refresh labels hold the lowest indices, 0 through 5. This one is 0x00, so index
	 * order cannot be read from name order.
	 */
	public static final int pull_to_refresh_pull_label = 0x7f080000;
	public static final int pull_to_refresh_refreshing_label = 0x7f080002;
	public static final int pull_to_refresh_release_label = 0x7f080001;
	/**
	 * Unlike the other pull_to_refresh labels, the tap label sits at 0x68 (104) rather than among
	 * indices 0 to 5.
	 */
	public static final int pull_to_refresh_tap_label = 0x7f080068;
	public static final int quit = 0x7f080013;
	public static final int shake_openshare = 0x7f08000d;
	public static final int shake_scrshot = 0x7f08000e;
	public static final int shake_share = 0x7f08000c;
	public static final int share_by_qq = 0x7f08000a;
	public static final int share_by_weixin = 0x7f080009;
	public static final int share_by_yixin = 0x7f08000b;
	public static final int status_update = 0x7f080027;
	public static final int stop = 0x7f080012;
	public static final int success = 0x7f080024;
	public static final int successfully_posted_post = 0x7f080025;
	public static final int take_scrshot = 0x7f08000f;
	public static final int umeng_common_action_cancel = 0x7f08005d;
	public static final int umeng_common_action_continue = 0x7f08005c;
	public static final int umeng_common_action_info_exist = 0x7f080059;
	public static final int umeng_common_action_pause = 0x7f08005b;
	public static final int umeng_common_download_failed = 0x7f080063;
	public static final int umeng_common_download_finish = 0x7f080064;
	/**
	 * Entries ending in _prefix name a string resource like any other. Use getString to get the
	 * text rather than joining the int into a message.
	 */
	public static final int umeng_common_download_notification_prefix = 0x7f08005e;
	public static final int umeng_common_icon = 0x7f080067;
	public static final int umeng_common_info_interrupt = 0x7f08005a;
	public static final int umeng_common_network_break_alert = 0x7f080062;
	public static final int umeng_common_patch_finish = 0x7f080065;
	public static final int umeng_common_pause_notification_prefix = 0x7f08005f;
	public static final int umeng_common_silent_download_finish = 0x7f080066;
	public static final int umeng_common_start_download_notification = 0x7f080060;
	public static final int umeng_common_start_patch_notification = 0x7f080061;
	public static final int umeng_example_home_btn_plus = 0x7f08002c;
	public static final int umeng_socialize_back = 0x7f08006c;
	public static final int umeng_socialize_cancel_btn_str = 0x7f080051;
	public static final int umeng_socialize_comment = 0x7f08006a;
	public static final int umeng_socialize_comment_detail = 0x7f08006b;
	public static final int umeng_socialize_content_hint = 0x7f080050;
	public static final int umeng_socialize_friends = 0x7f08006e;
	public static final int umeng_socialize_img_des = 0x7f080053;
	public static final int umeng_socialize_laiwang_default_content = 0x7f080058;
	public static final int umeng_socialize_login = 0x7f08002f;
	public static final int umeng_socialize_login_qq = 0x7f08002e;
	public static final int umeng_socialize_msg_hor = 0x7f080074;
	public static final int umeng_socialize_msg_min = 0x7f080073;
	public static final int umeng_socialize_msg_sec = 0x7f080072;
	public static final int umeng_socialize_near_At = 0x7f08006d;
	public static final int umeng_socialize_network_break_alert = 0x7f080069;
	public static final int umeng_socialize_send = 0x7f08006f;
	public static final int umeng_socialize_send_btn_str = 0x7f080052;
	public static final int umeng_socialize_share = 0x7f080054;
	public static final int umeng_socialize_share_content = 0x7f08002d;
	public static final int umeng_socialize_text_add_custom_platform = 0x7f08004e;
	public static final int umeng_socialize_text_authorize = 0x7f080031;
	public static final int umeng_socialize_text_choose_account = 0x7f080030;
	public static final int umeng_socialize_text_comment_hint = 0x7f080035;
	public static final int umeng_socialize_text_douban_key = 0x7f08004b;
	public static final int umeng_socialize_text_friend_list = 0x7f080036;
	public static final int umeng_socialize_text_laiwang_dynamic_key = 0x7f080057;
	public static final int umeng_socialize_text_laiwang_key = 0x7f080056;
	public static final int umeng_socialize_text_loading_message = 0x7f080045;
	public static final int umeng_socialize_text_login_fail = 0x7f080034;
	public static final int umeng_socialize_text_qq_key = 0x7f080048;
	public static final int umeng_socialize_text_qq_zone_key = 0x7f080049;
	public static final int umeng_socialize_text_renren_key = 0x7f08004a;
	public static final int umeng_socialize_text_sina_key = 0x7f080047;
	public static final int umeng_socialize_text_tencent_key = 0x7f080046;
	public static final int umeng_socialize_text_tencent_no_connection = 0x7f080038;
	public static final int umeng_socialize_text_tencent_no_install = 0x7f08003b;
	public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f080039;
	public static final int umeng_socialize_text_tencent_version_no_match = 0x7f08003a;
	public static final int umeng_socialize_text_ucenter = 0x7f080033;
	public static final int umeng_socialize_text_unauthorize = 0x7f080032;
	public static final int umeng_socialize_text_visitor = 0x7f080037;
	public static final int umeng_socialize_text_waitting = 0x7f08003c;
	public static final int umeng_socialize_text_waitting_message = 0x7f080044;
	public static final int umeng_socialize_text_waitting_qq = 0x7f080041;
	public static final int umeng_socialize_text_waitting_qzone = 0x7f080042;
	public static final int umeng_socialize_text_waitting_redirect = 0x7f080043;
	public static final int umeng_socialize_text_waitting_share = 0x7f08004f;
	public static final int umeng_socialize_text_waitting_weixin = 0x7f08003d;
	public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f08003e;
	public static final int umeng_socialize_text_waitting_yixin = 0x7f08003f;
	public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f080040;
	public static final int umeng_socialize_text_weixin_circle_key = 0x7f08004d;
	public static final int umeng_socialize_text_weixin_key = 0x7f08004c;
	public static final int umeng_socialize_tip_blacklist = 0x7f080070;
	public static final int umeng_socialize_tip_loginfailed = 0x7f080071;
	public static final int umeng_socialize_ucenter_login_title_guide = 0x7f080075;
	public static final int umeng_socialize_ucenter_login_title_platform = 0x7f080076;
	public static final int video = 0x7f080018;
	public static final int video_start_time = 0x7f080014;
}
