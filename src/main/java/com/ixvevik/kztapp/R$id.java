/*
 * Maps each view-related name used by the app to a fixed int identifier, one public static final
 * field per name, so code can use a symbolic constant wherever an Android API takes an int ID. The
 * class has no methods and no mutable state, and no call order matters: every value is settled
 * before any code runs and never changes. Names run in plain character-code order, where digits
 * come before uppercase letters, then the underscore, then lowercase letters. Values climb by
 * exactly one per name, from 2131296256 for ALT to 2131296640 for the last entry, 385 names in
 * all. Each field is a compile-time constant, so code that reads one gets the number built into
 * its own class, and a read does not trigger this class's initialization.
 */
package com.ixvevik.kztapp;

/**
 * Declared final and given only static constants, so there is nothing to extend; the implicit
 * public constructor would build an object with no state of its own. The largest value,
 * 2131296640, is below Integer.MAX_VALUE of 2147483647, so every entry stays a positive int with
 * no overflow or sign change when it is used as a key.
 */
public final class R$id {
	
	/**
	 * ALT, CTRL, META, SHIFT, SYM and FUNCTION share names with keyboard modifiers but are plain
	 * sequential IDs, not bit flags, so OR-ing them does not build a set. For example, ALT | CTRL
	 * is 2131296256 | 2131296267, which gives 2131296267, simply CTRL again. Two of them can be
	 * told apart only by comparing whole values.
	 */
	public final static int ALT = 2131296256;
	public final static int BLOCK = 2131296257;
	public final static int BOTH = 2131296258;
	public final static int BOTTOM = 2131296259;
	public final static int BOTTOM_END = 2131296260;
	public final static int BOTTOM_START = 2131296261;
	/**
	 * The four BaseQuickAdapter_ names sort after BOTTOM_START because the two strings first
	 * differ at their second character, where uppercase 'O' has a lower code than lowercase 'a'.
	 * Mixed case therefore moves a name only through this character comparison, and never by any
	 * grouping of related names.
	 */
	public final static int BaseQuickAdapter_databinding_support = 2131296262;
	public final static int BaseQuickAdapter_dragging_support = 2131296263;
	public final static int BaseQuickAdapter_swiping_support = 2131296264;
	public final static int BaseQuickAdapter_viewholder_support = 2131296265;
	public final static int CENTER = 2131296266;
	public final static int CTRL = 2131296267;
	public final static int FILL = 2131296268;
	public final static int FUNCTION = 2131296269;
	/**
	 * FaceRelativeLayout follows FUNCTION because lowercase 'a' has a higher code than 'U'. Its
	 * value comes only from this position, 14 places after ALT.
	 */
	public final static int FaceRelativeLayout = 2131296270;
	public final static int FixedBehind = 2131296271;
	public final static int FixedFront = 2131296272;
	/**
	 * LEFT, RIGHT, TOP and BOTTOM are likewise single IDs, not gravity bits that can be combined.
	 * LEFT | RIGHT, that is 2131296273 | 2131296290, yields 2131296307, which is the unrelated
	 * abroad_map_textview.
	 */
	public final static int LEFT = 2131296273;
	public final static int LinearLayout1 = 2131296274;
	public final static int META = 2131296275;
	public final static int MatchLayout = 2131296276;
	public final static int NONE = 2131296277;
	public final static int NORMAL = 2131296278;
	public final static int NO_DEBUG = 2131296279;
	/**
	 * QA_cruiser_checkbox, QA_cruiser_switch and QA_cruiser_tx land between NO_DEBUG and
	 * RECYCLER_BANNER_FOOTER_ID purely by character order. Names that belong together can
	 * therefore sit far apart or be mixed in with unrelated ones. Finding a feature's IDs works by
	 * name, not by value range.
	 */
	public final static int QA_cruiser_checkbox = 2131296280;
	public final static int QA_cruiser_switch = 2131296281;
	public final static int QA_cruiser_tx = 2131296282;
	/**
	 * No two fields here share a value. Any two of them used as keys of View.setTag(int, Object)
	 * on one view therefore address separate slots. If one name were used for two purposes on the
	 * same view, the second store would replace the first.
	 */
	public final static int RECYCLER_BANNER_FOOTER_ID = 2131296283;
	public final static int RECYCLER_BANNER_HEADER_ID = 2131296284;
	public final static int RECYCLER_BANNER_ID = 2131296285;
	public final static int RECYCLER_BANNER_INDICATOR_POS = 2131296286;
	public final static int RECYCLER_LINEAR_SCROLL_POS = 2131296287;
	public final static int RECYCLER_VIEW_CONTAINER_ID = 2131296288;
	public final static int RECYCLER_VIEW_HOLDER_TAG = 2131296289;
	public final static int RIGHT = 2131296290;
	public final static int SELECT = 2131296291;
	public final static int SHIFT = 2131296292;
	public final static int SHOW_ALL = 2131296293;
	public final static int SHOW_PATH = 2131296294;
	public final static int SHOW_PROGRESS = 2131296295;
	public final static int STROKE = 2131296296;
	public final static int SYM = 2131296297;
	/**
	 * Scale follows SYM and Translate follows TRIANGLE because, after the shared first capital,
	 * lowercase 'c' and 'r' have higher codes than every uppercase letter and the underscore.
	 */
	public final static int Scale = 2131296298;
	public final static int TOP = 2131296299;
	public final static int TOP_END = 2131296300;
	public final static int TOP_START = 2131296301;
	public final static int TRIANGLE = 2131296302;
	public final static int Translate = 2131296303;
	/**
	 * This is the first lowercase-led name. The uppercase-led names, ALT at 2131296256 through
	 * Translate at 2131296303, take the 48 values below it, so the lowercase run starts at
	 * 2131296304.
	 */
	public final static int aboidance_reminder_info = 2131296304;
	public final static int about_us_tv_content = 2131296305;
	public final static int abroad_blue_imageview = 2131296306;
	public final static int abroad_map_textview = 2131296307;
	public final static int accelerate = 2131296308;
	public final static int accept_call_btn = 2131296309;
	public final static int accept_call_content = 2131296310;
	public final static int accessibility_action_clickable_span = 2131296311;
	/**
	 * The custom action suffixes sort as text, not as numbers: _1 is 2131296313, then _10 through
	 * _19 follow, then _2 at 2131296324. The ID for suffix n therefore cannot be found by adding n
	 * to accessibility_custom_action_0. For example, 2131296312 + 2 is 2131296314, which is _10.
	 */
	public final static int accessibility_custom_action_0 = 2131296312;
	public final static int accessibility_custom_action_1 = 2131296313;
	public final static int accessibility_custom_action_10 = 2131296314;
	public final static int accessibility_custom_action_11 = 2131296315;
	public final static int accessibility_custom_action_12 = 2131296316;
	public final static int accessibility_custom_action_13 = 2131296317;
	public final static int accessibility_custom_action_14 = 2131296318;
	public final static int accessibility_custom_action_15 = 2131296319;
	public final static int accessibility_custom_action_16 = 2131296320;
	public final static int accessibility_custom_action_17 = 2131296321;
	public final static int accessibility_custom_action_18 = 2131296322;
	public final static int accessibility_custom_action_19 = 2131296323;
	public final static int accessibility_custom_action_2 = 2131296324;
	public final static int accessibility_custom_action_20 = 2131296325;
	public final static int accessibility_custom_action_21 = 2131296326;
	public final static int accessibility_custom_action_22 = 2131296327;
	public final static int accessibility_custom_action_23 = 2131296328;
	public final static int accessibility_custom_action_24 = 2131296329;
	public final static int accessibility_custom_action_25 = 2131296330;
	public final static int accessibility_custom_action_26 = 2131296331;
	public final static int accessibility_custom_action_27 = 2131296332;
	public final static int accessibility_custom_action_28 = 2131296333;
	public final static int accessibility_custom_action_29 = 2131296334;
	public final static int accessibility_custom_action_3 = 2131296335;
	/**
	 * After _29 comes _3, then _30 and _31, the highest suffix. _4 through _9 follow at 2131296338
	 * to 2131296343, which closes a run of 32 values starting at 2131296312, one for each suffix
	 * from 0 to 31.
	 */
	public final static int accessibility_custom_action_30 = 2131296336;
	public final static int accessibility_custom_action_31 = 2131296337;
	public final static int accessibility_custom_action_4 = 2131296338;
	public final static int accessibility_custom_action_5 = 2131296339;
	public final static int accessibility_custom_action_6 = 2131296340;
	public final static int accessibility_custom_action_7 = 2131296341;
	public final static int accessibility_custom_action_8 = 2131296342;
	public final static int accessibility_custom_action_9 = 2131296343;
	public final static int account_clear = 2131296344;
	public final static int achievements_card_zone = 2131296345;
	public final static int achievements_content = 2131296346;
	public final static int achievements_progress_bar = 2131296347;
	public final static int acquisition_code_focus = 2131296348;
	public final static int acquisition_code_group = 2131296349;
	public final static int acquisition_code_layout = 2131296350;
	public final static int acquisition_code_period = 2131296351;
	public final static int acquisition_code_point = 2131296352;
	public final static int acquisition_code_scale = 2131296353;
	public final static int acquisition_code_unit = 2131296354;
	/**
	 * action0, actionDown, actionDownUp and actionUp all come before action_bar because the digit
	 * '0' and the letters 'D' and 'U' have lower codes than the underscore. actionDown precedes
	 * actionDownUp because a string sorts before any longer string that starts with it.
	 */
	public final static int action0 = 2131296355;
	public final static int actionDown = 2131296356;
	public final static int actionDownUp = 2131296357;
	public final static int actionUp = 2131296358;
	public final static int action_bar = 2131296359;
	public final static int action_bar_activity_content = 2131296360;
	public final static int action_bar_container = 2131296361;
	public final static int action_bar_root = 2131296362;
	public final static int action_bar_spinner = 2131296363;
	public final static int action_bar_subtitle = 2131296364;
	public final static int action_bar_title = 2131296365;
	public final static int action_choose_event_type = 2131296366;
	public final static int action_city_selector = 2131296367;
	public final static int action_close = 2131296368;
	public final static int action_contact = 2131296369;
	public final static int action_container = 2131296370;
	public final static int action_context_bar = 2131296371;
	public final static int action_create = 2131296372;
	public final static int action_create_event = 2131296373;
	public final static int action_create_group_chat = 2131296374;
	public final static int action_create_topic = 2131296375;
	public final static int action_divider = 2131296376;
	public final static int action_eye_password = 2131296377;
	public final static int action_forward = 2131296378;
	public final static int action_image = 2131296379;
	public final static int action_invite_member_next = 2131296380;
	public final static int action_media_upload = 2131296381;
	public final static int action_media_upload_record = 2131296382;
	public final static int action_menu_divider = 2131296383;
	public final static int action_menu_presenter = 2131296384;
	public final static int action_menu_view = 2131296385;
	public final static int action_mode_bar = 2131296386;
	public final static int action_mode_bar_stub = 2131296387;
	public final static int action_mode_close_button = 2131296388;
	public final static int action_more = 2131296389;
	public final static int action_more_btn = 2131296390;
	public final static int action_multiple_selection = 2131296391;
	public final static int action_prefix = 2131296392;
	public final static int action_relate_event = 2131296393;
	public final static int action_save = 2131296394;
	public final static int action_sure = 2131296395;
	public final static int action_task_more = 2131296396;
	public final static int action_text = 2131296397;
	public final static int actions = 2131296398;
	public final static int activity_chooser_view_content = 2131296399;
	/**
	 * Short common words such as add, address, all and always are IDs like any other and carry no
	 * behaviour. Their values come only from their place in the sorted list; add, at 2131296400,
	 * sits 144 places after ALT.
	 */
	public final static int add = 2131296400;
	public final static int add_attach_ll = 2131296401;
	public final static int add_attch_btn = 2131296402;
	public final static int add_node_img = 2131296403;
	public final static int add_node_rl = 2131296404;
	public final static int add_node_tx = 2131296405;
	public final static int add_notice = 2131296406;
	public final static int add_to_task = 2131296407;
	public final static int address = 2131296408;
	public final static int address_info_layout = 2131296409;
	public final static int album_cover = 2131296410;
	public final static int album_media_count = 2131296411;
	public final static int album_name = 2131296412;
	/**
	 * alertTitle uses camelCase among snake_case names. It sorts after album_name because the two
	 * differ at the third character, where 'e' follows 'b'. The case style changes nothing about
	 * its value beyond that ordering.
	 */
	public final static int alertTitle = 2131296413;
	public final static int aligned = 2131296414;
	public final static int all = 2131296415;
	public final static int allStates = 2131296416;
	public final static int all_cities_listview = 2131296417;
	public final static int all_cities_offline_map_layout = 2131296418;
	public final static int along_meter_ll = 2131296419;
	public final static int along_meters_tx = 2131296420;
	public final static int along_rl = 2131296421;
	public final static int along_wrods_tx = 2131296422;
	public final static int always = 2131296423;
	public final static int anchor_arrow_iv = 2131296424;
	public final static int anchor_container = 2131296425;
	public final static int anchor_describe = 2131296426;
	public final static int anchor_icon = 2131296427;
	public final static int anchor_list_view = 2131296428;
	public final static int anchor_tips_tx = 2131296429;
	public final static int animProgress = 2131296430;
	public final static int animateToEnd = 2131296431;
	public final static int animateToStart = 2131296432;
	public final static int animationView = 2131296433;
	public final static int announcement_recyclerView = 2131296434;
	public final static int antiClockwise = 2131296435;
	public final static int anticipate = 2131296436;
	public final static int app_name = 2131296437;
	public final static int application_cancel = 2131296438;
	public final static int application_commonly = 2131296439;
	public final static int application_edit = 2131296440;
	public final static int application_prompt = 2131296441;
	public final static int application_submit = 2131296442;
	public final static int application_title = 2131296443;
	public final static int appointment_view = 2131296444;
	public final static int approach_city_list = 2131296445;
	public final static int approve_im_facing_camera = 2131296446;
	public final static int approve_lin_facing_camera = 2131296447;
	public final static int approve_name_et = 2131296448;
	public final static int approve_name_tv = 2131296449;
	public final static int approve_no_back = 2131296450;
	public final static int approve_no_layout = 2131296451;
	public final static int approve_no_reset = 2131296452;
	public final static int approve_number_et = 2131296453;
	public final static int approve_number_tv = 2131296454;
	/**
	 * approve_rb precedes approve_rb1 because it is a prefix of it. Their values, 2131296455 and
	 * 2131296456, differ by one only because the names are neighbours; nothing else links them.
	 */
	public final static int approve_rb = 2131296455;
	public final static int approve_rb1 = 2131296456;
	public final static int approve_scroll = 2131296457;
	public final static int approve_user_protocol = 2131296458;
	public final static int approve_yes_layout = 2131296459;
	public final static int arrow = 2131296460;
	public final static int arrow_down = 2131296461;
	public final static int arrow_up = 2131296462;
	public final static int asConfigured = 2131296463;
	public final static int asr_guide_img = 2131296464;
	public final static int assurance_tv = 2131296465;
	public final static int assurance_view = 2131296466;
	public final static int asvp = 2131296467;
	public final static int async = 2131296468;
	public final static int attribution_layout = 2131296469;
	public final static int audio_time = 2131296470;
	public final static int auto = 2131296471;
	public final static int autoComplete = 2131296472;
	public final static int autoCompleteToEnd = 2131296473;
	public final static int autoCompleteToStart = 2131296474;
	public final static int auto_focus = 2131296475;
	public final static int auto_screen_layout = 2131296476;
	public final static int average_speed = 2131296477;
	public final static int average_speed_view = 2131296478;
	public final static int aviLoading = 2131296479;
	public final static int avoid_congestion_divider = 2131296480;
	public final static int back = 2131296481;
	public final static int back_arrow = 2131296482;
	public final static int back_btn = 2131296483;
	public final static int back_circle = 2131296484;
	public final static int back_container = 2131296485;
	public final static int back_preview_pic = 2131296486;
	public final static int background = 2131296487;
	public final static int background_style_default = 2131296488;
	public final static int background_style_ripple = 2131296489;
	public final static int background_style_static = 2131296490;
	public final static int baidu_map_logo = 2131296491;
	/**
	 * Values follow list position, so neighbours such as banner_data_key and banner_pos_key differ
	 * by one without any shared meaning. If a name were added earlier in the order and the
	 * one-per-name rule kept, this value and every later one would shift up by one. Any copy of
	 * these numbers stored outside this class would then no longer match.
	 */
	public final static int banner_data_key = 2131296492;
	public final static int banner_pos_key = 2131296493;
	public final static int bar_item = 2131296494;
	public final static int barrier = 2131296495;
	public final static int baseline = 2131296496;
	public final static int beginOnFirstDraw = 2131296497;
	public final static int beginning = 2131296498;
	public final static int bestChoice = 2131296499;
	public final static int big_bubble_container = 2131296500;
	public final static int big_bubble_icon = 2131296501;
	public final static int big_weather_container = 2131296502;
	public final static int big_weather_icon = 2131296503;
	public final static int bind_phone = 2131296504;
	public final static int bit_rate = 2131296505;
	public final static int bit_rate_choose = 2131296506;
	public final static int bit_rate_value = 2131296507;
	public final static int blank_space = 2131296508;
	public final static int blocking = 2131296509;
	/**
	 * The default, phone and speaker groups each keep their layout, checkbox, sub_title and text
	 * names together. The panel names fall between default and phone because 'pa' sorts after 'de'
	 * and before 'ph'.
	 */
	public final static int bluetooth_bottom_panel_title = 2131296510;
	public final static int bluetooth_default_layout = 2131296511;
	public final static int bluetooth_default_play_checkbox = 2131296512;
	public final static int bluetooth_default_play_sub_title = 2131296513;
	public final static int bluetooth_default_play_text = 2131296514;
	public final static int bluetooth_panel_layout = 2131296515;
	public final static int bluetooth_panel_layout_bottom = 2131296516;
	public final static int bluetooth_panel_line_1 = 2131296517;
	public final static int bluetooth_phone_layout = 2131296518;
	public final static int bluetooth_phone_play_checkbox = 2131296519;
	public final static int bluetooth_phone_play_sub_title = 2131296520;
	public final static int bluetooth_phone_play_text = 2131296521;
	public final static int bluetooth_speaker_layout = 2131296522;
	public final static int bluetooth_speaker_play_checkbox = 2131296523;
	public final static int bluetooth_speaker_play_sub_title = 2131296524;
	public final static int bluetooth_speaker_play_text = 2131296525;
	/**
	 * The bnav_ names from here to the end form one run only because they share a prefix. The run
	 * starts at 2131296526, and sub-groups such as bnav_cruise_ and bnav_rg_ follow the same
	 * character order as the whole list.
	 */
	public final static int bnav_assist_panel_top_left_layout = 2131296526;
	public final static int bnav_car_plate_info_container = 2131296527;
	public final static int bnav_cruise_cp_voice_divide = 2131296528;
	public final static int bnav_cruise_cp_voice_menu_stub = 2131296529;
	public final static int bnav_cruise_cp_voice_open = 2131296530;
	public final static int bnav_cruise_cp_voice_open_iv = 2131296531;
	public final static int bnav_cruise_cp_voice_open_tv = 2131296532;
	public final static int bnav_cruise_cp_voice_quiet = 2131296533;
	public final static int bnav_cruise_cp_voice_quiet_iv = 2131296534;
	public final static int bnav_cruise_cp_voice_quiet_tv = 2131296535;
	public final static int bnav_cruise_guide_icon = 2131296536;
	public final static int bnav_cruise_guide_layout = 2131296537;
	public final static int bnav_cruise_guide_text = 2131296538;
	public final static int bnav_cruise_menu = 2131296539;
	public final static int bnav_cruise_play_switch = 2131296540;
	public final static int bnav_cruise_road_traffic_switch = 2131296541;
	public final static int bnav_cruise_ui_map_container = 2131296542;
	public final static int bnav_cruise_zoom_divide = 2131296543;
	public final static int bnav_cruise_zoom_in = 2131296544;
	public final static int bnav_cruise_zoom_in_iv = 2131296545;
	public final static int bnav_cruise_zoom_in_out = 2131296546;
	public final static int bnav_cruise_zoom_out = 2131296547;
	public final static int bnav_cruise_zoom_out_iv = 2131296548;
	public final static int bnav_declare_agree = 2131296549;
	public final static int bnav_declare_disagree = 2131296550;
	public final static int bnav_declare_scrollview = 2131296551;
	public final static int bnav_defaul_layout = 2131296552;
	public final static int bnav_divider = 2131296553;
	public final static int bnav_driving_habit_page_split_line = 2131296554;
	public final static int bnav_enlarge_bottom_shadow = 2131296555;
	public final static int bnav_extends_info_panel = 2131296556;
	public final static int bnav_extreme_weather_distance = 2131296557;
	public final static int bnav_extreme_weather_icon = 2131296558;
	public final static int bnav_extreme_weather_right_layout = 2131296559;
	public final static int bnav_extreme_weather_route_event_tv = 2131296560;
	public final static int bnav_extreme_weather_route_name = 2131296561;
	public final static int bnav_extreme_weather_temp = 2131296562;
	public final static int bnav_fragment_container = 2131296563;
	public final static int bnav_guide_info_rl = 2131296564;
	public final static int bnav_highway_service_area_container = 2131296565;
	public final static int bnav_horizontal_menu_btn_img = 2131296566;
	public final static int bnav_horizontal_menu_btn_tv = 2131296567;
	public final static int bnav_hw_service_panel_top_dist = 2131296568;
	public final static int bnav_indoor_bottombar_main_text = 2131296569;
	public final static int bnav_indoor_bottombar_quit_divider = 2131296570;
	public final static int bnav_indoor_bottombar_quit_iv = 2131296571;
	public final static int bnav_indoor_bottombar_quit_ly = 2131296572;
	public final static int bnav_indoor_bottombar_quit_tv = 2131296573;
	public final static int bnav_indoor_bottombar_stall_status_layout = 2131296574;
	public final static int bnav_indoor_bottombar_toolbar = 2131296575;
	public final static int bnav_interval_ave_speed_circle = 2131296576;
	public final static int bnav_interval_ave_speed_tag = 2131296577;
	public final static int bnav_interval_ave_speed_value = 2131296578;
	public final static int bnav_interval_divider = 2131296579;
	public final static int bnav_interval_progress_bar = 2131296580;
	public final static int bnav_interval_standard_speed_tv = 2131296581;
	public final static int bnav_issue_view_back = 2131296582;
	public final static int bnav_issue_view_title_bar = 2131296583;
	public final static int bnav_issue_view_webview = 2131296584;
	public final static int bnav_iv_rg_cp_replan = 2131296585;
	public final static int bnav_ivel_container = 2131296586;
	public final static int bnav_lv_rg_next_dis = 2131296587;
	public final static int bnav_lv_rg_next_road_name = 2131296588;
	public final static int bnav_lv_rg_next_turn = 2131296589;
	public final static int bnav_map_switch_text = 2131296590;
	public final static int bnav_mapmode_container = 2131296591;
	public final static int bnav_menu_route_ll = 2131296592;
	public final static int bnav_mini_layout = 2131296593;
	public final static int bnav_mini_layout_root = 2131296594;
	/**
	 * bnav_navi_end_guide_1_iv sits between _1 and _2, since _1 is its prefix and '1' sorts before
	 * '2'. The viewstub_ pair comes after both _iv names because 'v' has a higher code than any
	 * digit.
	 */
	public final static int bnav_navi_end_guide_1 = 2131296595;
	public final static int bnav_navi_end_guide_1_iv = 2131296596;
	public final static int bnav_navi_end_guide_2 = 2131296597;
	public final static int bnav_navi_end_guide_2_iv = 2131296598;
	public final static int bnav_navi_end_guide_viewstub_1 = 2131296599;
	public final static int bnav_navi_end_guide_viewstub_2 = 2131296600;
	public final static int bnav_nearby_search_item_iv = 2131296601;
	public final static int bnav_nearby_search_item_tv = 2131296602;
	public final static int bnav_prefer_container = 2131296603;
	public final static int bnav_remain_dis_container = 2131296604;
	public final static int bnav_remain_dis_desc = 2131296605;
	public final static int bnav_remain_dis_inner_container = 2131296606;
	public final static int bnav_remain_dis_tv = 2131296607;
	/**
	 * The bnav_rg_ names from here to the end take consecutive values from 2131296608 to
	 * 2131296640, 33 entries.
	 */
	public final static int bnav_rg_about_reach_time = 2131296608;
	public final static int bnav_rg_after_label_info = 2131296609;
	public final static int bnav_rg_along_mode_layout = 2131296610;
	public final static int bnav_rg_along_word = 2131296611;
	public final static int bnav_rg_arrive_dest_park_bottom_layout = 2131296612;
	public final static int bnav_rg_arrive_dest_park_cancel_btn = 2131296613;
	public final static int bnav_rg_arrive_dest_park_cancel_btn_layout = 2131296614;
	public final static int bnav_rg_arrive_dest_park_content = 2131296615;
	public final static int bnav_rg_arrive_dest_park_main_title = 2131296616;
	public final static int bnav_rg_arrive_dest_park_mask = 2131296617;
	public final static int bnav_rg_arrive_dest_park_more = 2131296618;
	public final static int bnav_rg_arrive_dest_park_more_iv = 2131296619;
	public final static int bnav_rg_arrive_dest_park_more_tv = 2131296620;
	public final static int bnav_rg_arrive_dest_park_record_btn = 2131296621;
	public final static int bnav_rg_arrive_dest_park_record_btn_layout = 2131296622;
	public final static int bnav_rg_arrive_dest_park_recycler_view = 2131296623;
	public final static int bnav_rg_arrive_dest_park_root = 2131296624;
	public final static int bnav_rg_arrive_dest_park_split_line = 2131296625;
	public final static int bnav_rg_arrive_dest_park_title_ly = 2131296626;
	public final static int bnav_rg_assist_guide_panel = 2131296627;
	public final static int bnav_rg_assist_panel = 2131296628;
	/**
	 * The three assist progress bars take 2131296629 to 2131296631 in the order of their digits.
	 * Here each suffix is a single digit, unlike the accessibility actions, where two-digit
	 * suffixes break numeric order.
	 */
	public final static int bnav_rg_assist_top0_progressbar = 2131296629;
	public final static int bnav_rg_assist_top1_progressbar = 2131296630;
	public final static int bnav_rg_assist_top2_progressbar = 2131296631;
	public final static int bnav_rg_baidu_map_logo = 2131296632;
	public final static int bnav_rg_bluetooth_sample_level_btn = 2131296633;
	public final static int bnav_rg_bluetooth_sample_level_et = 2131296634;
	public final static int bnav_rg_bluetooth_sample_level_rl = 2131296635;
	public final static int bnav_rg_bluetooth_sample_level_tv = 2131296636;
	public final static int bnav_rg_bluetooth_usb_guide_fix_discription_tv = 2131296637;
	public final static int bnav_rg_bluetooth_usb_guide_problem_discription_tv = 2131296638;
	public final static int bnav_rg_bluetooth_usb_guide_scroll = 2131296639;
	/**
	 * This last and largest value, 2131296640, is 384 above ALT. With one value per name, that
	 * covers all 385 fields, so no value in the list is skipped or shared.
	 */
	public final static int bnav_rg_bluetooth_usb_guide_still_no_volum_discription_tv = 2131296640;
}
