/*
 * Defines one int constant per view identifier, each a literal exactly one greater than the
 * constant above it, running from 0x7f090181 to 0x7f0902a9 in the same order as the sorted names.
 * The class has no methods, no mutable state and no required call order: other code only reads
 * these fields by name. Because every field is a static final int set from a literal, it is a
 * compile-time constant, so the Java compiler copies the number itself into each class that refers
 * to it instead of reading the field at run time.
 */
package com.ixvevik.kztapp;

// Resource identifier constants for views.
public final class R$id {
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
}
