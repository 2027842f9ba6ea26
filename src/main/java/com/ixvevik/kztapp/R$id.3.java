/*
 * Holds the integer view-identifier constants from the app's Android resource table, one field per
 * id name, so Java code can refer to a layout element by field instead of by its string name.
 * Other code passes these values to calls such as findViewById, or compares them with View.getId()
 * in click handlers. The resource framework resolves the same number to the element declared with
 * that name in XML. There is no state or behaviour beyond the constants, so no call order applies.
 * Every value shares the high bytes 0x7f09, and the low 16 bits rise by exactly one per field in
 * the order the names sort.
 */
package com.ixvevik.kztapp;

/**
 * Every field is a public static final int set to a literal, which makes it a compile-time
 * constant. javac copies the literal value into each class that references it, so a class compiled
 * against an older copy keeps the old number until it is recompiled as well.
 */
public final class R$id {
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
}
