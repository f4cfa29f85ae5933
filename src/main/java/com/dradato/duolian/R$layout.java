package com.dradato.duolian;

/**
 * Layout IDs share type byte 0x03. Pass them to inflation or setContentView; the int itself holds
 * no layout data.
 */
public final class R$layout {
	/**
	 * Entries run in name order from index 0x00 here to 0x83 (131) at xlistview_header, 132
	 * layouts in all. For example, question_item at 0x7f030041 is index 65, the 66th layout.
	 */
	public static final int actionbar = 0x7f030000;
	public static final int actionbar_item = 0x7f030001;
	public static final int activity_check_version = 0x7f030002;
	public static final int activity_clear = 0x7f030003;
	public static final int activity_errors = 0x7f030004;
	public static final int activity_forget_password = 0x7f030005;
	public static final int activity_forget_password_next = 0x7f030006;
	public static final int activity_fragment = 0x7f030007;
	public static final int activity_me_wrong = 0x7f030008;
	public static final int activity_my_exercises = 0x7f030009;
	public static final int activity_my_exercises_list = 0x7f03000a;
	public static final int activity_notice_info = 0x7f03000b;
	public static final int activity_notice_list = 0x7f03000c;
	public static final int activity_ol_wx = 0x7f03000d;
	public static final int activity_questions = 0x7f03000e;
	public static final int activity_registration = 0x7f03000f;
	public static final int activity_registration_next = 0x7f030010;
	public static final int activity_setting_password = 0x7f030011;
	public static final int activity_singlepane_empty = 0x7f030012;
	public static final int activity_study_report = 0x7f030013;
	public static final int activity_swipe = 0x7f030014;
	public static final int answer_item = 0x7f030015;
	public static final int base = 0x7f030016;
	public static final int chat_list_item = 0x7f030017;
	public static final int chatting_item_msg_text_left = 0x7f030018;
	public static final int chatting_item_msg_text_right = 0x7f030019;
	public static final int dialog_con = 0x7f03001a;
	public static final int dialog_date = 0x7f03001b;
	public static final int exam_title_item = 0x7f03001c;
	public static final int exercises_item = 0x7f03001d;
	public static final int facebook_activity = 0x7f03001e;
	public static final int fragment_about = 0x7f03001f;
	public static final int fragment_chat = 0x7f030020;
	public static final int fragment_chat_detail = 0x7f030021;
	public static final int fragment_check = 0x7f030022;
	public static final int fragment_editcity = 0x7f030023;
	public static final int fragment_editintro = 0x7f030024;
	public static final int fragment_editname = 0x7f030025;
	public static final int fragment_editsex = 0x7f030026;
	public static final int fragment_home = 0x7f030027;
	public static final int fragment_learn = 0x7f030028;
	public static final int fragment_learn2 = 0x7f030029;
	public static final int fragment_login = 0x7f03002a;
	public static final int fragment_main = 0x7f03002b;
	public static final int fragment_newchat = 0x7f03002c;
	public static final int fragment_rank = 0x7f03002d;
	public static final int fragment_result = 0x7f03002e;
	public static final int fragment_set = 0x7f03002f;
	public static final int fragment_suggest = 0x7f030030;
	public static final int fragment_teach = 0x7f030031;
	public static final int fragment_welcome = 0x7f030032;
	public static final int fragment_wrong_nice = 0x7f030033;
	public static final int fragment_wrong_wrong = 0x7f030034;
	public static final int layout_jisuanji = 0x7f030035;
	public static final int learn_title_item = 0x7f030036;
	public static final int learn_title_item2 = 0x7f030037;
	public static final int my_loading = 0x7f030038;
	/**
	 * The name is spelled as it stands; code must reference this exact identifier.
	 */
	public static final int my_loding_dialog_layout = 0x7f030039;
	public static final int my_teach02_dialog_layout = 0x7f03003a;
	public static final int my_teach_dialog_layout = 0x7f03003b;
	public static final int navigation_list_item = 0x7f03003c;
	public static final int notice_item = 0x7f03003d;
	public static final int pager_tab_title = 0x7f03003e;
	public static final int pull_to_refresh_header_horizontal = 0x7f03003f;
	public static final int pull_to_refresh_header_vertical = 0x7f030040;
	public static final int question_item = 0x7f030041;
	public static final int right_menu_layout = 0x7f030042;
	public static final int shake_umeng_socialize_scrshot_snapshot = 0x7f030043;
	public static final int shake_umeng_socialize_share_dlg = 0x7f030044;
	public static final int slide_menu = 0x7f030045;
	public static final int slide_menu_content = 0x7f030046;
	public static final int slidingmenumain = 0x7f030047;
	public static final int teach_item = 0x7f030048;
	public static final int title_background_layout = 0x7f030049;
	/**
	 * Names with a numeric suffix sort after the bare name, so title_background_layout02 takes the
	 * next index (0x4a) after title_background_layout (0x49).
	 */
	public static final int title_background_layout02 = 0x7f03004a;
	public static final int title_background_layout03 = 0x7f03004b;
	public static final int top_item = 0x7f03004c;
	/**
	 * Store resource names, not these ints, wherever a value must outlive the current package. The
	 * ints only match the resource table shipped with this class, and an int from another table
	 * could load a different layout or none.
	 */
	public static final int umeng_bak_at_list = 0x7f03004d;
	public static final int umeng_bak_at_list_item = 0x7f03004e;
	public static final int umeng_bak_platform_item_simple = 0x7f03004f;
	public static final int umeng_bak_platform_selector_dialog = 0x7f030050;
	public static final int umeng_common_download_notification = 0x7f030051;
	public static final int umeng_example_socialize_actionbar_detail = 0x7f030052;
	public static final int umeng_example_socialize_actionbar_hash = 0x7f030053;
	public static final int umeng_example_socialize_actionbar_hash_item = 0x7f030054;
	public static final int umeng_example_socialize_actionbar_viewpager = 0x7f030055;
	public static final int umeng_example_socialize_actionbar_viewpager_singel = 0x7f030056;
	public static final int umeng_example_socialize_analyticsmod_example = 0x7f030057;
	public static final int umeng_example_socialize_commentmod_example = 0x7f030058;
	public static final int umeng_example_socialize_customplatform_example = 0x7f030059;
	public static final int umeng_example_socialize_home = 0x7f03005a;
	public static final int umeng_example_socialize_home_activity = 0x7f03005b;
	public static final int umeng_example_socialize_othermod_example = 0x7f03005c;
	public static final int umeng_example_socialize_sharemod_example = 0x7f03005d;
	public static final int umeng_example_socialize_simple = 0x7f03005e;
	public static final int umeng_example_socialize_welcome = 0x7f03005f;
	public static final int umeng_socialize_actionbar = 0x7f030060;
	public static final int umeng_socialize_at_item = 0x7f030061;
	public static final int umeng_socialize_at_overlay = 0x7f030062;
	public static final int umeng_socialize_at_view = 0x7f030063;
	public static final int umeng_socialize_base_alert_dialog = 0x7f030064;
	public static final int umeng_socialize_base_alert_dialog_button = 0x7f030065;
	public static final int umeng_socialize_bind_select_dialog = 0x7f030066;
	public static final int umeng_socialize_comment_content = 0x7f030067;
	public static final int umeng_socialize_comment_detail = 0x7f030068;
	public static final int umeng_socialize_comment_detail_nomap = 0x7f030069;
	public static final int umeng_socialize_comment_item = 0x7f03006a;
	public static final int umeng_socialize_comment_more = 0x7f03006b;
	public static final int umeng_socialize_comment_view = 0x7f03006c;
	public static final int umeng_socialize_composer_header = 0x7f03006d;
	public static final int umeng_socialize_facebook_login_activity_layout = 0x7f03006e;
	public static final int umeng_socialize_failed_load_page = 0x7f03006f;
	public static final int umeng_socialize_full_alert_dialog = 0x7f030070;
	public static final int umeng_socialize_full_alert_dialog_item = 0x7f030071;
	public static final int umeng_socialize_full_curtain = 0x7f030072;
	public static final int umeng_socialize_oauth_dialog = 0x7f030073;
	public static final int umeng_socialize_post_comment = 0x7f030074;
	public static final int umeng_socialize_post_comment_platform = 0x7f030075;
	public static final int umeng_socialize_post_share = 0x7f030076;
	public static final int umeng_socialize_pull_to_refresh_header = 0x7f030077;
	public static final int umeng_socialize_shareboard_item = 0x7f030078;
	public static final int umeng_socialize_simple_spinner_item = 0x7f030079;
	public static final int umeng_socialize_titile_bar = 0x7f03007a;
	public static final int umeng_socialize_titile_bar_comment = 0x7f03007b;
	public static final int umeng_socialize_ucenter = 0x7f03007c;
	public static final int umeng_socialize_ucenter_platform_item = 0x7f03007d;
	public static final int umeng_test_ucenter = 0x7f03007e;
	public static final int umeng_update_dialog = 0x7f03007f;
	public static final int video_activity = 0x7f030080;
	public static final int video_progressbar = 0x7f030081;
	public static final int xlistview_footer = 0x7f030082;
	/**
	 * This is the highest layout index, 0x83; 0x7f030084 is not a layout in this table.
	 */
	public static final int xlistview_header = 0x7f030083;
}
