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

    /*
 * Defines one int constant per view identifier, each a literal exactly one greater than the
 * constant above it, running from 0x7f090181 to 0x7f0902a9 in the same order as the sorted names.
 * The class has no methods, no mutable state and no required call order: other code only reads
 * these fields by name. Because every field is a static final int set from a literal, it is a
 * compile-time constant, so the Java compiler copies the number itself into each class that refers
 * to it instead of reading the field at run time.
 */

// Resource identifier constants for views.
    /**
     * First and lowest value in the sequence. Every later row adds one, so a name's value follows
     * from its position: the fourth row, bnav_rg_bottom_btns, is 0x7f090181 + 3 = 0x7f090184.
     */
    public static final int bnav_rg_bluetooth_usb_guide_still_no_volum_ll = 0x7f090181;
    /**
     * The class is final, so it cannot be subclassed, but Java still gives it a default public
     * constructor. Every field is static, so an instance would carry no data of its own.
     */
    public static final int bnav_rg_bluetooth_usb_guide_subtitle_1 = 0x7f090182;
    public static final int bnav_rg_bluetooth_usb_guide_subtitle_2 = 0x7f090183;
    /**
     * Callers hold an inlined copy of this number, not a link to the field. If the value were
     * edited here, any class compiled earlier would keep using the old number until it is compiled
     * again.
     */
    public static final int bnav_rg_bottom_btns = 0x7f090184;
    public static final int bnav_rg_bottom_content_close_view = 0x7f090185;
    public static final int bnav_rg_bottom_content_more_setting_view = 0x7f090186;
    public static final int bnav_rg_bottom_content_panel = 0x7f090187;
    /**
     * The values for bnav_rg_btn_hud and bnav_rg_btn_hud_back, 0x7f090188 and 0x7f090189, sit next
     * to each other only because the names sort next to each other. A value says nothing about how
     * two views relate.
     */
    public static final int bnav_rg_btn_hud = 0x7f090188;
    public static final int bnav_rg_btn_hud_back = 0x7f090189;
    public static final int bnav_rg_btn_hud_mirror = 0x7f09018a;
    public static final int bnav_rg_btn_hud_mirror_back = 0x7f09018b;
    /**
     * The four bnav_rg_calc_road_version rows share a prefix and differ only in the suffixes _btn,
     * _et, _rl and _tv. They sort in that order, so they hold 0x7f09018c through 0x7f09018f with
     * no gap.
     */
    public static final int bnav_rg_calc_road_version_btn = 0x7f09018c;
    public static final int bnav_rg_calc_road_version_et = 0x7f09018d;
    public static final int bnav_rg_calc_road_version_rl = 0x7f09018e;
    public static final int bnav_rg_calc_road_version_tv = 0x7f09018f;
    public static final int bnav_rg_car_speed_layout = 0x7f090190;
    public static final int bnav_rg_close_content_panel = 0x7f090191;
    public static final int bnav_rg_cloud_config_decrypt_btn = 0x7f090192;
    public static final int bnav_rg_cloud_config_decrypt_rl = 0x7f090193;
    public static final int bnav_rg_cloud_config_decrypt_tv = 0x7f090194;
    /**
     * These values are constant expressions, so they can serve as case labels in a switch over an
     * int. Duplicate labels would be a compile error, and the strict plus-one sequence keeps every
     * value in this block distinct.
     */
    public static final int bnav_rg_collada_open_close = 0x7f090195;
    public static final int bnav_rg_collada_view = 0x7f090196;
    public static final int bnav_rg_collada_view_rl = 0x7f090197;
    public static final int bnav_rg_common_divider = 0x7f090198;
    public static final int bnav_rg_common_divider_off_screen = 0x7f090199;
    public static final int bnav_rg_common_divider_park = 0x7f09019a;
    public static final int bnav_rg_common_divider_road_condition_fail = 0x7f09019b;
    public static final int bnav_rg_common_notification_all_text_layout = 0x7f09019c;
    public static final int bnav_rg_common_notification_close_iv = 0x7f09019d;
    public static final int bnav_rg_common_notification_close_layout = 0x7f09019e;
    /**
     * This row ends in 0x...9f. The next row adds one, the low hex digit rolls from f to 0 and
     * carries, and the result is 0x7f0901a0, not 0x7f09019g or any other jump.
     */
    public static final int bnav_rg_common_notification_close_line = 0x7f09019f;
    /**
     * bnav_rg_common_notification_debug_hide comes before debug_show because 'h' sorts before 's'.
     * That order gives hide 0x7f0901a0 and show 0x7f0901a1.
     */
    public static final int bnav_rg_common_notification_debug_hide = 0x7f0901a0;
    public static final int bnav_rg_common_notification_debug_show = 0x7f0901a1;
    public static final int bnav_rg_common_notification_icon = 0x7f0901a2;
    public static final int bnav_rg_common_notification_layout = 0x7f0901a3;
    public static final int bnav_rg_common_notification_maintitle_text = 0x7f0901a4;
    public static final int bnav_rg_common_notification_sub_third_title_layout = 0x7f0901a5;
    public static final int bnav_rg_common_notification_subtitle_text = 0x7f0901a6;
    public static final int bnav_rg_common_notification_tips_text = 0x7f0901a7;
    public static final int bnav_rg_common_notification_title_text_layout = 0x7f0901a8;
    public static final int bnav_rg_common_window_view_rl = 0x7f0901a9;
    public static final int bnav_rg_consecutive_lane_ll = 0x7f0901aa;
    public static final int bnav_rg_content_panel = 0x7f0901ab;
    public static final int bnav_rg_content_panel_land = 0x7f0901ac;
    public static final int bnav_rg_control_panel = 0x7f0901ad;
    public static final int bnav_rg_control_panel_lb = 0x7f0901ae;
    public static final int bnav_rg_control_panel_rb = 0x7f0901af;
    public static final int bnav_rg_control_panel_rt = 0x7f0901b0;
    /**
     * The only thing that separates bnav_rg_control_panel_stub from bnav_rg_control_panel at
     * 0x7f0901ad is the name. The field holds just an int, 0x7f0901b1, and nothing in this class
     * ties one identifier to another.
     */
    public static final int bnav_rg_control_panel_stub = 0x7f0901b1;
    /**
     * The name is spelled "anolog", and that spelling is the identifier every source reference
     * must use. Renaming the field would break those references, while the compiled callers depend
     * only on the number 0x7f0901b2.
     */
    public static final int bnav_rg_cp_anolog_change_speed = 0x7f0901b2;
    public static final int bnav_rg_cp_anolog_change_speed_land = 0x7f0901b3;
    public static final int bnav_rg_cp_anolog_change_speed_rl = 0x7f0901b4;
    public static final int bnav_rg_cp_anolog_control_icon_a = 0x7f0901b5;
    public static final int bnav_rg_cp_anolog_quit = 0x7f0901b6;
    public static final int bnav_rg_cp_anolog_quit_icon = 0x7f0901b7;
    public static final int bnav_rg_cp_anolog_rl = 0x7f0901b8;
    public static final int bnav_rg_cp_assist_layout = 0x7f0901b9;
    public static final int bnav_rg_cp_bluetooth_btn = 0x7f0901ba;
    public static final int bnav_rg_cp_bluetooth_btn_iv = 0x7f0901bb;
    public static final int bnav_rg_cp_bluetooth_btn_tips = 0x7f0901bc;
    public static final int bnav_rg_cp_bluetooth_btn_tips_title = 0x7f0901bd;
    public static final int bnav_rg_cp_bluetooth_btn_tv = 0x7f0901be;
    public static final int bnav_rg_cp_car_speed_bg = 0x7f0901bf;
    public static final int bnav_rg_cp_cur_car_speed = 0x7f0901c0;
    public static final int bnav_rg_cp_cur_car_speed_rl = 0x7f0901c1;
    public static final int bnav_rg_cp_cur_car_speed_tv = 0x7f0901c2;
    public static final int bnav_rg_cp_cur_overspeed_anim_view = 0x7f0901c3;
    public static final int bnav_rg_cp_fullview_mode_btn = 0x7f0901c4;
    public static final int bnav_rg_cp_fullview_mode_iv = 0x7f0901c5;
    public static final int bnav_rg_cp_fullview_mode_tv = 0x7f0901c6;
    public static final int bnav_rg_cp_map_switch = 0x7f0901c7;
    public static final int bnav_rg_cp_offline_to_online = 0x7f0901c8;
    public static final int bnav_rg_cp_offline_to_online_iv = 0x7f0901c9;
    public static final int bnav_rg_cp_offline_to_online_tv = 0x7f0901ca;
    public static final int bnav_rg_cp_refresh_road = 0x7f0901cb;
    public static final int bnav_rg_cp_refresh_road_iv = 0x7f0901cc;
    public static final int bnav_rg_cp_refresh_road_tv = 0x7f0901cd;
    public static final int bnav_rg_cp_replan = 0x7f0901ce;
    /**
     * bnav_rg_cp_roadconditionbar and bnav_rg_cp_roadconditionbar_ly are adjacent because a name
     * that is a prefix of another sorts first. That gives 0x7f0901cf and then 0x7f0901d0, with a
     * carry into the next hex digit.
     */
    public static final int bnav_rg_cp_roadconditionbar = 0x7f0901cf;
    public static final int bnav_rg_cp_roadconditionbar_ly = 0x7f0901d0;
    public static final int bnav_rg_cp_route_sort_iv = 0x7f0901d1;
    public static final int bnav_rg_cp_traffic_panel = 0x7f0901d2;
    public static final int bnav_rg_cp_traffic_panel_iv = 0x7f0901d3;
    public static final int bnav_rg_cp_traffic_panel_tv = 0x7f0901d4;
    public static final int bnav_rg_cp_ugc_report_innavi = 0x7f0901d5;
    public static final int bnav_rg_cp_voice_divider_1 = 0x7f0901d6;
    public static final int bnav_rg_cp_voice_divider_2 = 0x7f0901d7;
    public static final int bnav_rg_cp_voice_mode_btn = 0x7f0901d8;
    public static final int bnav_rg_cp_voice_mode_btn_iv = 0x7f0901d9;
    public static final int bnav_rg_cp_voice_mode_btn_tv = 0x7f0901da;
    public static final int bnav_rg_cp_voice_mode_container = 0x7f0901db;
    public static final int bnav_rg_cp_voice_mode_panel = 0x7f0901dc;
    public static final int bnav_rg_cp_voice_open = 0x7f0901dd;
    public static final int bnav_rg_cp_voice_open_iv = 0x7f0901de;
    public static final int bnav_rg_cp_voice_open_tv = 0x7f0901df;
    public static final int bnav_rg_cp_voice_play_warning = 0x7f0901e0;
    public static final int bnav_rg_cp_voice_play_warning_iv = 0x7f0901e1;
    public static final int bnav_rg_cp_voice_play_warning_tv = 0x7f0901e2;
    /**
     * The three bnav_rg_cp_voice_quiet rows (0x7f0901e3 to 0x7f0901e5) follow the same base, _iv,
     * _tv pattern as the voice_open and voice_play_warning groups above. Each group takes three
     * consecutive values.
     */
    public static final int bnav_rg_cp_voice_quiet = 0x7f0901e3;
    public static final int bnav_rg_cp_voice_quiet_iv = 0x7f0901e4;
    public static final int bnav_rg_cp_voice_quiet_tv = 0x7f0901e5;
    public static final int bnav_rg_cp_weather_btn = 0x7f0901e6;
    public static final int bnav_rg_cp_weather_first_tips = 0x7f0901e7;
    public static final int bnav_rg_cp_weather_first_tips_stub = 0x7f0901e8;
    public static final int bnav_rg_cp_weather_iv = 0x7f0901e9;
    public static final int bnav_rg_cp_weather_tv = 0x7f0901ea;
    public static final int bnav_rg_cp_zoom_divider = 0x7f0901eb;
    public static final int bnav_rg_cp_zoom_ll = 0x7f0901ec;
    public static final int bnav_rg_cp_zoomin = 0x7f0901ed;
    public static final int bnav_rg_cp_zoomin_iv = 0x7f0901ee;
    public static final int bnav_rg_cp_zoomout = 0x7f0901ef;
    public static final int bnav_rg_cp_zoomout_iv = 0x7f0901f0;
    /**
     * The position count holds deep into the block. This is the 113th constant, so its value is
     * 0x7f090181 + 112 = 0x7f090181 + 0x70 = 0x7f0901f1, which matches the literal.
     */
    public static final int bnav_rg_cur_car_speed_progress = 0x7f0901f1;
    public static final int bnav_rg_cur_road_name_container = 0x7f0901f2;
    public static final int bnav_rg_cur_road_name_tv = 0x7f0901f3;
    public static final int bnav_rg_cur_road_remain_dist_tv = 0x7f0901f4;
    public static final int bnav_rg_cur_road_remain_dist_word = 0x7f0901f5;
    public static final int bnav_rg_current_speed = 0x7f0901f6;
    public static final int bnav_rg_device_status_container = 0x7f0901f7;
    public static final int bnav_rg_direction_label = 0x7f0901f8;
    public static final int bnav_rg_distance_num_text = 0x7f0901f9;
    public static final int bnav_rg_enlarge_carpos_image = 0x7f0901fa;
    public static final int bnav_rg_enlarge_carpos_layout = 0x7f0901fb;
    public static final int bnav_rg_enlarge_direction_label = 0x7f0901fc;
    public static final int bnav_rg_enlarge_exit_code_turn_icon_container = 0x7f0901fd;
    public static final int bnav_rg_enlarge_high_way_exit_code = 0x7f0901fe;
    public static final int bnav_rg_enlarge_image = 0x7f0901ff;
    public static final int bnav_rg_enlarge_image_mask = 0x7f090200;
    public static final int bnav_rg_enlarge_info = 0x7f090201;
    public static final int bnav_rg_enlarge_next_road = 0x7f090202;
    public static final int bnav_rg_enlarge_open_close = 0x7f090203;
    public static final int bnav_rg_enlarge_progress = 0x7f090204;
    public static final int bnav_rg_enlarge_remain_dist = 0x7f090205;
    public static final int bnav_rg_enlarge_remain_dist_unit = 0x7f090206;
    public static final int bnav_rg_enlarge_road_map = 0x7f090207;
    public static final int bnav_rg_enlarge_road_map_container = 0x7f090208;
    /**
     * Like the other _stub names, this one is only an int constant, 0x7f090209. Any special
     * handling for it would have to live in the code that uses it, not here.
     */
    public static final int bnav_rg_enlarge_road_map_stub = 0x7f090209;
    public static final int bnav_rg_enlarge_turn_icon = 0x7f09020a;
    public static final int bnav_rg_enter_enlarge_next_road = 0x7f09020b;
    public static final int bnav_rg_enter_next_road = 0x7f09020c;
    public static final int bnav_rg_expandable_close_layout = 0x7f09020d;
    public static final int bnav_rg_expandable_close_tv = 0x7f09020e;
    public static final int bnav_rg_expandable_debug_input = 0x7f09020f;
    public static final int bnav_rg_expandable_debug_url = 0x7f090210;
    public static final int bnav_rg_expandable_reverse = 0x7f090211;
    public static final int bnav_rg_expandable_save_close = 0x7f090212;
    public static final int bnav_rg_float_after_label_info = 0x7f090213;
    public static final int bnav_rg_float_after_meters_multi_tv = 0x7f090214;
    public static final int bnav_rg_float_after_meters_panel = 0x7f090215;
    public static final int bnav_rg_float_along_mode = 0x7f090216;
    public static final int bnav_rg_float_along_word = 0x7f090217;
    public static final int bnav_rg_float_control_panel = 0x7f090218;
    public static final int bnav_rg_float_control_panel_close = 0x7f090219;
    /**
     * The bnav_rg_float_cur_road group repeats suffixes already seen under bnav_rg_cur_road
     * (_name_tv, _remain_dist_tv, _remain_dist_word). Because the prefix differs, they sort
     * elsewhere and get separate values, 0x7f09021a to 0x7f09021c, instead of sharing the ids
     * 0x7f0901f3 to 0x7f0901f5.
     */
    public static final int bnav_rg_float_cur_road_name_tv = 0x7f09021a;
    public static final int bnav_rg_float_cur_road_remain_dist_tv = 0x7f09021b;
    public static final int bnav_rg_float_cur_road_remain_dist_word = 0x7f09021c;
    public static final int bnav_rg_float_direction = 0x7f09021d;
    public static final int bnav_rg_float_direction_mode = 0x7f09021e;
    public static final int bnav_rg_float_fuzzy_mode = 0x7f09021f;
    public static final int bnav_rg_float_fuzzy_tv = 0x7f090220;
    public static final int bnav_rg_float_go_where_multi_tv = 0x7f090221;
    public static final int bnav_rg_float_go_where_panel = 0x7f090222;
    public static final int bnav_rg_float_ic_code = 0x7f090223;
    public static final int bnav_rg_float_setting_red_guide = 0x7f090224;
    public static final int bnav_rg_float_turn_icon = 0x7f090225;
    public static final int bnav_rg_floatview_content = 0x7f090226;
    public static final int bnav_rg_fullview_mode_layout = 0x7f090227;
    public static final int bnav_rg_future_trip_eta_btn = 0x7f090228;
    public static final int bnav_rg_future_trip_eta_et = 0x7f090229;
    public static final int bnav_rg_future_trip_eta_rl = 0x7f09022a;
    public static final int bnav_rg_future_trip_eta_tv = 0x7f09022b;
    public static final int bnav_rg_fuzzy_content_text = 0x7f09022c;
    public static final int bnav_rg_fuzzy_panel_layout = 0x7f09022d;
    public static final int bnav_rg_guide_info_layout = 0x7f09022e;
    public static final int bnav_rg_hg_along_icon = 0x7f09022f;
    public static final int bnav_rg_hg_along_mode = 0x7f090230;
    public static final int bnav_rg_hg_along_word = 0x7f090231;
    /**
     * The bnav_rg_hg and bnav_rg_hg_mini groups use the same three suffixes. "hg_cur" sorts before
     * "hg_direction" and "hg_mini", which gives 0x7f090232 to 0x7f090234 here and 0x7f090237 to
     * 0x7f090239 for the mini rows.
     */
    public static final int bnav_rg_hg_cur_road_name_tv = 0x7f090232;
    public static final int bnav_rg_hg_cur_road_remain_dist_tv = 0x7f090233;
    public static final int bnav_rg_hg_cur_road_remain_dist_word = 0x7f090234;
    public static final int bnav_rg_hg_direction_mode = 0x7f090235;
    public static final int bnav_rg_hg_mini_along_word = 0x7f090236;
    public static final int bnav_rg_hg_mini_cur_road_name_tv = 0x7f090237;
    public static final int bnav_rg_hg_mini_cur_road_remain_dist_tv = 0x7f090238;
    public static final int bnav_rg_hg_mini_cur_road_remain_dist_word = 0x7f090239;
    public static final int bnav_rg_highway_container = 0x7f09023a;
    public static final int bnav_rg_highway_direction_text = 0x7f09023b;
    public static final int bnav_rg_highway_enter_next_road = 0x7f09023c;
    public static final int bnav_rg_highway_next_road = 0x7f09023d;
    public static final int bnav_rg_highway_panel_layout = 0x7f09023e;
    public static final int bnav_rg_highway_remain_dist = 0x7f09023f;
    public static final int bnav_rg_highway_remain_dist_unit = 0x7f090240;
    public static final int bnav_rg_highway_turn_icon = 0x7f090241;
    /**
     * Names sort by character code: "highway" comes before "hud", and "hud" before "hw", because
     * 'i' < 'u' < 'w' in the second letter. That is why this row, 0x7f090242, sits between the
     * highway rows and the hw rows.
     */
    public static final int bnav_rg_hud_dialog_main = 0x7f090242;
    public static final int bnav_rg_hud_yaw_bar = 0x7f090243;
    public static final int bnav_rg_hw_after_label_info = 0x7f090244;
    public static final int bnav_rg_hw_after_meters_info = 0x7f090245;
    /**
     * The spelling "lable" is part of the identifier and must be used exactly as written. The
     * value 0x7f090246 fits the sequence between after_meters_info and after_meters_multi_mini_tv.
     */
    public static final int bnav_rg_hw_after_meters_lable = 0x7f090246;
    public static final int bnav_rg_hw_after_meters_multi_mini_tv = 0x7f090247;
    public static final int bnav_rg_hw_after_meters_multi_tv = 0x7f090248;
    public static final int bnav_rg_hw_after_meters_panel = 0x7f090249;
    public static final int bnav_rg_hw_along_mode_layout = 0x7f09024a;
    public static final int bnav_rg_hw_direction = 0x7f09024b;
    public static final int bnav_rg_hw_direction_mode_layout = 0x7f09024c;
    public static final int bnav_rg_hw_direction_text = 0x7f09024d;
    public static final int bnav_rg_hw_enter_word = 0x7f09024e;
    public static final int bnav_rg_hw_go_label = 0x7f09024f;
    public static final int bnav_rg_hw_go_to_word = 0x7f090250;
    public static final int bnav_rg_hw_go_where_multi_mini_tv = 0x7f090251;
    public static final int bnav_rg_hw_go_where_multi_tv = 0x7f090252;
    public static final int bnav_rg_hw_go_where_panel = 0x7f090253;
    public static final int bnav_rg_hw_guide_info_layout = 0x7f090254;
    public static final int bnav_rg_hw_ic_code = 0x7f090255;
    public static final int bnav_rg_hw_ic_panel = 0x7f090256;
    public static final int bnav_rg_hw_turn_icon = 0x7f090257;
    /**
     * bnav_rg_hw_turn_icon_rl comes after bnav_rg_hw_turn_icon (0x7f090257) because it extends
     * that name. bnav_rg_hw_turn_mini_icon follows at 0x7f090259 because '_' after "turn" compares
     * on the next character, and "icon" sorts before "mini".
     */
    public static final int bnav_rg_hw_turn_icon_rl = 0x7f090258;
    public static final int bnav_rg_hw_turn_mini_icon = 0x7f090259;
    public static final int bnav_rg_ic_ugc_report_iv_innavi = 0x7f09025a;
    public static final int bnav_rg_ic_ugc_report_tv_innavi = 0x7f09025b;
    public static final int bnav_rg_indoor_floor_icon = 0x7f09025c;
    public static final int bnav_rg_indoor_fullview_group = 0x7f09025d;
    public static final int bnav_rg_indoor_fullview_iv = 0x7f09025e;
    public static final int bnav_rg_indoor_fullview_tv = 0x7f09025f;
    public static final int bnav_rg_indoor_park_bluetooth_icon = 0x7f090260;
    public static final int bnav_rg_indoor_park_container = 0x7f090261;
    public static final int bnav_rg_interval_speed_container = 0x7f090262;
    /**
     * The value 0x7f090263 is still 0x7f090181 plus this row's offset. Counting from the first
     * row, this is the 227th constant, and 0x181 + 226 = 0x181 + 0xe2 = 0x263.
     */
    public static final int bnav_rg_intervene_info = 0x7f090263;
    public static final int bnav_rg_iv_bridge_switch = 0x7f090264;
    public static final int bnav_rg_iv_main_auxiliary_switch = 0x7f090265;
    public static final int bnav_rg_iv_scenic = 0x7f090266;
    public static final int bnav_rg_lane_info_rr = 0x7f090267;
    public static final int bnav_rg_lane_line_item_root_view = 0x7f090268;
    public static final int bnav_rg_lane_line_root_view = 0x7f090269;
    public static final int bnav_rg_left_bottom_control_btn_layout = 0x7f09026a;
    public static final int bnav_rg_left_distance = 0x7f09026b;
    public static final int bnav_rg_left_distance_progress = 0x7f09026c;
    public static final int bnav_rg_left_panel = 0x7f09026d;
    public static final int bnav_rg_loading_bar_layout = 0x7f09026e;
    public static final int bnav_rg_loading_info = 0x7f09026f;
    public static final int bnav_rg_main_auxiliary_container = 0x7f090270;
    public static final int bnav_rg_main_eta_details_layout = 0x7f090271;
    public static final int bnav_rg_main_menu_layout = 0x7f090272;
    public static final int bnav_rg_map_content = 0x7f090273;
    public static final int bnav_rg_map_scale_layout = 0x7f090274;
    public static final int bnav_rg_mapmode_main_layout = 0x7f090275;
    /**
     * The double underscore in bnav_rg_menu__laneview_tv is part of the name. '_' is character
     * 0x5F and sorts before lowercase 'a' (0x61), so this row comes ahead of
     * bnav_rg_menu_antic_checkbox at 0x7f090276.
     */
    public static final int bnav_rg_menu__laneview_tv = 0x7f090276;
    public static final int bnav_rg_menu_antic_checkbox = 0x7f090277;
    /**
     * Sorting is by whole name, not by meaning. The bnav_rg_menu_as rows interleave as bank,
     * gas_station, then the iv_ versions, toilet, then the tv_ versions, which places
     * bnav_rg_menu_as_toilet at 0x7f09027d, after all three iv_ rows.
     */
    public static final int bnav_rg_menu_as_bank = 0x7f090278;
    public static final int bnav_rg_menu_as_gas_station = 0x7f090279;
    public static final int bnav_rg_menu_as_iv_bank = 0x7f09027a;
    public static final int bnav_rg_menu_as_iv_gas_station = 0x7f09027b;
    public static final int bnav_rg_menu_as_iv_toilet = 0x7f09027c;
    public static final int bnav_rg_menu_as_toilet = 0x7f09027d;
    public static final int bnav_rg_menu_as_tv_bank = 0x7f09027e;
    public static final int bnav_rg_menu_as_tv_gas_station = 0x7f09027f;
    public static final int bnav_rg_menu_as_tv_toilet = 0x7f090280;
    public static final int bnav_rg_menu_avoid_tv = 0x7f090281;
    public static final int bnav_rg_menu_bluetooth_split_0 = 0x7f090282;
    public static final int bnav_rg_menu_bluetooth_split_1 = 0x7f090283;
    public static final int bnav_rg_menu_broadcast_content_select_layout = 0x7f090284;
    public static final int bnav_rg_menu_broadcast_right_iv = 0x7f090285;
    public static final int bnav_rg_menu_broadcast_selected_tv = 0x7f090286;
    public static final int bnav_rg_menu_broadcast_tips_tv = 0x7f090287;
    public static final int bnav_rg_menu_broadcast_tv = 0x7f090288;
    public static final int bnav_rg_menu_browser_route_item = 0x7f090289;
    public static final int bnav_rg_menu_browser_route_item_tv = 0x7f09028a;
    public static final int bnav_rg_menu_build_item_tv = 0x7f09028b;
    public static final int bnav_rg_menu_build_time_tv = 0x7f09028c;
    public static final int bnav_rg_menu_car3d_tv = 0x7f09028d;
    public static final int bnav_rg_menu_car_logo_red_guide = 0x7f09028e;
    public static final int bnav_rg_menu_close_tv = 0x7f09028f;
    /**
     * The commute rows go _checkbox, _switch, _tx (0x7f090290 to 0x7f090292) in plain character
     * order. A new name added here would push every later value up by one if the whole sequence
     * were regenerated in sorted order.
     */
    public static final int bnav_rg_menu_commute_checkbox = 0x7f090290;
    public static final int bnav_rg_menu_commute_switch = 0x7f090291;
    public static final int bnav_rg_menu_commute_tx = 0x7f090292;
    public static final int bnav_rg_menu_container = 0x7f090293;
    public static final int bnav_rg_menu_content_panel = 0x7f090294;
    public static final int bnav_rg_menu_cuid_item_tv = 0x7f090295;
    public static final int bnav_rg_menu_detail_tv = 0x7f090296;
    public static final int bnav_rg_menu_driving_tool_checkbox = 0x7f090297;
    public static final int bnav_rg_menu_driving_tool_debug_tv = 0x7f090298;
    /**
     * The bnav_rg_menu_factory rows run from 0x7f090299 to the end of the block. Each holds only
     * its number; no grouping, flag or range check in this class connects them.
     */
    public static final int bnav_rg_menu_factory_antic = 0x7f090299;
    public static final int bnav_rg_menu_factory_build_item = 0x7f09029a;
    public static final int bnav_rg_menu_factory_category = 0x7f09029b;
    public static final int bnav_rg_menu_factory_cuid_item = 0x7f09029c;
    public static final int bnav_rg_menu_factory_debug_url = 0x7f09029d;
    public static final int bnav_rg_menu_factory_debug_url_tv = 0x7f09029e;
    public static final int bnav_rg_menu_factory_driving_tool_debug = 0x7f09029f;
    /**
     * bnav_rg_menu_factory_driving_tool_open_rl comes after driving_tool_debug because "debug"
     * sorts before "open". Their values, 0x7f09029f and 0x7f0902a0, again cross a hex carry from f
     * to 0.
     */
    public static final int bnav_rg_menu_factory_driving_tool_open_rl = 0x7f0902a0;
    public static final int bnav_rg_menu_factory_fellow_debug = 0x7f0902a1;
    public static final int bnav_rg_menu_factory_fellow_select_cityid = 0x7f0902a2;
    public static final int bnav_rg_menu_factory_gps_debug = 0x7f0902a3;
    public static final int bnav_rg_menu_factory_https_layout = 0x7f0902a4;
    public static final int bnav_rg_menu_factory_image_switch = 0x7f0902a5;
    public static final int bnav_rg_menu_factory_java_log = 0x7f0902a6;
    public static final int bnav_rg_menu_factory_laneline = 0x7f0902a7;
    public static final int bnav_rg_menu_factory_monkey = 0x7f0902a8;
    /**
     * Last and highest value. 0x7f0902a9 - 0x7f090181 = 0x128 = 296 steps, so the block holds 297
     * constants. Every shown identifier falls inside that closed range, with no gaps and no
     * repeats.
     */
    public static final int bnav_rg_menu_factory_native_log = 0x7f0902a9;

    /*
 * Holds the integer view-identifier constants from the app's Android resource table, one field per
 * id name, so Java code can refer to a layout element by field instead of by its string name.
 * Other code passes these values to calls such as findViewById, or compares them with View.getId()
 * in click handlers. The resource framework resolves the same number to the element declared with
 * that name in XML. There is no state or behaviour beyond the constants, so no call order applies.
 * Every value shares the high bytes 0x7f09, and the low 16 bits rise by exactly one per field in
 * the order the names sort.
 */

