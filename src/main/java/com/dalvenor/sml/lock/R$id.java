/*
 * Holds 967 int constants, one per view or layout name, numbered consecutively from 2131361792
 * (ALT) to 2131362758 (zoom), one higher for each next name in character-code order. The class
 * keeps no state and has no behaviour beyond these values. Each field is a static final int set to
 * a literal, so it is a compile-time constant: a class that reads R$id.x gets the number copied
 * into its own class file. Such code can use the names as switch case labels and annotation
 * values, but a changed value reaches it only after that code is recompiled too.
 */
package com.dalvenor.sml.lock;

/**
 * Declared final with only static members, so a subclass could add nothing: a reference through a
 * subclass would still resolve to these same static fields. Code reaches the constants through the
 * class name, for example R$id.about, and never through an instance.
 */
public final class R$id {
    /**
     * This is the only constructor and it is private, so no code outside this class can create an
     * instance; the class itself never does either. Nothing else in the class needs an instance,
     * because every member is a static field that is initialised when its declaration is read.
     */
    private R$id() {}
    
    /**
     * ALT holds the lowest value in the class, and each later field is one higher than the one
     * before it. So a field's value is 2131361792 plus its zero-based position. For example, META
     * is the sixth field, so its offset is 5 and its value is 2131361797, as written two lines
     * below. The upper-case names come first because capital letters have lower character codes
     * than lower-case ones.
     */
    public static final int ALT = 2131361792;
    /**
     * BOTTOM_END (2131361793) comes before BOTTOM_START (2131361794) because the names are ordered
     * by their text, and "E" sorts before "S". The values therefore say nothing about which edge
     * is the start. TOP_END and TOP_START below follow the same rule: 2131361804 and 2131361805.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    public static final int CTRL = 2131361795;
    public static final int FUNCTION = 2131361796;
    public static final int META = 2131361797;
    /**
     * NO_DEBUG is the seventh field, at offset 6, so 2131361792 + 6 gives 2131361798. It sits
     * between META and SHIFT only because "N" falls between "M" and "S"; its position and value
     * come from the spelling of the name alone.
     */
    public static final int NO_DEBUG = 2131361798;
    public static final int SHIFT = 2131361799;
    /**
     * The three SHOW_ names share one prefix and differ only after the underscore. "A" < "P" and
     * "PATH" < "PROGRESS" give the order SHOW_ALL 2131361800, SHOW_PATH 2131361801, SHOW_PROGRESS
     * 2131361802.
     */
    public static final int SHOW_ALL = 2131361800;
    public static final int SHOW_PATH = 2131361801;
    public static final int SHOW_PROGRESS = 2131361802;
    public static final int SYM = 2131361803;
    public static final int TOP_END = 2131361804;
    public static final int TOP_START = 2131361805;
    /**
     * about is the first lower-case name, and its value 2131361806 is 2131361792 + 14, because the
     * fourteen upper-case fields ALT through TOP_START fill offsets 0 to 13. Adding an upper-case
     * name would push about and every field after it up by one.
     */
    public static final int about = 2131361806;
    public static final int about_area_view = 2131361807;
    public static final int about_iv = 2131361808;
    public static final int about_tv = 2131361809;
    public static final int accelerate = 2131361810;
    /**
     * accessibility_action_clickable_span (2131361811) comes before the
     * accessibility_custom_action_ block because "a" in "action" sorts before "c" in "custom". The
     * two share only the "accessibility_" prefix.
     */
    public static final int accessibility_action_clickable_span = 2131361811;
    /**
     * The 32 accessibility_custom_action_ fields take 2131361812 to 2131361843, but the numbers in
     * their names are sorted as text, not as numbers. So _0 is 2131361812 and _1 is 2131361813,
     * but _10 to _19 come next (2131361814 to 2131361823), and _2 is 2131361824. No formula maps
     * the number in the name to the value; read each value from its own line.
     */
    public static final int accessibility_custom_action_0 = 2131361812;
    public static final int accessibility_custom_action_1 = 2131361813;
    public static final int accessibility_custom_action_10 = 2131361814;
    public static final int accessibility_custom_action_11 = 2131361815;
    public static final int accessibility_custom_action_12 = 2131361816;
    public static final int accessibility_custom_action_13 = 2131361817;
    public static final int accessibility_custom_action_14 = 2131361818;
    public static final int accessibility_custom_action_15 = 2131361819;
    public static final int accessibility_custom_action_16 = 2131361820;
    public static final int accessibility_custom_action_17 = 2131361821;
    public static final int accessibility_custom_action_18 = 2131361822;
    public static final int accessibility_custom_action_19 = 2131361823;
    /**
     * accessibility_custom_action_2 is 2131361824 rather than 2131361814, because the ten names
     * _10 to _19 sort before it: "1" followed by a digit comes before "2". Likewise _3
     * (2131361835) follows _29, and _30 and _31 follow _3.
     */
    public static final int accessibility_custom_action_2 = 2131361824;
    public static final int accessibility_custom_action_20 = 2131361825;
    public static final int accessibility_custom_action_21 = 2131361826;
    public static final int accessibility_custom_action_22 = 2131361827;
    public static final int accessibility_custom_action_23 = 2131361828;
    public static final int accessibility_custom_action_24 = 2131361829;
    public static final int accessibility_custom_action_25 = 2131361830;
    public static final int accessibility_custom_action_26 = 2131361831;
    public static final int accessibility_custom_action_27 = 2131361832;
    public static final int accessibility_custom_action_28 = 2131361833;
    public static final int accessibility_custom_action_29 = 2131361834;
    public static final int accessibility_custom_action_3 = 2131361835;
    public static final int accessibility_custom_action_30 = 2131361836;
    public static final int accessibility_custom_action_31 = 2131361837;
    /**
     * The single-digit suffixes _4 to _9 close the block at 2131361838 to 2131361843. Every
     * two-digit suffix that starts with 4 or more would sort among them, which shows again that
     * the values do not track the number in the name.
     */
    public static final int accessibility_custom_action_4 = 2131361838;
    public static final int accessibility_custom_action_5 = 2131361839;
    public static final int accessibility_custom_action_6 = 2131361840;
    public static final int accessibility_custom_action_7 = 2131361841;
    public static final int accessibility_custom_action_8 = 2131361842;
    public static final int accessibility_custom_action_9 = 2131361843;
    /**
     * action0 (2131361844) comes before action_bar (2131361845) because the digit "0" has a lower
     * character code than "_". The action_ fields then run through action_text at 2131361862,
     * followed by actions at 2131361863, since "s" comes after "_".
     */
    public static final int action0 = 2131361844;
    public static final int action_bar = 2131361845;
    public static final int action_bar_activity_content = 2131361846;
    public static final int action_bar_container = 2131361847;
    public static final int action_bar_root = 2131361848;
    public static final int action_bar_spinner = 2131361849;
    public static final int action_bar_subtitle = 2131361850;
    public static final int action_bar_title = 2131361851;
    public static final int action_container = 2131361852;
    public static final int action_context_bar = 2131361853;
    public static final int action_divider = 2131361854;
    public static final int action_image = 2131361855;
    public static final int action_menu_divider = 2131361856;
    public static final int action_menu_presenter = 2131361857;
    public static final int action_mode_bar = 2131361858;
    public static final int action_mode_bar_stub = 2131361859;
    public static final int action_mode_close_button = 2131361860;
    public static final int action_share = 2131361861;
    public static final int action_text = 2131361862;
    public static final int actions = 2131361863;
    public static final int activity_chooser_view_content = 2131361864;
    /**
     * adView (2131361865) sorts before ad_control_button (2131361866) because capital "V" has a
     * lower character code than "_". So mixed-case names and underscore names that share a prefix
     * do not group together by appearance.
     */
    public static final int adView = 2131361865;
    public static final int ad_control_button = 2131361866;
    public static final int ad_controls_view = 2131361867;
    public static final int ad_lifecycle = 2131361868;
    public static final int ad_presenter_view = 2131361869;
    public static final int ad_view_container = 2131361870;
    /**
     * add (2131361871) and adjust_height (2131361872) follow the ad_ group because "d" comes after
     * "_". Names that share the text "ad" can therefore be spread across separate runs of values.
     */
    public static final int add = 2131361871;
    public static final int adjust_height = 2131361872;
    public static final int adjust_width = 2131361873;
    public static final int advertiser_textView = 2131361874;
    public static final int alertTitle = 2131361875;
    public static final int aligned = 2131361876;
    public static final int all = 2131361877;
    public static final int always = 2131361878;
    /**
     * animateToEnd (2131361879) and animateToStart (2131361880) follow the same End-before-Start
     * ordering as the upper-case BOTTOM_ and TOP_ names, so each End value is one below its Start
     * partner.
     */
    public static final int animateToEnd = 2131361879;
    public static final int animateToStart = 2131361880;
    public static final int app_bottom_tv = 2131361881;
    public static final int app_icon_enter_secret_iv = 2131361882;
    public static final int app_icon_iv = 2131361883;
    public static final int app_logo_icon_iv = 2131361884;
    public static final int app_logo_iv = 2131361885;
    public static final int app_name_iv = 2131361886;
    public static final int app_name_tv = 2131361887;
    public static final int app_tip_tv = 2131361888;
    public static final int app_version_tv = 2131361889;
    public static final int apps_lock = 2131361890;
    public static final int asConfigured = 2131361891;
    public static final int async = 2131361892;
    public static final int att_title_tv = 2131361893;
    public static final int auto = 2131361894;
    /**
     * autoComplete (2131361895) precedes autoCompleteToEnd and autoCompleteToStart, because a name
     * that is an exact prefix of another sorts first. The three take three consecutive values, and
     * auto (2131361894) comes just before them for the same reason.
     */
    public static final int autoComplete = 2131361895;
    public static final int autoCompleteToEnd = 2131361896;
    public static final int autoCompleteToStart = 2131361897;
    /**
     * The six banner_ fields take 2131361898 through 2131361903, in the order their suffixes sort.
     * banner_show_label_view comes before banner_show_view because "l" < "v".
     */
    public static final int banner_ad_view_container = 2131361898;
    public static final int banner_control_button = 2131361899;
    public static final int banner_control_view = 2131361900;
    public static final int banner_label = 2131361901;
    public static final int banner_show_label_view = 2131361902;
    public static final int banner_show_view = 2131361903;
    public static final int barrier = 2131361904;
    public static final int baseline = 2131361905;
    public static final int beginOnFirstDraw = 2131361906;
    public static final int beginning = 2131361907;
    public static final int birthplace_area_view = 2131361908;
    public static final int birthplace_switch_iv = 2131361909;
    public static final int birthplace_switch_tv = 2131361910;
    public static final int blocking = 2131361911;
    public static final int body_text_view = 2131361912;
    public static final int bottom = 2131361913;
    public static final int bottom_bg_area_view = 2131361914;
    public static final int bounce = 2131361915;
    public static final int browser_actions_header_text = 2131361916;
    public static final int browser_actions_menu_item_icon = 2131361917;
    public static final int browser_actions_menu_item_text = 2131361918;
    public static final int browser_actions_menu_items = 2131361919;
    public static final int browser_actions_menu_view = 2131361920;
    public static final int buttonPanel = 2131361921;
    public static final int button_number_layout = 2131361922;
    public static final int cache_measures = 2131361923;
    public static final int cancel_action = 2131361924;
    public static final int cancel_button = 2131361925;
    public static final int cancel_button_tv = 2131361926;
    /**
     * card_view_1 to card_view_4 have single-digit suffixes and nothing else shares their prefix,
     * so here the name number does map to the value: card_view_k is 2131361926 + k. For example,
     * card_view_3 is 2131361929. That mapping holds only while no other name sorts into this run.
     */
    public static final int card_view_1 = 2131361927;
    public static final int card_view_2 = 2131361928;
    public static final int card_view_3 = 2131361929;
    public static final int card_view_4 = 2131361930;
    public static final int center = 2131361931;
    public static final int center_horizontal = 2131361932;
    public static final int center_vertical = 2131361933;
    public static final int center_view = 2131361934;
    public static final int chain = 2131361935;
    public static final int chains = 2131361936;
    public static final int change_lock_iv = 2131361937;
    public static final int change_lock_tv = 2131361938;
    public static final int change_look_area_view = 2131361939;
    public static final int change_secret_answer_area_view = 2131361940;
    public static final int change_secret_answer_iv = 2131361941;
    public static final int change_secret_answer_tv = 2131361942;
    public static final int check_state_iv = 2131361943;
    public static final int checkbox = 2131361944;
    public static final int checked = 2131361945;
    public static final int chip = 2131361946;
    public static final int chip_group = 2131361947;
    public static final int chronometer = 2131361948;
    public static final int clamp = 2131361949;
    public static final int clear_text = 2131361950;
    public static final int click_time = 2131361951;
    public static final int clip_horizontal = 2131361952;
    public static final int clip_vertical = 2131361953;
    public static final int close_ins_app_is_lock_iv = 2131361954;
    public static final int close_window = 2131361955;
    public static final int collapseActionView = 2131361956;
    public static final int confirm_button = 2131361957;
    public static final int confirm_create_pass_tv = 2131361958;
    public static final int confirm_type_tv = 2131361959;
    public static final int container = 2131361960;
    public static final int content = 2131361961;
    public static final int contentPanel = 2131361962;
    public static final int content_area_view = 2131361963;
    public static final int coordinator = 2131361964;
    public static final int cos = 2131361965;
    public static final int critical_app_title_tv = 2131361966;
    public static final int cta_button = 2131361967;
    public static final int custom = 2131361968;
    public static final int customPanel = 2131361969;
    public static final int cut = 2131361970;
    public static final int dark = 2131361971;
    public static final int dataBinding = 2131361972;
    public static final int date_picker_actions = 2131361973;
    public static final int decelerate = 2131361974;
    public static final int decelerateAndComplete = 2131361975;
    public static final int decode = 2131361976;
    public static final int decode_failed = 2131361977;
    public static final int decode_succeeded = 2131361978;
    /**
     * decor_content_parent (2131361979) follows decode_succeeded (2131361978) because "decor" and
     * "decode" first differ at their fifth letter, and "r" comes after "d". Names that look alike
     * can still sit far apart or close together depending only on the first differing character.
     */
    public static final int decor_content_parent = 2131361979;
    public static final int default_activity_button = 2131361980;
    public static final int deltaRelative = 2131361981;
    public static final int dependency_ordering = 2131361982;
    public static final int design_bottom_sheet = 2131361983;
    public static final int design_menu_item_action_area = 2131361984;
    public static final int design_menu_item_action_area_stub = 2131361985;
    public static final int design_menu_item_text = 2131361986;
    public static final int design_navigation_view = 2131361987;
    public static final int detailImageView = 2131361988;
    public static final int dialog_button = 2131361989;
    public static final int dimensions = 2131361990;
    public static final int direct = 2131361991;
    public static final int disableHome = 2131361992;
    public static final int disablePostScroll = 2131361993;
    public static final int disableScroll = 2131361994;
    public static final int division_area_iv = 2131361995;
    public static final int dragDown = 2131361996;
    public static final int dragEnd = 2131361997;
    public static final int dragLeft = 2131361998;
    public static final int dragRight = 2131361999;
    public static final int dragStart = 2131362000;
    public static final int dragUp = 2131362001;
    public static final int dropdown_menu = 2131362002;
    public static final int easeIn = 2131362003;
    public static final int easeInOut = 2131362004;
    public static final int easeOut = 2131362005;
    public static final int edit_query = 2131362006;
    public static final int empty_bg = 2131362007;
    public static final int empty_content = 2131362008;
    public static final int empty_img = 2131362009;
    public static final int empty_text = 2131362010;
    /**
     * end (2131362011) sorts before end_padder (2131362012) as an exact prefix. enterAlways comes
     * next, because "t" comes after "d" in "end".
     */
    public static final int end = 2131362011;
    public static final int end_padder = 2131362012;
    public static final int enterAlways = 2131362013;
    public static final int enterAlwaysCollapsed = 2131362014;
    public static final int entry_secret_answer_tv = 2131362015;
    public static final int error_pass_tip_iv = 2131362016;
    public static final int exitUntilCollapsed = 2131362017;
    public static final int exit_button_tv = 2131362018;
    /**
     * The 49 exo_ fields fill 2131362019 through 2131362067, ordered by suffix text. For example,
     * exo_play (2131362047) precedes exo_play_pause (2131362048), which precedes
     * exo_playback_speed (2131362049), because "_" sorts before "b".
     */
    public static final int exo_ad_overlay = 2131362019;
    public static final int exo_artwork = 2131362020;
    public static final int exo_audio_track = 2131362021;
    public static final int exo_basic_controls = 2131362022;
    public static final int exo_bottom_bar = 2131362023;
    public static final int exo_buffering = 2131362024;
    public static final int exo_center_controls = 2131362025;
    public static final int exo_check = 2131362026;
    public static final int exo_content_frame = 2131362027;
    public static final int exo_controller = 2131362028;
    public static final int exo_controller_placeholder = 2131362029;
    public static final int exo_controls_background = 2131362030;
    public static final int exo_duration = 2131362031;
    public static final int exo_error_message = 2131362032;
    public static final int exo_extra_controls = 2131362033;
    public static final int exo_extra_controls_scroll_view = 2131362034;
    public static final int exo_ffwd = 2131362035;
    public static final int exo_ffwd_with_amount = 2131362036;
    public static final int exo_fullscreen = 2131362037;
    public static final int exo_icon = 2131362038;
    public static final int exo_main_text = 2131362039;
    public static final int exo_minimal_controls = 2131362040;
    public static final int exo_minimal_fullscreen = 2131362041;
    public static final int exo_next = 2131362042;
    public static final int exo_overflow_hide = 2131362043;
    public static final int exo_overflow_show = 2131362044;
    public static final int exo_overlay = 2131362045;
    public static final int exo_pause = 2131362046;
    /**
     * exo_play, exo_play_pause and exo_playback_speed take three consecutive values, and exo_pause
     * sits just before them at 2131362046. Each value is fixed by its place in this text ordering,
     * so renaming any one of them could shift the others.
     */
    public static final int exo_play = 2131362047;
    public static final int exo_play_pause = 2131362048;
    public static final int exo_playback_speed = 2131362049;
    public static final int exo_position = 2131362050;
    public static final int exo_prev = 2131362051;
    public static final int exo_progress = 2131362052;
    public static final int exo_progress_placeholder = 2131362053;
    public static final int exo_repeat_toggle = 2131362054;
    public static final int exo_rew = 2131362055;
    public static final int exo_rew_with_amount = 2131362056;
    public static final int exo_settings = 2131362057;
    public static final int exo_settings_listview = 2131362058;
    public static final int exo_shuffle = 2131362059;
    public static final int exo_shutter = 2131362060;
    public static final int exo_sub_text = 2131362061;
    public static final int exo_subtitle = 2131362062;
    public static final int exo_subtitles = 2131362063;
    public static final int exo_text = 2131362064;
    public static final int exo_time = 2131362065;
    public static final int exo_track_selection_view = 2131362066;
    /**
     * exo_vr closes the exo_ run at 2131362067, which is 2131361792 + 275, so it is the 276th
     * field overall. The next field, expand_activities_button at 2131362068, follows because "exp"
     * sorts after "exo".
     */
    public static final int exo_vr = 2131362067;
    public static final int expand_activities_button = 2131362068;
    public static final int expanded_menu = 2131362069;
    public static final int fade = 2131362070;
    public static final int fill = 2131362071;
    public static final int fill_horizontal = 2131362072;
    public static final int fill_vertical = 2131362073;
    public static final int filled = 2131362074;
    public static final int filter_chip = 2131362075;
    public static final int fit = 2131362076;
    public static final int fitToContents = 2131362077;
    public static final int fixed = 2131362078;
    public static final int fixed_height = 2131362079;
    public static final int fixed_width = 2131362080;
    public static final int flip = 2131362081;
    public static final int forever = 2131362082;
    public static final int fragment_container_view_tag = 2131362083;
    public static final int function_button_area_view = 2131362084;
    public static final int get_started_tv = 2131362085;
    public static final int ghost_view = 2131362086;
    public static final int ghost_view_holder = 2131362087;
    public static final int give_some_permissions_tv = 2131362088;
    /**
     * The four go_to_ac_ fields are ordered by the text after the prefix: fore_iv 2131362089, iv
     * 2131362090, three_iv 2131362091, two_iv 2131362092. The number words therefore do not follow
     * counting order in their values.
     */
    public static final int go_to_ac_fore_iv = 2131362089;
    public static final int go_to_ac_iv = 2131362090;
    public static final int go_to_ac_three_iv = 2131362091;
    public static final int go_to_ac_two_iv = 2131362092;
    public static final int gone = 2131362093;
    public static final int graph = 2131362094;
    public static final int graph_wrap = 2131362095;
    public static final int grid = 2131362096;
    public static final int group_divider = 2131362097;
    public static final int grouping = 2131362098;
    public static final int groups = 2131362099;
    public static final int guide_area_view = 2131362100;
    public static final int guide_iv = 2131362101;
    public static final int guide_title_tv = 2131362102;
    public static final int height_bias = 2131362103;
    public static final int hide_pro_layout = 2131362104;
    public static final int hideable = 2131362105;
    /**
     * home (2131362106), homeAsUp (2131362107) and home_view_pager_vp (2131362108) are three
     * separate constants. They sort as exact prefix, then capital "A", then "_", because capital
     * letters have lower character codes than underscore.
     */
    public static final int home = 2131362106;
    public static final int homeAsUp = 2131362107;
    public static final int home_view_pager_vp = 2131362108;
    public static final int honorRequest = 2131362109;
    public static final int horizontal_line_area_view = 2131362110;
    public static final int icon = 2131362111;
    public static final int icon_group = 2131362112;
    public static final int icon_image_view = 2131362113;
    public static final int icon_only = 2131362114;
    public static final int ifRoom = 2131362115;
    public static final int ignore = 2131362116;
    public static final int ignoreRequest = 2131362117;
    /**
     * image, imageView and image_view differ only in case and separators, yet they are distinct
     * fields with values 2131362118, 2131362119 and 2131362120. The Java compiler treats them as
     * unrelated names, so a reference must match one spelling exactly.
     */
    public static final int image = 2131362118;
    public static final int imageView = 2131362119;
    public static final int image_view = 2131362120;
    public static final int image_vp = 2131362121;
    public static final int immersion_fits_layout_overlap = 2131362122;
    public static final int immersion_navigation_bar_view = 2131362123;
    public static final int immersion_status_bar_view = 2131362124;
    public static final int indicator_bar_view = 2131362125;
    public static final int info = 2131362126;
    public static final int inner_circle = 2131362127;
    public static final int inner_parent_layout = 2131362128;
    public static final int input_mi_bao_area_view = 2131362129;
    /**
     * input_num_0_ly to input_num_9_ly take consecutive values, so digit d maps to 2131362130 + d;
     * for example, input_num_7_ly is 2131362137. input_num_star_ly (2131362140) and
     * input_num_well_ly (2131362141) follow them because letters sort after digits.
     */
    public static final int input_num_0_ly = 2131362130;
    public static final int input_num_1_ly = 2131362131;
    public static final int input_num_2_ly = 2131362132;
    public static final int input_num_3_ly = 2131362133;
    public static final int input_num_4_ly = 2131362134;
    public static final int input_num_5_ly = 2131362135;
    public static final int input_num_6_ly = 2131362136;
    public static final int input_num_7_ly = 2131362137;
    public static final int input_num_8_ly = 2131362138;
    public static final int input_num_9_ly = 2131362139;
    public static final int input_num_star_ly = 2131362140;
    public static final int input_num_well_ly = 2131362141;
    public static final int input_secret_answer_ly = 2131362142;
    public static final int input_secret_area_view = 2131362143;
    public static final int input_secret_text_et = 2131362144;
    public static final int input_security_question_et = 2131362145;
    public static final int input_security_question_iv = 2131362146;
    public static final int interstitial_control_button = 2131362147;
    public static final int interstitial_control_view = 2131362148;
    public static final int invisible = 2131362149;
    public static final int is_lock_iv = 2131362150;
    public static final int italic = 2131362151;
    public static final int item_touch_helper_previous_elevation = 2131362152;
    public static final int ivTorch = 2131362153;
    public static final int jumpToEnd = 2131362154;
    public static final int jumpToStart = 2131362155;
    public static final int knock_area_view = 2131362156;
    public static final int knock_code_area_view = 2131362157;
    public static final int knock_code_switch_iv = 2131362158;
    public static final int knock_code_switch_tv = 2131362159;
    public static final int labeled = 2131362160;
    public static final int largeLabel = 2131362161;
    public static final int later_tv = 2131362162;
    public static final int launch_product_query = 2131362163;
    public static final int layout = 2131362164;
    public static final int left = 2131362165;
    public static final int light = 2131362166;
    public static final int line = 2131362167;
    /**
     * line1 (2131362168) and line3 (2131362169) are adjacent values, since no field name sorts
     * between them. linear follows at 2131362170 because the digit "3" sorts before the letter
     * "a".
     */
    public static final int line1 = 2131362168;
    public static final int line3 = 2131362169;
    public static final int linear = 2131362170;
    public static final int listMode = 2131362171;
    public static final int listView = 2131362172;
    public static final int list_item = 2131362173;
    public static final int ll_ad = 2131362174;
    public static final int ll_root = 2131362175;
    public static final int lock_apps_tv = 2131362176;
    public static final int locked_app_icon_iv = 2131362177;
    public static final int locked_app_name_tv = 2131362178;
    public static final int locked_app_tv = 2131362179;
    public static final int locked_rv = 2131362180;
    public static final int locked_tip_tv = 2131362181;
    public static final int locked_vp = 2131362182;
    public static final int maiden_name_area_view = 2131362183;
    public static final int maiden_name_switch_iv = 2131362184;
    public static final int maiden_name_switch_tv = 2131362185;
    public static final int masked = 2131362186;
    public static final int max_ad_mark = 2131362187;
    public static final int media_actions = 2131362188;
    public static final int media_controller_compat_view_tag = 2131362189;
    public static final int media_view_container = 2131362190;
    public static final int message = 2131362191;
    public static final int middle = 2131362192;
    public static final int mini = 2131362193;
    public static final int mirror = 2131362194;
    public static final int month_grid = 2131362195;
    public static final int month_navigation_bar = 2131362196;
    public static final int month_navigation_fragment_toggle = 2131362197;
    public static final int month_navigation_next = 2131362198;
    public static final int month_navigation_previous = 2131362199;
    public static final int month_title = 2131362200;
    public static final int motion_base = 2131362201;
    public static final int mrec_ad_view_container = 2131362202;
    public static final int mrec_control_button = 2131362203;
    public static final int mrec_control_view = 2131362204;
    /**
     * The 20 mtrl_ fields fill 2131362205 through 2131362224. Their sub-prefixes mtrl_calendar_,
     * mtrl_card_, mtrl_child_, mtrl_internal_ and mtrl_picker_ are ordered by their first
     * differing letter, so each sub-group forms its own consecutive run inside the block.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131362205;
    public static final int mtrl_calendar_days_of_week = 2131362206;
    public static final int mtrl_calendar_frame = 2131362207;
    public static final int mtrl_calendar_main_pane = 2131362208;
    public static final int mtrl_calendar_months = 2131362209;
    public static final int mtrl_calendar_selection_frame = 2131362210;
    public static final int mtrl_calendar_text_input_frame = 2131362211;
    public static final int mtrl_calendar_year_selector_frame = 2131362212;
    public static final int mtrl_card_checked_layer_id = 2131362213;
    public static final int mtrl_child_content_container = 2131362214;
    public static final int mtrl_internal_children_alpha_tag = 2131362215;
    public static final int mtrl_picker_fullscreen = 2131362216;
    public static final int mtrl_picker_header = 2131362217;
    public static final int mtrl_picker_header_selection_text = 2131362218;
    public static final int mtrl_picker_header_title_and_selection = 2131362219;
    public static final int mtrl_picker_header_toggle = 2131362220;
    public static final int mtrl_picker_text_input_date = 2131362221;
    public static final int mtrl_picker_text_input_range_end = 2131362222;
    public static final int mtrl_picker_text_input_range_start = 2131362223;
    public static final int mtrl_picker_title_text = 2131362224;
    public static final int multiply = 2131362225;
    public static final int name_first_pet_area_view = 2131362226;
    public static final int name_first_pet_switch_iv = 2131362227;
    public static final int name_first_pet_switch_tv = 2131362228;
    /**
     * The 14 native_ fields fill 2131362229 through 2131362242. native_icon_and_text_layout
     * (2131362237) comes before native_icon_image_view (2131362238) because "a" sorts before "i"
     * after the shared "native_icon_" text.
     */
    public static final int native_ad_content_linear_layout = 2131362229;
    public static final int native_ad_view = 2131362230;
    public static final int native_ad_view_container = 2131362231;
    public static final int native_advertiser_text_view = 2131362232;
    public static final int native_body_text_view = 2131362233;
    public static final int native_control_button = 2131362234;
    public static final int native_control_view = 2131362235;
    public static final int native_cta_button = 2131362236;
    public static final int native_icon_and_text_layout = 2131362237;
    public static final int native_icon_image_view = 2131362238;
    public static final int native_icon_view = 2131362239;
    public static final int native_leader_icon_and_text_layout = 2131362240;
    public static final int native_media_content_view = 2131362241;
    public static final int native_title_text_view = 2131362242;
    public static final int navigation_header_container = 2131362243;
    public static final int never = 2131362244;
    public static final int noScroll = 2131362245;
    public static final int none = 2131362246;
    public static final int normal = 2131362247;
    public static final int notification_background = 2131362248;
    public static final int notification_main_column = 2131362249;
    public static final int notification_main_column_container = 2131362250;
    public static final int off = 2131362251;
    public static final int ok_guide_tv = 2131362252;
    public static final int okay_area_view = 2131362253;
    public static final int on = 2131362254;
    /**
     * Four names that begin with "on" sort as the exact prefix first, then
     * onAttachStateChangeListener (2131362255) and onDateChanged (2131362256) with their capital
     * letters, then one (2131362257) with lower-case "e". This is another case where character
     * codes, not word boundaries, decide the values.
     */
    public static final int onAttachStateChangeListener = 2131362255;
    public static final int onDateChanged = 2131362256;
    public static final int one = 2131362257;
    public static final int options_view = 2131362258;
    public static final int outer_circle = 2131362259;
    public static final int outline = 2131362260;
    public static final int packed = 2131362261;
    public static final int pangle_banner_root_view = 2131362262;
    public static final int parallax = 2131362263;
    public static final int parent = 2131362264;
    public static final int parentPanel = 2131362265;
    public static final int parentRelative = 2131362266;
    public static final int parent_matrix = 2131362267;
    public static final int password_toggle = 2131362268;
    public static final int path = 2131362269;
    public static final int pathRelative = 2131362270;
    public static final int patter_lock_view = 2131362271;
    public static final int pattern_switch_tv = 2131362272;
    public static final int pb_ad = 2131362273;
    public static final int pb_loading = 2131362274;
    public static final int peekHeight = 2131362275;
    public static final int per_tip_tit_area_view = 2131362276;
    public static final int percent = 2131362277;
    public static final int permission_toolbar = 2131362278;
    public static final int permit_accessing_area_view = 2131362279;
    public static final int permit_accessing_iv = 2131362280;
    public static final int permit_accessing_tv = 2131362281;
    public static final int permit_drawing_area_view = 2131362282;
    public static final int permit_drawing_iv = 2131362283;
    public static final int permit_drawing_tv = 2131362284;
    /**
     * pin (2131362285) and its three pin_ followers run through 2131362288. The next field,
     * position, is 2131362289 because "pio" sorts before "pos".
     */
    public static final int pin = 2131362285;
    public static final int pin_area_view = 2131362286;
    public static final int pin_switch_iv = 2131362287;
    public static final int pin_switch_tv = 2131362288;
    public static final int position = 2131362289;
    public static final int postLayout = 2131362290;
    public static final int privacy_policy_area_view = 2131362291;
    public static final int privacy_policy_iv = 2131362292;
    public static final int privacy_policy_tv = 2131362293;
    public static final int progress_circular = 2131362294;
    public static final int progress_horizontal = 2131362295;
    public static final int quit = 2131362296;
    public static final int radio = 2131362297;
    public static final int ratio = 2131362298;
    public static final int ratio_frame_layout = 2131362299;
    public static final int ratio_image_view = 2131362300;
    public static final int rectangles = 2131362301;
    public static final int repeat = 2131362302;
    public static final int restart_preview = 2131362303;
    public static final int return_scan_result = 2131362304;
    public static final int reverseSawtooth = 2131362305;
    public static final int rewarded_control_button = 2131362306;
    public static final int rewarded_control_view = 2131362307;
    public static final int rewarded_interstitial_control_button = 2131362308;
    public static final int rewarded_interstitial_control_view = 2131362309;
    public static final int right = 2131362310;
    public static final int right_icon = 2131362311;
    public static final int right_side = 2131362312;
    public static final int root_area_view = 2131362313;
    public static final int rounded = 2131362314;
    public static final int save_non_transition_alpha = 2131362315;
    public static final int save_overlay_view = 2131362316;
    public static final int save_secret_protection_tv = 2131362317;
    public static final int sawtooth = 2131362318;
    public static final int scale = 2131362319;
    public static final int school_number_switch_iv = 2131362320;
    public static final int school_number_switch_tv = 2131362321;
    public static final int school_teacher_area_view = 2131362322;
    public static final int school_teacher_switch_iv = 2131362323;
    public static final int school_teacher_switch_tv = 2131362324;
    public static final int screen = 2131362325;
    public static final int scroll = 2131362326;
    public static final int scrollIndicatorDown = 2131362327;
    public static final int scrollIndicatorUp = 2131362328;
    public static final int scrollView = 2131362329;
    public static final int scrollable = 2131362330;
    /**
     * The search_ fields run from search_area_view at 2131362331 to search_voice_btn at
     * 2131362343, thirteen values. Any new search_ name would take a value inside this run and
     * push every later field, through zoom, up by one.
     */
    public static final int search_area_view = 2131362331;
    public static final int search_badge = 2131362332;
    public static final int search_bar = 2131362333;
    public static final int search_button = 2131362334;
    public static final int search_close_btn = 2131362335;
    public static final int search_edit_frame = 2131362336;
    public static final int search_go_btn = 2131362337;
    public static final int search_item_et = 2131362338;
    public static final int search_item_iv = 2131362339;
    public static final int search_mag_icon = 2131362340;
    public static final int search_plate = 2131362341;
    public static final int search_src_text = 2131362342;
    public static final int search_voice_btn = 2131362343;
    public static final int secret_answer_input_tip_tv = 2131362344;
    public static final int secret_answer_question_tip_tv = 2131362345;
    public static final int secret_answer_question_tv = 2131362346;
    public static final int secret_answer_tip_ic_iv = 2131362347;
    public static final int secret_answer_tv = 2131362348;
    public static final int secret_toolbar = 2131362349;
    public static final int security = 2131362350;
    public static final int select_dialog_listview = 2131362351;
    public static final int select_security_question_ly = 2131362352;
    public static final int selected = 2131362353;
    public static final int share_app_area_view = 2131362354;
    public static final int share_app_iv = 2131362355;
    public static final int shortcut = 2131362356;
    public static final int showCustom = 2131362357;
    public static final int showHome = 2131362358;
    public static final int showTitle = 2131362359;
    public static final int show_click_state_layout = 2131362360;
    public static final int show_entry_tv = 2131362361;
    public static final int show_mi_bao_wen_ti_tv = 2131362362;
    public static final int show_mrec_button = 2131362363;
    public static final int show_native_button = 2131362364;
    /**
     * show_pass_1 to show_pass_8 take consecutive values, so show_pass_k is 2131362364 + k; for
     * example, show_pass_5 is 2131362369. show_pass_layout_ly (2131362373) follows them because
     * digits sort before letters.
     */
    public static final int show_pass_1 = 2131362365;
    public static final int show_pass_2 = 2131362366;
    public static final int show_pass_3 = 2131362367;
    public static final int show_pass_4 = 2131362368;
    public static final int show_pass_5 = 2131362369;
    public static final int show_pass_6 = 2131362370;
    public static final int show_pass_7 = 2131362371;
    public static final int show_pass_8 = 2131362372;
    public static final int show_pass_layout_ly = 2131362373;
    public static final int show_pass_type_layout_layout = 2131362374;
    public static final int show_pass_type_layout_ly = 2131362375;
    public static final int show_secret_protection_area_view = 2131362376;
    public static final int sign_out_tip_tv = 2131362377;
    public static final int sin = 2131362378;
    public static final int skipCollapsed = 2131362379;
    public static final int slide = 2131362380;
    public static final int slide_guide_text = 2131362381;
    public static final int slide_text = 2131362382;
    public static final int smallLabel = 2131362383;
    public static final int snackbar_action = 2131362384;
    public static final int snackbar_text = 2131362385;
    public static final int snap = 2131362386;
    public static final int snapMargins = 2131362387;
    public static final int spacer = 2131362388;
    public static final int spherical_gl_surface_view = 2131362389;
    public static final int spline = 2131362390;
    public static final int split_action_bar = 2131362391;
    public static final int spread = 2131362392;
    public static final int spread_inside = 2131362393;
    public static final int square = 2131362394;
    public static final int src_atop = 2131362395;
    public static final int src_in = 2131362396;
    public static final int src_over = 2131362397;
    public static final int standard = 2131362398;
    public static final int start = 2131362399;
    public static final int startHorizontal = 2131362400;
    public static final int startVertical = 2131362401;
    public static final int start_btn = 2131362402;
    public static final int staticLayout = 2131362403;
    public static final int staticPostLayout = 2131362404;
    public static final int status_bar_latest_event_content = 2131362405;
    public static final int status_textview = 2131362406;
    public static final int stop = 2131362407;
    public static final int stretch = 2131362408;
    public static final int submenuarrow = 2131362409;
    public static final int submit_area = 2131362410;
    /**
     * surfaceView (2131362411) and surface_view (2131362412) are separate constants that differ
     * only by case and underscore. Capital "V" sorts before "_", so the mixed-case name takes the
     * lower value.
     */
    public static final int surfaceView = 2131362411;
    public static final int surface_view = 2131362412;
    public static final int switch_pass_type_layout = 2131362413;
    public static final int tabMode = 2131362414;
    public static final int tab_layout_ty = 2131362415;
    /**
     * The 13 tag_ fields fill 2131362416 through 2131362428, from tag_accessibility_actions to
     * tag_window_insets_animation_callback, ordered by the text after the prefix.
     */
    public static final int tag_accessibility_actions = 2131362416;
    public static final int tag_accessibility_clickable_spans = 2131362417;
    public static final int tag_accessibility_heading = 2131362418;
    public static final int tag_accessibility_pane_title = 2131362419;
    public static final int tag_on_apply_window_listener = 2131362420;
    public static final int tag_on_receive_content_listener = 2131362421;
    public static final int tag_on_receive_content_mime_types = 2131362422;
    public static final int tag_screen_reader_focusable = 2131362423;
    public static final int tag_state_description = 2131362424;
    public static final int tag_transition_group = 2131362425;
    public static final int tag_unhandled_key_event_manager = 2131362426;
    public static final int tag_unhandled_key_listeners = 2131362427;
    public static final int tag_window_insets_animation_callback = 2131362428;
    /**
     * test_but_bt (2131362429) comes before test_checkbox_android_button_tint because "b" < "c".
     * Among the two checkbox names, "android" sorts before "app" because "n" < "p" at their second
     * letter.
     */
    public static final int test_but_bt = 2131362429;
    public static final int test_checkbox_android_button_tint = 2131362430;
    public static final int test_checkbox_app_button_tint = 2131362431;
    public static final int text = 2131362432;
    public static final int text2 = 2131362433;
    public static final int textEnd = 2131362434;
    public static final int textSpacerNoButtons = 2131362435;
    public static final int textSpacerNoTitle = 2131362436;
    public static final int textStart = 2131362437;
    public static final int textWatcher = 2131362438;
    public static final int text_input_end_icon = 2131362439;
    public static final int text_input_start_icon = 2131362440;
    public static final int textinput_counter = 2131362441;
    public static final int textinput_error = 2131362442;
    public static final int textinput_helper_text = 2131362443;
    public static final int texture_view = 2131362444;
    public static final int time = 2131362445;
    public static final int tip_ok_area_view = 2131362446;
    public static final int tip_ok_tv = 2131362447;
    public static final int title = 2131362448;
    public static final int titleDividerNoCustom = 2131362449;
    public static final int title_template = 2131362450;
    public static final int title_text_view = 2131362451;
    public static final int toggle = 2131362452;
    public static final int toolbar_view = 2131362453;
    public static final int top = 2131362454;
    public static final int topPanel = 2131362455;
    public static final int top_bg_area_view = 2131362456;
    public static final int top_navigation_view = 2131362457;
    public static final int touch_outside = 2131362458;
    public static final int transitionToEnd = 2131362459;
    public static final int transitionToStart = 2131362460;
    public static final int transition_current_scene = 2131362461;
    public static final int transition_layout_save = 2131362462;
    public static final int transition_position = 2131362463;
    public static final int transition_scene_layoutid_cache = 2131362464;
    public static final int transition_transform = 2131362465;
    public static final int triangle = 2131362466;
    /**
     * The tt_ fields form the largest run in the class: 258 constants from 2131362467 to
     * 2131362724. Because every field after a change shifts by one, adding or removing a name
     * anywhere in this run changes the values of all the later fields, including the ones from
     * type_tip_text_tv to zoom.
     */
    public static final int tt_ad_closed_page_logo = 2131362467;
    public static final int tt_ad_closed_text = 2131362468;
    public static final int tt_ad_container = 2131362469;
    public static final int tt_ad_endcard_logo = 2131362470;
    public static final int tt_ad_loading_logo = 2131362471;
    public static final int tt_ad_logo = 2131362472;
    public static final int tt_ad_logo_layout = 2131362473;
    public static final int tt_ad_report_app_package_name = 2131362474;
    public static final int tt_ad_report_app_version = 2131362475;
    public static final int tt_ad_report_close_button = 2131362476;
    public static final int tt_ad_report_copy_button = 2131362477;
    public static final int tt_ad_report_creative_info = 2131362478;
    public static final int tt_ad_report_device = 2131362479;
    public static final int tt_ad_report_os = 2131362480;
    public static final int tt_ad_report_sdk_version = 2131362481;
    public static final int tt_ad_website = 2131362482;
    public static final int tt_app_icon = 2131362483;
    public static final int tt_app_name = 2131362484;
    public static final int tt_back_container = 2131362485;
    public static final int tt_back_container_des = 2131362486;
    public static final int tt_back_container_download = 2131362487;
    public static final int tt_back_container_icon = 2131362488;
    public static final int tt_back_container_title = 2131362489;
    public static final int tt_backup_draw_bg = 2131362490;
    public static final int tt_backup_logoLayout = 2131362491;
    public static final int tt_battery_time_layout = 2131362492;
    public static final int tt_bottom_bar = 2131362493;
    public static final int tt_bottom_bar_back = 2131362494;
    public static final int tt_bottom_bar_forward = 2131362495;
    public static final int tt_bottom_bar_go_to_browser = 2131362496;
    public static final int tt_bottom_bar_refresh = 2131362497;
    public static final int tt_browser_download_btn = 2131362498;
    public static final int tt_browser_download_btn_stub = 2131362499;
    public static final int tt_browser_new_bottom_bar_view_stub = 2131362500;
    public static final int tt_browser_new_title_bar_view_stub = 2131362501;
    public static final int tt_browser_progress = 2131362502;
    public static final int tt_browser_titlebar_dark_view_stub = 2131362503;
    public static final int tt_browser_titlebar_view_stub = 2131362504;
    public static final int tt_browser_webview = 2131362505;
    public static final int tt_browser_webview_loading = 2131362506;
    public static final int tt_browser_webview_page_loading = 2131362507;
    public static final int tt_browser_webview_top = 2131362508;
    public static final int tt_bu_close = 2131362509;
    public static final int tt_bu_desc = 2131362510;
    public static final int tt_bu_download = 2131362511;
    public static final int tt_bu_icon = 2131362512;
    public static final int tt_bu_img = 2131362513;
    public static final int tt_bu_name = 2131362514;
    public static final int tt_bu_score = 2131362515;
    public static final int tt_bu_score_bar = 2131362516;
    public static final int tt_bu_title = 2131362517;
    public static final int tt_bu_total_title = 2131362518;
    public static final int tt_bu_video_container = 2131362519;
    public static final int tt_click_lower_non_content_layout = 2131362520;
    public static final int tt_click_upper_non_content_layout = 2131362521;
    public static final int tt_column_line = 2131362522;
    public static final int tt_comment_backup = 2131362523;
    public static final int tt_comment_vertical = 2131362524;
    public static final int tt_dislike_header_back = 2131362525;
    public static final int tt_dislike_header_tv = 2131362526;
    public static final int tt_dislike_line1 = 2131362527;
    public static final int tt_dislike_title_content = 2131362528;
    public static final int tt_filer_words_lv = 2131362529;
    public static final int tt_filer_words_lv_second = 2131362530;
    public static final int tt_full_ad_app_name = 2131362531;
    public static final int tt_full_ad_appname = 2131362532;
    public static final int tt_full_ad_desc = 2131362533;
    public static final int tt_full_ad_download = 2131362534;
    public static final int tt_full_ad_icon = 2131362535;
    public static final int tt_full_comment = 2131362536;
    public static final int tt_full_desc = 2131362537;
    public static final int tt_full_image_full_bar = 2131362538;
    public static final int tt_full_image_reward_bar = 2131362539;
    public static final int tt_full_img = 2131362540;
    public static final int tt_full_rb_score = 2131362541;
    public static final int tt_full_reward_video_landing_loading = 2131362542;
    public static final int tt_full_reward_video_loading = 2131362543;
    public static final int tt_full_reward_video_loading_container = 2131362544;
    public static final int tt_full_root = 2131362545;
    /**
     * tt_group_image1 to tt_group_image3 map directly to 2131362545 + k, as the single-digit
     * suffixes sort in counting order; for example, tt_group_image2 is 2131362547.
     */
    public static final int tt_group_image1 = 2131362546;
    public static final int tt_group_image2 = 2131362547;
    public static final int tt_group_image3 = 2131362548;
    public static final int tt_hand_container = 2131362549;
    public static final int tt_id_click_area_type = 2131362550;
    public static final int tt_id_click_begin = 2131362551;
    public static final int tt_id_click_end = 2131362552;
    public static final int tt_id_click_tag = 2131362553;
    public static final int tt_id_direction = 2131362554;
    public static final int tt_id_is_video_picture = 2131362555;
    public static final int tt_id_open_landing_page = 2131362556;
    public static final int tt_id_ripple_bg = 2131362557;
    public static final int tt_id_root_web_view = 2131362558;
    public static final int tt_id_shine_width = 2131362559;
    public static final int tt_id_width = 2131362560;
    public static final int tt_image = 2131362561;
    public static final int tt_image_full_bar = 2131362562;
    public static final int tt_image_layout = 2131362563;
    public static final int tt_image_reward = 2131362564;
    public static final int tt_image_reward_container = 2131362565;
    public static final int tt_info_layout = 2131362566;
    public static final int tt_insert_ad_img = 2131362567;
    public static final int tt_insert_ad_logo = 2131362568;
    public static final int tt_insert_ad_text = 2131362569;
    public static final int tt_insert_dislike_icon_img = 2131362570;
    public static final int tt_insert_express_ad_fl = 2131362571;
    public static final int tt_interact_splash_click_bar_text = 2131362572;
    public static final int tt_interact_splash_progress_img = 2131362573;
    public static final int tt_interact_splash_top_img = 2131362574;
    public static final int tt_interact_splash_top_text = 2131362575;
    public static final int tt_interact_splash_wriggle_layout = 2131362576;
    public static final int tt_item_arrow = 2131362577;
    public static final int tt_item_tv = 2131362578;
    public static final int tt_layout_image_group = 2131362579;
    public static final int tt_loading_appname = 2131362580;
    public static final int tt_loading_container = 2131362581;
    public static final int tt_loading_icon = 2131362582;
    public static final int tt_loading_progress_number = 2131362583;
    public static final int tt_loading_progressbar = 2131362584;
    public static final int tt_loading_progressbar_background = 2131362585;
    public static final int tt_loading_tip = 2131362586;
    public static final int tt_lp_new_style_container = 2131362587;
    public static final int tt_main_image = 2131362588;
    public static final int tt_message = 2131362589;
    public static final int tt_native_video_container = 2131362590;
    public static final int tt_native_video_frame = 2131362591;
    public static final int tt_native_video_img_cover = 2131362592;
    public static final int tt_native_video_img_cover_viewStub = 2131362593;
    public static final int tt_native_video_img_id = 2131362594;
    public static final int tt_native_video_layout = 2131362595;
    public static final int tt_native_video_play = 2131362596;
    public static final int tt_native_video_titlebar = 2131362597;
    public static final int tt_negtive = 2131362598;
    public static final int tt_open_ad_back_image = 2131362599;
    public static final int tt_open_ad_click_button = 2131362600;
    public static final int tt_open_ad_container = 2131362601;
    public static final int tt_open_ad_image = 2131362602;
    public static final int tt_open_ad_video_container = 2131362603;
    public static final int tt_pangle_ad_btn = 2131362604;
    public static final int tt_pangle_ad_close_layout = 2131362605;
    public static final int tt_pangle_ad_content = 2131362606;
    public static final int tt_pangle_ad_content_layout = 2131362607;
    public static final int tt_pangle_ad_icon = 2131362608;
    public static final int tt_pangle_ad_icon_adapter = 2131362609;
    public static final int tt_pangle_ad_image_layout = 2131362610;
    public static final int tt_pangle_ad_logo = 2131362611;
    public static final int tt_pangle_ad_main_img = 2131362612;
    public static final int tt_pangle_ad_root = 2131362613;
    public static final int tt_pangle_ad_score = 2131362614;
    public static final int tt_pangle_ad_score_num = 2131362615;
    public static final int tt_pangle_ad_title = 2131362616;
    public static final int tt_playable_ad_close = 2131362617;
    public static final int tt_playable_ad_close_layout = 2131362618;
    public static final int tt_playable_ad_dislike = 2131362619;
    public static final int tt_playable_ad_mute = 2131362620;
    public static final int tt_playable_loading = 2131362621;
    public static final int tt_playable_pb_view = 2131362622;
    public static final int tt_playable_play = 2131362623;
    public static final int tt_playable_progress_tip = 2131362624;
    public static final int tt_positive = 2131362625;
    public static final int tt_privacy_accept_btn = 2131362626;
    public static final int tt_privacy_back = 2131362627;
    public static final int tt_privacy_back_layout = 2131362628;
    public static final int tt_privacy_introduce_msg = 2131362629;
    public static final int tt_privacy_reject_btn = 2131362630;
    public static final int tt_privacy_webview = 2131362631;
    public static final int tt_ratio_image_view = 2131362632;
    public static final int tt_rb_score = 2131362633;
    public static final int tt_rb_score_backup = 2131362634;
    public static final int tt_reward_ad_appname = 2131362635;
    public static final int tt_reward_ad_appname_backup = 2131362636;
    public static final int tt_reward_ad_description = 2131362637;
    public static final int tt_reward_ad_download = 2131362638;
    public static final int tt_reward_ad_download_backup = 2131362639;
    public static final int tt_reward_ad_download_layout = 2131362640;
    public static final int tt_reward_ad_icon = 2131362641;
    public static final int tt_reward_ad_icon_backup = 2131362642;
    public static final int tt_reward_browser_webview = 2131362643;
    public static final int tt_reward_browser_webview_loading = 2131362644;
    public static final int tt_reward_full_endcard_backup = 2131362645;
    public static final int tt_reward_full_endcard_backup_container = 2131362646;
    public static final int tt_reward_full_endcard_vast = 2131362647;
    public static final int tt_reward_full_endcard_vast_image = 2131362648;
    public static final int tt_reward_full_endcard_vast_web = 2131362649;
    public static final int tt_reward_loading_container = 2131362650;
    public static final int tt_reward_playable_loading = 2131362651;
    public static final int tt_reward_root = 2131362652;
    public static final int tt_rl_download = 2131362653;
    public static final int tt_root_view = 2131362654;
    public static final int tt_splash_rock_img = 2131362655;
    public static final int tt_splash_rock_text = 2131362656;
    public static final int tt_splash_rock_top_text = 2131362657;
    public static final int tt_splash_slide_up_bg = 2131362658;
    public static final int tt_splash_slide_up_circle = 2131362659;
    public static final int tt_splash_slide_up_finger = 2131362660;
    public static final int tt_splash_slide_up_guide_bar = 2131362661;
    public static final int tt_title = 2131362662;
    public static final int tt_title_bar = 2131362663;
    public static final int tt_title_bar_browser_progress = 2131362664;
    public static final int tt_title_bar_close = 2131362665;
    public static final int tt_title_bar_feedback = 2131362666;
    public static final int tt_title_bar_title = 2131362667;
    public static final int tt_titlebar_back = 2131362668;
    public static final int tt_titlebar_browser_progress = 2131362669;
    public static final int tt_titlebar_close = 2131362670;
    public static final int tt_titlebar_debug_info = 2131362671;
    public static final int tt_titlebar_go_to_webview = 2131362672;
    public static final int tt_titlebar_title = 2131362673;
    public static final int tt_top_back = 2131362674;
    public static final int tt_top_countdown = 2131362675;
    public static final int tt_top_dislike = 2131362676;
    public static final int tt_top_layout_proxy = 2131362677;
    public static final int tt_top_mute = 2131362678;
    public static final int tt_top_skip = 2131362679;
    public static final int tt_up_slide = 2131362680;
    public static final int tt_up_slide_image = 2131362681;
    public static final int tt_user_info = 2131362682;
    public static final int tt_video_ad_bottom_layout = 2131362683;
    public static final int tt_video_ad_button = 2131362684;
    public static final int tt_video_ad_button_draw = 2131362685;
    public static final int tt_video_ad_close = 2131362686;
    public static final int tt_video_ad_close_layout = 2131362687;
    public static final int tt_video_ad_cover = 2131362688;
    public static final int tt_video_ad_cover_center_layout = 2131362689;
    public static final int tt_video_ad_cover_center_layout_draw = 2131362690;
    public static final int tt_video_ad_covers = 2131362691;
    public static final int tt_video_ad_finish_cover_image = 2131362692;
    public static final int tt_video_ad_full_screen = 2131362693;
    public static final int tt_video_ad_logo_image = 2131362694;
    public static final int tt_video_ad_name = 2131362695;
    public static final int tt_video_ad_replay = 2131362696;
    /**
     * The tt_video_ fields begin at tt_video_back (2131362697), after the tt_video_ad_ names that
     * end at tt_video_ad_replay (2131362696), because "ad_" sorts before "back". The run continues
     * to tt_video_traffic_tip_tv at 2131362724, the last tt_ value.
     */
    public static final int tt_video_back = 2131362697;
    public static final int tt_video_btn_ad_image_tv = 2131362698;
    public static final int tt_video_close = 2131362699;
    public static final int tt_video_container_back = 2131362700;
    public static final int tt_video_container_root = 2131362701;
    public static final int tt_video_current_time = 2131362702;
    public static final int tt_video_draw_layout_viewStub = 2131362703;
    public static final int tt_video_fullscreen_back = 2131362704;
    public static final int tt_video_loading_cover_image = 2131362705;
    public static final int tt_video_loading_progress = 2131362706;
    public static final int tt_video_loading_retry = 2131362707;
    public static final int tt_video_loading_retry_layout = 2131362708;
    public static final int tt_video_play = 2131362709;
    public static final int tt_video_retry = 2131362710;
    public static final int tt_video_retry_des = 2131362711;
    public static final int tt_video_reward_bar = 2131362712;
    public static final int tt_video_reward_container = 2131362713;
    public static final int tt_video_seekbar = 2131362714;
    public static final int tt_video_time_left_time = 2131362715;
    public static final int tt_video_time_play = 2131362716;
    public static final int tt_video_title = 2131362717;
    public static final int tt_video_top_layout = 2131362718;
    public static final int tt_video_top_title = 2131362719;
    public static final int tt_video_traffic_continue_play_btn = 2131362720;
    public static final int tt_video_traffic_continue_play_tv = 2131362721;
    public static final int tt_video_traffic_tip_layout = 2131362722;
    public static final int tt_video_traffic_tip_layout_viewStub = 2131362723;
    public static final int tt_video_traffic_tip_tv = 2131362724;
    /**
     * type_tip_text_tv (2131362725) is the first field after the tt_ run, because "ty" sorts after
     * "tt". Its value equals 2131361792 + 933, matching its zero-based position in the class.
     */
    public static final int type_tip_text_tv = 2131362725;
    public static final int un_locked_rv = 2131362726;
    public static final int un_or_locked_view = 2131362727;
    public static final int unchecked = 2131362728;
    public static final int uniform = 2131362729;
    public static final int unlabeled = 2131362730;
    public static final int up = 2131362731;
    public static final int useLogo = 2131362732;
    public static final int user_agreement_tv = 2131362733;
    public static final int user_layout = 2131362734;
    public static final int version_info_iv = 2131362735;
    public static final int version_info_tv = 2131362736;
    public static final int version_information_area_view = 2131362737;
    public static final int vertical_line_area_view = 2131362738;
    public static final int video_decoder_gl_surface_view = 2131362739;
    public static final int view_offset_helper = 2131362740;
    public static final int viewfinderView = 2131362741;
    public static final int visible = 2131362742;
    public static final int visible_removing_fragment_view_tag = 2131362743;
    /**
     * wave1 to wave5 map directly to 2131362743 + k; for example, wave3 is 2131362746.
     * wave_container (2131362749) follows them because digits sort before "_".
     */
    public static final int wave1 = 2131362744;
    public static final int wave2 = 2131362745;
    public static final int wave3 = 2131362746;
    public static final int wave4 = 2131362747;
    public static final int wave5 = 2131362748;
    public static final int wave_container = 2131362749;
    public static final int when_playing = 2131362750;
    public static final int white_cross_piece_iv = 2131362751;
    public static final int wide = 2131362752;
    public static final int width_bias = 2131362753;
    public static final int withText = 2131362754;
    public static final int wrap = 2131362755;
    public static final int wrap_content = 2131362756;
    public static final int x5_web_view = 2131362757;
    /**
     * zoom holds the highest value, 2131362758, which is 966 above ALT, so the class has 967
     * fields. This value is 16120889 below Integer.MAX_VALUE, so adding more names one value at a
     * time stays well within the int range.
     */
    public static final int zoom = 2131362758;
}
