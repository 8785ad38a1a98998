/*
 * Maps each layout name to a fixed int id: 261 public static final int constants that together
 * cover every value from 2131558400 to 2131558660 exactly once. Fields are ordered by name, not by
 * value, so the two layoutId fields near the middle hold the two lowest ids while the rest climb
 * by one per line. Each field is a compile-time constant, so javac copies its number into every
 * class that reads it, and changing a value here reaches those callers only after they are
 * recompiled. The class keeps no state and has nothing to call in order; it is only a table of
 * names.
 */
package com.dalvenor.sml.lock;

/**
 * Final, with only static members and a private constructor, so there is nothing to subclass or
 * instantiate and every read goes straight to a constant; because the values are constant
 * expressions they can also serve as case labels in a switch.
 */
public final class R$layout {
    /**
     * The abc_ names take 2131558402 through 2131558429, 28 ids in a row; the run starts at 402
     * rather than 400 because layoutIdZero and layoutIdOne, which sort later by name, already hold
     * 400 and 401.
     */
    public static final int abc_action_bar_title_item = 2131558402;
    public static final int abc_action_bar_up_container = 2131558403;
    public static final int abc_action_menu_item_layout = 2131558404;
    public static final int abc_action_menu_layout = 2131558405;
    public static final int abc_action_mode_bar = 2131558406;
    public static final int abc_action_mode_close_item_material = 2131558407;
    public static final int abc_activity_chooser_view = 2131558408;
    public static final int abc_activity_chooser_view_list_item = 2131558409;
    public static final int abc_alert_dialog_button_bar_material = 2131558410;
    public static final int abc_alert_dialog_material = 2131558411;
    public static final int abc_alert_dialog_title_material = 2131558412;
    public static final int abc_cascading_menu_item_layout = 2131558413;
    public static final int abc_dialog_title_material = 2131558414;
    public static final int abc_expanded_menu_layout = 2131558415;
    public static final int abc_list_menu_item_checkbox = 2131558416;
    public static final int abc_list_menu_item_icon = 2131558417;
    public static final int abc_list_menu_item_layout = 2131558418;
    public static final int abc_list_menu_item_radio = 2131558419;
    public static final int abc_popup_menu_header_item_layout = 2131558420;
    public static final int abc_popup_menu_item_layout = 2131558421;
    public static final int abc_screen_content_include = 2131558422;
    public static final int abc_screen_simple = 2131558423;
    public static final int abc_screen_simple_overlay_action_mode = 2131558424;
    public static final int abc_screen_toolbar = 2131558425;
    public static final int abc_search_dropdown_item_icons_2line = 2131558426;
    public static final int abc_search_view = 2131558427;
    public static final int abc_select_dialog_material = 2131558428;
    public static final int abc_tooltip = 2131558429;
    /**
     * about_activity continues at 2131558430, directly after abc_tooltip's 2131558429, so the
     * sequence never skips; these six names end at app_locked_fragment, 2131558435.
     */
    public static final int about_activity = 2131558430;
    public static final int about_fragment = 2131558431;
    public static final int activity_base = 2131558432;
    /**
     * As a worked check, activity_main is the fourth name of this group, so its id is 2131558430
     * plus 3, giving 2131558433.
     */
    public static final int activity_main = 2131558433;
    public static final int activity_request_permission = 2131558434;
    public static final int app_locked_fragment = 2131558435;
    /**
     * Six more ids, 2131558436 to 2131558441; the count follows as 441 minus 436 plus one.
     */
    public static final int applovin_native_ad_media_view = 2131558436;
    public static final int attention_dialog = 2131558437;
    public static final int browser_actions_context_menu_page = 2131558438;
    public static final int browser_actions_context_menu_row = 2131558439;
    public static final int change_pass_word_format_dialog = 2131558440;
    public static final int custom_dialog = 2131558441;
    /**
     * The design_ names span 15 ids, 2131558442 through 2131558456, keeping the step of one per
     * name.
     */
    public static final int design_bottom_navigation_item = 2131558442;
    public static final int design_bottom_sheet_dialog = 2131558443;
    public static final int design_layout_snackbar = 2131558444;
    public static final int design_layout_snackbar_include = 2131558445;
    public static final int design_layout_tab_icon = 2131558446;
    public static final int design_layout_tab_text = 2131558447;
    public static final int design_menu_item_action_area = 2131558448;
    public static final int design_navigation_item = 2131558449;
    public static final int design_navigation_item_header = 2131558450;
    public static final int design_navigation_item_separator = 2131558451;
    public static final int design_navigation_item_subheader = 2131558452;
    public static final int design_navigation_menu = 2131558453;
    public static final int design_navigation_menu_item = 2131558454;
    public static final int design_text_input_end_icon = 2131558455;
    public static final int design_text_input_start_icon = 2131558456;
    /**
     * Four names fill 2131558457 to 2131558460 between the design_ and exo_ names.
     */
    public static final int dialog_blur_base = 2131558457;
    public static final int enter_pass_activity = 2131558458;
    public static final int enter_secret_protection_activity = 2131558459;
    public static final int exit_app_dialog = 2131558460;
    /**
     * The exo_ names hold 11 ids, 2131558461 to 2131558471.
     */
    public static final int exo_list_divider = 2131558461;
    public static final int exo_player_control_view = 2131558462;
    public static final int exo_player_view = 2131558463;
    public static final int exo_styled_player_control_ffwd_button = 2131558464;
    public static final int exo_styled_player_control_rewind_button = 2131558465;
    public static final int exo_styled_player_control_view = 2131558466;
    public static final int exo_styled_player_view = 2131558467;
    public static final int exo_styled_settings_list = 2131558468;
    public static final int exo_styled_settings_list_item = 2131558469;
    public static final int exo_styled_sub_settings_list_item = 2131558470;
    public static final int exo_track_selection_dialog = 2131558471;
    /**
     * guide_pages_activity through knock_code_view take 2131558472 to 2131558476; the next value,
     * 2131558477, lands on list_item_detail below, not on the two layoutId fields that sit in
     * between.
     */
    public static final int guide_pages_activity = 2131558472;
    public static final int h5_activity = 2131558473;
    public static final int item_base = 2131558474;
    public static final int knock_code_pass_view = 2131558475;
    public static final int knock_code_view = 2131558476;
    /**
     * layoutIdOne and layoutIdZero break the numeric run: they sort here by name yet hold
     * 2131558401 and 2131558400, the lowest layout ids, so any code that compares or searches
     * these values must not assume they rise with the order of the fields in this class.
     */
    public static final int layoutIdOne = 2131558401;
    public static final int layoutIdZero = 2131558400;
    /**
     * Numbering resumes at 2131558477, one past knock_code_view's 2131558476; the list_ and
     * locked_ names end at locked_item, 2131558483.
     */
    public static final int list_item_detail = 2131558477;
    public static final int list_item_right_detail = 2131558478;
    public static final int list_section = 2131558479;
    public static final int list_section_centered = 2131558480;
    public static final int list_view = 2131558481;
    public static final int locked_fragment = 2131558482;
    public static final int locked_item = 2131558483;
    /**
     * The max_ names hold 11 ids, 2131558484 to 2131558494.
     */
    public static final int max_native_ad_banner_icon_and_text_layout = 2131558484;
    public static final int max_native_ad_banner_view = 2131558485;
    public static final int max_native_ad_leader_view = 2131558486;
    public static final int max_native_ad_media_banner_view = 2131558487;
    public static final int max_native_ad_medium_template_1 = 2131558488;
    public static final int max_native_ad_mrec_view = 2131558489;
    public static final int max_native_ad_recycler_view_item = 2131558490;
    public static final int max_native_ad_small_template_1 = 2131558491;
    public static final int max_native_ad_vertical_banner_view = 2131558492;
    public static final int max_native_ad_vertical_leader_view = 2131558493;
    public static final int max_native_ad_vertical_media_banner_view = 2131558494;
    /**
     * Two ids, 2131558495 and 2131558496, sit between the max_ and mtrl_ names.
     */
    public static final int mediation_debugger_ad_unit_detail_activity = 2131558495;
    public static final int mediation_debugger_multi_ad_activity = 2131558496;
    /**
     * The mtrl_ names form a run of 28 ids, 2131558497 to 2131558524, the same length as the abc_
     * run.
     */
    public static final int mtrl_alert_dialog = 2131558497;
    public static final int mtrl_alert_dialog_actions = 2131558498;
    public static final int mtrl_alert_dialog_title = 2131558499;
    public static final int mtrl_alert_select_dialog_item = 2131558500;
    public static final int mtrl_alert_select_dialog_multichoice = 2131558501;
    public static final int mtrl_alert_select_dialog_singlechoice = 2131558502;
    public static final int mtrl_calendar_day = 2131558503;
    public static final int mtrl_calendar_day_of_week = 2131558504;
    public static final int mtrl_calendar_days_of_week = 2131558505;
    public static final int mtrl_calendar_horizontal = 2131558506;
    public static final int mtrl_calendar_month = 2131558507;
    public static final int mtrl_calendar_month_labeled = 2131558508;
    public static final int mtrl_calendar_month_navigation = 2131558509;
    public static final int mtrl_calendar_months = 2131558510;
    /**
     * For example, mtrl_calendar_vertical is the 15th mtrl_ name, so its id is 2131558497 plus 14,
     * giving 2131558511.
     */
    public static final int mtrl_calendar_vertical = 2131558511;
    public static final int mtrl_calendar_year = 2131558512;
    public static final int mtrl_layout_snackbar = 2131558513;
    public static final int mtrl_layout_snackbar_include = 2131558514;
    public static final int mtrl_picker_actions = 2131558515;
    public static final int mtrl_picker_dialog = 2131558516;
    public static final int mtrl_picker_fullscreen = 2131558517;
    public static final int mtrl_picker_header_dialog = 2131558518;
    public static final int mtrl_picker_header_fullscreen = 2131558519;
    public static final int mtrl_picker_header_selection_text = 2131558520;
    public static final int mtrl_picker_header_title_text = 2131558521;
    public static final int mtrl_picker_header_toggle = 2131558522;
    public static final int mtrl_picker_text_input_date = 2131558523;
    public static final int mtrl_picker_text_input_date_range = 2131558524;
    /**
     * 2131558525 and 2131558526 bridge to the notification_ names.
     */
    public static final int native_custom_ad_view = 2131558525;
    public static final int native_new_ad = 2131558526;
    /**
     * The notification_ names cover 15 ids, 2131558527 to 2131558541.
     */
    public static final int notification_action = 2131558527;
    public static final int notification_action_tombstone = 2131558528;
    public static final int notification_media_action = 2131558529;
    public static final int notification_media_cancel_action = 2131558530;
    public static final int notification_template_big_media = 2131558531;
    public static final int notification_template_big_media_custom = 2131558532;
    public static final int notification_template_big_media_narrow = 2131558533;
    public static final int notification_template_big_media_narrow_custom = 2131558534;
    public static final int notification_template_custom_big = 2131558535;
    public static final int notification_template_icon_group = 2131558536;
    public static final int notification_template_lines_media = 2131558537;
    public static final int notification_template_media = 2131558538;
    public static final int notification_template_media_custom = 2131558539;
    public static final int notification_template_part_chronometer = 2131558540;
    public static final int notification_template_part_time = 2131558541;
    /**
     * pass_word_layout through request_permission_activity take 2131558542 to 2131558547; names
     * such as pasttern_pass_view are used with exactly that spelling, and renaming one changes
     * which constant callers must reference.
     */
    public static final int pass_word_layout = 2131558542;
    public static final int pasttern_pass_view = 2131558543;
    public static final int permission_animate_activity = 2131558544;
    public static final int permission_non_animated = 2131558545;
    public static final int pin_pass_view = 2131558546;
    public static final int request_permission_activity = 2131558547;
    /**
     * Ten ids, 2131558548 to 2131558557, run from security_fragment to
     * support_simple_spinner_dropdown_item.
     */
    public static final int security_fragment = 2131558548;
    public static final int select_dialog_item_material = 2131558549;
    public static final int select_dialog_multichoice_material = 2131558550;
    public static final int select_dialog_singlechoice_material = 2131558551;
    public static final int select_secret_protection_dialog = 2131558552;
    public static final int set_pass_word_activity = 2131558553;
    public static final int set_secret_protection_activity = 2131558554;
    public static final int show_ins_app_is_lock_dialog = 2131558555;
    public static final int splash_activity = 2131558556;
    public static final int support_simple_spinner_dropdown_item = 2131558557;
    /**
     * The test_ names take seven ids, 2131558558 to 2131558564.
     */
    public static final int test_action_chip = 2131558558;
    public static final int test_design_checkbox = 2131558559;
    public static final int test_reflow_chipgroup = 2131558560;
    public static final int test_toolbar = 2131558561;
    public static final int test_toolbar_custom_background = 2131558562;
    public static final int test_toolbar_elevation = 2131558563;
    public static final int test_toolbar_surface = 2131558564;
    /**
     * Five text_view names take 2131558565 to 2131558569.
     */
    public static final int text_view_with_line_height_from_appearance = 2131558565;
    public static final int text_view_with_line_height_from_layout = 2131558566;
    public static final int text_view_with_line_height_from_style = 2131558567;
    public static final int text_view_with_theme_line_height = 2131558568;
    public static final int text_view_without_line_height = 2131558569;
    /**
     * The tt_ names form the largest run, 86 ids from 2131558570 to 2131558655, counted as 655
     * minus 570 plus one.
     */
    public static final int tt_activity_endcard_landingpage_newstyle = 2131558570;
    public static final int tt_activity_full_image_mode_3_h = 2131558571;
    public static final int tt_activity_full_image_mode_3_v = 2131558572;
    public static final int tt_activity_full_image_model_173_h = 2131558573;
    public static final int tt_activity_full_image_model_173_v = 2131558574;
    public static final int tt_activity_full_image_model_33_h = 2131558575;
    public static final int tt_activity_full_image_model_33_v = 2131558576;
    public static final int tt_activity_full_image_model_3_191_h = 2131558577;
    public static final int tt_activity_full_image_model_3_191_v = 2131558578;
    public static final int tt_activity_full_reward_landingpage_style = 2131558579;
    public static final int tt_activity_full_reward_video_default_style = 2131558580;
    public static final int tt_activity_full_reward_video_landingpage_style = 2131558581;
    public static final int tt_activity_full_reward_video_new_bar_style = 2131558582;
    public static final int tt_activity_full_reward_video_no_bar_style = 2131558583;
    public static final int tt_activity_full_reward_video_vast_bar_style = 2131558584;
    public static final int tt_activity_reward_and_full_endcard = 2131558585;
    public static final int tt_activity_reward_and_full_video_bar = 2131558586;
    public static final int tt_activity_reward_and_full_video_new_bar = 2131558587;
    public static final int tt_activity_reward_and_full_video_no_bar = 2131558588;
    public static final int tt_activity_reward_and_full_video_vast_bar = 2131558589;
    public static final int tt_activity_ttlandingpage = 2131558590;
    public static final int tt_activity_ttlandingpage_playable = 2131558591;
    public static final int tt_activity_videolandingpage = 2131558592;
    public static final int tt_activity_videolandingpage_link2 = 2131558593;
    public static final int tt_activity_website = 2131558594;
    /**
     * Partway through the tt_ run, tt_ad_report_info at 2131558595 is 25 past the run's first
     * value, matching its place as the 26th tt_ name.
     */
    public static final int tt_ad_report_info = 2131558595;
    public static final int tt_app_open_view = 2131558596;
    public static final int tt_app_open_view2 = 2131558597;
    public static final int tt_app_open_view3 = 2131558598;
    public static final int tt_backup_ad = 2131558599;
    public static final int tt_backup_ad1 = 2131558600;
    public static final int tt_backup_ad_round_top_right = 2131558601;
    public static final int tt_backup_banner_layout1 = 2131558602;
    public static final int tt_backup_banner_layout4 = 2131558603;
    public static final int tt_backup_banner_layout4_video = 2131558604;
    public static final int tt_backup_full_reward = 2131558605;
    public static final int tt_banner_ad_closed_300_250 = 2131558606;
    public static final int tt_banner_ad_closed_320_50 = 2131558607;
    public static final int tt_browser_download_layout = 2131558608;
    public static final int tt_browser_new_bottom_bar = 2131558609;
    public static final int tt_browser_new_title_bar = 2131558610;
    public static final int tt_browser_titlebar = 2131558611;
    public static final int tt_browser_titlebar_for_dark = 2131558612;
    public static final int tt_custom_dailog_layout = 2131558613;
    public static final int tt_dialog_listview_item = 2131558614;
    public static final int tt_dislike_dialog_layout = 2131558615;
    public static final int tt_dynamic_splash_slide_up = 2131558616;
    public static final int tt_full_reward_video_landing_page_loading = 2131558617;
    public static final int tt_full_reward_video_loading = 2131558618;
    public static final int tt_full_reward_video_loading2 = 2131558619;
    public static final int tt_full_reward_video_loading3 = 2131558620;
    public static final int tt_full_reward_video_loading4 = 2131558621;
    public static final int tt_hand_shake = 2131558622;
    public static final int tt_hand_shake_interaction_type_16 = 2131558623;
    public static final int tt_hand_wriggle_guide = 2131558624;
    public static final int tt_insert_ad_layout = 2131558625;
    public static final int tt_interaction_style_16_9_h = 2131558626;
    public static final int tt_interaction_style_16_9_v = 2131558627;
    public static final int tt_interaction_style_1_1 = 2131558628;
    public static final int tt_interaction_style_2_3 = 2131558629;
    public static final int tt_interaction_style_2_3_h = 2131558630;
    public static final int tt_interaction_style_3_2 = 2131558631;
    public static final int tt_interaction_style_3_2_h = 2131558632;
    public static final int tt_interaction_style_9_16_h = 2131558633;
    public static final int tt_interaction_style_9_16_v = 2131558634;
    /**
     * tt_native_video_ad_view, the 66th tt_ name, has 2131558570 plus 65, giving 2131558635.
     */
    public static final int tt_native_video_ad_view = 2131558635;
    public static final int tt_native_video_img_cover_layout = 2131558636;
    public static final int tt_pangle_ad_banner_layout_600_150 = 2131558637;
    public static final int tt_pangle_ad_banner_layout_600_300 = 2131558638;
    public static final int tt_pangle_ad_instersitial_layout_2_3 = 2131558639;
    public static final int tt_pangle_ad_instersitial_layout_3_2 = 2131558640;
    public static final int tt_pangle_ad_instersitial_layout_3_2_1_1 = 2131558641;
    public static final int tt_pangle_native_image_video_layout = 2131558642;
    public static final int tt_playable_loading_layout = 2131558643;
    public static final int tt_privacy_dialog = 2131558644;
    public static final int tt_top_app_open_dislike = 2131558645;
    public static final int tt_top_full_1 = 2131558646;
    public static final int tt_top_reward_1 = 2131558647;
    public static final int tt_top_reward_dislike_2 = 2131558648;
    public static final int tt_top_reward_dislike_3 = 2131558649;
    public static final int tt_video_ad_cover_layout = 2131558650;
    public static final int tt_video_detail_layout = 2131558651;
    public static final int tt_video_draw_btn_layout = 2131558652;
    public static final int tt_video_play_layout_for_live = 2131558653;
    public static final int tt_video_traffic_tip = 2131558654;
    public static final int tt_video_traffic_tips_layout = 2131558655;
    /**
     * The last five ids, 2131558656 to 2131558660, close the range with no gap after
     * tt_video_traffic_tips_layout's 2131558655.
     */
    public static final int un_locked_fragment = 2131558656;
    public static final int widget_empty = 2131558657;
    public static final int win_enter_pass_activity = 2131558658;
    public static final int win_enter_secret_protection_activity = 2131558659;
    /**
     * zxl_capture holds the highest layout id, 2131558660, 260 above layoutIdZero's 2131558400,
     * which gives 261 ids in all.
     */
    public static final int zxl_capture = 2131558660;

    /**
     * Private and empty, so no code outside the class can create an instance; all access is
     * through the static fields.
     */
    private R$layout() {
    }
}