/**
 * Every field is a public static final int set to a literal, which makes it a compile-time
 * constant. javac copies the literal value into each class that references it, so a class compiled
 * against an older copy keeps the old number until it is recompiled as well.
 */
  /**
   * Read with Android's resource-id layout 0xPPTTEEEE, this is package byte 0x7f, type byte 0x09
   * and entry 0x03d3, which is 979 in decimal. So this name is entry 979 of this resource type.
   */
  public static final int bnav_rg_to_commute_red_point = 0x7f0903d3;
  /**
   * This value is exactly one above the previous one (0x03d4 is 980). Because the entry field
   * grows by one per field, every constant here is distinct, and a lookup by one name can never
   * land on another name's element.
   */
  public static final int bnav_rg_to_commute_tv = 0x7f0903d4;
  public static final int bnav_rg_toolbox_arrive_time = 0x7f0903d5;
  public static final int bnav_rg_toolbox_bottom_bar_container = 0x7f0903d6;
  public static final int bnav_rg_toolbox_car3d_mode = 0x7f0903d7;
  public static final int bnav_rg_toolbox_cat_plate_setting = 0x7f0903d8;
  public static final int bnav_rg_toolbox_cell_tv = 0x7f0903d9;
  public static final int bnav_rg_toolbox_clear_poi_tv = 0x7f0903da;
  public static final int bnav_rg_toolbox_close_iv = 0x7f0903db;
  public static final int bnav_rg_toolbox_close_ll = 0x7f0903dc;
  public static final int bnav_rg_toolbox_close_tv = 0x7f0903dd;
  /**
   * Because these are constant variables, a switch over a clicked view's id can use them directly
   * as case labels. Two labels with the same value would not compile, and the strict one-step
   * spacing rules that out.
   */
  public static final int bnav_rg_toolbox_continue_nav = 0x7f0903de;
  public static final int bnav_rg_toolbox_convoy = 0x7f0903df;
  public static final int bnav_rg_toolbox_convoy_time_layout = 0x7f0903e0;
  public static final int bnav_rg_toolbox_divider = 0x7f0903e1;
  public static final int bnav_rg_toolbox_divider_h1 = 0x7f0903e2;
  public static final int bnav_rg_toolbox_divider_h2 = 0x7f0903e3;
  public static final int bnav_rg_toolbox_guide_voice = 0x7f0903e4;
  public static final int bnav_rg_toolbox_loading_no_progress = 0x7f0903e5;
  public static final int bnav_rg_toolbox_location_share = 0x7f0903e6;
  public static final int bnav_rg_toolbox_new_tag_v = 0x7f0903e7;
  public static final int bnav_rg_toolbox_open_close_divider = 0x7f0903e8;
  public static final int bnav_rg_toolbox_open_close_iv = 0x7f0903e9;
  public static final int bnav_rg_toolbox_open_close_ry = 0x7f0903ea;
  public static final int bnav_rg_toolbox_open_close_tv = 0x7f0903eb;
  public static final int bnav_rg_toolbox_open_more_option = 0x7f0903ec;
  public static final int bnav_rg_toolbox_orientation_change = 0x7f0903ed;
  public static final int bnav_rg_toolbox_panel_container = 0x7f0903ee;
  public static final int bnav_rg_toolbox_quit_divider = 0x7f0903ef;
  public static final int bnav_rg_toolbox_quit_iv = 0x7f0903f0;
  public static final int bnav_rg_toolbox_quit_ly = 0x7f0903f1;
  public static final int bnav_rg_toolbox_quit_tv = 0x7f0903f2;
  public static final int bnav_rg_toolbox_remain_dist = 0x7f0903f3;
  public static final int bnav_rg_toolbox_remain_time = 0x7f0903f4;
  public static final int bnav_rg_toolbox_remain_time_and_dist = 0x7f0903f5;
  public static final int bnav_rg_toolbox_remain_time_and_dist_content = 0x7f0903f6;
  public static final int bnav_rg_toolbox_resume_switch_layout = 0x7f0903f7;
  /**
   * The stub-suffixed name gets its own value, 0x7f0903f8, one after
   * bnav_rg_toolbox_resume_switch_layout at 0x7f0903f7. The numbers carry no link between the two,
   * so code must look up each one by its own field.
   */
  public static final int bnav_rg_toolbox_resume_switch_layout_stub = 0x7f0903f8;
  public static final int bnav_rg_toolbox_resume_switch_line_divider = 0x7f0903f9;
  public static final int bnav_rg_toolbox_resume_tv = 0x7f0903fa;
  public static final int bnav_rg_toolbox_route_sort = 0x7f0903fb;
  public static final int bnav_rg_toolbox_rp_watting = 0x7f0903fc;
  public static final int bnav_rg_toolbox_rp_watting_cancle = 0x7f0903fd;
  public static final int bnav_rg_toolbox_rp_watting_progress = 0x7f0903fe;
  public static final int bnav_rg_toolbox_rp_watting_stub = 0x7f0903ff;
  /**
   * Here the entry rolls from 0x03ff to 0x0400 (1023 to 1024) without changing the 0x09 type byte.
   * This shows that the entry occupies the full low 16 bits.
   */
  public static final int bnav_rg_toolbox_rp_watting_tv = 0x7f090400;
  public static final int bnav_rg_toolbox_scroollview = 0x7f090401;
  public static final int bnav_rg_toolbox_settings = 0x7f090402;
  public static final int bnav_rg_toolbox_settings_container = 0x7f090403;
  public static final int bnav_rg_toolbox_settings_layout = 0x7f090404;
  public static final int bnav_rg_toolbox_switch_route_tv = 0x7f090405;
  public static final int bnav_rg_toolbox_text_tag = 0x7f090406;
  public static final int bnav_rg_toolbox_time_and_dist_ly = 0x7f090407;
  public static final int bnav_rg_toolbox_toolbar = 0x7f090408;
  public static final int bnav_rg_toolbox_traffic_light_count = 0x7f090409;
  public static final int bnav_rg_toolbox_via_arrive_title = 0x7f09040a;
  public static final int bnav_rg_toolbox_via_remain_time_and_dist = 0x7f09040b;
  public static final int bnav_rg_toolbox_via_time_and_dist_ly = 0x7f09040c;
  public static final int bnav_rg_toolbox_via_time_and_dist_ly_stub = 0x7f09040d;
  public static final int bnav_rg_toolbox_via_traffic_light_count = 0x7f09040e;
  public static final int bnav_rg_top_base_background = 0x7f09040f;
  public static final int bnav_rg_top_panel = 0x7f090410;
  public static final int bnav_rg_top_status_panel = 0x7f090411;
  public static final int bnav_rg_touch_container = 0x7f090412;
  public static final int bnav_rg_truck_avoidance_container = 0x7f090413;
  public static final int bnav_rg_turn_icon = 0x7f090414;
  public static final int bnav_rg_tv_bridge_switch = 0x7f090415;
  public static final int bnav_rg_tv_main_auxiliary_switch = 0x7f090416;
  public static final int bnav_rg_tv_scenic = 0x7f090417;
  public static final int bnav_rg_ugc_detail_menu_container = 0x7f090418;
  public static final int bnav_rg_ugc_detail_menu_panel = 0x7f090419;
  public static final int bnav_rg_ugc_menu_container = 0x7f09041a;
  public static final int bnav_rg_ugc_menu_items = 0x7f09041b;
  public static final int bnav_rg_ugc_menu_panel = 0x7f09041c;
  public static final int bnav_rg_update_road_condition_fail = 0x7f09041d;
  public static final int bnav_rg_user_feedback_layout = 0x7f09041e;
  public static final int bnav_rg_user_right_rl = 0x7f09041f;
  public static final int bnav_rg_vdr_container = 0x7f090420;
  public static final int bnav_rg_vdr_direction = 0x7f090421;
  public static final int bnav_rg_vdr_direction_mode = 0x7f090422;
  public static final int bnav_rg_vdr_go_where_multi_tv = 0x7f090423;
  public static final int bnav_rg_vdr_gps_weak_tip = 0x7f090424;
  public static final int bnav_rg_vdr_guide_go_tv = 0x7f090425;
  public static final int bnav_rg_vdr_guide_layout = 0x7f090426;
  public static final int bnav_rg_vdr_guide_turn_icon = 0x7f090427;
  public static final int bnav_rg_vdr_low_precision_guide_layout = 0x7f090428;
  public static final int bnav_rg_vdr_low_precision_guide_layout_highway = 0x7f090429;
  public static final int bnav_rg_vdr_low_precision_guide_layout_voice = 0x7f09042a;
  public static final int bnav_rg_vdr_signal_view = 0x7f09042b;
  public static final int bnav_rg_vector_enlarge_guide_info_background = 0x7f09042c;
  public static final int bnav_rg_voice_guide_info_layout = 0x7f09042d;
  public static final int bnav_rg_voice_guide_info_panel = 0x7f09042e;
  public static final int bnav_rg_voice_guide_panel_layout = 0x7f09042f;
  public static final int bnav_rg_voice_panel_layout = 0x7f090430;
  public static final int bnav_rg_volume_icon = 0x7f090431;
  public static final int bnav_rg_weather_end_text = 0x7f090432;
  public static final int bnav_rg_weather_panel = 0x7f090433;
  public static final int bnav_rg_weather_panel_bottom_layout = 0x7f090434;
  public static final int bnav_rg_weather_panel_dis = 0x7f090435;
  public static final int bnav_rg_weather_panel_dis_unit = 0x7f090436;
  public static final int bnav_rg_weather_panel_stub = 0x7f090437;
  public static final int bnav_rg_weather_panel_traffic = 0x7f090438;
  public static final int bnav_rg_weather_source_name = 0x7f090439;
  public static final int bnav_rg_weather_update_time = 0x7f09043a;
  public static final int bnav_rg_xd_voice_container = 0x7f09043b;
  public static final int bnav_rg_xd_voice_container_stub = 0x7f09043c;
  public static final int bnav_rg_xd_voice_guide_container = 0x7f09043d;
  /**
   * Names sort by character code. That is why bnav_rl_expandable_debug_url (0x7f09043e) follows
   * the last bnav_rg_ name: after the shared bnav_r prefix, g comes before l, and later o comes
   * before s for bnav_road and bnav_rs.
   */
  public static final int bnav_rl_expandable_debug_url = 0x7f09043e;
  public static final int bnav_road_condition_bar_text = 0x7f09043f;
  public static final int bnav_rs_bank = 0x7f090440;
  public static final int bnav_rs_bank_iv = 0x7f090441;
  public static final int bnav_rs_bank_tv = 0x7f090442;
  public static final int bnav_rs_charging_station = 0x7f090443;
  public static final int bnav_rs_charging_station_iv = 0x7f090444;
  public static final int bnav_rs_charging_station_tv = 0x7f090445;
  public static final int bnav_rs_gas_station = 0x7f090446;
  public static final int bnav_rs_gas_station_iv = 0x7f090447;
  public static final int bnav_rs_gas_station_tv = 0x7f090448;
  public static final int bnav_rs_hotel = 0x7f090449;
  public static final int bnav_rs_hotel_iv = 0x7f09044a;
  public static final int bnav_rs_hotel_tv = 0x7f09044b;
  public static final int bnav_rs_spots = 0x7f09044c;
  public static final int bnav_rs_spots_iv = 0x7f09044d;
  public static final int bnav_rs_spots_tv = 0x7f09044e;
  /**
   * bnav_rs_toilet and its _iv and _tv variants take the three consecutive values 0x7f09044f to
   * 0x7f090451. A base name and its suffixed variants stay adjacent only because the suffixes
   * extend the same prefix in sort order.
   */
  public static final int bnav_rs_toilet = 0x7f09044f;
  public static final int bnav_rs_toilet_iv = 0x7f090450;
  public static final int bnav_rs_toilet_tv = 0x7f090451;
  public static final int bnav_scale_and_logo_layout = 0x7f090452;
  public static final int bnav_scroll_content_container = 0x7f090453;
  public static final int bnav_sg_layout = 0x7f090454;
  public static final int bnav_simple_mode_guide_top_empty_view = 0x7f090455;
  public static final int bnav_simple_model_guide_panel_layout = 0x7f090456;
  public static final int bnav_speed_limit_container = 0x7f090457;
  public static final int bnav_tg_toolbox_cell_new_tag = 0x7f090458;
  public static final int bnav_tg_toolbox_guide_voice_new_tag = 0x7f090459;
  public static final int bnav_tg_toolbox_location_share_new_tag = 0x7f09045a;
  public static final int bnav_tg_toolbox_orientation_change_new_tag = 0x7f09045b;
  public static final int bnav_top_empty_view = 0x7f09045c;
  public static final int bnav_top_right_panel_container = 0x7f09045d;
  public static final int bnav_user_feedback_desc = 0x7f09045e;
  public static final int bnav_user_feedback_title = 0x7f09045f;
  public static final int bnav_xd_imageview = 0x7f090460;
  /**
   * The bnavi_ names start only here, after every bnav_ name, because underscore (0x5f) sorts
   * before lowercase i (0x69). The same character ordering places bnb_ and bnv_ right after the
   * bnavi_ block.
   */
  public static final int bnavi_derection_area_panel = 0x7f090461;
  public static final int bnavi_hw_exit_panel = 0x7f090462;
  public static final int bnavi_hw_exit_panel_direction_label = 0x7f090463;
  public static final int bnavi_hw_exit_panel_name = 0x7f090464;
  public static final int bnavi_hw_petrol_station_panel = 0x7f090465;
  public static final int bnavi_hw_service_area_bottom_layout = 0x7f090466;
  public static final int bnavi_hw_service_area_content_layout = 0x7f090467;
  public static final int bnavi_hw_service_area_first_tips = 0x7f090468;
  public static final int bnavi_hw_service_area_top_layout = 0x7f090469;
  public static final int bnavi_hw_service_bottom_normal_panel = 0x7f09046a;
  public static final int bnavi_hw_service_bottom_normal_panel_ic_dining_room = 0x7f09046b;
  public static final int bnavi_hw_service_bottom_normal_panel_ic_park = 0x7f09046c;
  public static final int bnavi_hw_service_bottom_normal_panel_ic_petrol_station = 0x7f09046d;
  public static final int bnavi_hw_service_bottom_normal_panel_ic_wc = 0x7f09046e;
  public static final int bnavi_hw_service_bottom_single_type_panel_remain_dist = 0x7f09046f;
  public static final int bnavi_hw_service_normal_panel = 0x7f090470;
  public static final int bnavi_hw_service_normal_panel_ic_1 = 0x7f090471;
  public static final int bnavi_hw_service_normal_panel_ic_2 = 0x7f090472;
  public static final int bnavi_hw_service_normal_panel_ic_3 = 0x7f090473;
  public static final int bnavi_hw_service_normal_panel_ic_4 = 0x7f090474;
  public static final int bnavi_hw_service_normal_panel_icon_layout = 0x7f090475;
  public static final int bnavi_hw_service_panel_bottom_single_type_panel = 0x7f090476;
  public static final int bnavi_hw_service_panel_exit_name = 0x7f090477;
  public static final int bnavi_hw_service_panel_top_icon = 0x7f090478;
  public static final int bnavi_hw_service_panel_top_remain_dist = 0x7f090479;
  public static final int bnavi_hw_service_panel_top_unit = 0x7f09047a;
  public static final int bnavi_hw_service_single_type_panel_icon = 0x7f09047b;
  public static final int bnavi_rg_direction_code = 0x7f09047c;
  public static final int bnavi_rg_direction_name = 0x7f09047d;
  public static final int bnavi_rg_hw_service_bottom_gate_panel_unit = 0x7f09047e;
  public static final int bnavi_rg_hw_service_bottom_normal_panel_remain_dist = 0x7f09047f;
  public static final int bnavi_rg_hw_service_bottom_normal_panel_top_unit = 0x7f090480;
  public static final int bnavi_rg_hw_service_panel_exit_code = 0x7f090481;
  public static final int bnavi_rg_hw_service_panel_exit_code_ly = 0x7f090482;
  public static final int bnavi_rg_hw_service_panel_exit_or_enter = 0x7f090483;
  public static final int bnavi_rg_hw_service_panel_subscript_icon = 0x7f090484;
  public static final int bnavi_rg_hw_service_panel_top_name = 0x7f090485;
  public static final int bnavi_rg_hw_service_panel_top_remain_dist = 0x7f090486;
  public static final int bnavi_rg_hw_service_panel_top_unit = 0x7f090487;
  public static final int bnb_bottom_navibar = 0x7f090488;
  public static final int bnv_rg_hw_split = 0x7f090489;
  /**
   * Short generic names such as bold, bottom and center share one id namespace with the long
   * prefixed names. Every XML element in the app declared with the id bold therefore resolves to
   * this single value, 0x7f09048a. Uniqueness is per name, not per layout, and findViewById
   * returns only the first match in the view tree it searches.
   */
  public static final int bold = 0x7f09048a;
  public static final int bottom = 0x7f09048b;
  public static final int bottom_bar = 0x7f09048c;
  public static final int bottom_collection = 0x7f09048d;
  public static final int bottom_container = 0x7f09048e;
  public static final int bottom_control_bar = 0x7f09048f;
  public static final int bottom_divider = 0x7f090490;
  public static final int bottom_foot_view_container = 0x7f090491;
  public static final int bottom_layout = 0x7f090492;
  public static final int bottom_line = 0x7f090493;
  public static final int bottom_linear = 0x7f090494;
  public static final int bottom_loading_view = 0x7f090495;
  public static final int bottom_nav_bar = 0x7f090496;
  public static final int bottom_navigation_bar_container = 0x7f090497;
  public static final int bottom_navigation_bar_item_container = 0x7f090498;
  /**
   * Mixed case inside a name, as in bottom_navigation_bar_overLay, is kept exactly. The Java field
   * and the XML id match character for character, so a reference spelled overlay would not compile
   * against this class.
   */
  public static final int bottom_navigation_bar_overLay = 0x7f090499;
  public static final int bottom_ourter_container = 0x7f09049a;
  public static final int bottom_shadow = 0x7f09049b;
  public static final int bottom_sheet = 0x7f09049c;
  public static final int bottom_sheet_handle = 0x7f09049d;
  public static final int bottom_status = 0x7f09049e;
  public static final int bottom_toolbar = 0x7f09049f;
  public static final int bottom_trangle = 0x7f0904a0;
  public static final int bounce = 0x7f0904a1;
  public static final int bounceBoth = 0x7f0904a2;
  public static final int bounceEnd = 0x7f0904a3;
  public static final int bounceStart = 0x7f0904a4;
  public static final int brightness_add = 0x7f0904a5;
  public static final int brightness_sub = 0x7f0904a6;
  public static final int brightness_value = 0x7f0904a7;
  public static final int btn = 0x7f0904a8;
  /**
   * Names are case-sensitive and underscores count. btnCancel here (0x7f0904a9) and btn_cancel
   * (0x7f0904b5, twelve entries later) are different ids, so swapping one for the other in code
   * finds a different element or none.
   */
  public static final int btnCancel = 0x7f0904a9;
  public static final int btnGallery = 0x7f0904aa;
  public static final int btnGalleryPickBack = 0x7f0904ab;
  public static final int btnGallerySend = 0x7f0904ac;
  public static final int btnSubmit = 0x7f0904ad;
  public static final int btn_add = 0x7f0904ae;
  public static final int btn_approach_city = 0x7f0904af;
  public static final int btn_approach_road = 0x7f0904b0;
  public static final int btn_approach_service = 0x7f0904b1;
  public static final int btn_approach_weather = 0x7f0904b2;
  public static final int btn_back = 0x7f0904b3;
  public static final int btn_bottom_button = 0x7f0904b4;
  public static final int btn_cancel = 0x7f0904b5;
  public static final int btn_checkpoint = 0x7f0904b6;
  public static final int btn_cities_list = 0x7f0904b7;
  public static final int btn_close = 0x7f0904b8;
  public static final int btn_confirm = 0x7f0904b9;
  public static final int btn_dialog_bg = 0x7f0904ba;
  public static final int btn_direct_call = 0x7f0904bb;
  public static final int btn_done = 0x7f0904bc;
  public static final int btn_download_manager = 0x7f0904bd;
  public static final int btn_event = 0x7f0904be;
  public static final int btn_face = 0x7f0904bf;
  public static final int btn_file = 0x7f0904c0;
  public static final int btn_fullView = 0x7f0904c1;
  public static final int btn_gap = 0x7f0904c2;
  public static final int btn_handUp = 0x7f0904c3;
  public static final int btn_join = 0x7f0904c4;
  public static final int btn_linearLayout = 0x7f0904c5;
  public static final int btn_location = 0x7f0904c6;
  public static final int btn_login = 0x7f0904c7;
  public static final int btn_login_eye = 0x7f0904c8;
  public static final int btn_media = 0x7f0904c9;
  public static final int btn_more = 0x7f0904ca;
  public static final int btn_my_location = 0x7f0904cb;
  public static final int btn_nearby_search_clear = 0x7f0904cc;
  public static final int btn_nearby_search_outer = 0x7f0904cd;
  public static final int btn_next = 0x7f0904ce;
  public static final int btn_not_press_to_speak = 0x7f0904cf;
  public static final int btn_offline_download = 0x7f0904d0;
  public static final int btn_offline_to_online = 0x7f0904d1;
  public static final int btn_paint = 0x7f0904d2;
  public static final int btn_photo = 0x7f0904d3;
  public static final int btn_picture = 0x7f0904d4;
  public static final int btn_press_to_speak = 0x7f0904d5;
  public static final int btn_refresh = 0x7f0904d6;
  public static final int btn_road = 0x7f0904d7;
  public static final int btn_save_call = 0x7f0904d8;
  public static final int btn_scan_light = 0x7f0904d9;
  public static final int btn_send = 0x7f0904da;
  /**
   * btn_sendTextMsg (0x7f0904db) sorts before btn_send_msg (0x7f0904dc) because uppercase T (0x54)
   * is below underscore (0x5f). The same rule puts btnCancel through btnSubmit ahead of btn_add.
   */
  public static final int btn_sendTextMsg = 0x7f0904db;
  public static final int btn_send_msg = 0x7f0904dc;
  public static final int btn_set_mode_keyboard = 0x7f0904dd;
  public static final int btn_set_mode_voice = 0x7f0904de;
  public static final int btn_start_navi = 0x7f0904df;
  public static final int btn_take_picture = 0x7f0904e0;
  public static final int btn_task = 0x7f0904e1;
  public static final int btn_task_detail_feedback = 0x7f0904e2;
  public static final int btn_task_item_feedback = 0x7f0904e3;
  public static final int btn_upload = 0x7f0904e4;
  public static final int btn_version_update = 0x7f0904e5;
  public static final int btn_video = 0x7f0904e6;
  public static final int btn_video_call = 0x7f0904e7;
  public static final int btn_video_call_single = 0x7f0904e8;
  public static final int btn_voice_call = 0x7f0904e9;
  public static final int btn_voice_call_single = 0x7f0904ea;
  public static final int btn_workorder = 0x7f0904eb;
  public static final int btn_yellow_message = 0x7f0904ec;
  public static final int btv_cancel = 0x7f0904ed;
  public static final int bubble_container = 0x7f0904ee;
  public static final int bubble_first_text = 0x7f0904ef;
  public static final int bubble_second_text = 0x7f0904f0;
  public static final int bubble_view = 0x7f0904f1;
  public static final int bubble_view_container = 0x7f0904f2;
  public static final int bus_ll_select_time = 0x7f0904f3;
  public static final int bus_ll_select_time_title = 0x7f0904f4;
  public static final int bus_np_date = 0x7f0904f5;
  public static final int bus_np_hour = 0x7f0904f6;
  public static final int bus_np_minute = 0x7f0904f7;
  public static final int bus_tv_time_cancel_btn = 0x7f0904f8;
  public static final int bus_tv_time_ok_btn = 0x7f0904f9;
  /**
   * The high byte 0x7f is below 0x80, so every id here is a positive int. None can equal zero or
   * View.NO_ID (-1), which View.getId() returns for an element that has no id.
   */
  public static final int butt = 0x7f0904fa;
  public static final int button = 0x7f0904fb;
  public static final int buttonPanel = 0x7f0904fc;
  public static final int button_apply = 0x7f0904fd;
  public static final int button_back = 0x7f0904fe;
  public static final int button_collection = 0x7f0904ff;
  public static final int button_left_image = 0x7f090500;
  public static final int button_linearLayout = 0x7f090501;
  public static final int button_preview = 0x7f090502;
  public static final int button_text = 0x7f090503;
  public static final int button_top_image = 0x7f090504;
  /**
   * The field name, not the number, is the lasting handle. The values are dense and follow name
   * order, so storing the literal 0x7f090505 in saved data or in another class ties that data to
   * this exact table.
   */
  public static final int cache_measures = 0x7f090505;
  public static final int calc_POIlist = 0x7f090506;
  public static final int calc_button = 0x7f090507;
  public static final int calc_cancle = 0x7f090508;
  public static final int calc_engine_fail = 0x7f090509;
  public static final int calc_normal_fail = 0x7f09050a;
  public static final int calc_success = 0x7f09050b;
  public static final int call_state_tv = 0x7f09050c;
  public static final int call_type_tv = 0x7f09050d;
  public static final int cancel = 0x7f09050e;
  public static final int cancel_action = 0x7f09050f;
  public static final int cancel_btn = 0x7f090510;
  public static final int cancel_button = 0x7f090511;
  public static final int cancle_tv = 0x7f090512;
  public static final int capture_layout = 0x7f090513;
  /**
   * Every value lies between 0x7f0903d3 and 0x7f090536, so an id seen at runtime can be traced to
   * its name by subtracting the first value and counting fields. For example, 0x7f090514 minus
   * 0x7f0903d3 is 0x141, or 321, which makes it the 322nd field: car_energy_type_viewstub.
   */
  public static final int car_energy_type_viewstub = 0x7f090514;
  public static final int car_limit_switch = 0x7f090515;
  public static final int car_limit_title = 0x7f090516;
  public static final int car_line = 0x7f090517;
  public static final int car_logo_color_horizontal_scroll_view = 0x7f090518;
  public static final int car_plate = 0x7f090519;
  public static final int car_plate_guide = 0x7f09051a;
  public static final int car_plate_setting_view = 0x7f09051b;
  public static final int car_recyclerView = 0x7f09051c;
  public static final int car_remain_dis = 0x7f09051d;
  public static final int car_remain_time = 0x7f09051e;
  public static final int car_service_rl = 0x7f09051f;
  public static final int car_service_tx = 0x7f090520;
  public static final int car_switch_item_container = 0x7f090521;
  public static final int car_switch_layout = 0x7f090522;
  public static final int card_bind = 0x7f090523;
  public static final int card_content = 0x7f090524;
  public static final int card_details_recycler = 0x7f090525;
  public static final int card_layout = 0x7f090526;
  public static final int card_recyclerView = 0x7f090527;
  public static final int card_slide_bar = 0x7f090528;
  public static final int card_view = 0x7f090529;
  public static final int carryVelocity = 0x7f09052a;
  public static final int cars_recyclerView = 0x7f09052b;
  public static final int catalog = 0x7f09052c;
  public static final int cb = 0x7f09052d;
  public static final int cb_local_video = 0x7f09052e;
  public static final int center = 0x7f09052f;
  public static final int centerCrop = 0x7f090530;
  public static final int centerInside = 0x7f090531;
  public static final int center_horizontal = 0x7f090532;
  public static final int center_image = 0x7f090533;
  public static final int center_ugc_layout_view_stub = 0x7f090534;
  public static final int center_vertical = 0x7f090535;
  /**
   * This is the last entry: 0x0536 is 1334. With the first entry at 979, the class holds 1334 -
   * 979 + 1 = 356 consecutive ids with no gaps.
   */
  public static final int chain = 0x7f090536;

    /*
 * Maps view identifier names to fixed int constants, so other code can name a layout element with
 * a symbolic field such as chains instead of a raw number. Every field is public static final and
 * set from a literal, which makes each one a compile-time constant. javac copies that value into
 * every class that reads it, so nothing is looked up through this class at run time. The 414
 * values run without gaps from 0x7f090537 to 0x7f0906d4, rising by exactly one per field in the
 * ASCII order of the field names, so no two fields share a value.
 */

