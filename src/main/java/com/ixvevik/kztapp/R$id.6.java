/*
 * Declares one holder class of int constants that gives each identifier name its own number. The
 * class has no methods and no mutable state. Every member is a public static final int, so other
 * code reads a value just by naming the field, and nothing needs to be called or set up first. The
 * values rise by exactly one in the same order as the names. That order follows character codes,
 * so reading down the list works as a sorted index from name to number.
 */
package com.ixvevik.kztapp;

/**
 * The class is final, so no subclass can add or hide identifiers, and it holds only the constant
 * fields below. Each field is a compile-time constant expression. Java copies such a value into
 * every class that refers to it when that class is compiled. If a number here changes and those
 * classes are not recompiled, they keep the old value.
 */
public final class R$id {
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
}
