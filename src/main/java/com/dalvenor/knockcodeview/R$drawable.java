/*
 * Maps drawable names to int resource identifiers, one public static final field per drawable, so
 * calling code can pass a readable name wherever an Android API expects a drawable resource id.
 * The class holds no state beyond these constants and runs no logic other than one static
 * initializer. Most fields are set where they are declared. Five knock-related fields are blank
 * finals filled in by the static block at the end, which changes how other classes see them at
 * compile time. Field values rise strictly from first to last, so no two names share an id.
 */
package com.dalvenor.knockcodeview;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * and serves only as a namespace of constants.
 */
public final class R$drawable {
    /**
     * Private so that no code outside this class can create an instance; every member is static,
     * so an instance would carry nothing.
     */
    private R$drawable() {
    }

    
    /**
     * Each field in this run is initialized with a literal, which makes it a compile-time constant
     * that Java copies into every class that reads it. If a value here changes, classes already
     * compiled against the old value keep using it until they are recompiled. Values from here
     * through abc_vector_test run one apart, from 2131230737 to 2131230822.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230737;
    public static final int abc_action_bar_item_background_material = 2131230738;
    public static final int abc_btn_borderless_material = 2131230739;
    public static final int abc_btn_check_material = 2131230740;
    public static final int abc_btn_check_material_anim = 2131230741;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230742;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230743;
    public static final int abc_btn_colored_material = 2131230744;
    public static final int abc_btn_default_mtrl_shape = 2131230745;
    public static final int abc_btn_radio_material = 2131230746;
    public static final int abc_btn_radio_material_anim = 2131230747;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230748;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230749;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230750;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230751;
    public static final int abc_cab_background_internal_bg = 2131230752;
    public static final int abc_cab_background_top_material = 2131230753;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230754;
    public static final int abc_control_background_material = 2131230755;
    public static final int abc_dialog_material_background = 2131230756;
    public static final int abc_edit_text_material = 2131230757;
    public static final int abc_ic_ab_back_material = 2131230758;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230759;
    public static final int abc_ic_clear_material = 2131230760;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230761;
    public static final int abc_ic_go_search_api_material = 2131230762;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230763;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230764;
    public static final int abc_ic_menu_overflow_material = 2131230765;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230766;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230767;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230768;
    public static final int abc_ic_search_api_material = 2131230769;
    public static final int abc_ic_star_black_16dp = 2131230770;
    public static final int abc_ic_star_black_36dp = 2131230771;
    public static final int abc_ic_star_black_48dp = 2131230772;
    public static final int abc_ic_star_half_black_16dp = 2131230773;
    public static final int abc_ic_star_half_black_36dp = 2131230774;
    public static final int abc_ic_star_half_black_48dp = 2131230775;
    public static final int abc_ic_voice_search_api_material = 2131230776;
    public static final int abc_item_background_holo_dark = 2131230777;
    public static final int abc_item_background_holo_light = 2131230778;
    public static final int abc_list_divider_material = 2131230779;
    public static final int abc_list_divider_mtrl_alpha = 2131230780;
    public static final int abc_list_focused_holo = 2131230781;
    public static final int abc_list_longpressed_holo = 2131230782;
    public static final int abc_list_pressed_holo_dark = 2131230783;
    public static final int abc_list_pressed_holo_light = 2131230784;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230785;
    public static final int abc_list_selector_background_transition_holo_light = 2131230786;
    public static final int abc_list_selector_disabled_holo_dark = 2131230787;
    public static final int abc_list_selector_disabled_holo_light = 2131230788;
    public static final int abc_list_selector_holo_dark = 2131230789;
    public static final int abc_list_selector_holo_light = 2131230790;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230791;
    public static final int abc_popup_background_mtrl_mult = 2131230792;
    public static final int abc_ratingbar_indicator_material = 2131230793;
    public static final int abc_ratingbar_material = 2131230794;
    public static final int abc_ratingbar_small_material = 2131230795;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230796;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230797;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230798;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230799;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230800;
    public static final int abc_seekbar_thumb_material = 2131230801;
    public static final int abc_seekbar_tick_mark_material = 2131230802;
    public static final int abc_seekbar_track_material = 2131230803;
    public static final int abc_spinner_mtrl_am_alpha = 2131230804;
    public static final int abc_spinner_textfield_background_material = 2131230805;
    public static final int abc_switch_thumb_material = 2131230806;
    public static final int abc_switch_track_mtrl_alpha = 2131230807;
    public static final int abc_tab_indicator_material = 2131230808;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230809;
    public static final int abc_text_cursor_material = 2131230810;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230811;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230812;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230813;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230814;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230815;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230816;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230817;
    public static final int abc_textfield_default_mtrl_alpha = 2131230818;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230819;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230820;
    public static final int abc_textfield_search_material = 2131230821;
    public static final int abc_vector_test = 2131230822;
    /**
     * The sequence jumps here from 2131230822 to 2131230869, so ids cannot be found by adding an
     * offset to a neighbouring field. For example, 2131230822 + 1 = 2131230823 matches no field in
     * this class.
     */
    public static final int avd_hide_password = 2131230869;
    public static final int avd_show_password = 2131230870;
    /**
     * These eight checkbox and radio entries run one apart, from 2131230892 to 2131230899, after a
     * gap following avd_show_password.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230892;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230893;
    public static final int btn_checkbox_unchecked_mtrl = 2131230894;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230895;
    public static final int btn_radio_off_mtrl = 2131230896;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230897;
    public static final int btn_radio_on_mtrl = 2131230898;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230899;
    /**
     * Another jump, from 2131230899 to 2131230923. Values then run one apart through
     * design_snackbar_background at 2131230929.
     */
    public static final int default_empty_detail = 2131230923;
    public static final int design_bottom_navigation_item_background = 2131230924;
    public static final int design_fab_background = 2131230925;
    public static final int design_ic_visibility = 2131230926;
    public static final int design_ic_visibility_off = 2131230927;
    public static final int design_password_eye = 2131230928;
    public static final int design_snackbar_background = 2131230929;
    /**
     * These five entries take 2131231019 to 2131231023. The five blank finals below continue
     * directly from 2131231024, so the static block keeps the overall ordering unbroken.
     */
    public static final int ic_calendar_black_24dp = 2131231019;
    public static final int ic_clear_black_24dp = 2131231020;
    public static final int ic_edit_black_24dp = 2131231021;
    public static final int ic_keyboard_arrow_left_black_24dp = 2131231022;
    public static final int ic_keyboard_arrow_right_black_24dp = 2131231023;
    /**
     * This field and the next four are declared without an initializer, so they are blank finals
     * and not compile-time constants. Other classes read them at run time, not as copied literals,
     * and they cannot be used as case labels in a switch statement. Each must be assigned exactly
     * once in the static block below; if that assignment is removed or doubled, compilation fails.
     */
    public static final int ic_kncok_empty;
    public static final int ic_kncok_left_bottom;
    public static final int ic_kncok_right_bottom;
    public static final int ic_kncok_right_top;
    public static final int ic_knock_left_top;
    /**
     * Values resume at 2131231031 after the last static-block value, 2131231028, and run one apart
     * through line2 at 2131231038.
     */
    public static final int ic_menu_arrow_down_black_24dp = 2131231031;
    public static final int ic_menu_arrow_up_black_24dp = 2131231032;
    public static final int ic_mtrl_checked_circle = 2131231033;
    public static final int ic_mtrl_chip_checked_black = 2131231034;
    public static final int ic_mtrl_chip_checked_circle = 2131231035;
    public static final int ic_mtrl_chip_close_circle = 2131231036;
    /**
     * line and line2 are ordinary drawable ids like the rest, consecutive at 2131231037 and
     * 2131231038.
     */
    public static final int line = 2131231037;
    public static final int line2 = 2131231038;
    /**
     * This run of nine mtrl entries starts at 2131231040, one past a skipped value, and ends at
     * 2131231048.
     */
    public static final int mtrl_dialog_background = 2131231040;
    public static final int mtrl_dropdown_arrow = 2131231041;
    public static final int mtrl_ic_arrow_drop_down = 2131231042;
    public static final int mtrl_ic_arrow_drop_up = 2131231043;
    public static final int mtrl_ic_cancel = 2131231044;
    public static final int mtrl_ic_error = 2131231045;
    public static final int mtrl_popupmenu_background = 2131231046;
    public static final int mtrl_popupmenu_background_dark = 2131231047;
    public static final int mtrl_tabs_default_indicator = 2131231048;
    /**
     * Values run one apart from 2131231053 to 2131231060 for navigation_empty_icon and the
     * notification backgrounds.
     */
    public static final int navigation_empty_icon = 2131231053;
    public static final int notification_action_background = 2131231054;
    public static final int notification_bg = 2131231055;
    public static final int notification_bg_low = 2131231056;
    public static final int notification_bg_low_normal = 2131231057;
    public static final int notification_bg_low_pressed = 2131231058;
    public static final int notification_bg_normal = 2131231059;
    public static final int notification_bg_normal_pressed = 2131231060;
    /**
     * The sequence skips 2131231061 and continues one apart through
     * notify_panel_notification_icon_bg at 2131231066.
     */
    public static final int notification_icon_background = 2131231062;
    public static final int notification_template_icon_bg = 2131231063;
    public static final int notification_template_icon_low_bg = 2131231064;
    public static final int notification_tile_bg = 2131231065;
    public static final int notify_panel_notification_icon_bg = 2131231066;
    /**
     * Jumps to 2131231081. The two tooltip frames that follow skip one more value and sit at
     * 2131231083 and 2131231084, the highest ids in the class.
     */
    public static final int test_custom_background = 2131231081;
    public static final int tooltip_frame_dark = 2131231083;
    public static final int tooltip_frame_light = 2131231084;

    static {
        // Runs once during class initialization, before any other class can read these fields. It
        // assigns 2131231024 through 2131231028 in declaration order, one apart, which fits them
        // exactly between ic_keyboard_arrow_right_black_24dp at 2131231023 and
        // ic_menu_arrow_down_black_24dp at 2131231031. If these values change, code that reads the
        // fields sees the new ones without being recompiled, unlike the literal-initialized fields
        // above.
        ic_kncok_empty = 2131231024;
        ic_kncok_left_bottom = 2131231025;
        ic_kncok_right_bottom = 2131231026;
        ic_kncok_right_top = 2131231027;
        ic_knock_left_top = 2131231028;
    }
}