/**
 * Holds no instance state and no methods, only the implicit default constructor, so the class
 * serves purely as a namespace for the constants below. Being final, it cannot be subclassed to
 * add or shadow ids, and callers reach each value as R$id followed by the field name.
 */

    /**
     * This is the first and smallest value. Every field shares the upper half 0x7f09, so only the
     * low 16 bits vary: 0x0537 is 1335, and the last field, 0x06d4, is 1748, giving 1748 - 1335 +
     * 1 = 414 fields. The top bit is clear in all of them, so every value is a positive int and a
     * test such as id > 0 holds for each.
     */
    public static final int chains=0x7f090537;
    /**
     * The change_ names fill 0x7f090538 through 0x7f090541, ten consecutive values.
     * change_login_pwd at 0x53a comes before change_mobile_code_rl at 0x53b because 'l' sorts
     * below 'm'.
     */
    public static final int change_card_code_rl=0x7f090538;
    public static final int change_host_btn=0x7f090539;
    public static final int change_login_pwd=0x7f09053a;
    public static final int change_mobile_code_rl=0x7f09053b;
    public static final int change_new_pwd=0x7f09053c;
    public static final int change_new_pwd_two=0x7f09053d;
    /**
     * A name that is a prefix of another sorts first, so change_phone at 0x53e sits just before
     * change_phone_code at 0x53f and change_phone_number at 0x540.
     */
    public static final int change_phone=0x7f09053e;
    public static final int change_phone_code=0x7f09053f;
    public static final int change_phone_number=0x7f090540;
    public static final int change_pwd_layout=0x7f090541;
    /**
     * changing follows change_pwd_layout because, after the shared letters chang, 'e' (0x65) sorts
     * below 'i' (0x69).
     */
    public static final int changing=0x7f090542;
    public static final int channel_delete=0x7f090543;
    public static final int channel_name=0x7f090544;
    /**
     * The chat_ names run from chat_audio at 0x545 to chat_size at 0x567. That is 35 values, all
     * distinct, so any of them can appear together as case labels in one switch without a
     * duplicate-label compile error.
     */
    public static final int chat_audio=0x7f090545;
    public static final int chat_bg_layout=0x7f090546;
    public static final int chat_details_clean=0x7f090547;
    public static final int chat_file_progress=0x7f090548;
    public static final int chat_image_progress=0x7f090549;
    /**
     * The chat_item_ block spans 0x7f09054a to 0x7f090566, which is 0x566 - 0x54a + 1 = 29 fields.
     * Adding a name inside this run could not keep the one-step sequence without moving every
     * later value up by one.
     */
    public static final int chat_item_address=0x7f09054a;
    public static final int chat_item_announcement=0x7f09054b;
    public static final int chat_item_bg=0x7f09054c;
    public static final int chat_item_btn=0x7f09054d;
    public static final int chat_item_contain=0x7f09054e;
    public static final int chat_item_content=0x7f09054f;
    public static final int chat_item_cover=0x7f090550;
    public static final int chat_item_file=0x7f090551;
    /**
     * chat_item_fileSize at 0x552 precedes chat_item_filename at 0x553 because uppercase 'S'
     * (0x53) sorts below lowercase 'n' (0x6e). The order is by character code, not
     * case-insensitive.
     */
    public static final int chat_item_fileSize=0x7f090552;
    public static final int chat_item_filename=0x7f090553;
    public static final int chat_item_gmeet_invite_notification=0x7f090554;
    public static final int chat_item_group_headline=0x7f090555;
    public static final int chat_item_group_share=0x7f090556;
    public static final int chat_item_img=0x7f090557;
    public static final int chat_item_imglayout=0x7f090558;
    public static final int chat_item_incident_info=0x7f090559;
    public static final int chat_item_live_notification=0x7f09055a;
    public static final int chat_item_location=0x7f09055b;
    public static final int chat_item_mapview=0x7f09055c;
    public static final int chat_item_name=0x7f09055d;
    public static final int chat_item_progress=0x7f09055e;
    public static final int chat_item_resend=0x7f09055f;
    public static final int chat_item_speech=0x7f090560;
    public static final int chat_item_task_info=0x7f090561;
    public static final int chat_item_time=0x7f090562;
    public static final int chat_item_video=0x7f090563;
    public static final int chat_item_video_conference=0x7f090564;
    public static final int chat_item_work_order_feedback=0x7f090565;
    public static final int chat_item_work_order_task_info=0x7f090566;
    public static final int chat_size=0x7f090567;
    /**
     * Because 'B' (0x42) sorts below '_' (0x5f), the checkBox_ names at 0x568 to 0x56a come before
     * check_details_exit at 0x56b. checkbox, with a lowercase 'b' (0x62), comes after all of them
     * at 0x56e.
     */
    public static final int checkBox_mute=0x7f090568;
    public static final int checkBox_mute_video=0x7f090569;
    public static final int checkBox_speaker=0x7f09056a;
    public static final int check_details_exit=0x7f09056b;
    public static final int check_rights_zone=0x7f09056c;
    public static final int check_view=0x7f09056d;
    public static final int checkbox=0x7f09056e;
    public static final int checkbox_ll=0x7f09056f;
    public static final int checked=0x7f090570;
    public static final int child_check_box=0x7f090571;
    public static final int child_image=0x7f090572;
    public static final int child_line=0x7f090573;
    public static final int child_list_layout=0x7f090574;
    public static final int child_text=0x7f090575;
    /**
     * Digits sort below '_', so chip at 0x576 is followed by chip1, chip2 and chip3 at 0x577 to
     * 0x579, and only then by chip_group at 0x57a.
     */
    public static final int chip=0x7f090576;
    public static final int chip1=0x7f090577;
    public static final int chip2=0x7f090578;
    public static final int chip3=0x7f090579;
    public static final int chip_group=0x7f09057a;
    public static final int chkGalleryPhotoSelector=0x7f09057b;
    /**
     * All three spellings are separate fields with separate values. chooseContactOrGroupItemCheck
     * is 0x57c, chooseGroupItemCheck is 0x57d and choosecontactorgroup_item_check is 0x586,
     * ordered by 'C' (0x43) < 'G' (0x47) < '_' (0x5f) < 'c' (0x63).
     */
    public static final int chooseContactOrGroupItemCheck=0x7f09057c;
    public static final int chooseGroupItemCheck=0x7f09057d;
    public static final int choose_album_btn=0x7f09057e;
    public static final int choose_camera_btn=0x7f09057f;
    public static final int choose_camera_line=0x7f090580;
    public static final int choose_contact_list=0x7f090581;
    public static final int choose_group=0x7f090582;
    public static final int choose_pic_cancel_btn=0x7f090583;
    public static final int choose_video_btn=0x7f090584;
    public static final int choose_video_line=0x7f090585;
    public static final int choosecontactorgroup_item_check=0x7f090586;
    public static final int choosecontactorgroup_item_contact=0x7f090587;
    public static final int choosecontactorgroup_item_group=0x7f090588;
    public static final int choosecontactorgroup_item_layout=0x7f090589;
    public static final int choosecontactorgroup_item_margin=0x7f09058a;
    public static final int choosecontactorgroup_item_name=0x7f09058b;
    public static final int choosecontactorgroup_item_phone=0x7f09058c;
    public static final int choosecontactorgroup_list=0x7f09058d;
    /**
     * choosen_contact_list at 0x58e and chosen_contact_list at 0x591 are distinct values three
     * apart. Passing one where the other is meant still compiles but resolves to a different id.
     */
    public static final int choosen_contact_list=0x7f09058e;
    public static final int choosen_horizontal_scrollview=0x7f09058f;
    public static final int choosen_paint_color_list=0x7f090590;
    public static final int chosen_contact_list=0x7f090591;
    public static final int chronometer=0x7f090592;
    /**
     * circle at 0x593 precedes circle_background_panel at 0x594 by the prefix rule.
     */
    public static final int circle=0x7f090593;
    public static final int circle_background_panel=0x7f090594;
    public static final int citizen_dis=0x7f090595;
    public static final int citizen_img=0x7f090596;
    public static final int citizen_layout=0x7f090597;
    public static final int citizen_login=0x7f090598;
    /**
     * city_channel through city_shortname occupy 0x599 to 0x59e. citymap_tab_relativelayout
     * follows at 0x59f because '_' (0x5f) sorts below 'm' (0x6d).
     */
    public static final int city_channel=0x7f090599;
    public static final int city_list=0x7f09059a;
    public static final int city_listview=0x7f09059b;
    public static final int city_name=0x7f09059c;
    public static final int city_service_recycler=0x7f09059d;
    public static final int city_shortname=0x7f09059e;
    public static final int citymap_tab_relativelayout=0x7f09059f;
    public static final int cityrecord_recy=0x7f0905a0;
    /**
     * ck_show_psw at 0x5a1 comes after every ci name because 'k' sorts above 'i', and before the
     * cl names because 'k' sorts below 'l'.
     */
    public static final int ck_show_psw=0x7f0905a1;
    public static final int clear_text=0x7f0905a2;
    public static final int clearance_cancel=0x7f0905a3;
    public static final int clearance_clearance=0x7f0905a4;
    public static final int clearance_sure=0x7f0905a5;
    public static final int clearance_title=0x7f0905a6;
    public static final int click_time=0x7f0905a7;
    public static final int climate_img=0x7f0905a8;
    public static final int climate_tx=0x7f0905a9;
    public static final int clip_horizontal=0x7f0905aa;
    public static final int clip_vertical=0x7f0905ab;
    public static final int clockwise=0x7f0905ac;
    public static final int close=0x7f0905ad;
    public static final int close_btn=0x7f0905ae;
    public static final int close_img=0x7f0905af;
    public static final int closest=0x7f0905b0;
    /**
     * The clue_ names span 0x5b1 to 0x5eb, which is 0x5eb - 0x5b1 + 1 = 59 fields. Within that
     * run, the clue_add_personnel_ sub-block covers 0x5b1 to 0x5c3, or 19 fields.
     */
    public static final int clue_add_personnel_btn_cancel=0x7f0905b1;
    public static final int clue_add_personnel_btn_save=0x7f0905b2;
    public static final int clue_add_personnel_cb_female=0x7f0905b3;
    public static final int clue_add_personnel_cb_male=0x7f0905b4;
    public static final int clue_add_personnel_et_floor_num=0x7f0905b5;
    public static final int clue_add_personnel_et_id=0x7f0905b6;
    public static final int clue_add_personnel_et_name=0x7f0905b7;
    public static final int clue_add_personnel_et_remarks=0x7f0905b8;
    public static final int clue_add_personnel_lin_cb_female=0x7f0905b9;
    public static final int clue_add_personnel_lin_cb_male=0x7f0905ba;
    public static final int clue_add_personnel_rel_area=0x7f0905bb;
    public static final int clue_add_personnel_rel_nation=0x7f0905bc;
    public static final int clue_add_personnel_tv_area=0x7f0905bd;
    public static final int clue_add_personnel_tv_arrow=0x7f0905be;
    public static final int clue_add_personnel_tv_cb_female=0x7f0905bf;
    public static final int clue_add_personnel_tv_cb_male=0x7f0905c0;
    public static final int clue_add_personnel_tv_nation=0x7f0905c1;
    public static final int clue_add_personnel_tv_nation_arrow=0x7f0905c2;
    public static final int clue_add_personnel_tv_village=0x7f0905c3;
    /**
     * The clue_collection_ sub-block covers 0x5c4 to 0x5d2, which is 0x5d2 - 0x5c4 + 1 = 15
     * fields, placed after clue_add because 'c' sorts above 'a'.
     */
    public static final int clue_collection_et_event_describe=0x7f0905c4;
    public static final int clue_collection_lin_personnel_add=0x7f0905c5;
    public static final int clue_collection_recycler_personnel=0x7f0905c6;
    public static final int clue_collection_recycler_view_pic=0x7f0905c7;
    public static final int clue_collection_recycler_view_video=0x7f0905c8;
    public static final int clue_collection_rel_clue_jg=0x7f0905c9;
    public static final int clue_collection_rel_clue_type=0x7f0905ca;
    public static final int clue_collection_rel_event_type=0x7f0905cb;
    public static final int clue_collection_tv_clue_jg=0x7f0905cc;
    public static final int clue_collection_tv_clue_jg_arrow=0x7f0905cd;
    public static final int clue_collection_tv_clue_type=0x7f0905ce;
    public static final int clue_collection_tv_clue_type_arrow=0x7f0905cf;
    public static final int clue_collection_tv_event_describe_num=0x7f0905d0;
    public static final int clue_collection_tv_event_type=0x7f0905d1;
    public static final int clue_collection_tv_event_type_arrow=0x7f0905d2;
    public static final int clue_detail_lin_root=0x7f0905d3;
    public static final int clue_draft_recycler_view=0x7f0905d4;
    public static final int clue_lin_root=0x7f0905d5;
    /**
     * The clue_list_detail_ sub-block covers 0x5d6 to 0x5e7, or 18 fields. It sorts before
     * clue_list_et_search at 0x5e8 because 'd' sorts below 'e'.
     */
    public static final int clue_list_detail_iv_status=0x7f0905d6;
    public static final int clue_list_detail_lin_current_mechanism=0x7f0905d7;
    public static final int clue_list_detail_lin_id=0x7f0905d8;
    public static final int clue_list_detail_lin_situation=0x7f0905d9;
    public static final int clue_list_detail_lin_superior_mechanism=0x7f0905da;
    public static final int clue_list_detail_recycler_personnel=0x7f0905db;
    public static final int clue_list_detail_recycler_view_pic=0x7f0905dc;
    public static final int clue_list_detail_recycler_view_video=0x7f0905dd;
    public static final int clue_list_detail_tv_create_date=0x7f0905de;
    public static final int clue_list_detail_tv_create_name=0x7f0905df;
    public static final int clue_list_detail_tv_current_mechanism=0x7f0905e0;
    public static final int clue_list_detail_tv_id=0x7f0905e1;
    public static final int clue_list_detail_tv_report_date=0x7f0905e2;
    public static final int clue_list_detail_tv_situation=0x7f0905e3;
    public static final int clue_list_detail_tv_status=0x7f0905e4;
    public static final int clue_list_detail_tv_superior_mechanism=0x7f0905e5;
    public static final int clue_list_detail_tv_title=0x7f0905e6;
    public static final int clue_list_detail_tv_update_date=0x7f0905e7;
    public static final int clue_list_et_search=0x7f0905e8;
    public static final int clue_list_recycler_view=0x7f0905e9;
    public static final int clue_list_root=0x7f0905ea;
    public static final int clue_list_tab_layout=0x7f0905eb;
    /**
     * collapseActionView at 0x5ec comes after every clue_ name ('l' < 'o') and before collection_
     * ('a' < 'l'), so it separates the two blocks.
     */
    public static final int collapseActionView=0x7f0905ec;
    public static final int collection_btn_report=0x7f0905ed;
    public static final int collection_btn_save=0x7f0905ee;
    /**
     * The collection_code_apply_ names cover 0x5ef to 0x5fa, which is 0x5fa - 0x5ef + 1 = 12
     * fields.
     */
    public static final int collection_code_apply_btn_commit=0x7f0905ef;
    public static final int collection_code_apply_et_group=0x7f0905f0;
    public static final int collection_code_apply_et_group_tips=0x7f0905f1;
    public static final int collection_code_apply_et_point=0x7f0905f2;
    public static final int collection_code_apply_et_point_tips=0x7f0905f3;
    public static final int collection_code_apply_et_proportion=0x7f0905f4;
    public static final int collection_code_apply_et_proportion_tips=0x7f0905f5;
    public static final int collection_code_apply_et_unit=0x7f0905f6;
    public static final int collection_code_apply_et_unit_tips=0x7f0905f7;
    public static final int collection_code_apply_rel_community=0x7f0905f8;
    public static final int collection_code_apply_tv_community=0x7f0905f9;
    public static final int collection_code_apply_tv_community_tips=0x7f0905fa;
    /**
     * The collection_point_info_ names cover 0x5fb to 0x607, 13 fields, and sort before
     * collection_point_query_ because 'i' sorts below 'q'.
     */
    public static final int collection_point_info_recycler_view=0x7f0905fb;
    public static final int collection_point_info_tv_community=0x7f0905fc;
    public static final int collection_point_info_tv_group=0x7f0905fd;
    public static final int collection_point_info_tv_name=0x7f0905fe;
    public static final int collection_point_info_tv_proportion=0x7f0905ff;
    public static final int collection_point_info_tv_sampling_num=0x7f090600;
    public static final int collection_point_info_tv_sampling_time=0x7f090601;
    public static final int collection_point_info_tv_sampling_tube_num=0x7f090602;
    public static final int collection_point_info_tv_street=0x7f090603;
    public static final int collection_point_info_tv_testing_facility=0x7f090604;
    public static final int collection_point_info_tv_testing_result=0x7f090605;
    public static final int collection_point_info_tv_testing_time=0x7f090606;
    public static final int collection_point_info_tv_type=0x7f090607;
    /**
     * The collection_point_query_ names cover 0x608 to 0x615, which is 0x615 - 0x608 + 1 = 14
     * fields.
     */
    public static final int collection_point_query_btn_commit=0x7f090608;
    public static final int collection_point_query_btn_query=0x7f090609;
    public static final int collection_point_query_rel_date=0x7f09060a;
    public static final int collection_point_query_rel_group=0x7f09060b;
    public static final int collection_point_query_rel_name=0x7f09060c;
    public static final int collection_point_query_rel_type=0x7f09060d;
    public static final int collection_point_query_tv_date=0x7f09060e;
    public static final int collection_point_query_tv_date_tips=0x7f09060f;
    public static final int collection_point_query_tv_group=0x7f090610;
    public static final int collection_point_query_tv_group_tips=0x7f090611;
    public static final int collection_point_query_tv_name=0x7f090612;
    public static final int collection_point_query_tv_name_tips=0x7f090613;
    public static final int collection_point_query_tv_type=0x7f090614;
    public static final int collection_point_query_tv_type_tips=0x7f090615;
    /**
     * collection_start at 0x616 falls between collection_point_ and collection_tube_query_ because
     * 'p' < 's' < 't'. The four collection_tube_query_ fields then take 0x617 to 0x61a.
     */
    public static final int collection_start=0x7f090616;
    public static final int collection_tube_query_btn_commit=0x7f090617;
    public static final int collection_tube_query_et_code=0x7f090618;
    public static final int collection_tube_query_im_code=0x7f090619;
    public static final int collection_tube_query_tv_code_tips=0x7f09061a;
    public static final int color_choosen=0x7f09061b;
    public static final int column_line=0x7f09061c;
    public static final int comments_loading_container=0x7f09061d;
    /**
     * The common_ names fill 0x61e to 0x62e, which is 0x62e - 0x61e + 1 = 17 fields.
     */
    public static final int common_card_text=0x7f09061e;
    public static final int common_container=0x7f09061f;
    public static final int common_container_line=0x7f090620;
    public static final int common_debug_layout=0x7f090621;
    public static final int common_debug_text=0x7f090622;
    public static final int common_debug_viewstub=0x7f090623;
    public static final int common_dialog_progress=0x7f090624;
    public static final int common_dialog_text=0x7f090625;
    public static final int common_iv_right=0x7f090626;
    public static final int common_left_iv=0x7f090627;
    public static final int common_popup_window_item_lin=0x7f090628;
    public static final int common_popup_window_item_tv=0x7f090629;
    public static final int common_problem_text=0x7f09062a;
    public static final int common_screen_tv=0x7f09062b;
    public static final int common_text=0x7f09062c;
    public static final int common_title_tv=0x7f09062d;
    public static final int common_tv_right=0x7f09062e;
    /**
     * commuteNavi at 0x62f precedes every commute_ name because 'N' (0x4e) sorts below '_' (0x5f).
     */
    public static final int commuteNavi=0x7f09062f;
    public static final int commute_licence_full_screen_view_container=0x7f090630;
    public static final int commute_route_back=0x7f090631;
    public static final int commute_tab_view=0x7f090632;
    /**
     * The commute_user_guide_ names cover 0x633 to 0x639, seven fields.
     */
    public static final int commute_user_guide_agree_licence_checkbox=0x7f090633;
    public static final int commute_user_guide_agree_licence_entrance=0x7f090634;
    public static final int commute_user_guide_agree_licence_tip=0x7f090635;
    public static final int commute_user_guide_ensure_use_function=0x7f090636;
    public static final int commute_user_guide_ic=0x7f090637;
    public static final int commute_user_guide_ignore_function=0x7f090638;
    public static final int commute_user_guide_licence_warning_container=0x7f090639;
    public static final int complaint_record_no_data=0x7f09063a;
    public static final int complaint_record_recycler=0x7f09063b;
    public static final int complaint_record_refresh=0x7f09063c;
    public static final int complete_btn=0x7f09063d;
    public static final int complete_ugc_info_tv=0x7f09063e;
    /**
     * conf_name at 0x63f sorts before every conference_ name because '_' (0x5f) sorts below 'e'
     * (0x65).
     */
    public static final int conf_name=0x7f09063f;
    /**
     * The conference_ names fill 0x640 to 0x655, which is 0x655 - 0x640 + 1 = 22 fields.
     */
    public static final int conference_bg_layout=0x7f090640;
    public static final int conference_bottom_operation_layout=0x7f090641;
    public static final int conference_call_btn=0x7f090642;
    public static final int conference_chat=0x7f090643;
    public static final int conference_in_video_conference_status=0x7f090644;
    public static final int conference_invite=0x7f090645;
    public static final int conference_invite_linearLayout=0x7f090646;
    public static final int conference_join=0x7f090647;
    public static final int conference_join_layout=0x7f090648;
    public static final int conference_member=0x7f090649;
    public static final int conference_member_item=0x7f09064a;
    public static final int conference_member_phone_img=0x7f09064b;
    public static final int conference_member_phone_num=0x7f09064c;
    public static final int conference_operation=0x7f09064d;
    public static final int conference_operation_layout=0x7f09064e;
    public static final int conference_recycler_view=0x7f09064f;
    public static final int conference_share=0x7f090650;
    public static final int conference_shutdown=0x7f090651;
    public static final int conference_start=0x7f090652;
    public static final int conference_stream_list=0x7f090653;
    public static final int conference_stream_title=0x7f090654;
    public static final int conference_time=0x7f090655;
    public static final int configuration_conference_btn=0x7f090656;
    /**
     * confirm_btn at 0x657 and confirm_button at 0x658 are different ids. btn sorts first because
     * 'n' is below 'u', and swapping them compiles without any error.
     */
    public static final int confirm_btn=0x7f090657;
    public static final int confirm_button=0x7f090658;
    public static final int confirm_button_left=0x7f090659;
    public static final int confirm_button_right=0x7f09065a;
    public static final int confirm_networking_tv=0x7f09065b;
    public static final int connect_line_down=0x7f09065c;
    public static final int connect_line_up=0x7f09065d;
    public static final int connect_notify_set=0x7f09065e;
    public static final int connect_notify_text=0x7f09065f;
    public static final int constraint=0x7f090660;
    public static final int consulting_complaints_recycler=0x7f090661;
    /**
     * contactList at 0x662 precedes contact_count at 0x663 because 'L' sorts below '_'.
     */
    public static final int contactList=0x7f090662;
    public static final int contact_count=0x7f090663;
    public static final int contact_detail_local=0x7f090664;
    public static final int contact_layout=0x7f090665;
    public static final int contactdetail_btnlayout=0x7f090666;
    /**
     * container at 0x667 and its container_ names come before content at 0x66d because, after the
     * shared letters cont, 'a' sorts below 'e'.
     */
    public static final int container=0x7f090667;
    public static final int container_bg=0x7f090668;
    public static final int container_video_call=0x7f090669;
    public static final int container_video_call_single=0x7f09066a;
    public static final int container_voice_call=0x7f09066b;
    public static final int container_voice_call_single=0x7f09066c;
    public static final int content=0x7f09066d;
    /**
     * contentPanel at 0x66e sits between content and content_0 at 0x66f because 'P' (0x50) sorts
     * below '_' (0x5f). content_0 to content_2 then precede content_anim because digits sort below
     * letters.
     */
    public static final int contentPanel=0x7f09066e;
    public static final int content_0=0x7f09066f;
    public static final int content_1=0x7f090670;
    public static final int content_2=0x7f090671;
    public static final int content_anim=0x7f090672;
    public static final int content_container=0x7f090673;
    public static final int content_layout=0x7f090674;
    public static final int content_list=0x7f090675;
    public static final int content_message=0x7f090676;
    public static final int content_scroll=0x7f090677;
    public static final int content_sub_text_items=0x7f090678;
    public static final int content_title=0x7f090679;
    /**
     * contents at 0x67a comes after all content_ names because 's' sorts above '_'.
     */
    public static final int contents=0x7f09067a;
    public static final int contents_loading_state_container=0x7f09067b;
    public static final int continue_upload=0x7f09067c;
    public static final int continuousVelocity=0x7f09067d;
    public static final int coordinator=0x7f09067e;
    public static final int coordinator_layout=0x7f09067f;
    public static final int cornerView=0x7f090680;
    public static final int cos=0x7f090681;
    public static final int count_text=0x7f090682;
    public static final int create_group=0x7f090683;
    public static final int create_issue_btn=0x7f090684;
    public static final int credit_scores=0x7f090685;
    public static final int credit_scores_layout=0x7f090686;
    public static final int credit_scores_text=0x7f090687;
    public static final int crop_image=0x7f090688;
    public static final int cross_cost=0x7f090689;
    /**
     * The cruise_ names take 0x68a to 0x692, nine fields. The six ctl_ names follow at 0x693 to
     * 0x698.
     */
    public static final int cruise_bottom_toolbar_layout=0x7f09068a;
    public static final int cruise_debug_camera=0x7f09068b;
    public static final int cruise_debug_camera_limit_speed=0x7f09068c;
    public static final int cruise_fade_view=0x7f09068d;
    public static final int cruise_gps_lost=0x7f09068e;
    public static final int cruise_nav_guide_angle_radio_group=0x7f09068f;
    public static final int cruise_nav_guide_angle_tv=0x7f090690;
    public static final int cruise_speed_hide=0x7f090691;
    public static final int cruise_speed_list=0x7f090692;
    public static final int ctl_depot=0x7f090693;
    public static final int ctl_event=0x7f090694;
    public static final int ctl_facility=0x7f090695;
    public static final int ctl_hidden_danger=0x7f090696;
    public static final int ctl_shelter=0x7f090697;
    public static final int ctl_warn=0x7f090698;
    /**
     * currentState at 0x699 precedes current_progress_bar at 0x69a because 'S' sorts below '_'.
     */
    public static final int currentState=0x7f090699;
    public static final int current_progress_bar=0x7f09069a;
    public static final int current_progress_pointer_area=0x7f09069b;
    public static final int current_road_tx=0x7f09069c;
    public static final int current_select_city=0x7f09069d;
    public static final int current_speed_tx=0x7f09069e;
    public static final int current_state_ll=0x7f09069f;
    public static final int current_state_sp=0x7f0906a0;
    public static final int current_state_tx=0x7f0906a1;
    /**
     * custom at 0x6a2, customPanel at 0x6a3 and custom_iv at 0x6a4 follow the prefix rule, then
     * uppercase before '_'.
     */
    public static final int custom=0x7f0906a2;
    public static final int customPanel=0x7f0906a3;
    public static final int custom_iv=0x7f0906a4;
    public static final int custom_tv=0x7f0906a5;
    public static final int cut=0x7f0906a6;
    /**
     * datedisplay at 0x6aa follows date_tx at 0x6a9 because 'd' sorts above '_'.
     */
    public static final int date=0x7f0906a7;
    public static final int date_picker_actions=0x7f0906a8;
    public static final int date_tx=0x7f0906a9;
    public static final int datedisplay=0x7f0906aa;
    public static final int day=0x7f0906ab;
    /**
     * The debug_ names fill 0x6ac to 0x6b6, which is 0x6b6 - 0x6ac + 1 = 11 fields.
     */
    public static final int debug_button=0x7f0906ac;
    public static final int debug_gate_btn=0x7f0906ad;
    public static final int debug_gate_layout=0x7f0906ae;
    public static final int debug_info_tv=0x7f0906af;
    public static final int debug_key_tv=0x7f0906b0;
    public static final int debug_key_value_lv=0x7f0906b1;
    public static final int debug_recyclerview=0x7f0906b2;
    public static final int debug_refresh_btn=0x7f0906b3;
    public static final int debug_text=0x7f0906b4;
    public static final int debug_value_tv=0x7f0906b5;
    public static final int debug_view_container=0x7f0906b6;
    /**
     * decelerate at 0x6b7 precedes decelerateAndComplete at 0x6b8 by the prefix rule.
     */
    public static final int decelerate=0x7f0906b7;
    public static final int decelerateAndComplete=0x7f0906b8;
    public static final int decode=0x7f0906b9;
    public static final int decode_failed=0x7f0906ba;
    public static final int decode_succeeded=0x7f0906bb;
    public static final int decor_content_parent=0x7f0906bc;
    public static final int default_activity_button=0x7f0906bd;
    public static final int default_title=0x7f0906be;
    public static final int delete=0x7f0906bf;
    public static final int delete_layout=0x7f0906c0;
    public static final int delete_preview_pic=0x7f0906c1;
    /**
     * deltaRelative at 0x6c2 follows all delete names because 'e' sorts below 't' after del.
     */
    public static final int deltaRelative=0x7f0906c2;
    public static final int depart_time=0x7f0906c3;
    public static final int dependency_ordering=0x7f0906c4;
    public static final int desc=0x7f0906c5;
    public static final int desc_img=0x7f0906c6;
    public static final int desc_lable=0x7f0906c7;
    /**
     * The design_ names take 0x6c8 to 0x6cc, five fields. The seven dest_ names follow at 0x6cd to
     * 0x6d3.
     */
    public static final int design_bottom_sheet=0x7f0906c8;
    public static final int design_menu_item_action_area=0x7f0906c9;
    public static final int design_menu_item_action_area_stub=0x7f0906ca;
    public static final int design_menu_item_text=0x7f0906cb;
    public static final int design_navigation_view=0x7f0906cc;
    public static final int dest_daily_weathers=0x7f0906cd;
    public static final int dest_item_distance=0x7f0906ce;
    public static final int dest_item_label=0x7f0906cf;
    public static final int dest_item_name=0x7f0906d0;
    public static final int dest_street_image_layout=0x7f0906d1;
    public static final int dest_weather_split_line=0x7f0906d2;
    public static final int dest_weather_title=0x7f0906d3;
    /**
     * This is the last and largest value, 0x6d4 or 1748. detail sorts after dest_ because 't' is
     * above 's'. A class compiled against an earlier value keeps its own inlined copy until it is
     * recompiled.
     */
    public static final int detail=0x7f0906d4;

    /*
 * Maps view names to int identifiers, so code can refer to a view by name instead of by a bare
 * number. Every value shares the upper 16 bits 0x7f09, and the lower 16 bits rise by exactly one
 * from field to field in the raw character-code order of the names, so no two fields hold the same
 * id. The class has no state beyond these constants and needs no call order. Each field is a
 * compile-time constant, so Java copies its value into every class that reads it, and those
 * readers only see a changed value after they are recompiled.
 */

