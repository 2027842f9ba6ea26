/*
 * Holds integer constants that name individual views, one public static final int per name, which
 * other classes read directly rather than through any method. The class keeps no mutable state and
 * needs no call order. Every member is a compile-time constant, so the Java compiler copies its
 * value into each class that reads it. Names run in ascending character order, and values rise
 * alongside them, each exactly one above the entry before. That pairing lets a reader find a
 * neighbouring id by name and confirm its value by counting.
 */
package com.ixvevik.kztapp;

// Resource ids for views, from "mini" through "newsmsmodel_ok".
public final class R$id {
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
