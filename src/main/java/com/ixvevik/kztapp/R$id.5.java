/*
 * Maps view names to int identifiers, so code can refer to a view by name instead of by a bare
 * number. Every value shares the upper 16 bits 0x7f09, and the lower 16 bits rise by exactly one
 * from field to field in the raw character-code order of the names, so no two fields hold the same
 * id. The class has no state beyond these constants and needs no call order. Each field is a
 * compile-time constant, so Java copies its value into every class that reads it, and those
 * readers only see a changed value after they are recompiled.
 */
package com.ixvevik.kztapp;

/**
 * Resource identifier constants for view ids.
 */
public final class R$id {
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
}