/**
 * Resource identifier constants for view ids.
 */
  /**
   * group_member_phone starts the table at 0x7f090884, and each later field is one greater. A
   * field's value is therefore 0x7f090884 plus its position; for example, group_name two fields
   * later is 0x7f090886. Inserting a name in the middle without shifting every later value by one
   * would give two names the same id.
   */
  public static final int group_member_phone = 0x7f090884;
  public static final int group_member_position = 0x7f090885;
  public static final int group_name = 0x7f090886;
  public static final int group_name_linearlayout = 0x7f090887;
  public static final int group_notice_list = 0x7f090888;
  public static final int group_operation = 0x7f090889;
  public static final int group_operation_invite = 0x7f09088a;
  public static final int group_sms = 0x7f09088b;
  public static final int group_video_conference = 0x7f09088c;
  /**
   * groupdetails_list (0x7f09088d) comes after group_video_conference (0x7f09088c), although both
   * start with "group". The order is by character code, and the underscore (0x5F) ranks below the
   * lowercase 'd' (0x64), so every "group_" name is numbered before "groupd".
   */
  public static final int groupdetails_list = 0x7f09088d;
  public static final int grouping = 0x7f09088e;
  public static final int groups = 0x7f09088f;
  public static final int guide_layout = 0x7f090890;
  public static final int guide_mask_view = 0x7f090891;
  public static final int guide_view_container = 0x7f090892;
  public static final int guide_view_rc_prediction = 0x7f090893;
  public static final int guodao_label = 0x7f090894;
  public static final int guodao_tx = 0x7f090895;
  /**
   * gv = 0x7f090896 continues the +1 run. Like every field here it is a static final int with a
   * literal initializer, so it is a constant expression and can be used as a case label in a
   * switch on an id.
   */
  public static final int gv = 0x7f090896;
  public static final int half_screen_mask_view = 0x7f090897;
  public static final int half_screen_view_container = 0x7f090898;
  public static final int have_account = 0x7f090899;
  public static final int head_image = 0x7f09089a;
  public static final int head_img = 0x7f09089b;
  public static final int head_sub_title = 0x7f09089c;
  public static final int head_title = 0x7f09089d;
  /**
   * header through header_text_layout run from 0x7f09089e to 0x7f0908a4. This shows the prefix
   * rule: a name that is a strict prefix of others, such as header, always sorts and is numbered
   * before its longer forms, because the end of a string ranks below any further character.
   */
  public static final int header = 0x7f09089e;
  public static final int header_arrow = 0x7f09089f;
  public static final int header_content = 0x7f0908a0;
  public static final int header_hint_text = 0x7f0908a1;
  public static final int header_hint_time = 0x7f0908a2;
  public static final int header_layout = 0x7f0908a3;
  public static final int header_text_layout = 0x7f0908a4;
  public static final int height_switch_layout = 0x7f0908a5;
  public static final int hicar_after_label_info_tv = 0x7f0908a6;
  public static final int hicar_after_tv = 0x7f0908a7;
  public static final int hicar_along_container_ll = 0x7f0908a8;
  public static final int hicar_cur_road_remain_dist_word_tv = 0x7f0908a9;
  public static final int hicar_direction = 0x7f0908aa;
  public static final int hicar_fuzzy_container_ll = 0x7f0908ab;
  public static final int hicar_fuzzy_direction_iv = 0x7f0908ac;
  public static final int hicar_fuzzy_road_name_tv = 0x7f0908ad;
  public static final int hicar_high_speed_direction_iv = 0x7f0908ae;
  public static final int hicar_high_speed_distance_tv = 0x7f0908af;
  public static final int hicar_high_speed_road_name_tv = 0x7f0908b0;
  public static final int hicar_into_tv = 0x7f0908b1;
  public static final int hicar_normal_container_ll = 0x7f0908b2;
  public static final int hicar_normal_direction_iv = 0x7f0908b3;
  public static final int hicar_normal_distance_tv = 0x7f0908b4;
  public static final int hicar_normal_road_name_tv = 0x7f0908b5;
  public static final int hicar_quit_navi_btn = 0x7f0908b6;
  public static final int hicar_rg_ic_code = 0x7f0908b7;
  /**
   * hideable = 0x7f0908b8 comes directly after hicar_rg_ic_code = 0x7f0908b7. The names first
   * differ at the third character, where 'd' (0x64) ranks above 'c' (0x63), so every "hic" name is
   * numbered before any "hid" name.
   */
  public static final int hideable = 0x7f0908b8;
  public static final int hint = 0x7f0908b9;
  public static final int his_eta_container = 0x7f0908ba;
  public static final int his_show_container = 0x7f0908bb;
  public static final int histogram = 0x7f0908bc;
  public static final int histogram_bottom_select = 0x7f0908bd;
  public static final int histogram_recall_fail = 0x7f0908be;
  public static final int history_eta_half_screen_view_container = 0x7f0908bf;
  public static final int history_tv = 0x7f0908c0;
  public static final int history_view = 0x7f0908c1;
  public static final int holder = 0x7f0908c2;
  public static final int home = 0x7f0908c3;
  /**
   * homeAsUp (0x7f0908c4) comes before home_dra (0x7f0908c5). Uppercase 'A' is 0x41 and the
   * underscore is 0x5F, so mixed-case names are ordered by raw code and not case-insensitively. A
   * maintainer predicting where a new name falls must compare codes, not letters alone.
   */
  public static final int homeAsUp = 0x7f0908c4;
  public static final int home_dra = 0x7f0908c5;
  public static final int honorRequest = 0x7f0908c6;
  public static final int horizonLScrollView = 0x7f0908c7;
  public static final int horizontal = 0x7f0908c8;
  public static final int horizontal_only = 0x7f0908c9;
  public static final int host_image_view = 0x7f0908ca;
  public static final int hour = 0x7f0908cb;
  public static final int hw_item_icon_charging_station = 0x7f0908cc;
  public static final int hw_item_icon_diningroom = 0x7f0908cd;
  public static final int hw_item_icon_garage = 0x7f0908ce;
  public static final int hw_item_icon_gas = 0x7f0908cf;
  public static final int hw_item_icon_park = 0x7f0908d0;
  public static final int hw_item_icon_petrol_station = 0x7f0908d1;
  public static final int hw_item_icon_recreation = 0x7f0908d2;
  public static final int hw_item_icon_shop = 0x7f0908d3;
  public static final int hw_item_icon_toll_station = 0x7f0908d4;
  public static final int hw_item_icon_wc = 0x7f0908d5;
  public static final int hw_service_distance = 0x7f0908d6;
  public static final int hw_service_exit_layout = 0x7f0908d7;
  public static final int hw_service_icon_layout = 0x7f0908d8;
  public static final int hw_service_name = 0x7f0908d9;
  public static final int hw_service_name_and_dist_layout = 0x7f0908da;
  public static final int hw_service_script_icon = 0x7f0908db;
  public static final int hw_service_script_text = 0x7f0908dc;
  public static final int hw_service_top_layout = 0x7f0908dd;
  public static final int hw_subscript_content_view = 0x7f0908de;
  public static final int hw_subscript_distance_label = 0x7f0908df;
  public static final int hw_subscript_distance_value = 0x7f0908e0;
  public static final int hw_subscript_list_view = 0x7f0908e1;
  public static final int hw_subscript_service_count = 0x7f0908e2;
  public static final int hw_subscript_service_count_label = 0x7f0908e3;
  public static final int hw_subscript_title = 0x7f0908e4;
  public static final int hw_subscript_toll_station_count = 0x7f0908e5;
  public static final int hw_subscript_toll_station_count_label = 0x7f0908e6;
  public static final int ib_task_item_finish = 0x7f0908e7;
  public static final int ib_task_item_state = 0x7f0908e8;
  public static final int ic_dialog_content = 0x7f0908e9;
  /**
   * ic_dialog_first_item (0x7f0908ea) comes before ic_dialog_first_item_checkbox (0x7f0908eb) by
   * the prefix rule. Within each item, checkbox, main_txt and sub_txt then follow in plain
   * alphabetical order, because they first differ at a lowercase letter.
   */
  public static final int ic_dialog_first_item = 0x7f0908ea;
  public static final int ic_dialog_first_item_checkbox = 0x7f0908eb;
  public static final int ic_dialog_first_item_main_txt = 0x7f0908ec;
  public static final int ic_dialog_first_item_sub_txt = 0x7f0908ed;
  public static final int ic_dialog_imageview = 0x7f0908ee;
  public static final int ic_dialog_second_item = 0x7f0908ef;
  public static final int ic_dialog_second_item_checkbox = 0x7f0908f0;
  public static final int ic_dialog_second_item_main_txt = 0x7f0908f1;
  public static final int ic_dialog_second_item_sub_txt = 0x7f0908f2;
  public static final int ic_dialog_title = 0x7f0908f3;
  public static final int ic_event_type = 0x7f0908f4;
  /**
   * icon = 0x7f0908f5 comes before icon_1 (0x7f0908f6), and icon_1 comes before icon_1_container
   * (0x7f0908f7) before icon_2 (0x7f0908f8). A shorter name ranks first, so each numbered icon is
   * directly followed by its container, which means icon_1 and icon_2 are two apart.
   */
  public static final int icon = 0x7f0908f5;
  public static final int icon_1 = 0x7f0908f6;
  public static final int icon_1_container = 0x7f0908f7;
  public static final int icon_2 = 0x7f0908f8;
  public static final int icon_2_container = 0x7f0908f9;
  public static final int icon_3 = 0x7f0908fa;
  public static final int icon_3_container = 0x7f0908fb;
  public static final int icon_4 = 0x7f0908fc;
  public static final int icon_4_container = 0x7f0908fd;
  public static final int icon_group = 0x7f0908fe;
  public static final int icon_location = 0x7f0908ff;
  /**
   * icon_location_shadow = 0x7f090900 shows a carry in the low half: 0x08ff for icon_location plus
   * one gives 0x0900. The upper 16 bits stay 0x7f09, so every field remains inside the same
   * 0x7f09xxxx block.
   */
  public static final int icon_location_shadow = 0x7f090900;
  public static final int icons_container = 0x7f090901;
  public static final int ifRoom = 0x7f090902;
  public static final int ignore = 0x7f090903;
  public static final int ignoreRequest = 0x7f090904;
  public static final int im_community_arrow = 0x7f090905;
  public static final int im_date_arrow = 0x7f090906;
  public static final int im_group_arrow = 0x7f090907;
  public static final int im_group_name_arrow = 0x7f090908;
  public static final int im_icon = 0x7f090909;
  public static final int im_id_card_arrow = 0x7f09090a;
  public static final int im_jd_arrow = 0x7f09090b;
  public static final int im_name_arrow = 0x7f09090c;
  public static final int im_point_name_arrow = 0x7f09090d;
  public static final int im_qu_arrow = 0x7f09090e;
  public static final int im_right = 0x7f09090f;
  public static final int im_show_gallery = 0x7f090910;
  public static final int im_sq_arrow = 0x7f090911;
  public static final int im_type_arrow = 0x7f090912;
  public static final int im_xq_arrow = 0x7f090913;
  public static final int image = 0x7f090914;
  /**
   * imageButton_clear_choose (0x7f090915) and imageView_userIcon (0x7f090916) fall between image
   * (0x7f090914) and image_button (0x7f090917). The uppercase 'B' (0x42) and 'V' (0x56) both rank
   * below the underscore (0x5F).
   */
  public static final int imageButton_clear_choose = 0x7f090915;
  public static final int imageView_userIcon = 0x7f090916;
  public static final int image_button = 0x7f090917;
  public static final int image_container = 0x7f090918;
  public static final int image_flash = 0x7f090919;
  public static final int image_img = 0x7f09091a;
  public static final int image_photo = 0x7f09091b;
  public static final int image_place_holder = 0x7f09091c;
  public static final int image_place_holder_container = 0x7f09091d;
  public static final int image_progress = 0x7f09091e;
  public static final int image_show = 0x7f09091f;
  public static final int image_switch = 0x7f090920;
  public static final int image_tag = 0x7f090921;
  public static final int image_text = 0x7f090922;
  public static final int image_view = 0x7f090923;
  public static final int image_view_crop = 0x7f090924;
  public static final int image_view_logo = 0x7f090925;
  public static final int image_view_state_aspect_ratio = 0x7f090926;
  public static final int image_view_state_rotate = 0x7f090927;
  public static final int image_view_state_scale = 0x7f090928;
  public static final int images_rv = 0x7f090929;
  public static final int imageview_btn_status = 0x7f09092a;
  public static final int imageview_btn_taskStatus = 0x7f09092b;
  /**
   * img = 0x7f09092c comes only after every "image" name up to imageview_btn_taskStatus
   * (0x7f09092b). At the third character, 'a' (0x61) ranks below 'g' (0x67). imgBtn_operation then
   * comes before img_back because 'B' ranks below '_'.
   */
  public static final int img = 0x7f09092c;
  public static final int imgBtn_operation = 0x7f09092d;
  public static final int imgMsg = 0x7f09092e;
  public static final int imgPhone = 0x7f09092f;
  public static final int imgPortrait = 0x7f090930;
  public static final int imgSub = 0x7f090931;
  public static final int imgViewMonitor = 0x7f090932;
  public static final int img_back = 0x7f090933;
  public static final int img_close = 0x7f090934;
  public static final int img_cover = 0x7f090935;
  public static final int img_cover_pic = 0x7f090936;
  public static final int img_creator_portrait = 0x7f090937;
  public static final int img_creator_principal = 0x7f090938;
  public static final int img_delete = 0x7f090939;
  public static final int img_depot_portrait = 0x7f09093a;
  public static final int img_error_layout = 0x7f09093b;
  public static final int img_full_screen_iv = 0x7f09093c;
  public static final int img_group_headline_cover = 0x7f09093d;
  public static final int img_group_share_cover = 0x7f09093e;
  public static final int img_layout = 0x7f09093f;
  public static final int img_local_video = 0x7f090940;
  public static final int img_marker = 0x7f090941;
  public static final int img_marker_avatar = 0x7f090942;
  public static final int img_merge = 0x7f090943;
  public static final int img_one_click_conference = 0x7f090944;
  public static final int img_phone_mute = 0x7f090945;
  public static final int img_platform_type = 0x7f090946;
  public static final int img_portrait = 0x7f090947;
  public static final int img_portrait_detail = 0x7f090948;
  public static final int img_portrait_local = 0x7f090949;
  public static final int img_portrait_map = 0x7f09094a;
  public static final int img_portrait_msg = 0x7f09094b;
  public static final int img_portrait_view = 0x7f09094c;
  /**
   * img_progress_1 to img_progress_4 hold 0x7f09094d to 0x7f090950 in order. Their values equal
   * img_progress_1 plus 0 to 3 only while no new name sorts between them, so reading each field by
   * name keeps working after the table changes.
   */
  public static final int img_progress_1 = 0x7f09094d;
  public static final int img_progress_2 = 0x7f09094e;
  public static final int img_progress_3 = 0x7f09094f;
  public static final int img_progress_4 = 0x7f090950;
  public static final int img_rab_load = 0x7f090951;
  public static final int img_route = 0x7f090952;
  public static final int img_scan_code = 0x7f090953;
  public static final int img_thumbnail = 0x7f090954;
  public static final int img_triangle_up = 0x7f090955;
  public static final int img_type = 0x7f090956;
  public static final int img_type_text = 0x7f090957;
  /**
   * immediateStop = 0x7f090958 comes after img_type_text = 0x7f090957. The names first differ at
   * the third character, where 'm' (0x6D) ranks above 'g' (0x67), so all "img" names are numbered
   * first.
   */
  public static final int immediateStop = 0x7f090958;
  public static final int inc_left_line = 0x7f090959;
  public static final int incall_acept_layout = 0x7f09095a;
  public static final int incall_window_show_view = 0x7f09095b;
  public static final int incident_search_view = 0x7f09095c;
  public static final int include = 0x7f09095d;
  public static final int included = 0x7f09095e;
  public static final int index_bar = 0x7f09095f;
  public static final int indicator = 0x7f090960;
  public static final int indoor_park_bottombar_container = 0x7f090961;
  public static final int indoor_park_floor_filter_container = 0x7f090962;
  public static final int info = 0x7f090963;
  public static final int info_company_business_image = 0x7f090964;
  public static final int info_company_layout = 0x7f090965;
  public static final int info_container = 0x7f090966;
  public static final int info_relativelayout = 0x7f090967;
  /**
   * infor_imageview (0x7f090968) comes after info_relativelayout (0x7f090967). After the shared
   * "info", the 'r' (0x72) ranks above '_' (0x5F), so every "info_" name is placed before "infor".
   */
  public static final int infor_imageview = 0x7f090968;
  public static final int inner_container = 0x7f090969;
  public static final int input_container = 0x7f09096a;
  public static final int intercom_bg_layout = 0x7f09096b;
  public static final int intercom_group_detail = 0x7f09096c;
  public static final int intercom_group_layout = 0x7f09096d;
  public static final int intercom_group_map_btn = 0x7f09096e;
  public static final int intercom_group_member_count = 0x7f09096f;
  public static final int intercom_group_name = 0x7f090970;
  public static final int intercom_group_online_count = 0x7f090971;
  public static final int intercom_group_online_desc = 0x7f090972;
  public static final int intercom_group_online_split = 0x7f090973;
  public static final int intercom_members_layout = 0x7f090974;
  public static final int intercom_more_button = 0x7f090975;
  public static final int intercom_normal_view = 0x7f090976;
  public static final int intercom_opera_button = 0x7f090977;
  public static final int intercom_operation_layout = 0x7f090978;
  public static final int intercom_operation_more_layout = 0x7f090979;
  public static final int intercom_subscribe_view = 0x7f09097a;
  public static final int intercom_switch = 0x7f09097b;
  public static final int internal_blue_imageview = 0x7f09097c;
  public static final int interval_speed_view = 0x7f09097d;
  public static final int introductory_button = 0x7f09097e;
  public static final int introductory_layout = 0x7f09097f;
  public static final int introductory_rl = 0x7f090980;
  /**
   * introductory_text1 (0x7f090981) comes before introductory_view1 to introductory_view5
   * (0x7f090982 to 0x7f090986). introductory_view_pager (0x7f090987) follows view5, because the
   * underscore (0x5F) ranks above the digit '5' (0x35).
   */
  public static final int introductory_text1 = 0x7f090981;
  public static final int introductory_view1 = 0x7f090982;
  public static final int introductory_view2 = 0x7f090983;
  public static final int introductory_view3 = 0x7f090984;
  public static final int introductory_view4 = 0x7f090985;
  public static final int introductory_view5 = 0x7f090986;
  public static final int introductory_view_pager = 0x7f090987;
  public static final int invisible = 0x7f090988;
  public static final int invite_btn = 0x7f090989;
  /**
   * ip_serve_2_setting (0x7f09098c) comes directly after ip_serve_2 (0x7f09098b) by the prefix
   * rule. The "ipo_" names follow because 'o' (0x6F) ranks above '_'.
   */
  public static final int ip_serve_1 = 0x7f09098a;
  public static final int ip_serve_2 = 0x7f09098b;
  public static final int ip_serve_2_setting = 0x7f09098c;
  public static final int ipo_moss_guide_container = 0x7f09098d;
  public static final int ipo_moss_guide_container_mask = 0x7f09098e;
  public static final int ipo_moss_guide_panel_confirm_btn = 0x7f09098f;
  public static final int ipo_toolbox_container = 0x7f090990;
  public static final int ipo_toolbox_container_mask = 0x7f090991;
  public static final int ir_ll_name_and_time = 0x7f090992;
  public static final int isolate = 0x7f090993;
  public static final int issue_desp_et = 0x7f090994;
  public static final int issue_desp_ll = 0x7f090995;
  public static final int issue_desp_tx = 0x7f090996;
  public static final int issue_id_ll = 0x7f090997;
  public static final int issue_id_sp = 0x7f090998;
  public static final int issue_id_tx = 0x7f090999;
  public static final int issue_tx = 0x7f09099a;
  public static final int issue_type_ll = 0x7f09099b;
  public static final int issue_type_sp = 0x7f09099c;
  public static final int issue_type_tx = 0x7f09099d;
  public static final int issue_view_btn = 0x7f09099e;
  public static final int it_dialog_content = 0x7f09099f;
  public static final int it_dialog_content_message = 0x7f0909a0;
  public static final int it_dialog_imageview = 0x7f0909a1;
  public static final int it_dialog_title = 0x7f0909a2;
  /**
   * italic (0x7f0909a3) comes after it_dialog_title (0x7f0909a2) because 'a' ranks above '_'. item
   * (0x7f0909a4) and item1 to item4 (0x7f0909a5 to 0x7f0909a8) then come before item_0, because a
   * digit (0x31 to 0x34) ranks below the underscore.
   */
  public static final int italic = 0x7f0909a3;
  public static final int item = 0x7f0909a4;
  public static final int item1 = 0x7f0909a5;
  public static final int item2 = 0x7f0909a6;
  public static final int item3 = 0x7f0909a7;
  public static final int item4 = 0x7f0909a8;
  /**
   * item_0 to item_6 run from 0x7f0909a9 to 0x7f0909af, so item_6 is item_0 plus 6. Item_clue
   * names come next, because 'c' ranks above every digit.
   */
  public static final int item_0 = 0x7f0909a9;
  public static final int item_1 = 0x7f0909aa;
  public static final int item_2 = 0x7f0909ab;
  public static final int item_3 = 0x7f0909ac;
  public static final int item_4 = 0x7f0909ad;
  public static final int item_5 = 0x7f0909ae;
  public static final int item_6 = 0x7f0909af;
  public static final int item_clue_im = 0x7f0909b0;
  public static final int item_clue_lin_center = 0x7f0909b1;
  public static final int item_clue_personnel_iv_del = 0x7f0909b2;
  public static final int item_clue_personnel_lin_root = 0x7f0909b3;
  public static final int item_clue_personnel_no_edit_text = 0x7f0909b4;
  public static final int item_clue_personnel_text = 0x7f0909b5;
  public static final int item_clue_rel_top = 0x7f0909b6;
  public static final int item_clue_tv_content = 0x7f0909b7;
  public static final int item_clue_tv_date = 0x7f0909b8;
  public static final int item_clue_tv_status = 0x7f0909b9;
  public static final int item_clue_tv_title = 0x7f0909ba;
  public static final int item_clue_tv_types = 0x7f0909bb;
  public static final int item_clue_village_select_tv = 0x7f0909bc;
  public static final int item_common_layout = 0x7f0909bd;
  public static final int item_complaint_record_recycler = 0x7f0909be;
  public static final int item_consulting_expand = 0x7f0909bf;
  public static final int item_consulting_layout = 0x7f0909c0;
  public static final int item_consulting_title = 0x7f0909c1;
  public static final int item_download_city_layout = 0x7f0909c2;
  public static final int item_event_address = 0x7f0909c3;
  public static final int item_event_priority = 0x7f0909c4;
  public static final int item_event_status = 0x7f0909c5;
  public static final int item_event_time = 0x7f0909c6;
  public static final int item_event_title = 0x7f0909c7;
  public static final int item_event_type = 0x7f0909c8;
  public static final int item_event_unit = 0x7f0909c9;
  public static final int item_fifth = 0x7f0909ca;
  public static final int item_fifth_container = 0x7f0909cb;
  public static final int item_first = 0x7f0909cc;
  public static final int item_first_container = 0x7f0909cd;
  public static final int item_fourth = 0x7f0909ce;
  public static final int item_fourth_container = 0x7f0909cf;
  public static final int item_guide = 0x7f0909d0;
  public static final int item_iv_face = 0x7f0909d1;
  public static final int item_line = 0x7f0909d2;
  public static final int item_news_data = 0x7f0909d3;
  public static final int item_news_img = 0x7f0909d4;
  public static final int item_news_layout = 0x7f0909d5;
  public static final int item_news_ln = 0x7f0909d6;
  public static final int item_news_read = 0x7f0909d7;
  public static final int item_news_title = 0x7f0909d8;
  /**
   * Long names such as this one add nothing to the value that callers compile against. Only the
   * int 0x7f0909d9 is copied into reading classes, so a name's length matters only in source.
   */
  public static final int item_nucleic_acid_query_historical_records_tv_date = 0x7f0909d9;
  public static final int item_nucleic_acid_query_historical_records_tv_id_card_number = 0x7f0909da;
  public static final int item_nucleic_acid_query_historical_records_tv_name = 0x7f0909db;
  public static final int item_nucleic_acid_query_historical_records_tv_status = 0x7f0909dc;
  public static final int item_packing_detail_tv_community = 0x7f0909dd;
  public static final int item_packing_detail_tv_id = 0x7f0909de;
  public static final int item_packing_detail_tv_packing_time = 0x7f0909df;
  public static final int item_packing_detail_tv_sampling_point = 0x7f0909e0;
  public static final int item_packing_detail_tv_sampling_time = 0x7f0909e1;
  public static final int item_packing_detail_tv_sampling_tube_num = 0x7f0909e2;
  public static final int item_personnel_info_scan_code_tv_address = 0x7f0909e3;
  public static final int item_personnel_info_scan_code_tv_detail = 0x7f0909e4;
  public static final int item_personnel_info_scan_code_tv_name = 0x7f0909e5;
  public static final int item_personnel_info_scan_code_tv_time = 0x7f0909e6;
  public static final int item_record_content = 0x7f0909e7;
  public static final int item_record_delete = 0x7f0909e8;
  public static final int item_record_layout = 0x7f0909e9;
  public static final int item_record_process = 0x7f0909ea;
  public static final int item_record_time = 0x7f0909eb;
  public static final int item_record_title = 0x7f0909ec;
  public static final int item_search_app_img = 0x7f0909ed;
  public static final int item_search_app_layout = 0x7f0909ee;
  public static final int item_search_app_tv = 0x7f0909ef;
  public static final int item_search_news_tv = 0x7f0909f0;
  /**
   * item_second (0x7f0909f1) comes after item_search_news_tv (0x7f0909f0). Both start with
   * "item_se", and the next character decides: 'a' (0x61) ranks below 'c' (0x63).
   */
  public static final int item_second = 0x7f0909f1;
  public static final int item_second_container = 0x7f0909f2;
  public static final int item_select_img_add = 0x7f0909f3;
  public static final int item_select_pic_lin_add = 0x7f0909f4;
  public static final int item_select_tv_add = 0x7f0909f5;
  public static final int item_selected_line1 = 0x7f0909f6;
  public static final int item_selected_line2 = 0x7f0909f7;
  public static final int item_selected_line3 = 0x7f0909f8;
  public static final int item_selected_line_container = 0x7f0909f9;
  public static final int item_task_count = 0x7f0909fa;
  public static final int item_third = 0x7f0909fb;
  public static final int item_third_container = 0x7f0909fc;
  public static final int item_touch_helper_previous_elevation = 0x7f0909fd;
  public static final int items_container = 0x7f0909fe;
  /**
   * iv = 0x7f0909ff and ivGalleryFolderImage = 0x7f090a00 show a second carry in the low half,
   * from 0x09ff to 0x0a00. iv is a prefix of every later iv name, so it takes the lowest value of
   * that group.
   */
  public static final int iv = 0x7f0909ff;
  public static final int ivGalleryFolderImage = 0x7f090a00;
  public static final int ivGalleryIndicator = 0x7f090a01;
  public static final int ivGalleryPhotoImage = 0x7f090a02;
  public static final int ivIcon = 0x7f090a03;
  public static final int ivPatentWorkOrderShow = 0x7f090a04;
  public static final int ivWorkOrderShow = 0x7f090a05;
  /**
   * iv_arrow (0x7f090a06) comes after ivWorkOrderShow (0x7f090a05). Every camelCase "iv" name
   * ranks first, because uppercase codes 0x41 to 0x5A all lie below the underscore.
   */
  public static final int iv_arrow = 0x7f090a06;
  public static final int iv_avatar = 0x7f090a07;
  public static final int iv_button_icon = 0x7f090a08;
  public static final int iv_close = 0x7f090a09;
  public static final int iv_collect = 0x7f090a0a;
  public static final int iv_content_1 = 0x7f090a0b;
  public static final int iv_content_2 = 0x7f090a0c;
  public static final int iv_content_3 = 0x7f090a0d;
  public static final int iv_content_4 = 0x7f090a0e;
  public static final int iv_content_5 = 0x7f090a0f;
  public static final int iv_content_6 = 0x7f090a10;
  public static final int iv_cover = 0x7f090a11;
  public static final int iv_debug_mode = 0x7f090a12;
  public static final int iv_default_model = 0x7f090a13;
  public static final int iv_del = 0x7f090a14;
  public static final int iv_dest_street_image = 0x7f090a15;
  public static final int iv_detail_comment = 0x7f090a16;
  public static final int iv_dialog_close = 0x7f090a17;
  public static final int iv_download = 0x7f090a18;
  public static final int iv_event_reporter_pgc_icon = 0x7f090a19;
  public static final int iv_event_reporter_ugc_icon = 0x7f090a1a;
  public static final int iv_file = 0x7f090a1b;
  public static final int iv_h_divider_1 = 0x7f090a1c;
  public static final int iv_h_divider_2 = 0x7f090a1d;
  public static final int iv_head_picture = 0x7f090a1e;
  public static final int iv_icon = 0x7f090a1f;
  public static final int iv_image = 0x7f090a20;
  public static final int iv_info_company_logo = 0x7f090a21;
  public static final int iv_info_image = 0x7f090a22;
  public static final int iv_message = 0x7f090a23;
  public static final int iv_my_photo = 0x7f090a24;
  public static final int iv_photo = 0x7f090a25;
  public static final int iv_play = 0x7f090a26;
  public static final int iv_play_img = 0x7f090a27;
  public static final int iv_play_status = 0x7f090a28;
  public static final int iv_point_arrow = 0x7f090a29;
  public static final int iv_point_bg = 0x7f090a2a;
  public static final int iv_preview_pic = 0x7f090a2b;
  public static final int iv_pro = 0x7f090a2c;
  public static final int iv_scan_light = 0x7f090a2d;
  public static final int iv_scan_zoom_in = 0x7f090a2e;
  public static final int iv_scan_zoom_in_vertical = 0x7f090a2f;
  public static final int iv_scan_zoom_out = 0x7f090a30;
  public static final int iv_scan_zoom_out_vertical = 0x7f090a31;
  /**
   * iv_show_result = 0x7f090a32 closes the table. From 0x7f090884 that is 0x0a32 − 0x0884 = 430
   * steps, so the table holds 431 fields, each with a distinct id.
   */
  public static final int iv_show_result = 0x7f090a32;

    /*
 * Declares one holder class of int constants that gives each identifier name its own number. The
 * class has no methods and no mutable state. Every member is a public static final int, so other
 * code reads a value just by naming the field, and nothing needs to be called or set up first. The
 * values rise by exactly one in the same order as the names. That order follows character codes,
 * so reading down the list works as a sorted index from name to number.
 */

