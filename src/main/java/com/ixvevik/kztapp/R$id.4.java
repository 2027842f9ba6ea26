/*
 * Maps view identifier names to fixed int constants, so other code can name a layout element with
 * a symbolic field such as chains instead of a raw number. Every field is public static final and
 * set from a literal, which makes each one a compile-time constant. javac copies that value into
 * every class that reads it, so nothing is looked up through this class at run time. The 414
 * values run without gaps from 0x7f090537 to 0x7f0906d4, rising by exactly one per field in the
 * ASCII order of the field names, so no two fields share a value.
 */
package com.ixvevik.kztapp;

/**
 * Holds no instance state and no methods, only the implicit default constructor, so the class
 * serves purely as a namespace for the constants below. Being final, it cannot be subclassed to
 * add or shadow ids, and callers reach each value as R$id followed by the field name.
 */
public final class R$id
{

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
}
