package com.dalbeto.app.android;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int slide_in_bottom_to_top = 2130772007;
        public static int slide_in_right_to_left = 2130772008;
        public static int slide_out_left_to_right = 2130772009;
        public static int slide_out_top_to_bottom = 2130772010;
        public static int stay_sometime = 2130772011;

        private anim() {
        }
    }

    public static final class attr {
        public static int borderedButtonStyle = 2130903138;
        public static int buttonIcon = 2130903163;
        public static int buttonTitle = 2130903171;
        public static int colorDanger = 2130903233;
        public static int counter = 2130903299;
        public static int disabledColor = 2130903343;
        public static int initialValue = 2130903505;
        public static int leftIcon = 2130903608;
        public static int rb_color = 2130903768;
        public static int rb_duration = 2130903769;
        public static int rb_icon = 2130903770;
        public static int rb_radius = 2130903771;
        public static int rb_rippleAmount = 2130903772;
        public static int rb_scale = 2130903773;
        public static int rb_type = 2130903774;
        public static int rightIcon = 2130903781;
        public static int rightIconRotation = 2130903782;
        public static int rightIconTint = 2130903783;
        public static int rightText = 2130903784;
        public static int secondaryButtonStyle = 2130903797;
        public static int separatorColor = 2130903805;
        public static int showButtonIcon = 2130903814;
        public static int showCounter = 2130903815;
        public static int showLeftIcon = 2130903817;
        public static int showRightIcon = 2130903820;
        public static int showRightText = 2130903821;
        public static int showSeparator = 2130903823;
        public static int subtitle = 2130903876;
        public static int textAppearanceBody3 = 2130903929;
        public static int textAppearanceSubtitle3 = 2130903950;
        public static int textAppearanceSubtitle4 = 2130903951;
        public static int textAppearanceSubtitle5 = 2130903952;
        public static int textButtonStyle = 2130903953;
        public static int title = 2130903978;
        public static int value = 2130904020;
        public static int viewBackgroundColor = 2130904023;
        public static int viewBackgroundSecondaryColor = 2130904024;

        private attr() {
        }
    }

    public static final class color {
        public static int alert_danger = 2131034139;
        public static int alert_info = 2131034140;
        public static int alert_warning = 2131034141;
        public static int ardoise = 2131034144;
        public static int black = 2131034149;
        public static int dangerRed = 2131034197;
        public static int darkerWhite = 2131034198;
        public static int disabled = 2131034241;
        public static int facebook = 2131034244;
        public static int gold = 2131034247;
        public static int goldLight = 2131034248;
        public static int google = 2131034249;
        public static int gray = 2131034250;
        public static int ic_launcher_background = 2131034253;
        public static int rippleColor = 2131034346;
        public static int semi_transparent_white = 2131034353;
        public static int shelfDesignBackground = 2131034354;
        public static int shelfDesignEndBackground = 2131034355;
        public static int shelfDesignStartBackground = 2131034356;
        public static int shelfName = 2131034357;
        public static int transparent = 2131034368;
        public static int transparent_white = 2131034369;
        public static int veryTransparent = 2131034372;
        public static int veryTransparentSecond = 2131034373;
        public static int viewBackground = 2131034374;
        public static int dalbeto_onboarding_tabs_color = 2131034375;
        public static int dalbeto_outlined_stroke_color = 2131034376;
        public static int white = 2131034377;
        public static int wine_robe_red = 2131034378;
        public static int wine_robe_rose = 2131034379;
        public static int wine_robe_unknown = 2131034380;
        public static int wine_robe_white = 2131034381;

        private color() {
        }
    }

    public static final class dimen {
        public static int account_padding = 2131099729;
        public static int account_spacing = 2131099730;
        public static int add_cellar_padding = 2131099732;
        public static int add_cellar_spacing = 2131099733;

        public static int associated_bottle_padding = 2131099735;
        public static int associated_bottle_spacing = 2131099736;
        public static int auth_padding = 2131099737;
        public static int auth_spacing = 2131099738;
        public static int body1_font_size = 2131099739;
        public static int body2_font_size = 2131099740;
        public static int body3_font_size = 2131099741;
        public static int body4_font_size = 2131099742;

        public static int button_font_size = 2131099745;

        public static int cellar_details_name_plate_height = 2131099749;
        public static int cellar_details_padding = 2131099750;
        public static int cellar_details_spacing = 2131099751;
        public static int cellar_share_padding = 2131099752;
        public static int cellar_share_spacing = 2131099753;
        public static int cobrowse_assistance_padding = 2131099754;
        public static int cobrowse_assistance_spacing = 2131099755;

        public static int create_wine_padding = 2131099779;
        public static int create_wine_spacing = 2131099780;

        public static int default_action_bar_height = 2131099782;
        public static int default_action_bar_icon_padding = 2131099783;
        public static int default_action_bar_icon_size = 2131099784;
        public static int default_button_height = 2131099785;

        public static int default_input_title_padding = 2131099787;
        public static int default_padding = 2131099788;
        public static int default_rounded_dialog = 2131099789;
        public static int default_status_bar_height = 2131099790;

        public static int dialog_padding = 2131099837;
        public static int dp1 = 2131099840;
        public static int dp2 = 2131099841;
        public static int edit_cellar_padding = 2131099842;
        public static int edit_cellar_small_spacing = 2131099843;
        public static int edit_cellar_spacing = 2131099844;
        public static int explore_cellar_add_button_size = 2131099845;
        public static int explore_cellar_add_button_text_size = 2131099846;
        public static int explore_cellar_padding = 2131099847;
        public static int explore_cellar_spacing = 2131099848;

        public static int header_text_size = 2131099852;
        public static int headline1_font_size = 2131099853;
        public static int headline2_font_size = 2131099854;
        public static int headline3_font_size = 2131099855;
        public static int headline4_font_size = 2131099856;
        public static int headline5_font_size = 2131099857;

        public static int list_item_bottle_picture_size = 2131099868;
        public static int list_item_bottle_spacing = 2131099869;

        public static int onboarding_action_zone_padding_bottom = 2131100053;
        public static int onboarding_description_text_size = 2131100054;
        public static int onboarding_padding = 2131100055;
        public static int onboarding_padding_top = 2131100056;
        public static int placing_bottle_height = 2131100057;
        public static int placing_bottle_max_bottle_size = 2131100058;
        public static int placing_bottle_min_bottle_size = 2131100059;

        public static int ripple_radius = 2131100065;
        public static int ripple_stroke_width = 2131100066;
        public static int search_padding = 2131100067;
        public static int search_price_width = 2131100068;
        public static int search_spacing = 2131100069;
        public static int segmented_button_font_size = 2131100070;
        public static int shelf_bottle_design_text_size = 2131100071;
        public static int small_text_size = 2131100072;
        public static int space = 2131100073;
        public static int space_and_half = 2131100074;
        public static int space_half = 2131100075;
        public static int space_x10 = 2131100076;
        public static int space_x11 = 2131100077;
        public static int space_x12 = 2131100078;
        public static int space_x13 = 2131100079;
        public static int space_x14 = 2131100080;
        public static int space_x15 = 2131100081;
        public static int space_x18 = 2131100082;
        public static int space_x2 = 2131100083;
        public static int space_x20 = 2131100084;
        public static int space_x22 = 2131100085;
        public static int space_x23 = 2131100086;
        public static int space_x24 = 2131100087;
        public static int space_x25 = 2131100088;
        public static int space_x3 = 2131100089;
        public static int space_x30 = 2131100090;
        public static int space_x4 = 2131100091;
        public static int space_x40 = 2131100092;
        public static int space_x5 = 2131100093;
        public static int space_x6 = 2131100094;
        public static int space_x7 = 2131100095;
        public static int space_x8 = 2131100096;
        public static int space_x9 = 2131100097;
        public static int subtitle1_font_size = 2131100098;
        public static int subtitle2_font_size = 2131100099;
        public static int subtitle3_font_size = 2131100100;

        public static int subtitle5_font_size = 2131100101;

        public static int wine_details_padding = 2131100115;
        public static int wine_details_spacing = 2131100116;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int add_bottle_back = 2131165273;
        public static int add_bottle_front = 2131165274;
        public static int auth_background = 2131165275;
        public static int background_input = 2131165278;
        public static int background_onboarding = 2131165279;
        public static int baseline_close_24 = 2131165280;
        public static int baseline_search_24 = 2131165281;
        public static int before_cellar_configuration_bluetooth_wifi = 2131165282;
        public static int before_cellar_configuration_qrcode = 2131165283;
        public static int before_cellar_configuration_ready_to_begin = 2131165284;
        public static int before_cellar_configuration_tuya_flashing_wifi = 2131165285;
        public static int before_cellar_configuration_wifi_credentials = 2131165286;
        public static int before_cellar_configuration_wifi_location = 2131165287;
        public static int before_cellar_configuration_wifi_type = 2131165288;
        public static int bordered_background = 2131165289;
        public static int bordered_background_filled = 2131165290;
        public static int bordered_background_filled_secondary = 2131165291;
        public static int bordered_button = 2131165292;
        public static int bordered_scan_phone = 2131165293;

        public static int camera_frame = 2131165302;
        public static int cellar_maintenance_icon = 2131165303;
        public static int cellar_picture_placeholder = 2131165304;
        public static int cellars = 2131165305;
        public static int circle = 2131165306;
        public static int circular_background = 2131165307;
        public static int circular_information = 2131165308;

        public static int divider_horizontal = 2131165358;
        public static int divider_vertical = 2131165359;
        public static int ecellar_tag = 2131165360;

        public static int empty_cellar_icon = 2131165362;
        public static int empty_drawable = 2131165363;

        public static int filter = 2131165365;

        public static int ic_apple = 2131165368;
        public static int ic_arrow_down = 2131165369;
        public static int ic_arrow_right = 2131165371;
        public static int ic_arrow_right_error = 2131165372;
        public static int ic_arrow_up = 2131165373;
        public static int ic_available_position = 2131165374;
        public static int ic_background_scan_qrcode = 2131165375;
        public static int ic_bluetooth = 2131165376;
        public static int ic_bluetooth_scan_phone = 2131165377;
        public static int ic_bottle_design_labelview_available = 2131165378;
        public static int ic_bottle_design_labelview_empty = 2131165379;
        public static int ic_bottle_design_labelview_other = 2131165380;
        public static int ic_bottle_design_labelview_proposal = 2131165381;
        public static int ic_bottle_design_labelview_red = 2131165382;
        public static int ic_bottle_design_labelview_rose = 2131165383;
        public static int ic_bottle_design_labelview_selected = 2131165384;
        public static int ic_bottle_design_labelview_unknown = 2131165385;
        public static int ic_bottle_design_labelview_white = 2131165386;
        public static int ic_bottle_design_other = 2131165387;
        public static int ic_bottle_design_red = 2131165388;
        public static int ic_bottle_design_rose = 2131165389;
        public static int ic_bottle_design_unknown = 2131165390;
        public static int ic_bottle_design_white = 2131165391;
        public static int ic_bottle_position_empty = 2131165392;
        public static int ic_bulb_auto = 2131165393;
        public static int ic_bulb_door = 2131165394;
        public static int ic_bulb_permanent = 2131165395;

        public static int ic_camera_frame = 2131165402;
        public static int ic_cellar_design_header = 2131165403;
        public static int ic_cellar_icon = 2131165404;
        public static int ic_cellar_shelftype_classic = 2131165405;
        public static int ic_cellar_shelftype_combined = 2131165406;
        public static int ic_cellar_shelftype_labelview = 2131165407;
        public static int ic_checkmark = 2131165408;
        public static int ic_connected = 2131165413;
        public static int ic_e_sommelier_proposal_position = 2131165414;
        public static int ic_edit = 2131165415;
        public static int ic_edit_pen = 2131165416;
        public static int ic_empty_check = 2131165417;
        public static int ic_facebook = 2131165418;
        public static int ic_google = 2131165419;
        public static int ic_icon_home_list = 2131165420;
        public static int ic_icon_home_modeled = 2131165421;
        public static int ic_icon_home_search = 2131165422;
        public static int ic_icon_item_reorder = 2131165423;
        public static int ic_icon_navigation_bar_add = 2131165424;
        public static int ic_icons_top_bar_filters = 2131165425;
        public static int ic_info = 2131165426;
        public static int ic_launcher_background = 2131165427;
        public static int ic_launcher_foreground = 2131165428;
        public static int ic_list_item_ic_wine_robe = 2131165429;
        public static int ic_middle = 2131165430;

        public static int ic_navigation_back = 2131165435;
        public static int ic_navigation_bar_close = 2131165436;
        public static int ic_not_available_position = 2131165437;
        public static int ic_not_connected = 2131165438;
        public static int ic_notification = 2131165439;
        public static int ic_onboarding_warning_icon = 2131165440;
        public static int ic_premium_illus_1 = 2131165441;
        public static int ic_premium_illus_2 = 2131165442;
        public static int ic_premium_illus_3 = 2131165443;
        public static int ic_rate_star_empty = 2131165444;
        public static int ic_rate_star_full = 2131165445;
        public static int ic_round_wifi_24 = 2131165446;
        public static int ic_search = 2131165447;
        public static int ic_selected_position = 2131165448;
        public static int ic_settings = 2131165449;
        public static int ic_share = 2131165450;
        public static int ic_shelf_bottle_design = 2131165451;
        public static int ic_shelf_bottle_design_head = 2131165452;
        public static int ic_shelf_bottle_design_head_horizontal = 2131165453;
        public static int ic_shelf_bottle_design_horizontal = 2131165454;
        public static int ic_shelf_bottle_design_selected_border = 2131165455;
        public static int ic_shelf_bottle_design_selected_border_horizontal = 2131165456;
        public static int ic_shelf_bottle_design_shadow = 2131165457;
        public static int ic_shelf_bottle_design_shadow_horizontal = 2131165458;
        public static int ic_shelf_move_bottle_icon = 2131165459;
        public static int ic_signage_camera_frame = 2131165460;
        public static int ic_tab_bar_alerts_normal = 2131165461;
        public static int ic_tab_bar_alerts_selected = 2131165462;
        public static int ic_tab_bar_explore_normal = 2131165463;
        public static int ic_tab_bar_explore_selected = 2131165464;
        public static int ic_tab_bar_profile_normal = 2131165465;
        public static int ic_tab_bar_profile_normal_pin = 2131165466;
        public static int ic_tab_bar_profile_selected = 2131165467;
        public static int ic_tab_bar_profile_selected_pin = 2131165468;
        public static int ic_tab_bar_wines_normal = 2131165469;
        public static int ic_tab_bar_wines_selected = 2131165470;
        public static int ic_trash = 2131165471;
        public static int ic_triangle_down = 2131165472;
        public static int ic_triangle_up = 2131165473;
        public static int ic_wine_picture = 2131165474;
        public static int ic_wine_picture_placeholder = 2131165475;
        public static int icon_user = 2131165476;

        public static int move_bottle_tips_illustration = 2131165493;

        public static int notification_pin = 2131165513;

        public static int onboarding_background_selector = 2131165518;
        public static int onboarding_mockup_1 = 2131165519;
        public static int onboarding_mockup_2 = 2131165520;
        public static int onboarding_mockup_3 = 2131165521;
        public static int onboarding_mockup_4 = 2131165522;
        public static int onboarding_tab_selector = 2131165523;

        public static int premium_illustration_1 = 2131165525;
        public static int premium_illustration_2 = 2131165526;
        public static int premium_illustration_3 = 2131165527;

        public static int resizeable_bordered_background = 2131165528;
        public static int resizeable_bordered_background_filled_with_bottle = 2131165529;
        public static int rounded_dialog = 2131165530;

        public static int select_cellar_arrow = 2131165531;
        public static int shelf_background_gradient = 2131165532;
        public static int spacer_2dp = 2131165533;
        public static int spacer_horizontal = 2131165534;
        public static int spacer_x2 = 2131165535;

        public static int text_view_enable_text_color = 2131165537;
        public static int toggle_button_background = 2131165538;
        public static int toggle_button_text_color = 2131165539;
        public static int tuya_tag = 2131165542;

        public static int dalbeto_logo = 2131165543;
        public static int dalbeto_logo_empty_bottle = 2131165544;
        public static int dalbeto_radio = 2131165545;
        public static int dalbeto_switch_thumb = 2131165546;
        public static int dalbeto_switch_thumb_off = 2131165547;
        public static int dalbeto_switch_thumb_on = 2131165548;
        public static int dalbeto_switch_track = 2131165549;
        public static int dalbeto_switch_track_off = 2131165550;
        public static int dalbeto_switch_track_on = 2131165551;
        public static int vivino = 2131165552;

        private drawable() {
        }
    }

    public static final class font {
        public static int muli = 2131230720;
        public static int mulibold = 2131230721;
        public static int muliregular = 2131230722;
        public static int sourceserifpro = 2131230723;
        public static int sourceserifprobold = 2131230724;

        private font() {
        }
    }

    public static final class id {
        public static int acceptAll = 2131296271;
        public static int acceptButton = 2131296272;
        public static int account = 2131296306;
        public static int actionZone = 2131296308;
        public static int action_account_to_searchCellarReferenceFragment = 2131296309;
        public static int action_activateBluetoothFragment_to_scanQrCodeFragment = 2131296310;
        public static int action_activateBluetoothFragment_to_searchTuyaCellarFragment = 2131296311;
        public static int action_addFirstCellarFragment_to_searchCellarReferenceFragment = 2131296312;
        public static int action_alertsFragment_to_accountFragment = 2131296313;

        public static int action_beforeCellarConfiguration_to_activateBluetoothFragment = 2131296321;

        public static int action_exploreCellarFragment_to_wines = 2131296325;
        public static int action_explore_to_cobrowseassistance_camera = 2131296326;
        public static int action_explore_to_cobrowseassistance_session_details = 2131296327;
        public static int action_explore_to_exploreCellarShelfFragment = 2131296328;
        public static int action_loginFragment_to_signupCompleteFragment = 2131296330;
        public static int action_loginFragment_to_signupFragment = 2131296331;

        public static int action_scanBottleFragment_to_createWineFragment = 2131296337;
        public static int action_scanQrCodeFragment_to_searchBluetoothCellarFragment = 2131296338;
        public static int action_searchBluetoothCellarFragment_to_bluetoothCellarNotFoundFragment = 2131296339;
        public static int action_searchBluetoothCellarFragment_to_selectWifiFragment = 2131296340;
        public static int action_searchTuyaCellarFragment_to_pairTuyaCellarFragment = 2131296341;
        public static int action_searchTuyaCellarFragment_to_tuyaCellarNotFoundFragment = 2131296342;
        public static int action_selectWifi_to_searchTuyaCellarFragment = 2131296343;
        public static int action_signupFragment_to_completeFragment = 2131296344;
        public static int action_signupFragment_to_loginFragment = 2131296345;

        public static int action_wines_to_alertsFragment = 2131296347;
        public static int activateBluetoothFragment = 2131296349;
        public static int activeCellarTitle = 2131296350;
        public static int activeFilter = 2131296351;
        public static int activeFilterText = 2131296352;

        public static int activity_configure_ecellar_fragment = 2131296354;

        public static int activity_configure_tuya_fragment = 2131296355;
        public static int add = 2131296356;
        public static int addBottleButton = 2131296357;
        public static int addBottlesButton = 2131296358;
        public static int addCellarButton = 2131296359;
        public static int addFirstBottleButton = 2131296360;
        public static int addFirstCellarFragment = 2131296361;
        public static int addManuallyButton = 2131296362;

        public static int add_cellar_graph = 2131296363;
        public static int add_first_cellar_graph = 2131296364;
        public static int address = 2131296365;

        public static int advancedFormContainer = 2131296368;
        public static int alerts = 2131296370;
        public static int apogeeButton = 2131296377;
        public static int apogeeButtonTitle = 2131296378;
        public static int apogeeContainer = 2131296379;
        public static int apogeeSeparator = 2131296380;
        public static int appleLoginButton = 2131296381;
        public static int appleSigninButton = 2131296382;
        public static int area = 2131296383;
        public static int areaAutoComplete = 2131296384;
        public static int arrow = 2131296385;
        public static int assistanceLink = 2131296387;

        public static int auth_graph = 2131296389;

        public static int backButton = 2131296396;
        public static int backShelfButton = 2131296397;
        public static int backgroundShelfSeparator = 2131296398;
        public static int becomePremiumButton = 2131296401;
        public static int beforeCellarConfigurationFragment = 2131296402;
        public static int birthDay = 2131296405;
        public static int birthDayContainer = 2131296406;
        public static int birthDayTitle = 2131296407;
        public static int blockAlarm = 2131296408;
        public static int blockAlarmButton = 2131296409;
        public static int blockAlarmButtons = 2131296410;
        public static int blockAlarmTitle = 2131296411;
        public static int blockExport = 2131296412;
        public static int blockExportButtons = 2131296413;
        public static int blockExportConfigureWifi = 2131296414;
        public static int blockExportTitle = 2131296415;
        public static int blockGeneral = 2131296416;
        public static int blockGeneralTitle = 2131296417;
        public static int blockGenerationCode = 2131296418;
        public static int blockGenerationCodeDescription = 2131296419;

        public static int blockGenerationCodeTitle = 2131296420;
        public static int blockInformation = 2131296421;
        public static int blockInformationTitle = 2131296422;
        public static int blockLight = 2131296423;
        public static int blockLightSettings = 2131296424;
        public static int blockMaintenance = 2131296425;

        public static int blockMaintenanceButtons = 2131296426;
        public static int blockMaintenanceCoalFilterStatus = 2131296427;
        public static int blockMaintenanceLastReplaced = 2131296428;
        public static int blockMaintenanceTitle = 2131296429;

        public static int blockMaitenancePutOnMaintenance = 2131296430;
        public static int blockModeOfUse = 2131296431;
        public static int blockModeOfUseTitle = 2131296432;
        public static int blockProcedure = 2131296433;
        public static int blockProcedureDescription = 2131296434;
        public static int blockProcedureTitle = 2131296435;
        public static int blockSettings = 2131296436;
        public static int blockSettingsButtons = 2131296437;
        public static int blockSettingsConfigureWifi = 2131296438;

        public static int blockSettingsTitle = 2131296439;
        public static int blockSettingsWifi = 2131296440;
        public static int blockShare = 2131296441;
        public static int blockShareButtonBlock = 2131296442;
        public static int blockShareButtons = 2131296443;
        public static int blockShareTitle = 2131296444;
        public static int blockTemperature = 2131296445;
        public static int blockTemperatureButtons = 2131296446;
        public static int blockTemperatureLoader = 2131296447;
        public static int blockTemperatureTitle = 2131296448;

        public static int bluetoothCellarNotFoundFragment = 2131296450;
        public static int bottleAddedAt = 2131296451;
        public static int bottleBodyImage = 2131296452;
        public static int bottleBoughtPrice = 2131296453;
        public static int bottleComment = 2131296454;
        public static int bottleCount = 2131296455;
        public static int bottleCountText = 2131296456;
        public static int bottleDesignList = 2131296457;
        public static int bottleHasBeenDrunkButton = 2131296458;
        public static int bottleHeadImage = 2131296459;
        public static int bottleInfoContainer = 2131296460;
        public static int bottleList = 2131296461;
        public static int bottleMoveBottleButton = 2131296462;
        public static int bottlePicture = 2131296463;
        public static int bottlePictureButton = 2131296464;
        public static int bottlePictureContainer = 2131296465;
        public static int bottlePictureDeleteButton = 2131296466;
        public static int bottleRealPrice = 2131296467;
        public static int bottleSelectedImage = 2131296468;
        public static int bottleShowInCellarButton = 2131296469;
        public static int bottleSize = 2131296470;
        public static int bottleStockCount = 2131296471;
        public static int bottleStockCountIcon = 2131296472;
        public static int bottles = 2131296473;
        public static int bottlesContainer = 2131296474;
        public static int bottomNavigationView = 2131296476;
        public static int boughtAt = 2131296477;
        public static int boughtAtText = 2131296478;
        public static int brand = 2131296481;
        public static int brandText = 2131296482;
        public static int brandTitle = 2131296483;

        public static int buttonChoiceColorAmber = 2131296490;
        public static int buttonChoiceColorCoolWhite = 2131296491;
        public static int buttonChoiceColorWarmWhite = 2131296492;
        public static int buttonChoiceLightBrightness100 = 2131296493;
        public static int buttonChoiceLightBrightness25 = 2131296494;
        public static int buttonChoiceLightBrightness50 = 2131296495;
        public static int buttonChoiceLightBrightness75 = 2131296496;
        public static int buttonDelete = 2131296497;
        public static int buttonLeave = 2131296498;

        public static int buttonRow = 2131296500;
        public static int buttons = 2131296501;
        public static int buyingPrice = 2131296502;
        public static int cancel = 2131296504;
        public static int cancelButton = 2131296505;
        public static int cancelMoveButton = 2131296506;
        public static int cellar = 2131296509;
        public static int cellarBuyAt = 2131296510;
        public static int cellarBuyAtContainer = 2131296511;
        public static int cellarDesignHeader = 2131296512;
        public static int cellarDesignHeaderTitle = 2131296513;
        public static int cellarHeader = 2131296514;
        public static int cellarId = 2131296515;
        public static int cellarName = 2131296516;
        public static int cellarNameInput = 2131296517;
        public static int cellarOwner = 2131296518;
        public static int cellarOwnerIcon = 2131296519;
        public static int cellarPicture = 2131296520;
        public static int cellarReferenceBrandFilter = 2131296521;

        public static int cellarReferenceBrandFilterText = 2131296522;
        public static int cellarReferenceInputLayout = 2131296523;
        public static int cellars = 2131296524;
        public static int cellarsTitle = 2131296525;
        public static int centerGuideLine = 2131296527;
        public static int centerGuideLineEnd = 2131296528;
        public static int centerGuideLineStart = 2131296529;
        public static int cgu = 2131296532;
        public static int cguLink = 2131296533;
        public static int changeFilterArrow = 2131296536;
        public static int changeFilterDateButton = 2131296537;
        public static int changeViewModeButton = 2131296538;

        public static int choiceAutomaticButton = 2131296546;
        public static int choiceColorBlock = 2131296547;
        public static int choiceColorSelector = 2131296548;
        public static int choiceColorTitle = 2131296549;
        public static int choiceDoorButton = 2131296550;
        public static int choiceLightBrightnessBlock = 2131296551;
        public static int choiceLightBrightnessSelector = 2131296552;
        public static int choiceLightBrightnessTitle = 2131296553;
        public static int choicePermanentButton = 2131296554;
        public static int classicPartShelf = 2131296556;
        public static int clearButton = 2131296557;
        public static int clearCellarButton = 2131296558;
        public static int clearFiltersButton = 2131296559;

        public static int closeButton = 2131296563;
        public static int closeIcon = 2131296564;
        public static int coalFilterArrow = 2131296565;
        public static int coalFilterStatusText = 2131296566;
        public static int coalFilterStatusToReplaceButton = 2131296567;
        public static int cobrowseAssistanceCameraFragment = 2131296568;
        public static int cobrowseAssistanceGenerateCodeFragment = 2131296569;
        public static int cobrowseAssistanceSessionDetailsFragment = 2131296570;
        public static int cobrowseAssistanceTagButton = 2131296571;
        public static int cobrowse_assistance_graph = 2131296573;

        public static int codeSession = 2131296587;
        public static int codeSessionText = 2131296588;
        public static int codeSessionTitle = 2131296589;

        public static int comment = 2131296603;
        public static int commercialReference = 2131296604;
        public static int commercialReferenceText = 2131296605;
        public static int communication = 2131296606;
        public static int composeView = 2131296607;

        public static int configureShelvesButton = 2131296609;
        public static int configureWifiButton = 2131296610;
        public static int confirmButton = 2131296611;

        public static int connect_button = 2131296614;
        public static int connectedCellarID = 2131296615;
        public static int connectedCellarIDButton = 2131296616;
        public static int connectionDetail = 2131296617;
        public static int constraintLayout = 2131296618;

        public static int contactLink = 2131296620;
        public static int contactPerPhone = 2131296621;
        public static int contactPerPhoneInput = 2131296622;
        public static int container = 2131296623;

        public static int contentView = 2131296626;

        public static int counter = 2131296629;
        public static int counterLoader = 2131296630;
        public static int country = 2131296631;
        public static int countryAutoComplete = 2131296632;
        public static int countryDisplayButton = 2131296633;
        public static int countryDisplayValue = 2131296634;
        public static int countryTitle = 2131296635;
        public static int createCellarButton = 2131296636;
        public static int createWineButton = 2131296637;
        public static int createWineFragment = 2131296638;
        public static int createdAt = 2131296639;
        public static int createdAtText = 2131296640;
        public static int currentAlertDescription = 2131296641;

        public static int date = 2131296646;

        public static int declineButton = 2131296650;

        public static int deleteAccountButton = 2131296653;
        public static int deleteShelfButton = 2131296654;
        public static int deleteWineButton = 2131296655;

        public static int departmentContainer = 2131296657;
        public static int departmentDisplayButton = 2131296658;
        public static int departmentDisplayValue = 2131296659;

        public static int description = 2131296661;
        public static int descriptionContainer = 2131296662;

        public static int designation = 2131296668;
        public static int designationAutoComplete = 2131296669;
        public static int designationType = 2131296670;
        public static int designationTypeInput = 2131296671;
        public static int detailsContainer = 2131296672;
        public static int devicesFound = 2131296673;
        public static int dialogDalbetoInput = 2131296674;
        public static int dialogDalbetoInputLayout = 2131296675;
        public static int dialogDalbetoNegativeButton = 2131296676;
        public static int dialogDalbetoPositiveButton = 2131296677;

        public static int displayNoMoreIncompleteUserDataCardButton = 2131296684;

        public static int displayedValue = 2131296686;
        public static int divider1 = 2131296687;
        public static int divider10 = 2131296688;
        public static int divider12 = 2131296689;
        public static int divider13 = 2131296690;
        public static int divider15 = 2131296691;
        public static int divider16 = 2131296692;
        public static int divider17 = 2131296693;
        public static int divider2 = 2131296694;
        public static int divider3 = 2131296695;
        public static int divider4 = 2131296696;
        public static int divider5 = 2131296697;
        public static int divider6 = 2131296698;
        public static int divider7 = 2131296699;
        public static int divider8 = 2131296700;
        public static int divider9 = 2131296701;
        public static int domain = 2131296702;
        public static int doneButton = 2131296703;
        public static int doorLine = 2131296704;
        public static int doorWindowText = 2131296705;
        public static int doorWindowTitle = 2131296706;

        public static int draggableIcon = 2131296713;

        public static int ecellarTag = 2131296718;

        public static int ecellar_empty_description = 2131296719;
        public static int editBottleIcon = 2131296720;
        public static int editProfileButton = 2131296721;
        public static int editWineIcon = 2131296722;
        public static int email = 2131296725;
        public static int emailAddressEditText = 2131296726;
        public static int emailText = 2131296727;
        public static int emailTitle = 2131296728;

        public static int emptyContent = 2131296729;
        public static int emptyShelf = 2131296730;
        public static int end = 2131296731;

        public static int errorWindow = 2131296735;
        public static int errorWindowText = 2131296736;
        public static int errorWindowTitle = 2131296737;
        public static int errorsLine = 2131296738;
        public static int esommelierButton = 2131296739;

        public static int eventHeader = 2131296740;
        public static int eventLevel = 2131296741;
        public static int eventName = 2131296742;

        public static int explore = 2131296746;
        public static int exploreCellarShelfFragment = 2131296747;
        public static int explorerContainer = 2131296748;
        public static int exportDescription = 2131296749;
        public static int export_button = 2131296750;
        public static int facebookLoginButton = 2131296751;
        public static int facebookSigninButton = 2131296752;

        public static int faqLink = 2131296754;
        public static int favorite = 2131296755;
        public static int favoriteButton = 2131296756;
        public static int favoriteButtonTitle = 2131296757;
        public static int favoriteContainer = 2131296758;
        public static int favoriteSeparator = 2131296759;

        public static int fillRipple = 2131296763;

        public static int filter = 2131296768;
        public static int filterButton = 2131296769;
        public static int filtersScrollView = 2131296770;
        public static int finishButton = 2131296771;
        public static int firstName = 2131296772;
        public static int firstNameTitle = 2131296773;

        public static int flashButton = 2131296779;

        public static int forgotPasswordTextView = 2131296783;

        public static int frame = 2131296785;
        public static int freeModeTitle = 2131296786;
        public static int frontShelfButton = 2131296788;
        public static int frontZoneBottles = 2131296789;
        public static int fullScreenLoading = 2131296790;
        public static int generalButtons = 2131296791;
        public static int generateCodeButton = 2131296792;
        public static int generatedCode = 2131296793;

        public static int giveMyOpinionButton = 2131296796;

        public static int goToCobrowseSessionCameraButton = 2131296798;
        public static int goToCobrowseSessionDetailsButton = 2131296799;

        public static int googleLoginButton = 2131296801;
        public static int googleSigninButton = 2131296802;

        public static int header = 2131296808;
        public static int headerTitle = 2131296809;
        public static int helpButton = 2131296810;
        public static int helpQrCode = 2131296811;

        public static int homeActionBar = 2131296816;

        public static int icon = 2131296819;

        public static int id = 2131296823;
        public static int idPlateButton = 2131296824;
        public static int idPlateDeleteButton = 2131296825;
        public static int idPlatePicture = 2131296826;
        public static int idText = 2131296827;
        public static int idTitle = 2131296828;
        public static int identifier = 2131296829;

        public static int imageDoor = 2131296834;
        public static int imageError = 2131296835;
        public static int imageView = 2131296836;
        public static int imageView3 = 2131296837;
        public static int imageView4 = 2131296838;
        public static int imageView5 = 2131296839;
        public static int imageView8 = 2131296840;

        public static int infoButton = 2131296842;
        public static int infoContainer = 2131296843;
        public static int infoImage = 2131296844;
        public static int infoTitle = 2131296845;

        public static int invitationList = 2131296849;
        public static int invitationLoader = 2131296850;

        public static int invitationTitle = 2131296851;
        public static int invitations = 2131296852;
        public static int invitationsList = 2131296853;
        public static int inviteCode = 2131296854;

        public static int items = 2131296858;
        public static int joinButton = 2131296859;
        public static int joinCellarButton = 2131296860;

        public static int joinDescription = 2131296861;

        public static int keepCellarButton = 2131296864;
        public static int keepMax = 2131296865;
        public static int keepMaxInfo = 2131296866;

        public static int keepMaxTitle = 2131296867;
        public static int keepMin = 2131296868;
        public static int keepMinInfo = 2131296869;

        public static int keepMinTitle = 2131296870;

        public static int labelviewShelfComposeView = 2131296872;

        public static int lastName = 2131296875;
        public static int lastNameTitle = 2131296876;

        public static int leaveMaintenanceButton = 2131296878;

        public static int leftIcon = 2131296880;
        public static int leftScansContainer = 2131296881;
        public static int legalLink = 2131296882;
        public static int level = 2131296883;
        public static int levelContainer = 2131296884;
        public static int levelCount = 2131296885;
        public static int levelCountText = 2131296886;
        public static int levelEditNameIcon = 2131296887;
        public static int levelIcon = 2131296888;
        public static int levelIcon0 = 2131296889;
        public static int levelIcon1 = 2131296890;
        public static int levelIcon2 = 2131296891;
        public static int levelIcon3 = 2131296892;
        public static int levelIcon4 = 2131296893;
        public static int levelIcons = 2131296894;
        public static int levelTitle = 2131296895;
        public static int levelsCountSelector = 2131296896;

        public static int lightAutomaticMode = 2131296898;
        public static int lightDoorMode = 2131296899;
        public static int lightModeButton = 2131296900;
        public static int lightModeInformation = 2131296901;
        public static int lightModePermanentBlock = 2131296902;
        public static int lightModesContainer = 2131296903;
        public static int lightPermanentMode = 2131296904;
        public static int lightTitle = 2131296905;
        public static int linearLayout = 2131296909;
        public static int listItems = 2131296910;

        public static int loader = 2131296913;
        public static int loading = 2131296914;
        public static int loginButton = 2131296915;
        public static int loginFragment = 2131296916;
        public static int lowerSetTemperature = 2131296917;
        public static int lowerZoneBlock = 2131296918;
        public static int lowerZoneTitle = 2131296919;
        public static int lowerZoneTitleIcon = 2131296920;
        public static int lowerZoneTitleText = 2131296921;

        public static int mainBottomNavigationView = 2131296922;
        public static int mainLayout = 2131296923;
        public static int maintenanceCoalFilterStatus = 2131296924;
        public static int maintenanceContent = 2131296925;
        public static int maintenanceDate = 2131296926;
        public static int manualButton = 2131296927;

        public static int maxAging = 2131296929;
        public static int maxPrice = 2131296930;
        public static int maxPriceContainer = 2131296931;
        public static int maxPriceInputEditText = 2131296932;
        public static int maxPriceTitle = 2131296933;

        public static int message = 2131296935;

        public static int middleSetTemperature = 2131296938;
        public static int middleZoneBlock = 2131296939;
        public static int middleZoneTitle = 2131296940;
        public static int middleZoneTitleIcon = 2131296941;
        public static int middleZoneTitleText = 2131296942;

        public static int minAging = 2131296943;
        public static int minMaxLevelsLimit = 2131296944;
        public static int minPrice = 2131296945;
        public static int minPriceContainer = 2131296946;
        public static int minPriceInputEditText = 2131296947;
        public static int minPriceTitle = 2131296948;

        public static int modeButtonList = 2131296951;
        public static int modeButtonModels = 2131296952;
        public static int modeOfUseButtons = 2131296953;
        public static int model = 2131296954;
        public static int modelText = 2131296955;
        public static int modelTitle = 2131296956;
        public static int modes = 2131296957;
        public static int modesTitle = 2131296958;
        public static int monoSetTemperature = 2131296959;
        public static int monoZoneBlock = 2131296960;
        public static int moveBottleButton = 2131296968;
        public static int moveBottleTipsButton = 2131296969;
        public static int moveContainer = 2131296970;
        public static int moveStorageButton = 2131296971;

        public static int multiZoneBlock = 2131296993;

        public static int myInvitesLink = 2131296995;
        public static int myWines = 2131296996;
        public static int myWinesActionBar = 2131296997;
        public static int myWinesTitle = 2131296998;
        public static int name = 2131296999;
        public static int nameEditionEditText = 2131297000;
        public static int nameEditionInput = 2131297001;
        public static int nameTextView = 2131297002;
        public static int nameplate = 2131297003;
        public static int nameplateButton = 2131297004;

        public static int navigationFragment = 2131297007;

        public static int needMajUserDataContainer = 2131297009;
        public static int needMajUserDataIcon = 2131297010;
        public static int negativeButton = 2131297011;

        public static int neverShowAgain = 2131297013;
        public static int nextButton = 2131297015;
        public static int noAlertsText = 2131297016;
        public static int noBottlesInStorage = 2131297017;
        public static int noInvitationText = 2131297018;

        public static int noShareText = 2131297020;
        public static int normal = 2131297022;

        public static int notNowButton = 2131297023;

        public static int openDialogButton = 2131297029;
        public static int openInVivinoButton = 2131297030;
        public static int pairTuyaCellarFragment = 2131297035;

        public static int password = 2131297041;
        public static int passwordEditText = 2131297042;
        public static int passwordInputLayout = 2131297043;

        public static int picture = 2131297049;

        public static int placingBottleLeft = 2131297051;
        public static int placingInStorageButton = 2131297052;
        public static int placingInStorageContainer = 2131297053;
        public static int placingInStorageZoneButton = 2131297054;
        public static int placingInStorageZoneValue = 2131297055;
        public static int platePictureContainer = 2131297056;
        public static int platePictureTitle = 2131297057;

        public static int poweredBy = 2131297061;
        public static int premiumPicture1 = 2131297062;
        public static int premiumPicture2 = 2131297063;
        public static int premiumPicture3 = 2131297064;
        public static int premiumSubtitle1 = 2131297065;
        public static int premiumSubtitle2 = 2131297066;
        public static int premiumSubtitle3 = 2131297067;
        public static int premiumTitle1 = 2131297068;
        public static int premiumTitle2 = 2131297069;
        public static int premiumTitle3 = 2131297070;
        public static int previewResult = 2131297071;
        public static int previewView = 2131297072;
        public static int price = 2131297073;
        public static int procedureDescriptionTextView = 2131297074;

        public static int putOnMaintenanceButton = 2131297078;
        public static int qrcode = 2131297079;
        public static int quantity = 2131297080;
        public static int quantityLeftProgress = 2131297081;

        public static int radioButton = 2131297083;
        public static int rating = 2131297084;
        public static int ratingTitle = 2131297085;
        public static int ratingbar = 2131297086;

        public static int readAllAlertsButton = 2131297088;
        public static int readEventButton = 2131297089;
        public static int realPrice = 2131297090;

        public static int recyclerView = 2131297092;
        public static int recyclerViewDevicesFound = 2131297093;

        public static int redCounter = 2131297095;
        public static int redIcon = 2131297096;
        public static int redirectToEditProfileButton = 2131297097;
        public static int region = 2131297098;
        public static int regionAutoComplete = 2131297099;
        public static int regionCountry = 2131297100;
        public static int reject = 2131297101;
        public static int removeBottleButton = 2131297102;
        public static int removeBottlesButton = 2131297103;

        public static int response1 = 2131297105;
        public static int response2 = 2131297106;
        public static int resultList = 2131297107;
        public static int retryButton = 2131297108;

        public static int rightIcon = 2131297111;
        public static int rightTitle = 2131297112;

        public static int rippleAnimation = 2131297115;
        public static int robe = 2131297116;
        public static int robeInput = 2131297117;
        public static int robeTitle = 2131297118;
        public static int roseCounter = 2131297119;
        public static int roseIcon = 2131297120;

        public static int rvWifi = 2131297123;
        public static int saveButton = 2131297124;
        public static int saveCellarButton = 2131297125;
        public static int saveShelfLevelsButton = 2131297126;
        public static int saveShelfNameButton = 2131297127;

        public static int scanBottleFragment = 2131297132;
        public static int scanQrCodeFragment = 2131297133;
        public static int scansLeft = 2131297134;

        public static int scrollView = 2131297139;

        public static int scrollableContent = 2131297141;
        public static int search = 2131297142;
        public static int searchAucomplete = 2131297143;
        public static int searchBluetoothCellarFragment = 2131297144;
        public static int searchButton = 2131297145;
        public static int searchCellarReferenceFragment = 2131297146;
        public static int searchIcon = 2131297147;
        public static int searchInput = 2131297148;
        public static int searchInputContainer = 2131297149;
        public static int searchInputLayout = 2131297150;
        public static int searchResultSeparator = 2131297151;
        public static int searchResultTitle = 2131297152;
        public static int searchTuyaCellarFragment = 2131297153;

        public static int secondDescription = 2131297164;

        public static int selectCellarIcon = 2131297167;
        public static int selectWifiFragment = 2131297168;

        public static int sendButton = 2131297171;

        public static int separator = 2131297173;
        public static int serialNumber = 2131297174;
        public static int serialNumberInput = 2131297175;
        public static int serialNumberText = 2131297176;
        public static int serialNumberTitle = 2131297177;
        public static int settingsButton = 2131297178;
        public static int settingsList = 2131297179;
        public static int settingsOnOffSwitch = 2131297180;
        public static int settingsWifi = 2131297181;
        public static int settingsWifiStatus = 2131297182;
        public static int shareButton = 2131297183;
        public static int shareCount = 2131297184;
        public static int shareCountText = 2131297185;
        public static int shareDescription = 2131297186;
        public static int shareIcon = 2131297187;
        public static int shareList = 2131297188;
        public static int shareLoader = 2131297189;
        public static int shareTitle = 2131297190;
        public static int share_button = 2131297191;
        public static int shelf = 2131297192;
        public static int shelfBottleContainer = 2131297193;
        public static int shelfContainer = 2131297194;
        public static int shelfItems = 2131297195;
        public static int shelfLevels = 2131297196;
        public static int shelfLevelsContainer = 2131297197;
        public static int shelfLevelsEditCountIcon = 2131297198;
        public static int shelfName = 2131297199;
        public static int shelfPositions = 2131297200;
        public static int shelfX = 2131297201;
        public static int shelfY = 2131297202;
        public static int shelfZ = 2131297203;
        public static int shelveAmount = 2131297204;
        public static int shelveAmountText = 2131297205;
        public static int shelves = 2131297206;
        public static int shelvesButton = 2131297207;

        public static int showInCellar = 2131297211;

        public static int sideSwitchContainer = 2131297213;
        public static int signOutLink = 2131297214;
        public static int signupButton = 2131297215;
        public static int signupCompleteFragment = 2131297216;
        public static int signupFragment = 2131297217;
        public static int silentModeAlarmButton = 2131297218;
        public static int size = 2131297220;
        public static int skipButton = 2131297221;

        public static int ssid = 2131297241;

        public static int start = 2131297243;

        public static int stateTitle = 2131297246;

        public static int stepEcellarV2BleCellarNotFound = 2131297250;
        public static int stepEcellarV2PairTuyaCellar = 2131297251;
        public static int stepEcellarV2SearchBleCellar = 2131297252;
        public static int stepEcellarV2SelectWifi = 2131297253;
        public static int stockAlertButton = 2131297254;
        public static int stockQuantity = 2131297255;
        public static int stockSubTitle = 2131297256;
        public static int stockTitle = 2131297257;

        public static int stopSessionButton = 2131297259;
        public static int storageButton = 2131297260;
        public static int storageText = 2131297261;

        public static int strokeRipple = 2131297263;
        public static int subTitleText = 2131297264;
        public static int subject = 2131297265;
        public static int subjectEditText = 2131297266;

        public static int substract = 2131297269;
        public static int subtitle = 2131297270;
        public static int subtitleTextView = 2131297271;

        public static int tabLayout = 2131297273;

        public static int takePictureButton = 2131297288;
        public static int takeSignagePictureButton = 2131297289;
        public static int temperatureDisplayButton = 2131297290;
        public static int temperatureDisplaySpinner = 2131297291;
        public static int temperatureDisplayValue = 2131297292;
        public static int temperatureLoader = 2131297293;
        public static int temperatureModeAuto = 2131297294;
        public static int termsTextView = 2131297295;

        public static int text = 2131297300;

        public static int textView = 2131297306;
        public static int textView10 = 2131297307;
        public static int textView11 = 2131297308;
        public static int textView12 = 2131297309;
        public static int textView13 = 2131297310;
        public static int textView15 = 2131297311;

        public static int textView2 = 2131297312;
        public static int textView3 = 2131297313;
        public static int textView4 = 2131297314;
        public static int textView71 = 2131297315;
        public static int textView72 = 2131297316;
        public static int textView73 = 2131297317;
        public static int textView74 = 2131297318;
        public static int textView75 = 2131297319;
        public static int textView8 = 2131297320;
        public static int textView9 = 2131297321;

        public static int theIcon = 2131297330;
        public static int theTitle = 2131297331;
        public static int theValue = 2131297332;
        public static int title = 2131297334;
        public static int titleAndSubtitleLayout = 2131297335;
        public static int titleContainer = 2131297336;

        public static int titleMove = 2131297338;

        public static int titleRating = 2131297339;
        public static int titleRow = 2131297340;
        public static int titleText = 2131297341;
        public static int titleTextView = 2131297342;

        public static int triggerConnection = 2131297356;
        public static int tuyaTag = 2131297357;

        public static int updatedAt = 2131297363;
        public static int updatedAtText = 2131297364;
        public static int upperSetTemperature = 2131297365;
        public static int upperZoneBlock = 2131297366;
        public static int upperZoneTitle = 2131297367;
        public static int upperZoneTitleIcon = 2131297368;
        public static int upperZoneTitleText = 2131297369;

        public static int useThisWineButton = 2131297371;
        public static int userName = 2131297372;
        public static int validateButton = 2131297373;
        public static int versionApp = 2131297374;
        public static int versionAppText = 2131297375;
        public static int versionAppTitle = 2131297376;
        public static int versionOS = 2131297377;
        public static int versionOSText = 2131297378;
        public static int versionOSTitle = 2131297379;

        public static int viewCgu = 2131297381;
        public static int viewPager = 2131297382;

        public static int dalbeto = 2131297388;
        public static int dalbetoVersion = 2131297389;
        public static int vintage = 2131297390;
        public static int vintageInput = 2131297391;

        public static int vivinoContainer = 2131297394;
        public static int vivinoIcon = 2131297395;
        public static int whiteCounter = 2131297396;
        public static int whiteIcon = 2131297397;

        public static int wifiForm = 2131297399;
        public static int wineDetailHeader = 2131297400;
        public static int wineForm = 2131297401;
        public static int wineRating = 2131297402;
        public static int wines = 2131297403;

        public static int year = 2131297409;
        public static int yearInput = 2131297410;
        public static int yearTitle = 2131297411;

        private id() {
        }
    }

    public static final class layout {
        public static int account_link = 2131492892;
        public static int activity_add_bottle = 2131492893;
        public static int activity_add_first_cellar = 2131492894;
        public static int activity_associated_bottles = 2131492895;
        public static int activity_auth = 2131492896;
        public static int activity_cellar_details = 2131492897;
        public static int activity_cellar_settings = 2131492898;
        public static int activity_cgu = 2131492899;

        public static int activity_cobrowse_assistance = 2131492902;
        public static int activity_configure_ecellar = 2131492903;

        public static int activity_configure_shelves = 2131492904;

        public static int activity_contact = 2131492905;
        public static int activity_discover_premium = 2131492906;
        public static int activity_edit_bottle = 2131492907;
        public static int activity_edit_cellar = 2131492908;
        public static int activity_edit_profile = 2131492909;

        public static int activity_edit_wine = 2131492910;
        public static int activity_explore_storage = 2131492911;
        public static int activity_legal = 2131492912;
        public static int activity_main = 2131492913;
        public static int activity_my_invitations = 2131492914;

        public static int activity_new_user_join_cellar = 2131492915;
        public static int activity_onboarding = 2131492916;

        public static int activity_placing_bottle = 2131492917;
        public static int activity_premium = 2131492918;
        public static int activity_search_fulltext_value = 2131492919;
        public static int activity_search_result = 2131492920;
        public static int activity_search_value = 2131492921;
        public static int activity_search_wine = 2131492922;
        public static int activity_select_drunk_bottle = 2131492923;
        public static int activity_shelf = 2131492924;
        public static int activity_show_bottles_in_cellar = 2131492925;

        public static int activity_show_wine_picture = 2131492926;
        public static int activity_splash = 2131492927;
        public static int activity_take_picture = 2131492928;
        public static int activity_take_signage_picture = 2131492929;
        public static int activity_theme = 2131492930;
        public static int activity_wine_details = 2131492931;

        public static int ativity_configure_tuya = 2131492932;

        public static int dialog_add_bottle_quantity = 2131492956;
        public static int dialog_add_bottle_scan_not_found = 2131492957;

        public static int dialog_add_stock_alert = 2131492958;

        public static int dialog_delete_account = 2131492959;
        public static int dialog_edit_shelf_levels_count = 2131492960;

        public static int dialog_edit_shelf_levels_warning = 2131492961;
        public static int dialog_edit_shelf_name = 2131492962;
        public static int dialog_evaluation = 2131492963;
        public static int dialog_move_bottle_tips = 2131492964;
        public static int dialog_move_shelf = 2131492965;
        public static int dialog_outdated_cgu = 2131492966;
        public static int dialog_password_forgot = 2131492967;
        public static int dialog_placing_bottle_help = 2131492968;
        public static int dialog_positioning_connected_cellar = 2131492969;
        public static int dialog_positioning_e_sommelier = 2131492970;
        public static int dialog_positioning_storage = 2131492971;
        public static int dialog_shelf_action_bottle = 2131492972;
        public static int dialog_show_bottle_position = 2131492973;
        public static int dialog_show_cellar_identifier = 2131492974;
        public static int dialog_dalbeto = 2131492975;
        public static int dialog_dalbeto_loader = 2131492976;

        public static int fragment_account = 2131492978;
        public static int fragment_activate_bluetooth = 2131492979;
        public static int fragment_add_first_cellar = 2131492980;
        public static int fragment_alerts = 2131492981;
        public static int fragment_before_cellar_configuration_message = 2131492982;
        public static int fragment_bluetooth_cellar_not_found = 2131492983;
        public static int fragment_bluetooth_select_wifi = 2131492984;
        public static int fragment_choose_countrydepartment = 2131492985;
        public static int fragment_cobrowse_assistance_camera = 2131492986;
        public static int fragment_cobrowse_assistance_generate_code = 2131492987;
        public static int fragment_cobrowse_assistance_session_details = 2131492988;

        public static int fragment_compare_existing_wine = 2131492990;
        public static int fragment_confirm_add_cellar_reference = 2131492991;
        public static int fragment_confirm_add_connected_cellar = 2131492992;
        public static int fragment_create_wine = 2131492993;

        public static int fragment_explore_cellar = 2131492995;
        public static int fragment_explore_cellar_empty = 2131492996;
        public static int fragment_explore_cellar_loading = 2131492997;
        public static int fragment_explore_cellar_maintenance = 2131492998;
        public static int fragment_explore_cellar_shelf = 2131492999;
        public static int fragment_explore_wines_empty = 2131493000;
        public static int fragment_login = 2131493001;

        public static int fragment_onboarding_a = 2131493003;
        public static int fragment_onboarding_b = 2131493004;
        public static int fragment_onboarding_c = 2131493005;
        public static int fragment_onboarding_d = 2131493006;
        public static int fragment_pair_tuya_cellar = 2131493007;

        public static int fragment_scan_bottle = 2131493008;
        public static int fragment_scan_qr_code = 2131493009;
        public static int fragment_search_bluetooth_cellar = 2131493010;
        public static int fragment_search_cellar_reference = 2131493011;
        public static int fragment_select_item_in_list = 2131493012;
        public static int fragment_select_item_in_list_with_cave_add = 2131493013;
        public static int fragment_select_item_in_list_with_search = 2131493014;
        public static int fragment_share_cellar = 2131493015;
        public static int fragment_signup = 2131493016;
        public static int fragment_signup_complete = 2131493017;
        public static int fragment_wines = 2131493018;

        public static int leave_maintenance_view = 2131493022;
        public static int list_item_alert = 2131493023;
        public static int list_item_associated_bottle = 2131493024;
        public static int list_item_bottle = 2131493025;
        public static int list_item_bottle_header_storage = 2131493026;

        public static int list_item_buy_scan = 2131493027;

        public static int list_item_cellar_reference = 2131493028;
        public static int list_item_configure_shelf = 2131493029;
        public static int list_item_home_design_shelf = 2131493030;
        public static int list_item_invitation = 2131493031;
        public static int list_item_member_in_cellar = 2131493032;
        public static int list_item_new_user_join_invitation = 2131493033;
        public static int list_item_placing_cellar_shelf = 2131493034;
        public static int list_item_placing_cellar_shelf_storage = 2131493035;
        public static int list_item_search_result = 2131493036;
        public static int list_item_search_wine_result = 2131493037;

        public static int list_item_select_drunk_bottle_shelf = 2131493038;
        public static int list_item_selectable = 2131493039;
        public static int list_item_shelf = 2131493040;
        public static int list_item_shelf_bottle = 2131493041;
        public static int list_item_shelf_bottle_inverted = 2131493042;
        public static int list_item_shelf_bottle_left = 2131493043;
        public static int list_item_shelf_bottle_right = 2131493044;
        public static int list_item_shelf_labelview = 2131493045;
        public static int list_item_show_bottles_in_cellar = 2131493046;

        public static int list_item_temperature_mode = 2131493047;

        public static int list_item_text_right_chevron = 2131493048;
        public static int list_item_tuya_cellar = 2131493049;
        public static int list_item_wifi_result = 2131493050;
        public static int list_item_wine = 2131493051;
        public static int search_link_item = 2131493117;

        public static int simple_dalbeto_header = 2131493121;
        public static int dalbeto_full_screen_loading = 2131493137;

        public static int dalbeto_header = 2131493138;
        public static int dalbeto_toast = 2131493139;

        public static int widget_add_substract_text = 2131493140;
        public static int widget_title_and_value_text_view = 2131493141;
        public static int wine_detail_header = 2131493142;
        public static int wine_form = 2131493143;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_navigation_view = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int add_cellar_graph = 2131689472;
        public static int add_first_cellar_graph = 2131689473;
        public static int add_wine_graph = 2131689474;
        public static int auth_graph = 2131689475;
        public static int cobrowse_assistance_graph = 2131689476;
        public static int main_graph = 2131689477;

        private navigation() {
        }
    }

    public static final class plurals {
        public static int alert_free_mode_description = 2131755008;
        public static int bottle_add_wine_aging_value_format = 2131755009;
        public static int bottle_add_wine_success_description = 2131755010;
        public static int bottle_add_wine_success_title = 2131755011;
        public static int bottle_add_wine_to_cellar_positioning_connected_missing_description_1 = 2131755012;
        public static int bottle_add_wine_to_cellar_positioning_connected_missing_description_2 = 2131755013;
        public static int cellar_detail_day_title = 2131755014;
        public static int cellar_edit_configure_shelves_cell_levels = 2131755015;
        public static int cellar_edit_configure_shelves_cell_places = 2131755016;
        public static int cellar_edit_configure_shelves_deleted_description_1 = 2131755017;
        public static int cellar_edit_configure_shelves_deleted_failed_min_reached = 2131755018;
        public static int cellar_edit_configure_shelves_edit_levels_label = 2131755019;
        public static int cellar_explorer_design_storage_footer_content = 2131755020;
        public static int cellar_usage_mode_temperature_zones = 2131755021;
        public static int my_bottles_positions_storage_footer_content = 2131755023;
        public static int my_cellars_bottles_count = 2131755024;
        public static int placing_bottle_back = 2131755025;
        public static int placing_bottle_front = 2131755026;
        public static int placing_bottle_left_bottle_to_put = 2131755027;
        public static int placing_bottle_storage_alert_description = 2131755028;
        public static int placing_bottle_storage_count = 2131755029;

        public static int search_result_title = 2131755030;
        public static int search_show_bottles_button = 2131755031;
        public static int search_show_wines_button = 2131755032;
        public static int wine_details_aging_value_format = 2131755033;
        public static int wine_details_existing_alert_description = 2131755034;

        private plurals() {
        }
    }

    public static final class string {
        public static int APP_KEY = 2131886080;
        public static int APP_SECRET = 2131886081;
        public static int CobrowseViewButtonClose = 2131886082;
        public static int CodeDisplayViewMessageInstruction = 2131886083;
        public static int ErrorDisplayViewMessage = 2131886084;
        public static int FACEBOOK_APP_ID = 2131886085;
        public static int FACEBOOK_APP_SCHEME = 2131886086;
        public static int FACEBOOK_CLIENT_TOKEN = 2131886087;
        public static int FILE_PROVIDER_PATH = 2131886088;
        public static int FullDevicePromptViewButtonCancel = 2131886089;
        public static int FullDevicePromptViewMessageNoExtension = 2131886090;
        public static int FullDevicePromptViewMessageNotSupported = 2131886091;
        public static int FullDevicePromptViewMessageOpenControlCenter = 2131886092;
        public static int FullDevicePromptViewMessageSimulator = 2131886093;
        public static int FullDevicePromptViewMessageTap = 2131886094;
        public static int ManageSessionViewButtonEnd = 2131886095;
        public static int ManageSessionViewMessage = 2131886096;
        public static int NSBluetoothAlwaysUsageDescription = 2131886097;
        public static int NSBluetoothPeripheralUsageDescription = 2131886098;
        public static int NSCameraUsageDescription = 2131886099;
        public static int RemoteControlConsentPromptAllow = 2131886100;
        public static int RemoteControlConsentPromptDeny = 2131886101;
        public static int RemoteControlConsentPromptMessage = 2131886102;
        public static int RemoteControlConsentPromptTitle = 2131886103;
        public static int SessionIndicatorButtonCancel = 2131886104;
        public static int SessionIndicatorButtonEnd = 2131886105;
        public static int SessionIndicatorDialogMessage = 2131886106;
        public static int SessionIndicatorDialogTitle = 2131886107;
        public static int SessionRequestConsentPromptAllow = 2131886108;
        public static int SessionRequestConsentPromptDeny = 2131886109;
        public static int SessionRequestConsentPromptMessage = 2131886110;
        public static int SessionRequestConsentPromptTitle = 2131886111;

        public static int alert_add_connected_cellar_not_found = 2131886139;
        public static int alert_bottle_add_wine_bottle_failed = 2131886140;
        public static int alert_bottle_add_wine_failed = 2131886141;
        public static int alert_bottle_put_but_not_scanned_description = 2131886142;
        public static int alert_change_active_cellar_failed_description = 2131886143;
        public static int alert_change_filters_failed = 2131886144;
        public static int alert_clean_unfinished_cellar_creation_failed_description = 2131886145;
        public static int alert_create_invitation_code_failed = 2131886146;
        public static int alert_delete_account_failed = 2131886147;
        public static int alert_edit_cellar_failed = 2131886148;

        public static int alert_edit_profile_failed = 2131886149;
        public static int alert_edit_wine_failed = 2131886150;
        public static int alert_error_default_description = 2131886151;
        public static int alert_error_title = 2131886152;
        public static int alert_free_mode_discover_button = 2131886153;
        public static int alert_free_mode_later_button = 2131886154;
        public static int alert_free_mode_no_scan_left_description = 2131886155;
        public static int alert_free_mode_no_scan_left_title = 2131886156;
        public static int alert_free_mode_title = 2131886157;
        public static int alert_get_bottles_failed_description = 2131886158;
        public static int alert_get_cellars_failed_description = 2131886159;
        public static int alert_get_user_failed_title = 2131886160;
        public static int alert_join_cellar_from_code_failed = 2131886161;
        public static int alert_leave_maintenance_mode_failed_description = 2131886162;
        public static int alert_load_bottle_details = 2131886163;
        public static int alert_load_invitations_failed = 2131886164;
        public static int alert_load_wine_details = 2131886165;
        public static int alert_load_wines_list = 2131886166;
        public static int alert_move_bottle_failed = 2131886167;
        public static int alert_network_error = 2131886168;
        public static int alert_picture_upload_failed_description = 2131886169;
        public static int alert_picture_upload_failed_title = 2131886170;
        public static int alert_premium_description = 2131886171;
        public static int alert_premium_negative_button = 2131886172;
        public static int alert_premium_positive_button = 2131886173;
        public static int alert_premium_title = 2131886174;
        public static int alert_remove_bottle_failed = 2131886175;
        public static int alert_remove_invitation_failed = 2131886176;
        public static int alert_remove_user_from_cellar_failed = 2131886177;
        public static int alert_send_contact_message_failed = 2131886178;

        public static int alerts_archive_all_alerts_button = 2131886179;
        public static int alerts_archive_confirmation_alert_description = 2131886180;
        public static int alerts_archive_confirmation_alert_title = 2131886181;
        public static int alerts_filter_title = 2131886182;
        public static int alerts_list_empty = 2131886183;
        public static int alerts_title = 2131886184;
        public static int android_default_channel_id = 2131886185;
        public static int android_default_notification_channel_description = 2131886186;
        public static int android_default_notification_channel_name = 2131886187;

        public static int auth_apple_button = 2131886192;
        public static int auth_facebook_button = 2131886193;
        public static int auth_google_button = 2131886194;
        public static int before_cellar_configuration_bluetooth_wifi_description = 2131886195;
        public static int before_cellar_configuration_bluetooth_wifi_title = 2131886196;
        public static int before_cellar_configuration_qrcode_description = 2131886197;
        public static int before_cellar_configuration_qrcode_title = 2131886198;
        public static int before_cellar_configuration_ready_to_begin_description = 2131886199;
        public static int before_cellar_configuration_ready_to_begin_title = 2131886200;

        public static int before_cellar_configuration_title = 2131886201;
        public static int before_cellar_configuration_tuya_flashing_wifi_description = 2131886202;
        public static int before_cellar_configuration_tuya_flashing_wifi_title = 2131886203;
        public static int before_cellar_configuration_wifi_credentials_description = 2131886204;
        public static int before_cellar_configuration_wifi_credentials_title = 2131886205;
        public static int before_cellar_configuration_wifi_location_description = 2131886206;
        public static int before_cellar_configuration_wifi_location_title = 2131886207;
        public static int before_cellar_configuration_wifi_type_description = 2131886208;
        public static int before_cellar_configuration_wifi_type_title = 2131886209;
        public static int bluetooth_activation_description = 2131886210;
        public static int bluetooth_activation_description_ios = 2131886211;
        public static int bluetooth_activation_title = 2131886212;
        public static int bluetooth_activation_title_ios = 2131886213;
        public static int bluetooth_authorize_description = 2131886214;
        public static int bluetooth_authorize_description_android_s_and_above = 2131886215;
        public static int bluetooth_authorize_title = 2131886216;
        public static int bluetooth_cancel_search = 2131886217;
        public static int bluetooth_cellar_not_found_description = 2131886218;
        public static int bluetooth_cellar_not_found_title = 2131886219;
        public static int bluetooth_search_description = 2131886220;
        public static int bluetooth_search_title = 2131886221;
        public static int bluetooth_wifi_select_description = 2131886222;
        public static int bluetooth_wifi_select_title = 2131886223;

        public static int bottle_add_button_fill_form = 2131886224;
        public static int bottle_add_button_search = 2131886225;
        public static int bottle_add_button_skip_photo = 2131886226;
        public static int bottle_add_button_take_photo = 2131886227;
        public static int bottle_add_existing_compare_create_new_button = 2131886228;
        public static int bottle_add_existing_compare_take_wine_button = 2131886229;
        public static int bottle_add_existing_wine_compare_button = 2131886230;
        public static int bottle_add_existing_wine_create_sheet_button = 2131886231;
        public static int bottle_add_existing_wine_description = 2131886232;
        public static int bottle_add_existing_wine_title = 2131886233;
        public static int bottle_add_manually_title = 2131886234;
        public static int bottle_add_not_found_description = 2131886235;
        public static int bottle_add_not_found_title = 2131886236;
        public static int bottle_add_powered_by_vivino = 2131886237;
        public static int bottle_add_take_free_picture_button = 2131886238;
        public static int bottle_add_take_picture_button = 2131886239;
        public static int bottle_add_title = 2131886240;
        public static int bottle_add_wine_advanced_mode = 2131886241;
        public static int bottle_add_wine_area_title = 2131886242;
        public static int bottle_add_wine_basic_mode = 2131886243;
        public static int bottle_add_wine_comment_placeholder = 2131886244;
        public static int bottle_add_wine_comment_title = 2131886245;
        public static int bottle_add_wine_confirm_button = 2131886246;
        public static int bottle_add_wine_confirmation_add_to_cellar_button = 2131886247;
        public static int bottle_add_wine_confirmation_add_to_my_wines = 2131886248;
        public static int bottle_add_wine_confirmation_title = 2131886249;
        public static int bottle_add_wine_country_title = 2131886250;
        public static int bottle_add_wine_designation_title = 2131886251;
        public static int bottle_add_wine_designation_type_title = 2131886252;
        public static int bottle_add_wine_domain_title = 2131886253;
        public static int bottle_add_wine_error_permissions_camera_title = 2131886254;
        public static int bottle_add_wine_favorite_title = 2131886255;
        public static int bottle_add_wine_keep_max_title = 2131886256;
        public static int bottle_add_wine_keep_min_title = 2131886257;
        public static int bottle_add_wine_name_title = 2131886258;
        public static int bottle_add_wine_rank_title = 2131886259;
        public static int bottle_add_wine_region_title = 2131886260;
        public static int bottle_add_wine_robe_title = 2131886261;
        public static int bottle_add_wine_see_on_vivino_button = 2131886262;
        public static int bottle_add_wine_success_add_another = 2131886263;
        public static int bottle_add_wine_to_cellar_connected_positioning_description = 2131886264;
        public static int bottle_add_wine_to_cellar_connected_positioning_esommelier_button =
                2131886265;
        public static int bottle_add_wine_to_cellar_connected_positioning_finish_button = 2131886266;
        public static int bottle_add_wine_to_cellar_connected_positioning_storage_button =
                2131886267;
        public static int bottle_add_wine_to_cellar_connected_positioning_title = 2131886268;
        public static int bottle_add_wine_to_cellar_description = 2131886269;
        public static int bottle_add_wine_to_cellar_positioning_connected_missing_description_3 =
                2131886270;
        public static int bottle_add_wine_to_cellar_positioning_connected_missing_replace_bottles =
                2131886271;
        public static int bottle_add_wine_to_cellar_positioning_connected_missing_storage =
                2131886272;
        public static int bottle_add_wine_to_cellar_positioning_connected_missing_title =
                2131886273;
        public static int bottle_add_wine_to_cellar_positioning_e_sommelier_description =
                2131886274;
        public static int bottle_add_wine_to_cellar_positioning_e_sommelier_finish_button =
                2131886275;
        public static int bottle_add_wine_to_cellar_positioning_e_sommelier_storage_button =
                2131886276;
        public static int bottle_add_wine_to_cellar_positioning_e_sommelier_title = 2131886277;
        public static int bottle_add_wine_to_cellar_positioning_storage_description = 2131886278;
        public static int bottle_add_wine_to_cellar_positioning_storage_title = 2131886279;
        public static int bottle_add_wine_to_cellar_title = 2131886280;
        public static int bottle_add_wine_to_my_wines_success_description = 2131886281;
        public static int bottle_add_wine_vintage_title = 2131886282;
        public static int bottle_add_wine_year_title = 2131886283;
        public static int bottle_details_add_size_selection = 2131886284;
        public static int bottle_details_added_at_title = 2131886285;

        public static int bottle_details_bottle_comment_empty = 2131886286;
        public static int bottle_details_bottle_comment_title = 2131886287;

        public static int bottle_details_bottle_drunk_button = 2131886288;
        public static int bottle_details_bottle_drunk_description = 2131886289;
        public static int bottle_details_bottle_drunk_title = 2131886290;
        public static int bottle_details_buying_price_title = 2131886291;
        public static int bottle_details_empty_value = 2131886292;
        public static int bottle_details_location_in_storage = 2131886293;
        public static int bottle_details_location_shelf_level = 2131886294;
        public static int bottle_details_location_title = 2131886295;
        public static int bottle_details_location_x_position = 2131886296;
        public static int bottle_details_location_y_back = 2131886297;
        public static int bottle_details_location_y_front = 2131886298;
        public static int bottle_details_location_z_above = 2131886299;
        public static int bottle_details_location_z_on_shelf = 2131886300;
        public static int bottle_details_move_bottle = 2131886301;
        public static int bottle_details_price_value = 2131886302;
        public static int bottle_details_rating_title = 2131886303;
        public static int bottle_details_real_price_title = 2131886304;
        public static int bottle_details_remove_unknown_bottle_button = 2131886305;
        public static int bottle_details_section_title = 2131886306;

        public static int bottle_details_show_associated_bottles_button = 2131886307;
        public static int bottle_details_show_bottle_position_button = 2131886308;
        public static int bottle_details_show_in_cellar_description = 2131886309;

        public static int bottle_details_show_in_cellar_done_button = 2131886310;
        public static int bottle_details_show_in_cellar_title = 2131886311;
        public static int bottle_details_size_cl = 2131886312;
        public static int bottle_details_size_title = 2131886313;

        public static int buy_premium_description = 2131886315;
        public static int buy_premium_scans_left = 2131886316;
        public static int buy_premium_title = 2131886317;
        public static int buy_premiums_payment_is_pending_description = 2131886318;
        public static int buy_premiums_payment_is_pending_title = 2131886319;

        public static int cellar_add_button = 2131886327;
        public static int cellar_add_button_join = 2131886328;
        public static int cellar_add_confirm_name_placeholder = 2131886329;
        public static int cellar_add_confirm_name_title = 2131886330;
        public static int cellar_add_confirm_purchase_date_placeholder = 2131886331;
        public static int cellar_add_confirm_purchase_date_title = 2131886332;
        public static int cellar_add_confirm_serial_edit_photo = 2131886333;
        public static int cellar_add_confirm_serial_is_required_description = 2131886334;
        public static int cellar_add_confirm_serial_is_required_title = 2131886335;
        public static int cellar_add_confirm_serial_number_placeholder = 2131886336;
        public static int cellar_add_confirm_serial_number_title = 2131886337;
        public static int cellar_add_confirm_serial_photo_title = 2131886338;
        public static int cellar_add_confirm_serial_take_photo = 2131886339;
        public static int cellar_add_confirm_serial_validation_message = 2131886340;
        public static int cellar_add_confirm_validate_button = 2131886341;
        public static int cellar_add_connected_cellar_not_fount_alert_description = 2131886342;
        public static int cellar_add_connected_cellar_not_fount_alert_title = 2131886343;
        public static int cellar_add_description = 2131886344;
        public static int cellar_add_ecellar_step_header = 2131886345;
        public static int cellar_add_qr_scan_description = 2131886346;
        public static int cellar_add_qr_scan_dialog_warning_ecellar_g3 = 2131886347;

        public static int cellar_add_qr_scan_find_qr_code_button = 2131886348;
        public static int cellar_add_qr_scan_help_description = 2131886349;
        public static int cellar_add_qr_scan_help_title = 2131886350;
        public static int cellar_add_qr_scan_title = 2131886351;
        public static int cellar_add_title = 2131886352;

        public static int cellar_brand_filter_placeholder = 2131886353;
        public static int cellar_change_active_cellar_description = 2131886354;
        public static int cellar_change_active_cellar_title = 2131886355;
        public static int cellar_detail_bought_date_title = 2131886356;
        public static int cellar_detail_change_filter_in = 2131886357;

        public static int cellar_detail_created_date_title = 2131886358;
        public static int cellar_detail_delete_cellar = 2131886359;
        public static int cellar_detail_i_changed_filters_button = 2131886360;
        public static int cellar_detail_leave_cellar = 2131886361;
        public static int cellar_detail_nameplate_title = 2131886362;
        public static int cellar_detail_number_of_bottles_title = 2131886363;
        public static int cellar_detail_number_of_levels_title = 2131886364;
        public static int cellar_detail_number_of_shares_title = 2131886365;
        public static int cellar_detail_number_of_shelves_title = 2131886366;
        public static int cellar_detail_put_in_maintenance = 2131886367;
        public static int cellar_detail_reference_name_title = 2131886368;
        public static int cellar_detail_serial_number_title = 2131886369;
        public static int cellar_detail_setup_wifi = 2131886370;
        public static int cellar_detail_setup_wifi_alert_description = 2131886371;
        public static int cellar_detail_setup_wifi_alert_title = 2131886372;

        public static int cellar_detail_share_my_cellar_title = 2131886373;
        public static int cellar_detail_shelves_title = 2131886374;
        public static int cellar_detail_technical_data_title = 2131886375;
        public static int cellar_detail_total_capacity_title = 2131886376;
        public static int cellar_detail_updated_date_title = 2131886377;
        public static int cellar_details_connected_cellar_identifier = 2131886378;
        public static int cellar_details_export_my_bottles = 2131886379;
        public static int cellar_displayed_mode_list_view = 2131886380;
        public static int cellar_displayed_mode_modeled_view = 2131886381;
        public static int cellar_edit_cellar_edit_photo = 2131886382;
        public static int cellar_edit_cellar_photo_title = 2131886383;
        public static int cellar_edit_cellar_serial_validation_message = 2131886384;
        public static int cellar_edit_cellar_success_description = 2131886385;
        public static int cellar_edit_cellar_take_photo = 2131886386;

        public static int cellar_edit_configure_shelves_add_shelf_title = 2131886387;
        public static int cellar_edit_configure_shelves_cell_level = 2131886388;

        public static int cellar_edit_configure_shelves_delete_button_shelf_bottles = 2131886389;
        public static int cellar_edit_configure_shelves_delete_button_shelf_only = 2131886390;
        public static int cellar_edit_configure_shelves_delete_description = 2131886391;
        public static int cellar_edit_configure_shelves_delete_title = 2131886392;

        public static int cellar_edit_configure_shelves_deleted_description_2 = 2131886393;
        public static int cellar_edit_configure_shelves_deleted_leave_bottles_button = 2131886394;
        public static int cellar_edit_configure_shelves_deleted_replace_bottles_button = 2131886395;
        public static int cellar_edit_configure_shelves_deleted_title = 2131886396;

        public static int cellar_edit_configure_shelves_edit_levels_alert_description = 2131886397;
        public static int cellar_edit_configure_shelves_edit_levels_alert_helper = 2131886398;
        public static int cellar_edit_configure_shelves_edit_levels_alert_title = 2131886399;

        public static int cellar_edit_configure_shelves_edit_levels_deletion_warning_message =
                2131886400;
        public static int cellar_edit_configure_shelves_edit_levels_deletion_warning_move_storage =
                2131886401;
        public static int cellar_edit_configure_shelves_edit_levels_deletion_warning_remove_bottles =
                2131886402;

        public static int cellar_edit_configure_shelves_edit_name_alert_description = 2131886403;
        public static int cellar_edit_configure_shelves_edit_name_alert_error = 2131886404;
        public static int cellar_edit_configure_shelves_edit_name_alert_placeholder = 2131886405;
        public static int cellar_edit_configure_shelves_edit_name_alert_title = 2131886406;

        public static int cellar_edit_configure_shelves_move_button_shelf_bottles = 2131886407;
        public static int cellar_edit_configure_shelves_move_button_shelf_only = 2131886408;
        public static int cellar_edit_configure_shelves_move_description = 2131886409;
        public static int cellar_edit_configure_shelves_move_title = 2131886410;

        public static int cellar_edit_configure_shelves_no_configurable_shelves = 2131886411;
        public static int cellar_edit_configure_shelves_title = 2131886412;
        public static int cellar_edit_name_placeholder = 2131886413;
        public static int cellar_edit_name_title = 2131886414;
        public static int cellar_edit_purchase_date_placeholder = 2131886415;
        public static int cellar_edit_purchase_date_title = 2131886416;
        public static int cellar_edit_serial_edit_photo = 2131886417;
        public static int cellar_edit_serial_number_placeholder = 2131886418;
        public static int cellar_edit_serial_number_title = 2131886419;
        public static int cellar_edit_serial_photo_title = 2131886420;
        public static int cellar_edit_serial_take_photo = 2131886421;
        public static int cellar_edit_title = 2131886422;
        public static int cellar_edit_validate_button = 2131886423;
        public static int cellar_explorer_design_moving_mode_enabled = 2131886424;

        public static int cellar_explorer_design_storage_footer_content_no_bottle = 2131886425;

        public static int cellar_explorer_design_storage_footer_title = 2131886426;
        public static int cellar_explorer_list_storage_section_title = 2131886427;
        public static int cellar_explorer_move_bottle_storage_button = 2131886428;
        public static int cellar_explorer_move_bottle_storage_fail = 2131886429;

        public static int cellar_maintenance_button = 2131886430;
        public static int cellar_maintenance_description = 2131886431;
        public static int cellar_maintenance_leave_description = 2131886432;

        public static int cellar_maintenance_leave_empty_config_button = 2131886433;
        public static int cellar_maintenance_leave_previous_config_button = 2131886434;
        public static int cellar_maintenance_leave_title = 2131886435;
        public static int cellar_maintenance_title = 2131886436;

        public static int cellar_pilotage_title = 2131886437;
        public static int cellar_search_brands_bottom_sheet_title = 2131886438;
        public static int cellar_search_connection_status_sheet_title = 2131886439;
        public static int cellar_search_description = 2131886440;
        public static int cellar_search_placeholder = 2131886441;
        public static int cellar_search_title = 2131886442;
        public static int cellar_settings_alarm = 2131886443;

        public static int cellar_settings_cave_start_stop = 2131886444;
        public static int cellar_settings_choice_color_amber = 2131886445;
        public static int cellar_settings_choice_color_cool_white = 2131886446;
        public static int cellar_settings_choice_color_title = 2131886447;
        public static int cellar_settings_choice_color_warm_white = 2131886448;
        public static int cellar_settings_choice_light_brightness_100 = 2131886449;
        public static int cellar_settings_choice_light_brightness_25 = 2131886450;
        public static int cellar_settings_choice_light_brightness_50 = 2131886451;
        public static int cellar_settings_choice_light_brightness_75 = 2131886452;
        public static int cellar_settings_choice_light_brightness_title = 2131886453;
        public static int cellar_settings_configuration = 2131886454;

        public static int cellar_settings_configure_ecellar_g3_wifi_alert_description = 2131886455;
        public static int cellar_settings_configure_tuya_wifi_alert_confirm_button = 2131886456;
        public static int cellar_settings_configure_tuya_wifi_alert_light_up = 2131886457;
        public static int cellar_settings_configure_tuya_wifi_alert_lock = 2131886458;
        public static int cellar_settings_configure_tuya_wifi_alert_lock_set = 2131886459;
        public static int cellar_settings_configure_tuya_wifi_alert_lock_up = 2131886460;
        public static int cellar_settings_configure_tuya_wifi_alert_minus = 2131886461;
        public static int cellar_settings_configure_tuya_wifi_alert_mode_unit = 2131886462;
        public static int cellar_settings_configure_tuya_wifi_alert_power_set = 2131886463;
        public static int cellar_settings_configure_tuya_wifi_alert_title = 2131886464;

        public static int cellar_settings_delete_alert_description = 2131886465;
        public static int cellar_settings_delete_alert_title = 2131886466;
        public static int cellar_settings_delete_cellar = 2131886467;
        public static int cellar_settings_error_description = 2131886468;
        public static int cellar_settings_error_title_list = 2131886469;
        public static int cellar_settings_error_title_one = 2131886470;

        public static int cellar_settings_export_failed_details = 2131886471;
        public static int cellar_settings_export_failed_title = 2131886472;
        public static int cellar_settings_export_my_cellar_button_title = 2131886473;

        public static int cellar_settings_export_my_cellar_description = 2131886474;
        public static int cellar_settings_export_my_cellar_title = 2131886475;
        public static int cellar_settings_general = 2131886476;
        public static int cellar_settings_general_information = 2131886477;
        public static int cellar_settings_general_update = 2131886478;
        public static int cellar_settings_leave_alert_description = 2131886479;
        public static int cellar_settings_leave_alert_title = 2131886480;
        public static int cellar_settings_leave_cellar = 2131886481;
        public static int cellar_settings_light = 2131886482;
        public static int cellar_settings_light_mode_automatic = 2131886483;
        public static int cellar_settings_light_mode_door = 2131886484;
        public static int cellar_settings_light_mode_permanent = 2131886485;
        public static int cellar_settings_light_on_off = 2131886486;
        public static int cellar_settings_light_on_off_cwc7 = 2131886487;
        public static int cellar_settings_light_on_off_information_cwc7 = 2131886488;
        public static int cellar_settings_maintenance = 2131886489;
        public static int cellar_settings_maintenance_change_filter_description = 2131886490;
        public static int cellar_settings_maintenance_change_filter_title = 2131886491;

        public static int cellar_settings_maintenance_filter_replacement_date = 2131886492;
        public static int cellar_settings_maintenance_filter_state = 2131886493;
        public static int cellar_settings_maintenance_filter_status_ok = 2131886494;
        public static int cellar_settings_maintenance_filter_status_replace = 2131886495;
        public static int cellar_settings_maintenance_reset_filter_description = 2131886496;

        public static int cellar_settings_maintenance_set_maintenance_alert_message = 2131886497;
        public static int cellar_settings_maintenance_set_maintenance_alert_title = 2131886498;
        public static int cellar_settings_maintenance_set_maintenance_button = 2131886499;
        public static int cellar_settings_maintenance_set_maintenance_failed_message = 2131886500;

        public static int cellar_settings_share_my_cellar_button_title = 2131886501;
        public static int cellar_settings_share_my_cellar_description = 2131886502;
        public static int cellar_settings_share_my_cellar_title = 2131886503;
        public static int cellar_settings_silent_mode = 2131886504;
        public static int cellar_settings_temperature = 2131886505;
        public static int cellar_settings_temperature_lower_zone = 2131886506;
        public static int cellar_settings_temperature_middle_zone = 2131886507;
        public static int cellar_settings_temperature_mode_auto_activated = 2131886508;
        public static int cellar_settings_temperature_unit_celsius = 2131886509;
        public static int cellar_settings_temperature_unit_fahrenheit = 2131886510;
        public static int cellar_settings_temperature_unit_title = 2131886511;
        public static int cellar_settings_temperature_upper_zone = 2131886512;
        public static int cellar_settings_title = 2131886513;
        public static int cellar_settings_tuya_connection_error_description = 2131886514;
        public static int cellar_settings_tuya_connection_error_title = 2131886515;
        public static int cellar_settings_tuya_door_opened_description = 2131886516;
        public static int cellar_settings_tuya_door_opened_title = 2131886517;
        public static int cellar_settings_tuya_loading_failed_description = 2131886518;
        public static int cellar_settings_tuya_loading_failed_title = 2131886519;
        public static int cellar_settings_usage_mode = 2131886520;
        public static int cellar_settings_wifi = 2131886521;
        public static int cellar_settings_wifi_configure_button = 2131886522;
        public static int cellar_settings_wifi_status_off = 2131886523;
        public static int cellar_settings_wifi_status_on = 2131886524;
        public static int cellar_share_code_share_message = 2131886525;
        public static int cellar_share_create_code_button = 2131886526;
        public static int cellar_share_delete_code_alert_description = 2131886527;
        public static int cellar_share_delete_code_alert_title = 2131886528;
        public static int cellar_share_delete_code_button = 2131886529;
        public static int cellar_share_delete_user_button = 2131886530;
        public static int cellar_share_delete_user_description = 2131886531;
        public static int cellar_share_delete_user_title = 2131886532;
        public static int cellar_share_empty = 2131886533;
        public static int cellar_share_invitation_codes_empty = 2131886534;
        public static int cellar_share_invitation_codes_title = 2131886535;
        public static int cellar_share_join_alert_code_placeholder = 2131886536;
        public static int cellar_share_join_alert_description = 2131886537;
        public static int cellar_share_join_alert_join_button = 2131886538;
        public static int cellar_share_join_alert_title = 2131886539;
        public static int cellar_share_terminate_button = 2131886540;
        public static int cellar_share_title = 2131886541;
        public static int cellar_tuya_add_cellar_list_item_label = 2131886542;
        public static int cellar_tuya_add_search_creating_data_error = 2131886543;
        public static int cellar_tuya_add_search_not_found_description = 2131886544;
        public static int cellar_tuya_add_search_not_found_title = 2131886545;
        public static int cellar_tuya_add_wifi_auto_provision_description = 2131886546;
        public static int cellar_tuya_add_wifi_creating_cellar_error = 2131886547;
        public static int cellar_tuya_add_wifi_error_alert_ecellar_g3 = 2131886548;
        public static int cellar_tuya_add_wifi_error_alert_light_up = 2131886549;
        public static int cellar_tuya_add_wifi_error_alert_lock = 2131886550;
        public static int cellar_tuya_add_wifi_error_alert_lock_set = 2131886551;
        public static int cellar_tuya_add_wifi_error_alert_lock_up = 2131886552;
        public static int cellar_tuya_add_wifi_error_alert_minus = 2131886553;
        public static int cellar_tuya_add_wifi_error_alert_mode_unit = 2131886554;
        public static int cellar_tuya_add_wifi_error_alert_power_set = 2131886555;
        public static int cellar_tuya_add_wifi_error_alert_title = 2131886556;
        public static int cellar_tuya_add_wifi_provision_description = 2131886557;
        public static int cellar_tuya_add_wifi_provision_title = 2131886558;
        public static int cellar_tuya_add_wifi_provision_wifi_password_placeholder = 2131886559;
        public static int cellar_tuya_add_wifi_provision_wifi_ssid_placeholder = 2131886560;
        public static int cellar_tuya_add_wifi_timeout_error = 2131886561;
        public static int cellar_tuya_add_wifi_wrong_password_error = 2131886562;
        public static int cellar_type_filter_connected = 2131886563;
        public static int cellar_type_filter_not_connected = 2131886564;
        public static int cellar_type_filter_placeholder = 2131886565;
        public static int cellar_usage_mode_mono = 2131886566;
        public static int cellar_usage_mode_multi = 2131886567;
        public static int cellar_usage_mode_title = 2131886568;

        public static int cgu_outdated_accept = 2131886569;
        public static int cgu_outdated_description = 2131886570;
        public static int cgu_outdated_reject = 2131886571;
        public static int cgu_outdated_see_cgu = 2131886572;
        public static int cgu_outdated_title = 2131886573;

        public static int cobrowse_activate_camera = 2131886582;

        public static int cobrowse_assistance = 2131886589;
        public static int cobrowse_assistance_request = 2131886590;
        public static int cobrowse_assistance_request_message = 2131886591;

        public static int cobrowse_assistance_running = 2131886592;

        public static int cobrowse_camera_button = 2131886594;

        public static int cobrowse_code_create = 2131886596;
        public static int cobrowse_code_creation = 2131886597;

        public static int cobrowse_dialog_remote_control_request = 2131886599;
        public static int cobrowse_dialog_remote_control_request_desc = 2131886600;
        public static int cobrowse_dialog_screen_sharing_request = 2131886601;
        public static int cobrowse_dialog_screen_sharing_request_desc = 2131886602;

        public static int cobrowse_email = 2131886603;
        public static int cobrowse_end_of_session = 2131886604;
        public static int cobrowse_end_of_session_desc = 2131886605;

        public static int cobrowse_generate_code_session_error = 2131886610;
        public static int cobrowse_generate_code_session_error_desc = 2131886611;
        public static int cobrowse_identifier = 2131886612;

        public static int cobrowse_make = 2131886613;
        public static int cobrowse_model = 2131886615;

        public static int cobrowse_os_version = 2131886618;
        public static int cobrowse_phone_info = 2131886619;
        public static int cobrowse_procedure_message = 2131886620;
        public static int cobrowse_procedure_title = 2131886621;

        public static int cobrowse_session_code = 2131886625;
        public static int cobrowse_start_session_error = 2131886626;
        public static int cobrowse_start_session_error_desc = 2131886627;
        public static int cobrowse_stop_session = 2131886628;
        public static int cobrowse_stop_session_error = 2131886629;
        public static int cobrowse_stop_session_error_desc = 2131886630;
        public static int cobrowse_terms_of_use = 2131886631;
        public static int cobrowse_toggle_flash = 2131886632;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886633;

        public static int common_app_name = 2131886657;
        public static int common_authorize = 2131886658;
        public static int common_back = 2131886659;
        public static int common_cancel = 2131886660;
        public static int common_close = 2131886661;
        public static int common_confirm = 2131886662;
        public static int common_continue = 2131886663;
        public static int common_date_format = 2131886664;
        public static int common_date_time_format = 2131886665;
        public static int common_delete = 2131886666;
        public static int common_deny = 2131886667;
        public static int common_error = 2131886668;

        public static int common_invalid = 2131886684;
        public static int common_legal_terms = 2131886685;
        public static int common_loading = 2131886686;
        public static int common_next = 2131886687;
        public static int common_no = 2131886688;
        public static int common_ok = 2131886689;

        public static int common_or = 2131886691;
        public static int common_password = 2131886692;
        public static int common_refresh_data_success = 2131886693;
        public static int common_required = 2131886694;
        public static int common_reset_done = 2131886695;
        public static int common_retry = 2131886696;
        public static int common_save = 2131886697;
        public static int common_search = 2131886698;
        public static int common_send = 2131886699;
        public static int common_settings = 2131886700;

        public static int common_skip = 2131886703;
        public static int common_start = 2131886704;
        public static int common_success = 2131886705;
        public static int common_terminate = 2131886706;
        public static int common_terms_of_use = 2131886707;
        public static int common_unknown = 2131886708;
        public static int common_validate = 2131886709;
        public static int common_warning = 2131886710;
        public static int common_yes = 2131886711;

        public static int contact_message_placeholder = 2131886712;
        public static int contact_message_send_error = 2131886713;
        public static int contact_message_send_success = 2131886714;
        public static int contact_phone_placeholder = 2131886715;
        public static int contact_select_subject_placeholder = 2131886716;
        public static int contact_subject_1_title = 2131886717;
        public static int contact_subject_2_title = 2131886718;
        public static int contact_subject_3_title = 2131886719;
        public static int contact_subject_4_title = 2131886720;
        public static int contact_subject_5_title = 2131886721;
        public static int contact_subject_6_title = 2131886722;
        public static int contact_subjects_title = 2131886723;
        public static int contact_want_to_be_contacted_back_checkbox = 2131886724;

        public static int default_web_client_id = 2131886729;

        public static int drunk_bottle_back = 2131886731;
        public static int drunk_bottle_confirmation_alert_description = 2131886732;
        public static int drunk_bottle_confirmation_alert_title = 2131886733;
        public static int drunk_bottle_empty_storage_zone = 2131886734;
        public static int drunk_bottle_front = 2131886735;
        public static int drunk_bottle_help_description = 2131886736;
        public static int drunk_bottle_select_in_storage_zone_button = 2131886737;
        public static int drunk_bottle_shelf_name = 2131886738;

        public static int edit_bottle_buying_price_title = 2131886739;
        public static int edit_bottle_comment_placeholder = 2131886740;
        public static int edit_bottle_comment_title = 2131886741;
        public static int edit_bottle_image_title = 2131886742;
        public static int edit_bottle_real_price_title = 2131886743;
        public static int edit_bottle_size_selection = 2131886744;
        public static int edit_bottle_size_take_photo_title = 2131886745;
        public static int edit_bottle_size_title = 2131886746;
        public static int edit_bottle_title = 2131886747;
        public static int edit_profile_accept_communication_message = 2131886748;

        public static int edit_profile_delete_account_button = 2131886749;
        public static int edit_profile_delete_account_description = 2131886750;
        public static int edit_profile_delete_account_title = 2131886751;

        public static int edit_profile_header_birthday_title = 2131886752;
        public static int edit_profile_header_city_title = 2131886753;

        public static int edit_profile_header_country_title = 2131886754;
        public static int edit_profile_header_department_title = 2131886755;

        public static int edit_profile_header_email_title = 2131886756;
        public static int edit_profile_header_first_name_title = 2131886757;

        public static int edit_profile_header_last_name_title = 2131886758;
        public static int edit_profile_header_password_title = 2131886759;
        public static int edit_profile_title = 2131886760;
        public static int edit_profile_updated_message = 2131886761;

        public static int edit_profile_verification_complete = 2131886762;
        public static int edit_wine_title = 2131886763;
        public static int empty_cellar_button = 2131886764;

        public static int empty_cellar_configure_shelves_button = 2131886765;

        public static int empty_cellar_description = 2131886766;
        public static int empty_cellar_description_additional_info_ecellar = 2131886767;

        public static int empty_cellar_title = 2131886768;
        public static int error_camera_access_authorization = 2131886769;

        public static int error_invalid_email = 2131886771;
        public static int error_invalid_password = 2131886772;
        public static int error_login_invalid_credentials = 2131886773;
        public static int error_login_user_does_not_exist = 2131886774;
        public static int error_signup_email_already_exists = 2131886775;
        public static int error_signup_password_too_weak = 2131886776;
        public static int error_unknown = 2131886777;

        public static int evaluation_description = 2131886778;
        public static int evaluation_negative = 2131886779;
        public static int evaluation_not_now = 2131886780;
        public static int evaluation_positive = 2131886781;
        public static int evaluation_title = 2131886782;

        public static int event_category_bottle = 2131886783;
        public static int event_category_cellar = 2131886784;
        public static int event_category_unknown = 2131886785;
        public static int event_category_wine = 2131886786;
        public static int event_trigger_type_cellar = 2131886787;
        public static int event_trigger_type_cron = 2131886788;
        public static int event_trigger_type_unknown = 2131886789;
        public static int event_trigger_type_user = 2131886790;
        public static int event_type_bottle_added = 2131886791;
        public static int event_type_bottle_aging_alert = 2131886792;
        public static int event_type_bottle_aging_ready = 2131886793;
        public static int event_type_bottle_drunk = 2131886794;
        public static int event_type_bottle_not_scanned = 2131886795;
        public static int event_type_bottle_taken = 2131886796;
        public static int event_type_buy_scans_failed = 2131886797;
        public static int event_type_buy_scans_success = 2131886798;
        public static int event_type_cellar_connected = 2131886799;
        public static int event_type_cellar_connection_status_alert = 2131886800;
        public static int event_type_cellar_disconnected = 2131886801;
        public static int event_type_cellar_door_closed = 2131886802;
        public static int event_type_cellar_door_opened = 2131886803;
        public static int event_type_cellar_expired_filter = 2131886804;
        public static int event_type_cellar_member_joined = 2131886805;
        public static int event_type_cellar_member_left = 2131886806;
        public static int event_type_cellar_moisture_alert = 2131886807;
        public static int event_type_cellar_power_on = 2131886808;
        public static int event_type_cellar_temperature_high = 2131886809;
        public static int event_type_cellar_temperature_low = 2131886810;
        public static int event_type_unknown = 2131886811;
        public static int event_type_wine_apogee_end = 2131886812;
        public static int event_type_wine_apogee_start = 2131886813;
        public static int event_type_wine_stock_alert = 2131886814;

        public static int export_success_description = 2131886816;
        public static int export_success_title = 2131886817;

        public static int faq_url = 2131886824;

        public static int firebase_database_url = 2131886826;
        public static int frio_app_dalbeto_iap_scans_1000 = 2131886827;
        public static int frio_app_dalbeto_iap_scans_1000_title = 2131886828;
        public static int frio_app_dalbeto_iap_scans_200 = 2131886829;
        public static int frio_app_dalbeto_iap_scans_200_title = 2131886830;
        public static int frio_app_dalbeto_iap_scans_400 = 2131886831;
        public static int frio_app_dalbeto_iap_scans_400_title = 2131886832;
        public static int gcm_defaultSenderId = 2131886833;

        public static int google_api_key = 2131886834;
        public static int google_app_id = 2131886835;
        public static int google_crash_reporting_api_key = 2131886836;
        public static int google_storage_bucket = 2131886837;
        public static int home_clayette_title = 2131886839;

        public static int ios_payment_not_authorized = 2131886843;

        public static int join_cellar_code_placeholder = 2131886845;
        public static int join_cellar_description = 2131886846;
        public static int join_cellar_join_button = 2131886847;
        public static int join_cellar_successfully_joined_description = 2131886848;

        public static int join_cellar_successfully_joined_title = 2131886849;
        public static int join_cellar_title = 2131886850;
        public static int move_bottle_dialog_description = 2131886910;
        public static int move_bottle_dialog_title = 2131886911;
        public static int my_bottle_list_item_bottle_size = 2131886947;
        public static int my_bottle_list_item_bottle_storage_title = 2131886948;
        public static int my_bottle_list_item_bottle_title = 2131886949;
        public static int my_bottles_list_empty = 2131886950;
        public static int my_bottles_list_title = 2131886951;
        public static int my_bottles_positions_back = 2131886952;
        public static int my_bottles_positions_front = 2131886953;
        public static int my_bottles_positions_shelf_title = 2131886954;
        public static int my_bottles_positions_storage_footer_title = 2131886955;
        public static int my_bottles_positions_title = 2131886956;
        public static int my_cellars_add_cellar_button_title = 2131886957;
        public static int my_cellars_bought_date_title = 2131886958;
        public static int my_cellars_cell_see_details_title = 2131886959;
        public static int my_cellars_cellar_type_message = 2131886960;
        public static int my_cellars_cellar_type_title = 2131886961;
        public static int my_cellars_created_date_title = 2131886962;
        public static int my_cellars_get_cellars_error_message = 2131886963;
        public static int my_cellars_title = 2131886964;
        public static int my_cellars_updated_date_title = 2131886965;
        public static int my_wines_empty_body = 2131886966;
        public static int my_wines_empty_title = 2131886967;
        public static int my_wines_title = 2131886968;

        public static int new_user_join_cellar_create_my_cellar_button = 2131886972;
        public static int new_user_join_cellar_description = 2131886973;
        public static int new_user_join_cellar_join_cellar_button = 2131886974;
        public static int new_user_join_cellar_title = 2131886975;

        public static int notification_buy_scans_failed_body = 2131886978;
        public static int notification_buy_scans_failed_title = 2131886979;
        public static int notification_buy_scans_success_body = 2131886980;
        public static int notification_buy_scans_success_title = 2131886981;
        public static int notification_cellar_connected_body = 2131886982;
        public static int notification_cellar_connected_title = 2131886983;
        public static int notification_cellar_disconnected_body = 2131886984;
        public static int notification_cellar_disconnected_title = 2131886985;
        public static int notification_cellar_expired_filter_body = 2131886986;
        public static int notification_cellar_expired_filter_title = 2131886987;
        public static int notification_cellar_member_joined_body = 2131886988;

        public static int notification_cellar_member_joined_title = 2131886989;
        public static int notification_cellar_member_left_body = 2131886990;
        public static int notification_cellar_member_left_title = 2131886991;
        public static int notification_ecellar_bottle_drunk_body = 2131886992;
        public static int notification_ecellar_bottle_drunk_title = 2131886993;
        public static int notification_ecellar_bottle_put_not_scanned_body = 2131886994;
        public static int notification_ecellar_bottle_put_not_scanned_title = 2131886995;
        public static int notification_wine_apogee_end_body = 2131886996;
        public static int notification_wine_apogee_end_title = 2131886997;
        public static int notification_wine_apogee_start_body = 2131886998;
        public static int notification_wine_apogee_start_title = 2131886999;
        public static int notification_wine_stock_alert_body = 2131887000;
        public static int notification_wine_stock_alert_title = 2131887001;

        public static int onboarding_view1_content = 2131887004;
        public static int onboarding_view1_title = 2131887005;
        public static int onboarding_view2_content_part_1 = 2131887006;
        public static int onboarding_view2_content_part_2 = 2131887007;
        public static int onboarding_view2_title = 2131887008;
        public static int onboarding_view3_content = 2131887009;
        public static int onboarding_view3_title = 2131887010;
        public static int onboarding_view4_content = 2131887011;
        public static int onboarding_view4_title = 2131887012;
        public static int placing_bottle_confirmation_alert_description = 2131887018;
        public static int placing_bottle_confirmation_alert_title = 2131887019;

        public static int placing_bottle_help_available = 2131887020;
        public static int placing_bottle_help_button = 2131887021;
        public static int placing_bottle_help_description = 2131887022;
        public static int placing_bottle_help_not_available = 2131887023;
        public static int placing_bottle_help_selected = 2131887024;
        public static int placing_bottle_help_stop_showing = 2131887025;
        public static int placing_bottle_help_suggestion = 2131887026;
        public static int placing_bottle_help_title = 2131887027;
        public static int placing_bottle_shelf_name = 2131887028;
        public static int placing_bottle_storage_alert_title = 2131887029;
        public static int placing_bottle_storage_button = 2131887030;

        public static int placing_bottle_storage_edition_alert_description = 2131887031;
        public static int placing_bottle_storage_edition_alert_title = 2131887032;
        public static int placing_bottle_storage_edition_button = 2131887033;
        public static int placing_bottle_validate = 2131887034;
        public static int premium_accept_button = 2131887036;
        public static int premium_first_block_description = 2131887037;
        public static int premium_first_block_title = 2131887038;
        public static int premium_manual_button = 2131887039;
        public static int premium_second_block_description = 2131887040;
        public static int premium_second_block_title = 2131887041;
        public static int premium_third_block_description = 2131887042;

        public static int premium_third_block_title = 2131887043;
        public static int premium_title = 2131887044;
        public static int profile_become_premium_button = 2131887045;
        public static int profile_confirm_sign_out_message = 2131887046;
        public static int profile_edit_informations_button = 2131887047;
        public static int profile_incomplete_personal_data_card_description = 2131887048;
        public static int profile_incomplete_personal_data_card_no_more_display_button = 2131887049;

        public static int profile_incomplete_personal_data_card_redirect_button = 2131887050;
        public static int profile_incomplete_personal_data_card_title = 2131887051;
        public static int profile_item_add_cellar = 2131887052;
        public static int profile_item_cgu_title = 2131887053;
        public static int profile_item_contact_title = 2131887054;
        public static int profile_item_faq_title = 2131887055;
        public static int profile_item_join_cellar = 2131887056;
        public static int profile_item_legal_notice_title = 2131887057;
        public static int profile_item_my_cellars_title = 2131887058;
        public static int profile_item_sign_out_title = 2131887059;
        public static int project_id = 2131887060;
        public static int reset_description = 2131887063;
        public static int reset_placeholder_email = 2131887064;
        public static int reset_title = 2131887065;
        public static int search_countries_all_title = 2131887066;
        public static int search_country_title = 2131887067;
        public static int search_designation_title = 2131887068;
        public static int search_designation_type_all_title = 2131887069;
        public static int search_designation_type_title = 2131887070;
        public static int search_designations_all_title = 2131887071;

        public static int search_erase_selection_button = 2131887072;
        public static int search_filters_title = 2131887073;
        public static int search_in_favorites_title = 2131887074;
        public static int search_in_peak_wines_title = 2131887075;
        public static int search_in_stock_title = 2131887076;
        public static int search_labels_all_labels_detail = 2131887077;
        public static int search_labels_title = 2131887078;
        public static int search_max_price_title = 2131887079;
        public static int search_min_price_title = 2131887081;
        public static int search_no_country_selected_title = 2131887082;
        public static int search_no_designation_selected_title = 2131887083;
        public static int search_no_region_selected_title = 2131887084;
        public static int search_rating_title = 2131887085;
        public static int search_regions_all_title = 2131887086;
        public static int search_regions_title = 2131887087;

        public static int search_reset_filters_button = 2131887088;
        public static int search_robe_empty_selected_title = 2131887089;
        public static int search_robe_title = 2131887090;
        public static int search_search_in_title = 2131887091;
        public static int search_show_no_bottle_button = 2131887092;
        public static int search_show_no_wine_button = 2131887093;
        public static int search_text_field_placeholder = 2131887094;
        public static int search_year_all_years = 2131887095;
        public static int search_year_less_than_10_years_filter = 2131887096;
        public static int search_year_less_than_15_years_filter = 2131887097;
        public static int search_year_less_than_5_years_filter = 2131887098;
        public static int search_year_more_than_15_years_filter = 2131887099;
        public static int search_year_title = 2131887100;

        public static int serial_photo_sheet_description = 2131887102;
        public static int serial_photo_sheet_title = 2131887103;
        public static int serial_photo_sheet_validate_button = 2131887104;
        public static int shelf_confirm_move_bottle_title = 2131887105;
        public static int shelf_confirm_remove_bottle_title = 2131887106;
        public static int shelf_level_down_title = 2131887107;
        public static int shelf_level_up_title = 2131887108;
        public static int shelf_long_press_action_title = 2131887109;
        public static int shelf_move_bottle_title = 2131887110;
        public static int shelf_move_here_title = 2131887111;
        public static int shelf_remove_bottle_title = 2131887112;

        public static int signin_button = 2131887113;
        public static int signin_button_reset = 2131887114;
        public static int signin_description = 2131887115;
        public static int signin_description_signup_link = 2131887116;
        public static int signin_placeholder_email = 2131887117;
        public static int signin_placeholder_password = 2131887118;
        public static int signin_title = 2131887119;

        public static int signup_button = 2131887120;
        public static int signup_description = 2131887121;
        public static int signup_description_signin_link = 2131887122;
        public static int signup_more_accept_communication_message = 2131887123;
        public static int signup_more_button_finalize = 2131887124;
        public static int signup_more_cgu = 2131887125;
        public static int signup_more_cgu_link = 2131887126;
        public static int signup_more_description = 2131887127;
        public static int signup_more_missing_cgu_checked = 2131887128;

        public static int signup_more_placeholder_birthday = 2131887129;
        public static int signup_more_placeholder_country = 2131887130;
        public static int signup_more_placeholder_department = 2131887131;

        public static int signup_more_title = 2131887132;
        public static int signup_placeholder_email = 2131887133;
        public static int signup_placeholder_firstname = 2131887134;
        public static int signup_placeholder_lastname = 2131887135;
        public static int signup_placeholder_password = 2131887136;
        public static int signup_title = 2131887137;

        public static int size_adelaide = 2131887138;
        public static int size_balthazar = 2131887139;
        public static int size_bouteille = 2131887140;
        public static int size_chopine = 2131887141;
        public static int size_doublemagnum = 2131887142;
        public static int size_fillette = 2131887143;
        public static int size_huitieme = 2131887144;
        public static int size_jeroboambordeaux = 2131887145;
        public static int size_magnum = 2131887146;
        public static int size_mariejeanne = 2131887147;
        public static int size_mathusalem = 2131887148;
        public static int size_medium = 2131887149;
        public static int size_melchizedec = 2131887150;
        public static int size_nabuchodonosor = 2131887151;
        public static int size_picolo = 2131887152;
        public static int size_pot = 2131887153;
        public static int size_primat = 2131887154;
        public static int size_rehoboam = 2131887155;
        public static int size_salmanazar = 2131887156;
        public static int size_salomon = 2131887157;
        public static int size_souverain = 2131887158;
        public static int size_sublime = 2131887159;
        public static int storage_zone_list_title = 2131887161;

        public static int unknown = 2131887180;
        public static int vintage_century = 2131887183;
        public static int vintage_excellent = 2131887184;
        public static int vintage_exceptional = 2131887185;
        public static int vintage_good = 2131887186;
        public static int vintage_great = 2131887187;
        public static int vintage_mediocre = 2131887188;
        public static int vintage_medium = 2131887189;
        public static int vintage_unknown = 2131887190;
        public static int vintage_very_good = 2131887191;
        public static int vintage_very_great = 2131887192;

        public static int wifi_connect = 2131887193;
        public static int wifi_connect_adding_cellar_dialog_error_body = 2131887194;
        public static int wifi_connect_adding_cellar_dialog_error_espdevice_null_body = 2131887195;

        public static int wifi_connect_adding_cellar_dialog_error_title = 2131887196;
        public static int wifi_connect_adding_cellar_dialog_title = 2131887197;
        public static int wifi_connect_in_progress_dialog_body = 2131887198;
        public static int wifi_connect_in_progress_dialog_title = 2131887199;
        public static int wifi_password_placeholder = 2131887200;
        public static int wifi_password_required = 2131887201;
        public static int wine_details_add_bottles_button = 2131887202;
        public static int wine_details_area_title = 2131887203;
        public static int wine_details_bottles_in_stock = 2131887204;
        public static int wine_details_bottles_in_storage = 2131887205;

        public static int wine_details_comment_empty = 2131887206;
        public static int wine_details_comment_title = 2131887207;

        public static int wine_details_create_alert_button = 2131887208;
        public static int wine_details_delete_wine_alert_description = 2131887209;
        public static int wine_details_delete_wine_alert_title = 2131887210;
        public static int wine_details_delete_wine_button = 2131887211;
        public static int wine_details_delete_wine_success = 2131887212;

        public static int wine_details_designation_type_title = 2131887213;
        public static int wine_details_edit_alert_button = 2131887214;
        public static int wine_details_empty_value = 2131887215;
        public static int wine_details_existing_alert_description_zero = 2131887216;
        public static int wine_details_max_aging_title = 2131887217;
        public static int wine_details_min_aging_title = 2131887218;
        public static int wine_details_rating_title = 2131887219;
        public static int wine_details_region_and_country_title = 2131887220;
        public static int wine_details_robe_title = 2131887221;
        public static int wine_details_section_title = 2131887222;
        public static int wine_details_see_on_vivino = 2131887223;
        public static int wine_details_show_associated_bottles_button = 2131887224;
        public static int wine_details_stock_alert_description = 2131887225;
        public static int wine_details_stock_alert_disabled_quantity = 2131887226;
        public static int wine_details_stock_alert_success_description = 2131887227;
        public static int wine_details_stock_alert_title = 2131887228;
        public static int wine_details_vintage_title = 2131887229;
        public static int wine_red = 2131887230;
        public static int wine_red_sparkling = 2131887231;
        public static int wine_red_sweet = 2131887232;
        public static int wine_rose = 2131887233;
        public static int wine_rose_sparkling = 2131887234;
        public static int wine_unknown = 2131887235;
        public static int wine_white = 2131887236;
        public static int wine_white_sparkling = 2131887237;
        public static int wine_white_sweet = 2131887238;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_Dalbeto = 2131951720;
        public static int Divider = 2131951846;
        public static int Divider_Horizontal = 2131951847;
        public static int Divider_Vertical = 2131951848;

        public static int Platform_Theme_Dalbeto = 2131951882;
        public static int Platform_V21_Theme_Dalbeto = 2131951888;
        public static int Platform_V23_Theme_Dalbeto = 2131951889;

        public static int ShapeAppearance_Dalbeto_LargeComponent = 2131951947;
        public static int ShapeAppearance_Dalbeto_MediumComponent = 2131951948;
        public static int ShapeAppearance_Dalbeto_SmallComponent = 2131951949;
        public static int TextAppearance = 2131951976;
        public static int TextAppearance_Dalbeto = 2131952062;
        public static int TextAppearance_Dalbeto_Body1 = 2131952063;
        public static int TextAppearance_Dalbeto_Body2 = 2131952064;
        public static int TextAppearance_Dalbeto_Body3 = 2131952065;
        public static int TextAppearance_Dalbeto_Button = 2131952066;
        public static int TextAppearance_Dalbeto_Caption = 2131952067;
        public static int TextAppearance_Dalbeto_Headline1 = 2131952068;
        public static int TextAppearance_Dalbeto_Headline2 = 2131952069;
        public static int TextAppearance_Dalbeto_Headline3 = 2131952070;
        public static int TextAppearance_Dalbeto_Headline4 = 2131952071;
        public static int TextAppearance_Dalbeto_Headline5 = 2131952072;
        public static int TextAppearance_Dalbeto_Headline6 = 2131952073;
        public static int TextAppearance_Dalbeto_Overline = 2131952074;
        public static int TextAppearance_Dalbeto_Overline_Stylized = 2131952075;
        public static int TextAppearance_Dalbeto_SegmentedButton = 2131952076;
        public static int TextAppearance_Dalbeto_Subtitle1 = 2131952077;
        public static int TextAppearance_Dalbeto_Subtitle2 = 2131952078;
        public static int TextAppearance_Dalbeto_Subtitle3 = 2131952079;
        public static int TextAppearance_Dalbeto_Subtitle4 = 2131952080;
        public static int TextAppearance_Dalbeto_Subtitle5 = 2131952081;

        public static int Theme_Dalbeto_Dark = 2131952163;
        public static int ThemeOverlay = 2131952164;
        public static int ThemeOverlay_Dalbeto = 2131952212;
        public static int ThemeOverlay_Dalbeto_BottomSheet = 2131952213;
        public static int ThemeOverlay_Dalbeto_MaterialAlertDialog = 2131952214;
        public static int ThemeOverlay_Dalbeto_TextInputEditText = 2131952215;
        public static int Widget = 2131952217;
        public static int Widget_Dalbeto = 2131952401;
        public static int Widget_Dalbeto_AlertDialog = 2131952402;
        public static int Widget_Dalbeto_BottomSheet = 2131952403;
        public static int Widget_Dalbeto_Button = 2131952404;
        public static int Widget_Dalbeto_Button_Alert = 2131952405;
        public static int Widget_Dalbeto_Button_Apple = 2131952406;
        public static int Widget_Dalbeto_Button_Bordered = 2131952407;
        public static int Widget_Dalbeto_Button_Facebook = 2131952408;
        public static int Widget_Dalbeto_Button_Google = 2131952409;
        public static int Widget_Dalbeto_Button_Secondary = 2131952410;
        public static int Widget_Dalbeto_Button_TextButton = 2131952411;
        public static int Widget_Dalbeto_Button_Toggle = 2131952412;
        public static int Widget_Dalbeto_CardView = 2131952413;
        public static int Widget_Dalbeto_CheckBox = 2131952414;
        public static int Widget_Dalbeto_ClickableContainer = 2131952415;
        public static int Widget_Dalbeto_ClickableContainerEnable = 2131952416;
        public static int Widget_Dalbeto_MaterialDialog_Body_Text = 2131952417;
        public static int Widget_Dalbeto_MaterialDialog_Title_Text = 2131952418;
        public static int Widget_Dalbeto_RadioButton = 2131952419;
        public static int Widget_Dalbeto_RadioButton_Button = 2131952420;
        public static int Widget_Dalbeto_RadioButtonCustom = 2131952421;
        public static int Widget_Dalbeto_RatingBar = 2131952422;
        public static int Widget_Dalbeto_Snackbar = 2131952423;

        public static int Widget_Dalbeto_Spinner = 2131952424;

        public static int Widget_Dalbeto_SpinnerItem = 2131952425;
        public static int Widget_Dalbeto_SwitchStyle = 2131952426;
        public static int Widget_Dalbeto_TextInputEditText = 2131952427;
        public static int Widget_Dalbeto_TextInputLayout = 2131952428;
        public static int Widget_Dalbeto_TextInputLayout_DropDown = 2131952429;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] AccountLinkItem = {2130903171, 2130903299, 2130903815};
        public static int AccountLinkItem_buttonTitle = 0;
        public static int AccountLinkItem_counter = 1;
        public static int AccountLinkItem_showCounter = 2;

        public static int[] AddSubstractInputText = {2130903505};
        public static int AddSubstractInputText_initialValue = 0;

        public static int[] CommonAttrs = {2130903163, 2130903171, 2130903299, 2130903343, 2130903608, 2130903781,
                2130903783, 2130903805, 2130903814, 2130903817, 2130903820, 2130903823, 2130903876, 2130903978,
                2130904020};
        public static int CommonAttrs_buttonIcon = 0;
        public static int CommonAttrs_buttonTitle = 1;
        public static int CommonAttrs_counter = 2;
        public static int CommonAttrs_disabledColor = 3;
        public static int CommonAttrs_leftIcon = 4;
        public static int CommonAttrs_rightIcon = 5;
        public static int CommonAttrs_rightIconTint = 6;
        public static int CommonAttrs_separatorColor = 7;
        public static int CommonAttrs_showButtonIcon = 8;
        public static int CommonAttrs_showLeftIcon = 9;
        public static int CommonAttrs_showRightIcon = 10;
        public static int CommonAttrs_showSeparator = 11;
        public static int CommonAttrs_subtitle = 12;
        public static int CommonAttrs_title = 13;
        public static int CommonAttrs_value = 14;

        public static int[] RippleBackground = {2130903768, 2130903769, 2130903770, 2130903771, 2130903772,
                2130903773, 2130903774};
        public static int RippleBackground_rb_color = 0;
        public static int RippleBackground_rb_duration = 1;
        public static int RippleBackground_rb_icon = 2;
        public static int RippleBackground_rb_radius = 3;
        public static int RippleBackground_rb_rippleAmount = 4;
        public static int RippleBackground_rb_scale = 5;
        public static int RippleBackground_rb_type = 6;

        public static int[] SearchLinkItem = {2130903876, 2130903978};
        public static int SearchLinkItem_subtitle = 0;
        public static int SearchLinkItem_title = 1;

        public static int[] SimpleDalbetoHeader = {2130903608, 2130903781, 2130903817, 2130903820, 2130903978};
        public static int SimpleDalbetoHeader_leftIcon = 0;
        public static int SimpleDalbetoHeader_rightIcon = 1;
        public static int SimpleDalbetoHeader_showLeftIcon = 2;
        public static int SimpleDalbetoHeader_showRightIcon = 3;
        public static int SimpleDalbetoHeader_title = 4;

        public static int[] TitleAndValueTextView = {2130903781, 2130903782, 2130903783, 2130903978, 2130904020};
        public static int TitleAndValueTextView_rightIcon = 0;
        public static int TitleAndValueTextView_rightIconRotation = 1;
        public static int TitleAndValueTextView_rightIconTint = 2;
        public static int TitleAndValueTextView_title = 3;
        public static int TitleAndValueTextView_value = 4;

        public static int[] DalbetoHeader = {2130903608, 2130903781, 2130903784, 2130903817, 2130903820, 2130903821,
                2130903978};
        public static int DalbetoHeader_leftIcon = 0;
        public static int DalbetoHeader_rightIcon = 1;
        public static int DalbetoHeader_rightText = 2;
        public static int DalbetoHeader_showLeftIcon = 3;
        public static int DalbetoHeader_showRightIcon = 4;
        public static int DalbetoHeader_showRightText = 5;
        public static int DalbetoHeader_title = 6;

        private styleable() {
        }
    }

    public static final class xml {
        public static int file_paths = 2132082690;
        public static int search_cellar_reference_motion_scene = 2132082692;

        private xml() {
        }
    }
}