/**
 * The class is final, so no subclass can add or hide identifiers, and it holds only the constant
 * fields below. Each field is a compile-time constant expression. Java copies such a value into
 * every class that refers to it when that class is compiled. If a number here changes and those
 * classes are not recompiled, they keep the old value.
 */
  /**
   * Numbering starts here at 0x7f090a33 and rises by one per field with no gaps. The last field,
   * min, is 0x7f090be2. The difference between the two is 431, which matches the 432 fields in the
   * class. Keeping the run gap-free while adding a name in the middle means shifting every later
   * value by one.
   */
  public static final int iv_simple_model = 0x7f090a33;
  public static final int iv_snapshot = 0x7f090a34;
  public static final int iv_tab_icon = 0x7f090a35;
  /**
   * Every value shares the upper half 0x7f09, so only the low 16 bits tell fields apart. Here the
   * last four hex digits are 0a36, against 0a35 for iv_tab_icon just above.
   */
  public static final int iv_ugc_comment_useful = 0x7f090a36;
  public static final int iv_ugc_detail_comment_user_level = 0x7f090a37;
  public static final int iv_ugc_detail_video_cover = 0x7f090a38;
  public static final int iv_ugc_detail_video_play_btn = 0x7f090a39;
  public static final int iv_upload = 0x7f090a3a;
  public static final int iv_useful = 0x7f090a3b;
  public static final int iv_useless = 0x7f090a3c;
  /**
   * The four divider names differ only in their final digit and take 0x7f090a3d through 0x7f090a40
   * in digit order. Divider 3, for example, is 0x7f090a3d plus 2, which gives 0x7f090a3f. That
   * arithmetic holds only while the four stay adjacent.
   */
  public static final int iv_v_divider_1 = 0x7f090a3d;
  public static final int iv_v_divider_2 = 0x7f090a3e;
  public static final int iv_v_divider_3 = 0x7f090a3f;
  public static final int iv_v_divider_4 = 0x7f090a40;
  public static final int iv_video = 0x7f090a41;
  public static final int iv_video_call = 0x7f090a42;
  public static final int iv_voice_call = 0x7f090a43;
  /**
   * The order moves from the iv_ names to the j names here. Within the j names, jam_ comes before
   * jcameraview because 'a' precedes 'c'.
   */
  public static final int jam_desc = 0x7f090a44;
  public static final int jam_label = 0x7f090a45;
  public static final int jam_mitter = 0x7f090a46;
  public static final int jcameraview = 0x7f090a47;
  /**
   * Names are ordered by character code, not case-insensitively. jumpToEnd and jumpToStart come
   * before jump_voice_left_0 because uppercase 'T' (0x54) has a lower code than the underscore
   * (0x5F).
   */
  public static final int jumpToEnd = 0x7f090a48;
  public static final int jumpToStart = 0x7f090a49;
  /**
   * The ten left-side names take 0x7f090a4a through 0x7f090a53, one per digit from 0 to 9. The
   * right-side run continues straight on from 0x7f090a54 to 0x7f090a5d. So left n is 0x7f090a4a
   * plus n, and right n is 0x7f090a54 plus n.
   */
  public static final int jump_voice_left_0 = 0x7f090a4a;
  public static final int jump_voice_left_1 = 0x7f090a4b;
  public static final int jump_voice_left_2 = 0x7f090a4c;
  public static final int jump_voice_left_3 = 0x7f090a4d;
  public static final int jump_voice_left_4 = 0x7f090a4e;
  public static final int jump_voice_left_5 = 0x7f090a4f;
  public static final int jump_voice_left_6 = 0x7f090a50;
  public static final int jump_voice_left_7 = 0x7f090a51;
  public static final int jump_voice_left_8 = 0x7f090a52;
  public static final int jump_voice_left_9 = 0x7f090a53;
  public static final int jump_voice_right_0 = 0x7f090a54;
  public static final int jump_voice_right_1 = 0x7f090a55;
  public static final int jump_voice_right_2 = 0x7f090a56;
  public static final int jump_voice_right_3 = 0x7f090a57;
  public static final int jump_voice_right_4 = 0x7f090a58;
  public static final int jump_voice_right_5 = 0x7f090a59;
  public static final int jump_voice_right_6 = 0x7f090a5a;
  public static final int jump_voice_right_7 = 0x7f090a5b;
  public static final int jump_voice_right_8 = 0x7f090a5c;
  public static final int jump_voice_right_9 = 0x7f090a5d;
  public static final int kilos_container = 0x7f090a5e;
  public static final int kilos_pointer_ic = 0x7f090a5f;
  public static final int kilos_prompt = 0x7f090a60;
  public static final int kilos_tv = 0x7f090a61;
  /**
   * lLayout_content comes before label_container because uppercase 'L' (0x4C) sorts before
   * lowercase 'a' (0x61). Finding a name by reading down the list means comparing by character
   * code, not by alphabet with case ignored.
   */
  public static final int lLayout_content = 0x7f090a62;
  public static final int label_container = 0x7f090a63;
  public static final int label_divider = 0x7f090a64;
  public static final int label_ic = 0x7f090a65;
  public static final int labeled = 0x7f090a66;
  public static final int lane_line = 0x7f090a67;
  public static final int language = 0x7f090a68;
  public static final int largeLabel = 0x7f090a69;
  public static final int large_move_container = 0x7f090a6a;
  public static final int launch_product_query = 0x7f090a6b;
  /**
   * A bare name sorts ahead of every longer name that starts with it. So layout (0x7f090a6c) comes
   * before layout_3tab (0x7f090a6d), and the digit '3' in turn comes before any letter after the
   * underscore.
   */
  public static final int layout = 0x7f090a6c;
  public static final int layout_3tab = 0x7f090a6d;
  public static final int layout_aspect_ratio = 0x7f090a6e;
  public static final int layout_chat = 0x7f090a6f;
  public static final int layout_event_address_distance = 0x7f090a70;
  public static final int layout_event_type = 0x7f090a71;
  public static final int layout_fragment = 0x7f090a72;
  public static final int layout_guide_voice = 0x7f090a73;
  public static final int layout_info_account = 0x7f090a74;
  public static final int layout_list = 0x7f090a75;
  /**
   * layout_location_shar is used exactly as spelled. A reference must match this spelling, since
   * no field with a longer form of the name exists here.
   */
  public static final int layout_location_shar = 0x7f090a76;
  public static final int layout_merge = 0x7f090a77;
  public static final int layout_orientation_change = 0x7f090a78;
  public static final int layout_people = 0x7f090a79;
  public static final int layout_pgc_source = 0x7f090a7a;
  public static final int layout_press_to_speak = 0x7f090a7b;
  public static final int layout_rotate_wheel = 0x7f090a7c;
  public static final int layout_scale_wheel = 0x7f090a7d;
  public static final int layout_scroll = 0x7f090a7e;
  public static final int layout_ugc_detail_new_comment_loading = 0x7f090a7f;
  public static final int layout_ugc_source = 0x7f090a80;
  public static final int layout_user_name = 0x7f090a81;
  public static final int left = 0x7f090a82;
  public static final int left_area = 0x7f090a83;
  public static final int left_bottom_collection = 0x7f090a84;
  public static final int left_button = 0x7f090a85;
  public static final int left_container = 0x7f090a86;
  public static final int left_content = 0x7f090a87;
  public static final int left_imageview = 0x7f090a88;
  public static final int left_timing_layout = 0x7f090a89;
  public static final int legacy = 0x7f090a8a;
  public static final int level_bg = 0x7f090a8b;
  public static final int level_container = 0x7f090a8c;
  public static final int level_drawable = 0x7f090a8d;
  public static final int level_tv = 0x7f090a8e;
  public static final int light = 0x7f090a8f;
  public static final int lightNavi = 0x7f090a90;
  public static final int light_navi_tab_dis_ll = 0x7f090a91;
  public static final int light_tabs_bar = 0x7f090a92;
  public static final int lin_no_data_layout = 0x7f090a93;
  public static final int line = 0x7f090a94;
  /**
   * line1 and line3 hold 0x7f090a95 and 0x7f090a96, with no line2 between them. Digits come before
   * the underscore in character order, so both sort ahead of line_coverview.
   */
  public static final int line1 = 0x7f090a95;
  public static final int line3 = 0x7f090a96;
  public static final int line_coverview = 0x7f090a97;
  public static final int line_imageview = 0x7f090a98;
  public static final int line_sp = 0x7f090a99;
  public static final int line_tx = 0x7f090a9a;
  public static final int linear = 0x7f090a9b;
  public static final int linearLayout_search_choose = 0x7f090a9c;
  public static final int linphone_defaultnumber = 0x7f090a9d;
  public static final int listMode = 0x7f090a9e;
  /**
   * Several names look alike but are separate constants with separate values. listView is
   * 0x7f090a9f, list_view is 0x7f090aa3, and lv further down is 0x7f090b98. Swapping one for
   * another in calling code compiles without complaint but points at a different identifier.
   */
  public static final int listView = 0x7f090a9f;
  public static final int list_item = 0x7f090aa0;
  public static final int list_item_divider = 0x7f090aa1;
  public static final int list_item_margin = 0x7f090aa2;
  public static final int list_view = 0x7f090aa3;
  public static final int live_create_time = 0x7f090aa4;
  public static final int live_create_time_item = 0x7f090aa5;
  public static final int live_desc = 0x7f090aa6;
  public static final int live_group = 0x7f090aa7;
  public static final int live_group_item = 0x7f090aa8;
  public static final int live_icon = 0x7f090aa9;
  public static final int live_notification_break_line = 0x7f090aaa;
  public static final int live_notification_show_detail = 0x7f090aab;
  public static final int live_status = 0x7f090aac;
  public static final int live_status_item = 0x7f090aad;
  public static final int live_title = 0x7f090aae;
  /**
   * The camel-case ll names sort before ll_ because 'A' through 'U' have lower codes than the
   * underscore. That puts these eleven names at 0x7f090aaf through 0x7f090ab9, just ahead of ll_
   * at 0x7f090aba.
   */
  public static final int llActualEndTime = 0x7f090aaf;
  public static final int llActualStartTime = 0x7f090ab0;
  public static final int llChooseContact = 0x7f090ab1;
  public static final int llParentActualEndTime = 0x7f090ab2;
  public static final int llParentActualStartTime = 0x7f090ab3;
  public static final int llParentWorkOrder = 0x7f090ab4;
  public static final int llResponseWorkOrder = 0x7f090ab5;
  public static final int llSmsBottom = 0x7f090ab6;
  public static final int llStepTask = 0x7f090ab7;
  public static final int llTaskDetail = 0x7f090ab8;
  public static final int llUploadFile = 0x7f090ab9;
  /**
   * ll_ is a name that ends in the underscore itself. Because it is the start of every ll_ name
   * that follows, it sorts first among them.
   */
  public static final int ll_ = 0x7f090aba;
  public static final int ll_accelerate = 0x7f090abb;
  public static final int ll_audio_container = 0x7f090abc;
  public static final int ll_blank = 0x7f090abd;
  public static final int ll_bna_rg_go_where = 0x7f090abe;
  public static final int ll_bnav_hw = 0x7f090abf;
  public static final int ll_bnav_rg_after_meters = 0x7f090ac0;
  public static final int ll_bnav_rg_along_meter = 0x7f090ac1;
  /**
   * Names are matched exactly, so ll_bnav_spedd_distance_image has to be referenced with this
   * spelling to get 0x7f090ac2.
   */
  public static final int ll_bnav_spedd_distance_image = 0x7f090ac2;
  public static final int ll_brake = 0x7f090ac3;
  public static final int ll_btn_container = 0x7f090ac4;
  public static final int ll_chat_file = 0x7f090ac5;
  public static final int ll_confirm_person = 0x7f090ac6;
  public static final int ll_confirm_person_situation = 0x7f090ac7;
  public static final int ll_container = 0x7f090ac8;
  public static final int ll_content = 0x7f090ac9;
  public static final int ll_create_group = 0x7f090aca;
  public static final int ll_custom_view = 0x7f090acb;
  public static final int ll_depot_supplies_toolbar = 0x7f090acc;
  public static final int ll_dot = 0x7f090acd;
  public static final int ll_download = 0x7f090ace;
  public static final int ll_facechoose = 0x7f090acf;
  public static final int ll_gallery_pick_main = 0x7f090ad0;
  public static final int ll_gdesk_online = 0x7f090ad1;
  public static final int ll_hidden_danger = 0x7f090ad2;
  public static final int ll_layer_right = 0x7f090ad3;
  public static final int ll_live_share_item = 0x7f090ad4;
  public static final int ll_loading_box = 0x7f090ad5;
  public static final int ll_map_depots = 0x7f090ad6;
  public static final int ll_map_event = 0x7f090ad7;
  public static final int ll_map_facility = 0x7f090ad8;
  public static final int ll_map_monitor = 0x7f090ad9;
  public static final int ll_map_rescue_team = 0x7f090ada;
  public static final int ll_map_shelter = 0x7f090adb;
  public static final int ll_map_warn = 0x7f090adc;
  public static final int ll_no_data = 0x7f090add;
  public static final int ll_no_notice = 0x7f090ade;
  public static final int ll_off_screen_item = 0x7f090adf;
  public static final int ll_one_click_conference = 0x7f090ae0;
  public static final int ll_park_item = 0x7f090ae1;
  public static final int ll_phone_mute = 0x7f090ae2;
  public static final int ll_phone_num_control = 0x7f090ae3;
  public static final int ll_pic_container = 0x7f090ae4;
  public static final int ll_process_task_content = 0x7f090ae5;
  public static final int ll_radio_group = 0x7f090ae6;
  public static final int ll_retry = 0x7f090ae7;
  public static final int ll_road_condition_fail_item = 0x7f090ae8;
  public static final int ll_room_controller = 0x7f090ae9;
  public static final int ll_room_controller_vertical = 0x7f090aea;
  public static final int ll_root = 0x7f090aeb;
  public static final int ll_route_recommend_item = 0x7f090aec;
  public static final int ll_route_search_select_view = 0x7f090aed;
  public static final int ll_send_status = 0x7f090aee;
  public static final int ll_shelter_toolbar = 0x7f090aef;
  public static final int ll_speed = 0x7f090af0;
  public static final int ll_tap = 0x7f090af1;
  /**
   * ll_task_detail (0x7f090af2) and llTaskDetail (0x7f090ab8) differ only in case and underscores.
   * They are still distinct fields with distinct values, so each reference resolves to whichever
   * spelling it uses.
   */
  public static final int ll_task_detail = 0x7f090af2;
  public static final int ll_text_chat = 0x7f090af3;
  public static final int ll_title = 0x7f090af4;
  public static final int ll_toolbar = 0x7f090af5;
  public static final int ll_turn = 0x7f090af6;
  public static final int ll_txt_container = 0x7f090af7;
  public static final int ll_unconfirm_person = 0x7f090af8;
  public static final int ll_upload = 0x7f090af9;
  public static final int ll_user_info = 0x7f090afa;
  public static final int ll_user_setting_headpic = 0x7f090afb;
  public static final int ll_user_setting_phone = 0x7f090afc;
  public static final int ll_video_container = 0x7f090afd;
  public static final int ll_video_info_container = 0x7f090afe;
  public static final int ll_voice_close = 0x7f090aff;
  public static final int ll_voice_text = 0x7f090b00;
  public static final int ll_work_content = 0x7f090b01;
  public static final int ll_work_end_time = 0x7f090b02;
  public static final int ll_work_type = 0x7f090b03;
  /**
   * ln_more comes right after ll_work_type because 'n' follows 'l'. The ll names therefore end at
   * 0x7f090b03 and ln_more takes the next value, 0x7f090b04.
   */
  public static final int ln_more = 0x7f090b04;
  /**
   * loacte_tx and the loaction_share_usage_rule_ names keep their spelling as written. Because
   * "loac" sorts before "load" and "loca", all eleven come ahead of load_list_layout.
   */
  public static final int loacte_tx = 0x7f090b05;
  /**
   * The ten numbered rules take 0x7f090b06 through 0x7f090b0f, so rule n is 0x7f090b06 plus n.
   * Rule 7, for example, is 0x7f090b0d. That relation holds only while the run stays contiguous.
   */
  public static final int loaction_share_usage_rule_0 = 0x7f090b06;
  public static final int loaction_share_usage_rule_1 = 0x7f090b07;
  public static final int loaction_share_usage_rule_2 = 0x7f090b08;
  public static final int loaction_share_usage_rule_3 = 0x7f090b09;
  public static final int loaction_share_usage_rule_4 = 0x7f090b0a;
  public static final int loaction_share_usage_rule_5 = 0x7f090b0b;
  public static final int loaction_share_usage_rule_6 = 0x7f090b0c;
  public static final int loaction_share_usage_rule_7 = 0x7f090b0d;
  public static final int loaction_share_usage_rule_8 = 0x7f090b0e;
  public static final int loaction_share_usage_rule_9 = 0x7f090b0f;
  public static final int load_list_layout = 0x7f090b10;
  public static final int load_list_title = 0x7f090b11;
  /**
   * load_lv_priority_list and load_lv_prioritylist differ by one underscore and hold the adjacent
   * values 0x7f090b12 and 0x7f090b13. The underscore (0x5F) sorts before 'l' (0x6C), which sets
   * their order.
   */
  public static final int load_lv_priority_list = 0x7f090b12;
  public static final int load_lv_prioritylist = 0x7f090b13;
  public static final int load_more_load_end_view = 0x7f090b14;
  public static final int load_more_load_fail_view = 0x7f090b15;
  public static final int load_more_loading_view = 0x7f090b16;
  public static final int load_plan_result = 0x7f090b17;
  public static final int load_plan_start = 0x7f090b18;
  public static final int load_progress = 0x7f090b19;
  public static final int load_root = 0x7f090b1a;
  public static final int load_tip_container = 0x7f090b1b;
  /**
   * The loaderror_ names come after load_tip_container because the underscore sorts before 'e'.
   * They come before loading because 'e' precedes 'i'.
   */
  public static final int loaderror_cancel = 0x7f090b1c;
  public static final int loaderror_progress = 0x7f090b1d;
  public static final int loaderror_prompt = 0x7f090b1e;
  public static final int loaderror_sure = 0x7f090b1f;
  public static final int loaderror_surelayout = 0x7f090b20;
  public static final int loaderror_title = 0x7f090b21;
  /**
   * loading sorts first because it is the start of the names after it. loadingIcon (0x7f090b23)
   * comes before loading_card (0x7f090b24) because uppercase 'I' sorts ahead of the underscore.
   */
  public static final int loading = 0x7f090b22;
  public static final int loadingIcon = 0x7f090b23;
  public static final int loading_card = 0x7f090b24;
  public static final int loading_progress = 0x7f090b25;
  public static final int loading_text = 0x7f090b26;
  public static final int loading_tv = 0x7f090b27;
  public static final int loading_view = 0x7f090b28;
  public static final int local_cities_listview = 0x7f090b29;
  public static final int local_map_textview = 0x7f090b2a;
  public static final int local_video_framelayout = 0x7f090b2b;
  public static final int localmap_new_tab_linearlayout = 0x7f090b2c;
  public static final int location_and_prefer = 0x7f090b2d;
  public static final int location_btn = 0x7f090b2e;
  public static final int location_clearance = 0x7f090b2f;
  public static final int location_clearance_layout = 0x7f090b30;
  public static final int location_coord_setting = 0x7f090b31;
  public static final int location_coord_setting_layout = 0x7f090b32;
  public static final int location_icon = 0x7f090b33;
  public static final int location_layout = 0x7f090b34;
  public static final int location_progress = 0x7f090b35;
  public static final int location_scan_setting = 0x7f090b36;
  public static final int location_scan_setting_layout = 0x7f090b37;
  /**
   * The location_share_ names form one contiguous block from 0x7f090b38 to 0x7f090b63, which is 44
   * values. Within the block the suffix sets the order, so bottom_card_rl comes first and
   * usage_rule_container comes last.
   */
  public static final int location_share_bottom_card_rl = 0x7f090b38;
  public static final int location_share_creation_btn = 0x7f090b39;
  public static final int location_share_creation_content = 0x7f090b3a;
  public static final int location_share_creation_custom_keyboard = 0x7f090b3b;
  public static final int location_share_creation_et = 0x7f090b3c;
  public static final int location_share_creation_iv = 0x7f090b3d;
  public static final int location_share_delete_or_quit = 0x7f090b3e;
  public static final int location_share_destination_container = 0x7f090b3f;
  public static final int location_share_destination_tv = 0x7f090b40;
  public static final int location_share_full_view_member = 0x7f090b41;
  public static final int location_share_go_to_group_setting = 0x7f090b42;
  public static final int location_share_group_classified_container = 0x7f090b43;
  public static final int location_share_group_code = 0x7f090b44;
  public static final int location_share_group_creation_container = 0x7f090b45;
  public static final int location_share_group_destination_edit = 0x7f090b46;
  public static final int location_share_group_destination_go = 0x7f090b47;
  public static final int location_share_group_member_container = 0x7f090b48;
  public static final int location_share_group_member_expire_time = 0x7f090b49;
  public static final int location_share_group_member_number = 0x7f090b4a;
  public static final int location_share_group_name_et = 0x7f090b4b;
  public static final int location_share_group_name_tv = 0x7f090b4c;
  public static final int location_share_group_setting_container = 0x7f090b4d;
  public static final int location_share_group_share_mask = 0x7f090b4e;
  public static final int location_share_head_bubble_large_iv = 0x7f090b4f;
  public static final int location_share_head_bubble_normal_iv = 0x7f090b50;
  public static final int location_share_head_bubble_rl = 0x7f090b51;
  public static final int location_share_head_location_dot_member_iv = 0x7f090b52;
  public static final int location_share_head_location_dot_self_iv = 0x7f090b53;
  public static final int location_share_head_name_tv = 0x7f090b54;
  public static final int location_share_member_list = 0x7f090b55;
  public static final int location_share_member_list_item_badge = 0x7f090b56;
  public static final int location_share_member_list_item_head = 0x7f090b57;
  public static final int location_share_member_list_item_name = 0x7f090b58;
  public static final int location_share_my_location = 0x7f090b59;
  public static final int location_share_nick_name = 0x7f090b5a;
  public static final int location_share_setting_list = 0x7f090b5b;
  public static final int location_share_setting_list_item_check = 0x7f090b5c;
  public static final int location_share_setting_list_item_head = 0x7f090b5d;
  public static final int location_share_setting_list_item_name = 0x7f090b5e;
  public static final int location_share_show_group_list_container = 0x7f090b5f;
  public static final int location_share_show_group_list_tv = 0x7f090b60;
  public static final int location_share_title_bar = 0x7f090b61;
  /**
   * location_share_usage_rule (0x7f090b62) has no numbered siblings under this spelling. The
   * numbered rules are the separate loaction_ fields at 0x7f090b06 through 0x7f090b0f.
   */
  public static final int location_share_usage_rule = 0x7f090b62;
  public static final int location_share_usage_rule_container = 0x7f090b63;
  /**
   * location_switch sorts before location_switcher because it is the start of that name. Their
   * values are adjacent, 0x7f090b64 and 0x7f090b65.
   */
  public static final int location_switch = 0x7f090b64;
  public static final int location_switcher = 0x7f090b65;
  public static final int locationdetail_address = 0x7f090b66;
  public static final int locationdetail_mapView = 0x7f090b67;
  public static final int lock_speak_button = 0x7f090b68;
  public static final int log_out_account = 0x7f090b69;
  public static final int log_out_change_phone = 0x7f090b6a;
  public static final int log_out_change_phone_code = 0x7f090b6b;
  public static final int log_out_forget_next = 0x7f090b6c;
  public static final int log_out_hint = 0x7f090b6d;
  public static final int log_out_layout = 0x7f090b6e;
  public static final int log_out_phone_code_layout = 0x7f090b6f;
  public static final int log_out_rb = 0x7f090b70;
  public static final int log_out_recycler = 0x7f090b71;
  public static final int log_out_text = 0x7f090b72;
  public static final int log_out_txt_sendMessage = 0x7f090b73;
  public static final int log_out_view = 0x7f090b74;
  /**
   * The login_ names follow the log_out_ names because the underscore sorts before 'i'. For the
   * same reason, logining comes after login_verification_code.
   */
  public static final int login_account = 0x7f090b75;
  public static final int login_eye_password = 0x7f090b76;
  public static final int login_im_close = 0x7f090b77;
  public static final int login_layout = 0x7f090b78;
  public static final int login_password = 0x7f090b79;
  public static final int login_picture = 0x7f090b7a;
  public static final int login_remember_layout = 0x7f090b7b;
  public static final int login_setting = 0x7f090b7c;
  public static final int login_spinner = 0x7f090b7d;
  public static final int login_spinner_layout = 0x7f090b7e;
  public static final int login_verification_code = 0x7f090b7f;
  public static final int logining = 0x7f090b80;
  public static final int logo_text = 0x7f090b81;
  public static final int logo_textview = 0x7f090b82;
  public static final int long_dis_panel_half_screen_view_container = 0x7f090b83;
  public static final int long_dis_refrsh_info_tx = 0x7f090b84;
  /**
   * The numbered panel names 92, 95 and 98 hold 0x7f090b85 through 0x7f090b87. They come before
   * brand_icon because digits have lower character codes than lowercase letters. The digits are
   * only part of the names and have no arithmetic tie to the values.
   */
  public static final int long_dis_service_panel_92 = 0x7f090b85;
  public static final int long_dis_service_panel_95 = 0x7f090b86;
  public static final int long_dis_service_panel_98 = 0x7f090b87;
  public static final int long_dis_service_panel_brand_icon = 0x7f090b88;
  public static final int long_dis_service_panel_diesel_oil = 0x7f090b89;
  public static final int long_dis_service_panel_distance_time_line = 0x7f090b8a;
  public static final int long_dis_service_panel_distance_txt = 0x7f090b8b;
  public static final int long_dis_service_panel_exit_btn = 0x7f090b8c;
  public static final int long_dis_service_panel_line = 0x7f090b8d;
  public static final int long_dis_service_panel_name_txt = 0x7f090b8e;
  public static final int long_dis_service_panel_oil_layout = 0x7f090b8f;
  public static final int long_dis_service_panel_root_view = 0x7f090b90;
  public static final int long_dis_service_panel_support_item_layout = 0x7f090b91;
  public static final int long_dis_service_panel_time_txt = 0x7f090b92;
  public static final int long_dis_service_panel_via_btn = 0x7f090b93;
  /**
   * long_dis_ and long_dist_ are distinct prefixes. long_dist_route_cancel (0x7f090b94) follows
   * long_dis_service_panel_via_btn because '_' sorts before 't'. long_distance_container comes
   * after the long_dist_ names because '_' sorts before 'a'.
   */
  public static final int long_dist_route_cancel = 0x7f090b94;
  public static final int long_dist_route_refresh = 0x7f090b95;
  public static final int long_distance_container = 0x7f090b96;
  public static final int long_distance_route_refresh_dialog = 0x7f090b97;
  /**
   * lv on its own holds 0x7f090b98, the value just before the lv_ names. It is a separate
   * identifier from listView and list_view above.
   */
  public static final int lv = 0x7f090b98;
  public static final int lv_conference_member = 0x7f090b99;
  public static final int lv_contact = 0x7f090b9a;
  public static final int lv_eventlist = 0x7f090b9b;
  public static final int lv_group = 0x7f090b9c;
  public static final int lv_local_contact = 0x7f090b9d;
  public static final int lv_task_operation = 0x7f090b9e;
  public static final int lv_typelist = 0x7f090b9f;
  /**
   * mainView starts the m names at 0x7f090ba0, right after lv_typelist at 0x7f090b9f. The change
   * of first letter leaves no gap in the numbering.
   */
  public static final int mainView = 0x7f090ba0;
  public static final int map = 0x7f090ba1;
  public static final int map_container = 0x7f090ba2;
  public static final int map_control_left_panel = 0x7f090ba3;
  public static final int map_control_panel = 0x7f090ba4;
  public static final int map_control_right_panel = 0x7f090ba5;
  public static final int map_download = 0x7f090ba6;
  public static final int map_drawerLayout = 0x7f090ba7;
  public static final int map_left_common_panel = 0x7f090ba8;
  public static final int map_mapView = 0x7f090ba9;
  public static final int map_route_btn = 0x7f090baa;
  public static final int map_scale_level_layout = 0x7f090bab;
  public static final int map_size = 0x7f090bac;
  public static final int map_view = 0x7f090bad;
  public static final int map_widget_container = 0x7f090bae;
  public static final int maptab_divide = 0x7f090baf;
  public static final int mapview_cover = 0x7f090bb0;
  public static final int mapview_frame = 0x7f090bb1;
  public static final int mark = 0x7f090bb2;
  public static final int mask_center = 0x7f090bb3;
  public static final int masked = 0x7f090bb4;
  /**
   * match_constraint and match_parent are ordinary identifier constants here, with values
   * 0x7f090bb5 and 0x7f090bb6 like any other field. Nothing in this class gives them a meaning
   * beyond being distinct numbers.
   */
  public static final int match_constraint = 0x7f090bb5;
  public static final int match_parent = 0x7f090bb6;
  public static final int max_speed = 0x7f090bb7;
  public static final int max_speed_view = 0x7f090bb8;
  public static final int media_actions = 0x7f090bb9;
  public static final int media_downloadlist = 0x7f090bba;
  public static final int media_thumbnail = 0x7f090bbb;
  public static final int media_ula_listview = 0x7f090bbc;
  /**
   * Case inside a name affects the order. media_uli_Button, media_uli_Icon and media_uli_name run
   * from 0x7f090bbd to 0x7f090bbf because 'B' and 'I' sort before lowercase 'n'. The media_uri_
   * group repeats the pattern with Icon, Name, then state.
   */
  public static final int media_uli_Button = 0x7f090bbd;
  public static final int media_uli_Icon = 0x7f090bbe;
  public static final int media_uli_name = 0x7f090bbf;
  public static final int media_uli_time = 0x7f090bc0;
  public static final int media_upload = 0x7f090bc1;
  public static final int media_ura_listview = 0x7f090bc2;
  public static final int media_uri_Icon = 0x7f090bc3;
  public static final int media_uri_Name = 0x7f090bc4;
  public static final int media_uri_state = 0x7f090bc5;
  public static final int media_view = 0x7f090bc6;
  public static final int memberSearchCondition = 0x7f090bc7;
  public static final int member_item_margin = 0x7f090bc8;
  public static final int member_list = 0x7f090bc9;
  public static final int members_refresh_layout = 0x7f090bca;
  public static final int memory_size = 0x7f090bcb;
  public static final int menu_action_select_city = 0x7f090bcc;
  public static final int menu_crop = 0x7f090bcd;
  public static final int menu_layout = 0x7f090bce;
  public static final int menu_loader = 0x7f090bcf;
  public static final int merge_view = 0x7f090bd0;
  public static final int message = 0x7f090bd1;
  public static final int message_btn_container = 0x7f090bd2;
  public static final int message_chat_listview = 0x7f090bd3;
  public static final int message_collection = 0x7f090bd4;
  public static final int message_label = 0x7f090bd5;
  public static final int message_layout = 0x7f090bd6;
  public static final int message_number = 0x7f090bd7;
  public static final int method_1_split_line = 0x7f090bd8;
  public static final int method_2_split_line = 0x7f090bd9;
  /**
   * mian_stream_settings is used as spelled. It sorts after method_2_split_line because "mi"
   * follows "me", and before mid because 'a' precedes 'd'.
   */
  public static final int mian_stream_settings = 0x7f090bda;
  public static final int mian_stream_settings_value = 0x7f090bdb;
  public static final int mid = 0x7f090bdc;
  public static final int mid_line = 0x7f090bdd;
  public static final int mid_page_status_back_btn = 0x7f090bde;
  /**
   * middle comes after mid_page_status_back_btn because the underscore sorts before 'd'. Both come
   * after mid, which is the start of each.
   */
  public static final int middle = 0x7f090bdf;
  public static final int middle_content = 0x7f090be0;
  public static final int middle_text = 0x7f090be1;
  /**
   * min closes the class at 0x7f090be2, the highest value declared. It sorts after middle_text
   * because 'n' follows 'd'. Every number from 0x7f090a33 through this value belongs to exactly
   * one field.
   */
  public static final int min = 0x7f090be2;

    /*
 * Holds integer constants that name individual views, one public static final int per name, which
 * other classes read directly rather than through any method. The class keeps no mutable state and
 * needs no call order. Every member is a compile-time constant, so the Java compiler copies its
 * value into each class that reads it. Names run in ascending character order, and values rise
 * alongside them, each exactly one above the entry before. That pairing lets a reader find a
 * neighbouring id by name and confirm its value by counting.
 */

