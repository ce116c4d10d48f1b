/*
 * Holds a fixed table of 399 named int constants whose values form one unbroken run from
 * 2131361792 to 2131362190. The names are laid out in ascending order of their character codes,
 * and each value is one more than the value before it. So a name's value is 2131361792 plus its
 * position in that sorted list. There are no methods and no mutable state. Other code reads the
 * fields directly, and because every field is a static final int set from a literal, Java copies
 * the number into each using class when that class is compiled.
 */
package app.resources;

/**
 * Final and made only of static constants, so there is nothing to subclass and no instance state.
 * Every value is distinct, which lets callers use these fields as map keys or switch labels
 * without collisions. Because each field is a constant expression, it is legal as a case label.
 * Changing a number here does not reach classes compiled against the old value until those classes
 * are compiled again.
 */
public final class IdResources {
    /**
     * Names starting with an uppercase letter come first, because uppercase character codes
     * precede all lowercase ones. ALT, at position 0, therefore holds the smallest value,
     * 2131361792. The ten uppercase names fill positions 0 to 9, ending with TOP_START at
     * 2131361801.
     */
    public static final int ALT = 2131361792;
    /**
     * The END names sort before the START names because 'E' precedes 'S'. BOTTOM_END is therefore
     * 2131361793 and BOTTOM_START is 2131361794. The TOP pair below follows the same rule, one
     * pair per prefix.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    public static final int CTRL = 2131361795;
    public static final int FUNCTION = 2131361796;
    public static final int META = 2131361797;
    public static final int SHIFT = 2131361798;
    public static final int SYM = 2131361799;
    public static final int TOP_END = 2131361800;
    public static final int TOP_START = 2131361801;
    /**
     * This name precedes the custom action names because "action" sorts before "custom" at the
     * first letter that differs. That puts it at position 10, value 2131361802, directly after the
     * uppercase block.
     */
    public static final int accessibility_action_clickable_span = 2131361802;
    /**
     * The 32 custom action names, suffixes 0 through 31, fill values 2131361803 to 2131361834.
     * Their numeric suffixes are ordered as text, not as numbers, so a suffix cannot be added to a
     * base to get the value. For example, _0 is 2131361803, _1 is 2131361804, and _10 follows at
     * 2131361805.
     */
    public static final int accessibility_custom_action_0 = 2131361803;
    public static final int accessibility_custom_action_1 = 2131361804;
    public static final int accessibility_custom_action_10 = 2131361805;
    public static final int accessibility_custom_action_11 = 2131361806;
    public static final int accessibility_custom_action_12 = 2131361807;
    public static final int accessibility_custom_action_13 = 2131361808;
    public static final int accessibility_custom_action_14 = 2131361809;
    public static final int accessibility_custom_action_15 = 2131361810;
    public static final int accessibility_custom_action_16 = 2131361811;
    public static final int accessibility_custom_action_17 = 2131361812;
    public static final int accessibility_custom_action_18 = 2131361813;
    public static final int accessibility_custom_action_19 = 2131361814;
    /**
     * Suffix 2 lands after all of 10 to 19 because '2' is compared before the second digit is
     * looked at. Its value is 2131361815, not 2131361805. In the same way, _3 is 2131361826 and
     * _30 follows at 2131361827.
     */
    public static final int accessibility_custom_action_2 = 2131361815;
    public static final int accessibility_custom_action_20 = 2131361816;
    public static final int accessibility_custom_action_21 = 2131361817;
    public static final int accessibility_custom_action_22 = 2131361818;
    public static final int accessibility_custom_action_23 = 2131361819;
    public static final int accessibility_custom_action_24 = 2131361820;
    public static final int accessibility_custom_action_25 = 2131361821;
    public static final int accessibility_custom_action_26 = 2131361822;
    public static final int accessibility_custom_action_27 = 2131361823;
    public static final int accessibility_custom_action_28 = 2131361824;
    public static final int accessibility_custom_action_29 = 2131361825;
    public static final int accessibility_custom_action_3 = 2131361826;
    public static final int accessibility_custom_action_30 = 2131361827;
    public static final int accessibility_custom_action_31 = 2131361828;
    public static final int accessibility_custom_action_4 = 2131361829;
    public static final int accessibility_custom_action_5 = 2131361830;
    public static final int accessibility_custom_action_6 = 2131361831;
    public static final int accessibility_custom_action_7 = 2131361832;
    public static final int accessibility_custom_action_8 = 2131361833;
    public static final int accessibility_custom_action_9 = 2131361834;
    /**
     * action0 precedes action_bar because the digit '0' has a lower character code than the
     * underscore. That gives action0 the value 2131361835 and action_bar the value 2131361836.
     */
    public static final int action0 = 2131361835;
    public static final int action_bar = 2131361836;
    public static final int action_bar_activity_content = 2131361837;
    public static final int action_bar_container = 2131361838;
    public static final int action_bar_root = 2131361839;
    public static final int action_bar_spinner = 2131361840;
    public static final int action_bar_subtitle = 2131361841;
    public static final int action_bar_title = 2131361842;
    public static final int action_container = 2131361843;
    public static final int action_context_bar = 2131361844;
    public static final int action_divider = 2131361845;
    public static final int action_image = 2131361846;
    public static final int action_menu_divider = 2131361847;
    public static final int action_menu_presenter = 2131361848;
    public static final int action_mode_bar = 2131361849;
    public static final int action_mode_bar_stub = 2131361850;
    public static final int action_mode_close_button = 2131361851;
    public static final int action_text = 2131361852;
    public static final int actions = 2131361853;
    public static final int activity_chooser_view_content = 2131361854;
    public static final int add = 2131361855;
    public static final int adjust_height = 2131361856;
    public static final int adjust_width = 2131361857;
    /**
     * In mixed-case names the uppercase letter sorts below every lowercase letter. Even so,
     * alertTitle comes after adjust_width because the two names already differ at the second
     * letter, 'd' against 'l'.
     */
    public static final int alertTitle = 2131361858;
    public static final int all = 2131361859;
    /**
     * The almoco prefix opens a contiguous block of nine values, 2131361860 to 2131361868. The
     * block holds the bare name, seven _values_grid names and almoco_grid.
     */
    public static final int almoco = 2131361860;
    public static final int almoco_acompanhamento_values_grid = 2131361861;
    /**
     * almoco_grid sits between the acompanhamento and guarnicao entries because "gr" sorts before
     * "gu". It does not sit at the end of its block, so code should not assume the grid name holds
     * the highest or lowest value of the group.
     */
    public static final int almoco_grid = 2131361862;
    public static final int almoco_guarnicao_values_grid = 2131361863;
    public static final int almoco_principal_values_grid = 2131361864;
    public static final int almoco_salada_values_grid = 2131361865;
    public static final int almoco_sobremesa_values_grid = 2131361866;
    public static final int almoco_suco_values_grid = 2131361867;
    public static final int almoco_vegetariano_values_grid = 2131361868;
    public static final int always = 2131361869;
    public static final int async = 2131361870;
    public static final int auto = 2131361871;
    /**
     * avaliacao_container and btn_avaliar are not neighbours, because ordering is by the first
     * characters of the whole name. Related names with different prefixes end up far apart:
     * 2131361872 and 2131361877 here.
     */
    public static final int avaliacao_container = 2131361872;
    public static final int barrier = 2131361873;
    public static final int beginning = 2131361874;
    public static final int blocking = 2131361875;
    public static final int bottom = 2131361876;
    public static final int btn_avaliar = 2131361877;
    public static final int buttonPanel = 2131361878;
    public static final int cancel_action = 2131361879;
    public static final int cancel_button = 2131361880;
    public static final int center = 2131361881;
    public static final int center_horizontal = 2131361882;
    public static final int center_vertical = 2131361883;
    public static final int chains = 2131361884;
    public static final int checkbox = 2131361885;
    public static final int checked = 2131361886;
    public static final int chip = 2131361887;
    public static final int chip_group = 2131361888;
    public static final int chronometer = 2131361889;
    public static final int clear_text = 2131361890;
    public static final int clip_horizontal = 2131361891;
    public static final int clip_vertical = 2131361892;
    public static final int collapseActionView = 2131361893;
    /**
     * comentario, comentario_edit_text and then the comentarios names follow one another because
     * the shorter name is a prefix of the longer ones, and a prefix sorts first. This gives the
     * run 2131361894, 2131361895, 2131361896.
     */
    public static final int comentario = 2131361894;
    public static final int comentario_edit_text = 2131361895;
    public static final int comentarios1 = 2131361896;
    public static final int comentarios2 = 2131361897;
    public static final int comentarios_opc1_container = 2131361898;
    public static final int comentarios_opc2_container = 2131361899;
    public static final int comentarios_vegi = 2131361900;
    public static final int comentarios_vegi_container = 2131361901;
    public static final int confirm_avaliar = 2131361902;
    public static final int confirm_button = 2131361903;
    public static final int container = 2131361904;
    public static final int content = 2131361905;
    public static final int contentPanel = 2131361906;
    public static final int coordinator = 2131361907;
    public static final int creditosTextView = 2131361908;
    public static final int custom = 2131361909;
    public static final int customPanel = 2131361910;
    public static final int cut = 2131361911;
    public static final int cv = 2131361912;
    public static final int dark = 2131361913;
    public static final int date_picker_actions = 2131361914;
    public static final int decor_content_parent = 2131361915;
    public static final int default_activity_button = 2131361916;
    public static final int design_bottom_sheet = 2131361917;
    public static final int design_menu_item_action_area = 2131361918;
    public static final int design_menu_item_action_area_stub = 2131361919;
    public static final int design_menu_item_text = 2131361920;
    public static final int design_navigation_view = 2131361921;
    /**
     * The desjejum prefix holds six contiguous values, 2131361922 to 2131361927. desjejum_grid
     * sits between frutas and paes because 'g' falls between 'f' and 'p', so its value is
     * 2131361926 rather than the first or last value of the group.
     */
    public static final int desjejum = 2131361922;
    public static final int desjejum_bebidas_values_grid = 2131361923;
    public static final int desjejum_especial_values_grid = 2131361924;
    public static final int desjejum_frutas_values_grid = 2131361925;
    public static final int desjejum_grid = 2131361926;
    public static final int desjejum_paes_values_grid = 2131361927;
    public static final int dia_text_view = 2131361928;
    public static final int dialog_button = 2131361929;
    public static final int dimensions = 2131361930;
    public static final int direct = 2131361931;
    public static final int disableHome = 2131361932;
    public static final int dropdown_menu = 2131361933;
    public static final int edit_query = 2131361934;
    public static final int end = 2131361935;
    public static final int end_padder = 2131361936;
    public static final int enterAlways = 2131361937;
    public static final int enterAlwaysCollapsed = 2131361938;
    public static final int exitUntilCollapsed = 2131361939;
    public static final int expand_activities_button = 2131361940;
    public static final int expanded_menu = 2131361941;
    public static final int fade = 2131361942;
    public static final int fill = 2131361943;
    public static final int fill_horizontal = 2131361944;
    public static final int fill_vertical = 2131361945;
    public static final int filled = 2131361946;
    public static final int filter_chip = 2131361947;
    public static final int fitToContents = 2131361948;
    public static final int fixed = 2131361949;
    public static final int forever = 2131361950;
    public static final int ghost_view = 2131361951;
    public static final int gone = 2131361952;
    public static final int google_button = 2131361953;
    public static final int group_divider = 2131361954;
    public static final int groups = 2131361955;
    public static final int header = 2131361956;
    public static final int header_image = 2131361957;
    public static final int header_subtitle = 2131361958;
    public static final int header_title = 2131361959;
    public static final int hideable = 2131361960;
    public static final int home = 2131361961;
    public static final int homeAsUp = 2131361962;
    public static final int icon = 2131361963;
    public static final int icon_group = 2131361964;
    public static final int icon_only = 2131361965;
    public static final int ifRoom = 2131361966;
    public static final int image = 2131361967;
    public static final int image_view = 2131361968;
    public static final int image_view_opc1 = 2131361969;
    public static final int image_view_opc2 = 2131361970;
    public static final int image_view_veg = 2131361971;
    public static final int info = 2131361972;
    public static final int info_container = 2131361973;
    public static final int invisible = 2131361974;
    public static final int italic = 2131361975;
    public static final int item_touch_helper_previous_elevation = 2131361976;
    /**
     * The janta prefix has the same nine suffixes as almoco and the same internal order. Each
     * janta value is therefore exactly 117 above its almoco counterpart. For example, almoco_suco
     * 2131361867 plus 117 gives janta_suco 2131361984.
     */
    public static final int janta = 2131361977;
    public static final int janta_acompanhamento_values_grid = 2131361978;
    public static final int janta_grid = 2131361979;
    public static final int janta_guarnicao_values_grid = 2131361980;
    public static final int janta_principal_values_grid = 2131361981;
    public static final int janta_salada_values_grid = 2131361982;
    public static final int janta_sobremesa_values_grid = 2131361983;
    public static final int janta_suco_values_grid = 2131361984;
    public static final int janta_vegetariano_values_grid = 2131361985;
    public static final int labeled = 2131361986;
    public static final int largeLabel = 2131361987;
    public static final int left = 2131361988;
    public static final int light = 2131361989;
    /**
     * line1 and line3 take consecutive values, 2131361990 and 2131361991. A number is assigned
     * only to a name that is present, so no value is held back for a name that does not appear,
     * and a gap in a name's numbering does not show up as a gap in the values.
     */
    public static final int line1 = 2131361990;
    public static final int line3 = 2131361991;
    public static final int listMode = 2131361992;
    public static final int list_item = 2131361993;
    public static final int masked = 2131361994;
    public static final int media_actions = 2131361995;
    public static final int message = 2131361996;
    public static final int middle = 2131361997;
    public static final int mini = 2131361998;
    /**
     * The month_ names fill six consecutive values, 2131361999 to 2131362004. The navigation
     * entries fall between month_grid and month_title because "n" sorts between "g" and "t".
     */
    public static final int month_grid = 2131361999;
    public static final int month_navigation_bar = 2131362000;
    public static final int month_navigation_fragment_toggle = 2131362001;
    public static final int month_navigation_next = 2131362002;
    public static final int month_navigation_previous = 2131362003;
    public static final int month_title = 2131362004;
    /**
     * The mtrl_ prefix covers nineteen consecutive values, 2131362005 to 2131362023. Within it,
     * the calendar names precede card, child, internal and picker in plain letter order.
     */
    public static final int mtrl_calendar_day_selector_frame = 2131362005;
    public static final int mtrl_calendar_days_of_week = 2131362006;
    public static final int mtrl_calendar_frame = 2131362007;
    public static final int mtrl_calendar_months = 2131362008;
    public static final int mtrl_calendar_selection_frame = 2131362009;
    public static final int mtrl_calendar_text_input_frame = 2131362010;
    public static final int mtrl_calendar_year_selector_frame = 2131362011;
    public static final int mtrl_card_checked_layer_id = 2131362012;
    public static final int mtrl_child_content_container = 2131362013;
    public static final int mtrl_internal_children_alpha_tag = 2131362014;
    public static final int mtrl_picker_fullscreen = 2131362015;
    public static final int mtrl_picker_header = 2131362016;
    public static final int mtrl_picker_header_selection_text = 2131362017;
    public static final int mtrl_picker_header_title_and_selection = 2131362018;
    public static final int mtrl_picker_header_toggle = 2131362019;
    public static final int mtrl_picker_text_input_date = 2131362020;
    public static final int mtrl_picker_text_input_range_end = 2131362021;
    public static final int mtrl_picker_text_input_range_start = 2131362022;
    public static final int mtrl_picker_title_text = 2131362023;
    public static final int multiply = 2131362024;
    /**
     * nCartaoLabel comes before navigation_header_container because the uppercase 'C' sorts below
     * the lowercase 'a'. The two nCartao and two nMatricula names therefore take 2131362025 to
     * 2131362028, just ahead of the navigation pair.
     */
    public static final int nCartaoLabel = 2131362025;
    public static final int nCartaoValue = 2131362026;
    public static final int nMatriculaLabel = 2131362027;
    public static final int nMatriculaValue = 2131362028;
    public static final int navigation_header_container = 2131362029;
    public static final int navigation_menu = 2131362030;
    public static final int never = 2131362031;
    public static final int next_button = 2131362032;
    public static final int noScroll = 2131362033;
    public static final int no_data_text = 2131362034;
    public static final int no_internet_container = 2131362035;
    public static final int no_internet_message = 2131362036;
    public static final int no_internet_text = 2131362037;
    public static final int nomeTextView = 2131362038;
    public static final int none = 2131362039;
    public static final int normal = 2131362040;
    public static final int not_sign_container = 2131362041;
    public static final int nota = 2131362042;
    public static final int notification_background = 2131362043;
    public static final int notification_main_column = 2131362044;
    public static final int notification_main_column_container = 2131362045;
    public static final int null_message = 2131362046;
    public static final int off = 2131362047;
    public static final int ok_button = 2131362048;
    public static final int on = 2131362049;
    /**
     * opcao1 and opcao2 entries alternate container and text, because the digit after "opcao" is
     * compared before the suffix. The result is 2131362050, 2131362051 for option 1 and
     * 2131362052, 2131362053 for option 2.
     */
    public static final int opcao1_container = 2131362050;
    public static final int opcao1_text = 2131362051;
    public static final int opcao2_container = 2131362052;
    public static final int opcao2_text = 2131362053;
    public static final int opcoes_refeicao = 2131362054;
    public static final int outline = 2131362055;
    public static final int packed = 2131362056;
    public static final int parallax = 2131362057;
    public static final int parent = 2131362058;
    public static final int parentPanel = 2131362059;
    public static final int parent_matrix = 2131362060;
    public static final int password_toggle = 2131362061;
    public static final int peekHeight = 2131362062;
    public static final int percent = 2131362063;
    public static final int pin = 2131362064;
    public static final int previous_button = 2131362065;
    public static final int progress_circular = 2131362066;
    public static final int progress_horizontal = 2131362067;
    public static final int progress_load = 2131362068;
    public static final int progress_login_load = 2131362069;
    public static final int radio = 2131362070;
    /**
     * The radio triple holds opc1, opc2 and veg at 2131362071 to 2131362073. The image_view triple
     * with the same suffixes holds 2131361969 to 2131361971. The two triples lie 102 apart, so
     * code can pair them by suffix but not by one shared offset across other prefixes.
     */
    public static final int radio_opc1 = 2131362071;
    public static final int radio_opc2 = 2131362072;
    public static final int radio_veg = 2131362073;
    public static final int rating_1 = 2131362074;
    public static final int rating_2 = 2131362075;
    public static final int rating_bar = 2131362076;
    public static final int rating_container = 2131362077;
    public static final int rating_vegi = 2131362078;
    public static final int reload_button = 2131362079;
    public static final int result_container = 2131362080;
    public static final int right = 2131362081;
    public static final int right_icon = 2131362082;
    public static final int right_side = 2131362083;
    public static final int root = 2131362084;
    public static final int rounded = 2131362085;
    public static final int ru = 2131362086;
    public static final int save_image_matrix = 2131362087;
    public static final int save_non_transition_alpha = 2131362088;
    public static final int save_scale_type = 2131362089;
    public static final int scale = 2131362090;
    public static final int screen = 2131362091;
    public static final int scroll = 2131362092;
    /**
     * scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable follow in that order
     * because 'I' and 'V' are uppercase and sort below 'a'. Here "scrollView" precedes
     * "scrollable" even though a plain dictionary would place them the other way.
     */
    public static final int scrollIndicatorDown = 2131362093;
    public static final int scrollIndicatorUp = 2131362094;
    public static final int scrollView = 2131362095;
    public static final int scrollable = 2131362096;
    public static final int search_badge = 2131362097;
    public static final int search_bar = 2131362098;
    public static final int search_button = 2131362099;
    public static final int search_close_btn = 2131362100;
    public static final int search_edit_frame = 2131362101;
    public static final int search_go_btn = 2131362102;
    public static final int search_mag_icon = 2131362103;
    public static final int search_plate = 2131362104;
    public static final int search_src_text = 2131362105;
    public static final int search_voice_btn = 2131362106;
    public static final int select_dialog_listview = 2131362107;
    public static final int selected = 2131362108;
    /**
     * sem_internet_textView and sendDadosCartao fall between selected and shortcut by plain
     * character order. Related names elsewhere, such as no_internet_text at 2131362037, get values
     * far from this one at 2131362109.
     */
    public static final int sem_internet_textView = 2131362109;
    public static final int sendDadosCartao = 2131362110;
    public static final int shortcut = 2131362111;
    public static final int showCustom = 2131362112;
    public static final int showHome = 2131362113;
    public static final int showTitle = 2131362114;
    public static final int sign_container = 2131362115;
    public static final int skipCollapsed = 2131362116;
    public static final int slide = 2131362117;
    public static final int smallLabel = 2131362118;
    public static final int snackbar_action = 2131362119;
    public static final int snackbar_text = 2131362120;
    public static final int snap = 2131362121;
    public static final int snapMargins = 2131362122;
    public static final int spacer = 2131362123;
    public static final int split_action_bar = 2131362124;
    public static final int spread = 2131362125;
    public static final int spread_inside = 2131362126;
    public static final int src_atop = 2131362127;
    public static final int src_in = 2131362128;
    public static final int src_over = 2131362129;
    public static final int standard = 2131362130;
    public static final int start = 2131362131;
    public static final int status_bar_latest_event_content = 2131362132;
    public static final int stretch = 2131362133;
    public static final int submenuarrow = 2131362134;
    public static final int submit_area = 2131362135;
    public static final int tabMode = 2131362136;
    public static final int tab_main = 2131362137;
    public static final int tabela_cardapio = 2131362138;
    /**
     * The eight tag_ names occupy 2131362139 to 2131362146. tag_screen_reader_focusable is placed
     * after the accessibility names and before the transition name by letter order, not by
     * meaning.
     */
    public static final int tag_accessibility_actions = 2131362139;
    public static final int tag_accessibility_clickable_spans = 2131362140;
    public static final int tag_accessibility_heading = 2131362141;
    public static final int tag_accessibility_pane_title = 2131362142;
    public static final int tag_screen_reader_focusable = 2131362143;
    public static final int tag_transition_group = 2131362144;
    public static final int tag_unhandled_key_event_manager = 2131362145;
    public static final int tag_unhandled_key_listeners = 2131362146;
    public static final int test_checkbox_android_button_tint = 2131362147;
    public static final int test_checkbox_app_button_tint = 2131362148;
    /**
     * The text names show the full character order: a digit precedes uppercase, uppercase precedes
     * the underscore, and the underscore precedes lowercase. That yields text, text2, textEnd,
     * textSpacerNoButtons, textSpacerNoTitle, textStart, textView, text_input and finally
     * textinput_counter, from 2131362149 onward.
     */
    public static final int text = 2131362149;
    public static final int text2 = 2131362150;
    public static final int textEnd = 2131362151;
    public static final int textSpacerNoButtons = 2131362152;
    public static final int textSpacerNoTitle = 2131362153;
    public static final int textStart = 2131362154;
    public static final int textView = 2131362155;
    public static final int text_input = 2131362156;
    public static final int text_input_end_icon = 2131362157;
    public static final int text_input_start_icon = 2131362158;
    public static final int textinput_counter = 2131362159;
    public static final int textinput_error = 2131362160;
    public static final int textinput_helper_text = 2131362161;
    public static final int time = 2131362162;
    public static final int title = 2131362163;
    public static final int titleDividerNoCustom = 2131362164;
    public static final int title_template = 2131362165;
    public static final int top = 2131362166;
    public static final int topPanel = 2131362167;
    public static final int topdivider = 2131362168;
    public static final int touch_outside = 2131362169;
    /**
     * The transition_ names take five consecutive values, 2131362170 to 2131362174. They stay
     * together only because nothing else sorts between "transition_c" and "transition_t".
     */
    public static final int transition_current_scene = 2131362170;
    public static final int transition_layout_save = 2131362171;
    public static final int transition_position = 2131362172;
    public static final int transition_scene_layoutid_cache = 2131362173;
    public static final int transition_transform = 2131362174;
    public static final int unchecked = 2131362175;
    public static final int uniform = 2131362176;
    public static final int unlabeled = 2131362177;
    public static final int up = 2131362178;
    public static final int useLogo = 2131362179;
    public static final int user_name = 2131362180;
    public static final int user_photo = 2131362181;
    /**
     * vegetariano_container and vegetariano_text are adjacent at 2131362182 and 2131362183. The
     * same pairing of container and text appears for the opcao names, so the pair is still one
     * apart even though it sits far from them.
     */
    public static final int vegetariano_container = 2131362182;
    public static final int vegetariano_text = 2131362183;
    public static final int view_offset_helper = 2131362184;
    public static final int view_page_main = 2131362185;
    public static final int visible = 2131362186;
    public static final int wide = 2131362187;
    public static final int withText = 2131362188;
    public static final int wrap = 2131362189;
    /**
     * The last name gives the highest value, 2131362190. That value minus 2131361792 plus one
     * gives the count of 399 constants. It is well below the int maximum of 2147483647, so every
     * value is positive and none overflows.
     */
    public static final int wrap_content = 2131362190;
}