// Resource ids for views, from "mini" through "newsmsmodel_ok".
  /**
   * Lowest value in the class and the base for counting: an entry k places further down holds
   * 0x7f090be3 + k. So mode_default, one place down, is 0x7f090be4, and newsmsmodel_ok, 370 places
   * down, is 0x7f090d55.
   */
  public static final int mini = 0x7f090be3;

  /**
   * The five mode_ entries take 0x7f090be4 through 0x7f090be8 in name order. mode_fixed sorts
   * before mode_fixed_no_title because a name that is a prefix of another comes first, and the
   * same rule puts mode_shifting ahead of mode_shifting_no_title.
   */
  public static final int mode_default = 0x7f090be4;

  public static final int mode_fixed = 0x7f090be5;

  public static final int mode_fixed_no_title = 0x7f090be6;

  public static final int mode_shifting = 0x7f090be7;

  public static final int mode_shifting_no_title = 0x7f090be8;

  /**
   * The values carry no group marker. The modify_ names occupy 0x7f090be9 to 0x7f090bec only
   * because no other name sorts between modify_carry_out and modify_send_message.
   */
  public static final int modify_carry_out = 0x7f090be9;

  public static final int modify_code = 0x7f090bea;

  public static final int modify_new_phone = 0x7f090beb;

  public static final int modify_send_message = 0x7f090bec;

  public static final int module_contains = 0x7f090bed;

  /**
   * month precedes month_grid by the prefix rule. The four month_navigation_ entries and
   * month_title then fill 0x7f090bf0 to 0x7f090bf4, with month_navigation_bar first because 'b'
   * sorts before 'f', 'n' and 'p'.
   */
  public static final int month = 0x7f090bee;

  public static final int month_grid = 0x7f090bef;

  public static final int month_navigation_bar = 0x7f090bf0;

  public static final int month_navigation_fragment_toggle = 0x7f090bf1;

  public static final int month_navigation_next = 0x7f090bf2;

  public static final int month_navigation_previous = 0x7f090bf3;

  public static final int month_title = 0x7f090bf4;

  public static final int more_btn = 0x7f090bf5;

  /**
   * The nine moss_guide_ ids run from 0x7f090bf6 to 0x7f090bfe. red_point lands between
   * panel_title_container and right_item because 'p' sorts before 'r', and "red" sorts before
   * "right" since 'e' precedes 'i'.
   */
  public static final int moss_guide_btn = 0x7f090bf6;

  public static final int moss_guide_btn_container = 0x7f090bf7;

  public static final int moss_guide_left_item = 0x7f090bf8;

  public static final int moss_guide_panel_close_btn = 0x7f090bf9;

  public static final int moss_guide_panel_item_container = 0x7f090bfa;

  public static final int moss_guide_panel_title = 0x7f090bfb;

  public static final int moss_guide_panel_title_container = 0x7f090bfc;

  public static final int moss_guide_red_point = 0x7f090bfd;

  public static final int moss_guide_right_item = 0x7f090bfe;

  /**
   * motion_base closes the run ending in hex f at 0x7f090bff. Adding one for
   * motor_calling_play_layout carries into the next hex digit and gives 0x7f090c00, so the step
   * stays exactly one across the carry.
   */
  public static final int motion_base = 0x7f090bff;

  public static final int motor_calling_play_layout = 0x7f090c00;

  public static final int motor_complete_info_tip_txt = 0x7f090c01;

  public static final int motor_complete_info_txt = 0x7f090c02;

  public static final int motor_dest_arrive_content = 0x7f090c03;

  public static final int motor_dest_arrive_finish_navi_btn = 0x7f090c04;

  public static final int motor_displacement_viewstub = 0x7f090c05;

  public static final int motor_edit_plate_edit_img = 0x7f090c06;

  public static final int motor_edit_plate_img = 0x7f090c07;

  public static final int motor_edit_plate_layout = 0x7f090c08;

  public static final int motor_edit_plate_tips = 0x7f090c09;

  public static final int motor_edit_plate_title_text = 0x7f090c0a;

  public static final int motor_float_setting_layout = 0x7f090c0b;

  public static final int motor_map_switch_text = 0x7f090c0c;

  /**
   * The three assist_ftn entries hold 0x7f090c0d, 0x7f090c0e and 0x7f090c0f, so their trailing
   * digits 1 to 3 happen to rise with the values.
   */
  public static final int motor_menu_h_split_assist_ftn_1 = 0x7f090c0d;

  public static final int motor_menu_h_split_assist_ftn_2 = 0x7f090c0e;

  public static final int motor_menu_h_split_assist_ftn_3 = 0x7f090c0f;

  public static final int motor_menu_h_split_nav_2 = 0x7f090c10;

  /**
   * A digit in a name does not determine its value. nav_2 is 0x7f090c10 and nav_4 is 0x7f090c11,
   * with no nav_3 between them; only an entry's position in this listing fixes its number.
   */
  public static final int motor_menu_h_split_nav_4 = 0x7f090c11;

  public static final int motor_menu_h_split_nav_5 = 0x7f090c12;

  public static final int motor_menu_h_split_nav_6 = 0x7f090c13;

  public static final int motor_menu_h_split_plate_1 = 0x7f090c14;

  public static final int motor_menu_h_split_show_content_1 = 0x7f090c15;

  public static final int motor_menu_h_split_show_content_2 = 0x7f090c16;

  public static final int motor_menu_h_split_show_content_3 = 0x7f090c17;

  public static final int motor_menu_h_split_show_content_4 = 0x7f090c18;

  public static final int motor_menu_h_split_voice_1 = 0x7f090c19;

  public static final int motor_nav_day_night_mode_radio_group = 0x7f090c1a;

  public static final int motor_nav_day_night_mode_tv = 0x7f090c1b;

  public static final int motor_nav_guide_angle_radio_group = 0x7f090c1c;

  public static final int motor_nav_guide_angle_tv = 0x7f090c1d;

  public static final int motor_nav_logo_item = 0x7f090c1e;

  public static final int motor_nav_plate_info_tv = 0x7f090c1f;

  public static final int motor_nav_voice_play_mode_radio_group = 0x7f090c20;

  /**
   * This entry follows motor_nav_voice_play_mode_radio_group because, after the shared
   * "motor_nav", the character '_' (0x5F) sorts below 'i' (0x69). As a result, every motor_nav_
   * entry ends by 0x7f090c20 before the first motor_navi_ entry at 0x7f090c21.
   */
  public static final int motor_navi_assist_group_ly = 0x7f090c21;

  public static final int motor_navi_assist_setting_tv = 0x7f090c22;

  public static final int motor_navi_more_setting_tv = 0x7f090c23;

  public static final int motor_navi_setting_scroll = 0x7f090c24;

  public static final int motor_navi_setting_scroll_content_container = 0x7f090c25;

  public static final int motor_navi_setting_top_empty_view = 0x7f090c26;

  public static final int motor_navi_show_content_group_ly = 0x7f090c27;

  public static final int motor_navi_voice_group_ly = 0x7f090c28;

  public static final int motor_navi_voice_setting_tv = 0x7f090c29;

  public static final int motor_overview_road_condition_rb = 0x7f090c2a;

  public static final int motor_overview_thumbnail_rb = 0x7f090c2b;

  public static final int motor_plate_guide_cancel_btn = 0x7f090c2c;

  public static final int motor_plate_guide_complete_btn = 0x7f090c2d;

  public static final int motor_plate_guide_img = 0x7f090c2e;

  public static final int motor_plate_limit_setting_layout = 0x7f090c2f;

  public static final int motor_plate_text_layout = 0x7f090c30;

  public static final int motor_power_saver_layout = 0x7f090c31;

  public static final int motor_power_saver_setting_mark = 0x7f090c32;

  public static final int motor_rg_fullview_mode_layout = 0x7f090c33;

  public static final int motor_road_condition_bar_text = 0x7f090c34;

  public static final int motor_route_result_setting_page = 0x7f090c35;

  public static final int motor_rr_assist_ftn_bluetooth_group_ly = 0x7f090c36;

  public static final int motor_rr_assist_function_item = 0x7f090c37;

  /**
   * The three motor_rr_menu_h_split entries take 0x7f090c38 to 0x7f090c3a and stand apart from the
   * motor_menu_h_split entries near 0x7f090c0d. Sharing a name pattern puts ids next to each other
   * only when the full names sort together.
   */
  public static final int motor_rr_menu_h_split_1 = 0x7f090c38;

  public static final int motor_rr_menu_h_split_2 = 0x7f090c39;

  public static final int motor_rr_menu_h_split_3 = 0x7f090c3a;

  public static final int motor_rr_more_group_ly = 0x7f090c3b;

  public static final int motor_rr_more_setting_tv = 0x7f090c3c;

  public static final int motor_rr_navi_show_content_item = 0x7f090c3d;

  public static final int motor_rr_navi_voice_item = 0x7f090c3e;

  public static final int motor_rr_set_logo_item = 0x7f090c3f;

  public static final int motor_rr_setting_scroll = 0x7f090c40;

  public static final int motor_rr_setting_scroll_content_container = 0x7f090c41;

  public static final int motor_rr_setting_top_empty_view = 0x7f090c42;

  public static final int motor_rr_show_content_group_ly = 0x7f090c43;

  public static final int motor_rr_voice_group_ly = 0x7f090c44;

  public static final int motor_scale_layout = 0x7f090c45;

  public static final int motor_scenic_layout = 0x7f090c46;

  /**
   * The check_item entries (0x7f090c47 to 0x7f090c49), select_item entries (0x7f090c4c to
   * 0x7f090c52) and switch_item entries (0x7f090c53 to 0x7f090c55) each form one unbroken run.
   * Other motor_setting_ names, such as edit_plate and plate_container, sit between the first two
   * runs.
   */
  public static final int motor_setting_check_item_checkbox = 0x7f090c47;

  public static final int motor_setting_check_item_explain = 0x7f090c48;

  public static final int motor_setting_check_item_title = 0x7f090c49;

  public static final int motor_setting_edit_plate = 0x7f090c4a;

  public static final int motor_setting_plate_container = 0x7f090c4b;

  public static final int motor_setting_select_item_explain = 0x7f090c4c;

  public static final int motor_setting_select_item_image = 0x7f090c4d;

  public static final int motor_setting_select_item_right_arrow = 0x7f090c4e;

  public static final int motor_setting_select_item_select_tip = 0x7f090c4f;

  public static final int motor_setting_select_item_selected_tip = 0x7f090c50;

  public static final int motor_setting_select_item_tip_img = 0x7f090c51;

  public static final int motor_setting_select_item_title = 0x7f090c52;

  public static final int motor_setting_switch_item_explain = 0x7f090c53;

  public static final int motor_setting_switch_item_image = 0x7f090c54;

  public static final int motor_setting_switch_item_title = 0x7f090c55;

  public static final int motor_show_enlarged_item = 0x7f090c56;

  public static final int motor_star_voice_layout = 0x7f090c57;

  /**
   * For these five entries the suffix equals the value minus 0x7f090c58; for example, button_3 is
   * 0x7f090c5b. Nothing in the class ties the two together, as the nav_2 to nav_4 gap above shows.
   */
  public static final int motor_text_radio_button_0 = 0x7f090c58;

  public static final int motor_text_radio_button_1 = 0x7f090c59;

  public static final int motor_text_radio_button_2 = 0x7f090c5a;

  public static final int motor_text_radio_button_3 = 0x7f090c5b;

  public static final int motor_text_radio_button_4 = 0x7f090c5c;

  public static final int motor_title_bar = 0x7f090c5d;

  public static final int motor_to_pro_guide = 0x7f090c5e;

  public static final int motor_view_overview_selector_rg = 0x7f090c5f;

  /**
   * Because readers get a copy of each value when they are compiled, a class built against an
   * older form of this one keeps the older number until it is recompiled.
   */
  public static final int move_container = 0x7f090c60;

  /**
   * The msg_ entries follow move_container because 's' sorts after 'o'. Inside the group, msg_line
   * (0x7f090c67) comes before msg_list (0x7f090c68) since 'n' precedes 's'.
   */
  public static final int msg_content = 0x7f090c61;

  public static final int msg_icon = 0x7f090c62;

  public static final int msg_income_type = 0x7f090c63;

  public static final int msg_item_detail_portrait = 0x7f090c64;

  public static final int msg_item_layout = 0x7f090c65;

  public static final int msg_item_number = 0x7f090c66;

  public static final int msg_line = 0x7f090c67;

  public static final int msg_list = 0x7f090c68;

  public static final int msg_operation = 0x7f090c69;

  public static final int msg_operation_list = 0x7f090c6a;

  public static final int msg_source = 0x7f090c6b;

  public static final int msg_time = 0x7f090c6c;

  public static final int msg_title = 0x7f090c6d;

  public static final int msg_type = 0x7f090c6e;

  public static final int msg_type_list = 0x7f090c6f;

  /**
   * The 21 mtrl_ entries fill 0x7f090c70 through 0x7f090c84 and follow the msg_ group because 't'
   * sorts after 's'.
   */
  public static final int mtrl_calendar_day_selector_frame = 0x7f090c70;

  public static final int mtrl_calendar_days_of_week = 0x7f090c71;

  public static final int mtrl_calendar_frame = 0x7f090c72;

  public static final int mtrl_calendar_main_pane = 0x7f090c73;

  public static final int mtrl_calendar_months = 0x7f090c74;

  public static final int mtrl_calendar_selection_frame = 0x7f090c75;

  public static final int mtrl_calendar_text_input_frame = 0x7f090c76;

  public static final int mtrl_calendar_year_selector_frame = 0x7f090c77;

  public static final int mtrl_card_checked_layer_id = 0x7f090c78;

  public static final int mtrl_child_content_container = 0x7f090c79;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090c7a;

  public static final int mtrl_motion_snapshot_view = 0x7f090c7b;

  public static final int mtrl_picker_fullscreen = 0x7f090c7c;

  public static final int mtrl_picker_header = 0x7f090c7d;

  public static final int mtrl_picker_header_selection_text = 0x7f090c7e;

  public static final int mtrl_picker_header_title_and_selection = 0x7f090c7f;

  public static final int mtrl_picker_header_toggle = 0x7f090c80;

  public static final int mtrl_picker_text_input_date = 0x7f090c81;

  public static final int mtrl_picker_text_input_range_end = 0x7f090c82;

  public static final int mtrl_picker_text_input_range_start = 0x7f090c83;

  public static final int mtrl_picker_title_text = 0x7f090c84;

  public static final int multi_tabs_container = 0x7f090c85;

  public static final int multi_tabs_one = 0x7f090c86;

  public static final int multi_tabs_three = 0x7f090c87;

  public static final int multi_tabs_two = 0x7f090c88;

  public static final int multi_yellow_view_container = 0x7f090c89;

  public static final int multi_yellow_view_stub = 0x7f090c8a;

  /**
   * multiply sorts after multi_yellow_view_stub because, after "multi", '_' (0x5F) falls below
   * 'p'. mute then follows at 0x7f090c8c because 't' is above 'l'.
   */
  public static final int multiply = 0x7f090c8b;

  public static final int mute = 0x7f090c8c;

  /**
   * The seventeen my_ entries span 0x7f090c8d to 0x7f090c9d. my_scores precedes my_scores_layout
   * by the prefix rule.
   */
  public static final int my_appointment_layout = 0x7f090c8d;

  public static final int my_certification_image = 0x7f090c8e;

  public static final int my_consulting_complaints_layout = 0x7f090c8f;

  public static final int my_license_layout = 0x7f090c90;

  public static final int my_online_bid_layout = 0x7f090c91;

  public static final int my_order_layout = 0x7f090c92;

  public static final int my_payment_record_layout = 0x7f090c93;

  public static final int my_scores = 0x7f090c94;

  public static final int my_scores_layout = 0x7f090c95;

  public static final int my_setting_layout = 0x7f090c96;

  public static final int my_shard_layout = 0x7f090c97;

  public static final int my_top_layout = 0x7f090c98;

  public static final int my_user_type_layout = 0x7f090c99;

  public static final int my_user_type_text = 0x7f090c9a;

  public static final int my_verified_layout = 0x7f090c9b;

  public static final int my_verified_return = 0x7f090c9c;

  public static final int my_verified_text = 0x7f090c9d;

  /**
   * Being a compile-time constant, name's value 0x7f090c9e can serve as a switch case label. Since
   * no two fields here share a value, a switch over several of these ids never has duplicate
   * labels.
   */
  public static final int name = 0x7f090c9e;

  public static final int name_text = 0x7f090c9f;

  public static final int national_contentview = 0x7f090ca0;

  public static final int national_route_light_nav = 0x7f090ca1;

  public static final int national_route_pro_nav = 0x7f090ca2;

  /**
   * national_to_ligh and national_to_pro are separate constants, 0x7f090ca3 and 0x7f090ca4. A
   * reference must use each name exactly as spelled here, or it will not compile.
   */
  public static final int national_to_ligh = 0x7f090ca3;

  public static final int national_to_pro = 0x7f090ca4;

  /**
   * This entry opens the nav_ group, the largest here: 105 entries from 0x7f090ca5 through
   * 0x7f090d0d.
   */
  public static final int nav_additional_right_tv = 0x7f090ca5;

  public static final int nav_bar_container = 0x7f090ca6;

  public static final int nav_bluetooth_choice_tv = 0x7f090ca7;

  public static final int nav_calling_play_checkbox = 0x7f090ca8;

  public static final int nav_calling_play_layout = 0x7f090ca9;

  public static final int nav_calling_play_tips = 0x7f090caa;

  public static final int nav_calling_play_title = 0x7f090cab;

  public static final int nav_car_plate_tips_tv = 0x7f090cac;

  public static final int nav_common_use_tv = 0x7f090cad;

  public static final int nav_day_mode_rb = 0x7f090cae;

  /**
   * nav_day_mode_rb (0x7f090cae) precedes this entry because "day_m" sorts before "day_n".
   */
  public static final int nav_day_night_mode_tv = 0x7f090caf;

  public static final int nav_default_mode_rb = 0x7f090cb0;

  public static final int nav_diy_voice_custom_rb = 0x7f090cb1;

  public static final int nav_diy_voice_detail_rb = 0x7f090cb2;

  public static final int nav_diy_voice_simple_rb = 0x7f090cb3;

  public static final int nav_diy_voice_standard_rb = 0x7f090cb4;

  public static final int nav_during_tv = 0x7f090cb5;

  public static final int nav_float_setting_cb = 0x7f090cb6;

  public static final int nav_float_setting_layout = 0x7f090cb7;

  public static final int nav_float_setting_tips_tv = 0x7f090cb8;

  public static final int nav_float_setting_tv = 0x7f090cb9;

  public static final int nav_guide_angle_follow_rb = 0x7f090cba;

  public static final int nav_guide_angle_hud_rb = 0x7f090cbb;

  public static final int nav_guide_angle_text_tv = 0x7f090cbc;

  public static final int nav_guide_angle_true_north_rb = 0x7f090cbd;

  public static final int nav_guide_info_distance = 0x7f090cbe;

  public static final int nav_guide_info_layout = 0x7f090cbf;

  public static final int nav_guide_info_ll = 0x7f090cc0;

  public static final int nav_hud_gps_status = 0x7f090cc1;

  public static final int nav_hud_ui = 0x7f090cc2;

  public static final int nav_license_passport_arrow = 0x7f090cc3;

  public static final int nav_license_passport_layout = 0x7f090cc4;

  public static final int nav_license_passport_tips_tv = 0x7f090cc5;

  public static final int nav_license_passport_title_tv = 0x7f090cc6;

  public static final int nav_license_plates_limit_condition_cb = 0x7f090cc7;

  /**
   * Within the license_plates_limit entries, condition_cb, layout, link_tv, tips_tv and title_tv
   * take 0x7f090cc7 to 0x7f090ccb, in the order c, la, li, ti, tit.
   */
  public static final int nav_license_plates_limit_layout = 0x7f090cc8;

  public static final int nav_license_plates_limit_link_tv = 0x7f090cc9;

  public static final int nav_license_plates_limit_tips_tv = 0x7f090cca;

  public static final int nav_license_plates_limit_title_tv = 0x7f090ccb;

  public static final int nav_limit_tips_tv = 0x7f090ccc;

  public static final int nav_logo_right_iv = 0x7f090ccd;

  public static final int nav_logo_tip_image = 0x7f090cce;

  public static final int nav_logo_tips_tv = 0x7f090ccf;

  public static final int nav_logo_tv = 0x7f090cd0;

  public static final int nav_music_volume_lower_rb = 0x7f090cd1;

  public static final int nav_music_volume_stop_rb = 0x7f090cd2;

  public static final int nav_music_volume_tv = 0x7f090cd3;

  public static final int nav_nearby_search_title_rl = 0x7f090cd4;

  public static final int nav_night_mode_auto_rb = 0x7f090cd5;

  public static final int nav_night_mode_rb = 0x7f090cd6;

  public static final int nav_offline_data_setting_layout = 0x7f090cd7;

  public static final int nav_overview_road_condition_rb = 0x7f090cd8;

  public static final int nav_overview_text_tv = 0x7f090cd9;

  public static final int nav_overview_thumbnail_rb = 0x7f090cda;

  public static final int nav_park_cb = 0x7f090cdb;

  public static final int nav_park_layout = 0x7f090cdc;

  public static final int nav_park_tips_tv = 0x7f090cdd;

  public static final int nav_park_tv = 0x7f090cde;

  public static final int nav_power_saver_setting_cb = 0x7f090cdf;

  public static final int nav_power_saver_setting_layout = 0x7f090ce0;

  public static final int nav_power_saver_setting_mark = 0x7f090ce1;

  public static final int nav_power_saver_setting_tips_tv = 0x7f090ce2;

  public static final int nav_power_saver_setting_tv = 0x7f090ce3;

  public static final int nav_real_enlarge_cb = 0x7f090ce4;

  public static final int nav_real_enlarge_layout = 0x7f090ce5;

  public static final int nav_real_enlarge_tips_tv = 0x7f090ce6;

  public static final int nav_real_enlarge_tv = 0x7f090ce7;

  public static final int nav_rg_broadcast_content_guide = 0x7f090ce8;

  public static final int nav_rp_netmode_cb = 0x7f090ce9;

  public static final int nav_rp_netmode_select_layout = 0x7f090cea;

  public static final int nav_rp_netmode_tips_tv = 0x7f090ceb;

  public static final int nav_rp_netmode_tv = 0x7f090cec;

  public static final int nav_scale_cb = 0x7f090ced;

  public static final int nav_scale_layout = 0x7f090cee;

  public static final int nav_scale_tips_tv = 0x7f090cef;

  public static final int nav_scale_tv = 0x7f090cf0;

  public static final int nav_scenic_setting_cb = 0x7f090cf1;

  public static final int nav_scenic_setting_layout = 0x7f090cf2;

  public static final int nav_scenic_setting_tips_tv = 0x7f090cf3;

  public static final int nav_scenic_setting_tv = 0x7f090cf4;

  public static final int nav_show_car_logo_to_end_cb = 0x7f090cf5;

  public static final int nav_show_car_logo_to_end_layout = 0x7f090cf6;

  public static final int nav_show_car_logo_to_end_tips_tv = 0x7f090cf7;

  public static final int nav_show_car_logo_to_end_tv = 0x7f090cf8;

  public static final int nav_simple_guide_mode_selector_rg = 0x7f090cf9;

  public static final int nav_simple_mode_rb = 0x7f090cfa;

  public static final int nav_view_bluetooth_usb_guide_panel = 0x7f090cfb;

  public static final int nav_view_car_logo_select_layout = 0x7f090cfc;

  public static final int nav_view_guide_angle_selector_rg = 0x7f090cfd;

  public static final int nav_view_menu_more_setting_panel = 0x7f090cfe;

  public static final int nav_view_music_volume_selector_rg = 0x7f090cff;

  /**
   * nav_view_music_volume_selector_rg ends at 0x7f090cff, so this entry carries into 0x7f090d00.
   * The step of one still holds.
   */
  public static final int nav_view_night_mode_selector_rg = 0x7f090d00;

  public static final int nav_view_overview_selector_rg = 0x7f090d01;

  public static final int nav_view_voice_selector_rg = 0x7f090d02;

  public static final int nav_voice_arrow_iv = 0x7f090d03;

  public static final int nav_voice_language_text_tv = 0x7f090d04;

  public static final int nav_voice_mute_rb = 0x7f090d05;

  public static final int nav_voice_play_rb = 0x7f090d06;

  public static final int nav_voice_switch_layout = 0x7f090d07;

  public static final int nav_voice_text_tv = 0x7f090d08;

  public static final int nav_voice_warning_rb = 0x7f090d09;

  public static final int nav_wifi_update_cb = 0x7f090d0a;

  public static final int nav_wifi_update_select_layout = 0x7f090d0b;

  public static final int nav_wifi_update_tips_tv = 0x7f090d0c;

  public static final int nav_wifi_update_tv = 0x7f090d0d;

  /**
   * navi_ entries come after every nav_ entry because '_' sorts below 'i', which places this first
   * navi_ id right after nav_wifi_update_tv at 0x7f090d0e.
   */
  public static final int navi_dialog_root = 0x7f090d0e;

  public static final int navi_guodao_rl = 0x7f090d0f;

  public static final int navi_hud_gps_hint = 0x7f090d10;

  public static final int navi_hud_loading = 0x7f090d11;

  public static final int navi_result_fb_page_exit_btn = 0x7f090d12;

  public static final int navi_result_fb_page_gradient = 0x7f090d13;

  public static final int navi_result_fb_page_item_layout = 0x7f090d14;

  public static final int navi_result_fb_page_submit_btn = 0x7f090d15;

  public static final int navi_result_fb_page_title = 0x7f090d16;

  public static final int navi_result_fb_second_content_view = 0x7f090d17;

  public static final int navi_result_fb_second_page = 0x7f090d18;

  public static final int navi_result_feedback_banner_text = 0x7f090d19;

  /**
   * btn1 and btn2 take 0x7f090d1a and 0x7f090d1b; their names differ only in the final digit, and
   * so do their values.
   */
  public static final int navi_result_feedback_btn1 = 0x7f090d1a;

  public static final int navi_result_feedback_btn2 = 0x7f090d1b;

  public static final int navi_result_feedback_success_img = 0x7f090d1c;

  public static final int navi_result_root_view = 0x7f090d1d;

  public static final int navi_result_ugc_report_container = 0x7f090d1e;

  public static final int navi_rg_card_container = 0x7f090d1f;

  public static final int navi_rg_default_volume_describe_tv = 0x7f090d20;

  public static final int navi_rg_first_enter_guide = 0x7f090d21;

  public static final int navi_rg_highway_subscript_layout = 0x7f090d22;

  public static final int navi_rg_highway_subscript_stub = 0x7f090d23;

  public static final int navi_rg_ll_volume = 0x7f090d24;

  public static final int navi_rg_pg_default_volume_split_line = 0x7f090d25;

  public static final int navi_rg_pg_volume = 0x7f090d26;

  public static final int navi_rg_pg_volume_split_line = 0x7f090d27;

  public static final int navi_rg_rl_volume = 0x7f090d28;

  public static final int navi_rg_safety_guide = 0x7f090d29;

  public static final int navi_rg_volume_describe_tv = 0x7f090d2a;

  public static final int navi_set_arrow = 0x7f090d2b;

  /**
   * navigation_header_container follows navi_set_arrow because, after "navi", '_' (0x5F) sorts
   * below 'g' (0x67).
   */
  public static final int navigation_header_container = 0x7f090d2c;

  public static final int navigation_view = 0x7f090d2d;

  /**
   * The nine nearby_ entries fill 0x7f090d2e to 0x7f090d36. nearby_nearby_select_search comes
   * first since "nearby_n" sorts before "nearby_s".
   */
  public static final int nearby_nearby_select_search = 0x7f090d2e;

  public static final int nearby_search_clear = 0x7f090d2f;

  public static final int nearby_search_close_panel_btn = 0x7f090d30;

  public static final int nearby_search_filter_container = 0x7f090d31;

  public static final int nearby_search_filter_root_view = 0x7f090d32;

  public static final int nearby_search_gridview = 0x7f090d33;

  public static final int nearby_search_half_screen_view_container = 0x7f090d34;

  public static final int nearby_search_panel_container = 0x7f090d35;

  public static final int nearby_search_panel_outter_container = 0x7f090d36;

  public static final int negative_btn = 0x7f090d37;

  /**
   * negative_btn (0x7f090d37) and negtive (0x7f090d38) are two distinct ids. A lookup by one never
   * matches a view tagged with the other; "nega" sorts before "negt" because 'a' precedes 't'.
   */
  public static final int negtive = 0x7f090d38;

  public static final int nested_scroll = 0x7f090d39;

  public static final int net_notify = 0x7f090d3a;

  public static final int network_cancle_tv = 0x7f090d3b;

  public static final int network_registration_timeout = 0x7f090d3c;

  public static final int network_registration_timeout_layout = 0x7f090d3d;

  public static final int network_registration_timeout_value = 0x7f090d3e;

  public static final int networking_content = 0x7f090d3f;

  public static final int never = 0x7f090d40;

  /**
   * Uppercase letters take part in the ordering by character code. neverCompleteToEnd (0x7f090d41)
   * precedes neverCompleteToStart (0x7f090d42) since 'E' sorts below 'S', and both follow never by
   * the prefix rule.
   */
  public static final int neverCompleteToEnd = 0x7f090d41;

  public static final int neverCompleteToStart = 0x7f090d42;

  /**
   * new_issue_btn comes after the never entries because "nev" sorts before "new".
   */
  public static final int new_issue_btn = 0x7f090d43;

  /**
   * The eight newevent_ entries occupy 0x7f090d44 to 0x7f090d4b. They follow new_issue_btn since
   * '_' sorts below 'e'.
   */
  public static final int newevent_address = 0x7f090d44;

  public static final int newevent_create = 0x7f090d45;

  public static final int newevent_detail = 0x7f090d46;

  public static final int newevent_priority = 0x7f090d47;

  public static final int newevent_source = 0x7f090d48;

  public static final int newevent_title = 0x7f090d49;

  public static final int newevent_type = 0x7f090d4a;

  public static final int newevent_unit = 0x7f090d4b;

  /**
   * The news_ entries come after newevent_ because "newe" sorts before "news". They fill
   * 0x7f090d4c to 0x7f090d52.
   */
  public static final int news_channel_cancel = 0x7f090d4c;

  public static final int news_channel_recycler = 0x7f090d4d;

  public static final int news_channel_submit = 0x7f090d4e;

  public static final int news_channel_title = 0x7f090d4f;

  public static final int news_pager = 0x7f090d50;

  public static final int news_type_edit = 0x7f090d51;

  public static final int news_web_view = 0x7f090d52;

  /**
   * newsmsmodel_ entries follow news_web_view because "news_" sorts below "newsm", giving
   * 0x7f090d53 to 0x7f090d55.
   */
  public static final int newsmsmodel_blank = 0x7f090d53;

  public static final int newsmsmodel_content = 0x7f090d54;

  /**
   * Highest value in the class: 0x7f090d55 is 0x172 (370) above mini, so the class holds 371 ids.
   * All values are below 0x7fffffff, so they are positive and signed int comparison orders them
   * the same as the listing.
   */
  public static final int newsmsmodel_ok = 0x7f090d55;
}
