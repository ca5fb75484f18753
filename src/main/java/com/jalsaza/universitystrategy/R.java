package com.jalsaza.universitystrategy;

public final class R {

    public static final class anim {
        public static final int abc_fade_in = 0x7f040000;
        public static final int abc_fade_out = 0x7f040001;
        public static final int abc_slide_in_bottom = 0x7f040002;
        public static final int abc_slide_in_top = 0x7f040003;
        public static final int abc_slide_out_bottom = 0x7f040004;
        public static final int abc_slide_out_top = 0x7f040005;
        public static final int actionsheet_dialog_in = 0x7f040006;
        public static final int actionsheet_dialog_out = 0x7f040007;
        public static final int activity_back_from_left = 0x7f040008;
        public static final int activity_back_to_right = 0x7f040009;
        public static final int activity_come_from_right = 0x7f04000a;
        public static final int activity_come_to_left = 0x7f04000b;
        public static final int alpha_hide = 0x7f04000c;
        public static final int alpha_show = 0x7f04000d;
        public static final int anim_loading = 0x7f04000e;
        public static final int anin_rotate_loading = 0x7f04000f;
        public static final int avatar_animation_right_in = 0x7f040010;
        public static final int avatar_animation_right_out = 0x7f040011;
        public static final int in_from_left = 0x7f040012;
        public static final int in_from_right = 0x7f040013;
        public static final int out_from_left = 0x7f040014;
        public static final int out_from_right = 0x7f040015;
        public static final int popup_share_enter = 0x7f040016;
        public static final int popup_share_exit = 0x7f040017;
        public static final int pull_left_in = 0x7f040018;
        public static final int pull_right_in = 0x7f040019;
        public static final int push_bottom_in = 0x7f04001a;
        public static final int push_bottom_out = 0x7f04001b;
        public static final int push_up_in = 0x7f04001c;
        public static final int select_pic_dialog_enter = 0x7f04001d;
        public static final int select_pic_dialog_exit = 0x7f04001e;
        public static final int slide_down_out = 0x7f04001f;
        public static final int slide_in_from_bottom = 0x7f040020;
        public static final int slide_in_from_top = 0x7f040021;
        public static final int slide_out_to_bottom = 0x7f040022;
        public static final int slide_out_to_top = 0x7f040023;
        public static final int tip_status_animation = 0x7f040024;
        public static final int zhuanpanrotation = 0x7f040025;
    }

    public static final class array {
        public static final int jazzy_effects = 0x7f0d0006;
        public static final int area_info = 0x7f0d0000;
        public static final int area_infos_desc = 0x7f0d0004;
        public static final int batch_info = 0x7f0d0001;
        public static final int xingzuo_infos_desc = 0x7f0d0005;
        public static final int school_type_info = 0x7f0d0003;
        public static final int special_info = 0x7f0d0002;
        public static final int umeng_fb_contact_key_array = 0x7f0d0008;
        public static final int umeng_fb_contact_type_array = 0x7f0d0007;
        public static final int umeng_fb_tabs_title = 0x7f0d0009;
        public static final int umeng_update_demo_array = 0x7f0d000a;
    }

    public static final class attr {
        public static final int actionBarDivider = 0x7f01000b;
        public static final int actionBarItemBackground = 0x7f01000c;
        public static final int actionBarSize = 0x7f01000a;
        public static final int actionBarSplitStyle = 0x7f010008;
        public static final int actionBarStyle = 0x7f010007;
        public static final int actionBarTabBarStyle = 0x7f010004;
        public static final int actionBarTabStyle = 0x7f010003;
        public static final int actionBarTabTextStyle = 0x7f010005;
        public static final int actionBarWidgetTheme = 0x7f010009;
        public static final int actionButtonStyle = 0x7f010012;
        public static final int actionDropDownStyle = 0x7f010043;
        public static final int actionLayout = 0x7f01004a;
        public static final int actionMenuTextAppearance = 0x7f01000d;
        public static final int actionMenuTextColor = 0x7f01000e;
        public static final int actionModeBackground = 0x7f010038;
        public static final int actionModeCloseButtonStyle = 0x7f010037;
        public static final int actionModeCloseDrawable = 0x7f01003a;
        public static final int actionModeCopyDrawable = 0x7f01003c;
        public static final int actionModeCutDrawable = 0x7f01003b;
        public static final int actionModeFindDrawable = 0x7f010040;
        public static final int actionModePasteDrawable = 0x7f01003d;
        public static final int actionModePopupWindowStyle = 0x7f010042;
        public static final int actionModeSelectAllDrawable = 0x7f01003e;
        public static final int actionModeShareDrawable = 0x7f01003f;
        public static final int actionModeSplitBackground = 0x7f010039;
        public static final int actionModeStyle = 0x7f010036;
        public static final int actionModeWebSearchDrawable = 0x7f010041;
        public static final int actionOverflowButtonStyle = 0x7f010006;
        public static final int actionProviderClass = 0x7f01004c;
        public static final int actionViewClass = 0x7f01004b;
        public static final int activityChooserViewStyle = 0x7f010068;
        public static final int background = 0x7f01002b;
        public static final int backgroundSplit = 0x7f01002d;
        public static final int backgroundStacked = 0x7f01002c;
        public static final int borderRadius = 0x7f010081;
        public static final int border_color = 0x7f010070;
        public static final int border_width = 0x7f01006f;
        public static final int buttonBarButtonStyle = 0x7f010014;
        public static final int buttonBarStyle = 0x7f010013;
        public static final int chart_axisBorderSpacing = 0x7f010075;
        public static final int chart_axisColor = 0x7f010074;
        public static final int chart_axisThickness = 0x7f010073;
        public static final int chart_axisTopSpacing = 0x7f010076;
        public static final int chart_barSpacing = 0x7f01007f;
        public static final int chart_fontSize = 0x7f010079;
        public static final int chart_labelColor = 0x7f010078;
        public static final int chart_labels = 0x7f010077;
        public static final int chart_setSpacing = 0x7f010080;
        public static final int chart_shadowColor = 0x7f01007b;
        public static final int chart_shadowDx = 0x7f01007c;
        public static final int chart_shadowDy = 0x7f01007d;
        public static final int chart_shadowRadius = 0x7f01007e;
        public static final int chart_typeface = 0x7f01007a;
        public static final int corner_radius = 0x7f01006e;
        public static final int customNavigationLayout = 0x7f01002e;
        public static final int disableChildrenWhenDisabled = 0x7f010050;
        public static final int displayOptions = 0x7f010024;
        public static final int divider = 0x7f01002a;
        public static final int dividerHorizontal = 0x7f010017;
        public static final int dividerPadding = 0x7f010052;
        public static final int dividerVertical = 0x7f010016;
        public static final int dropDownListViewStyle = 0x7f01001d;
        public static final int dropdownListPreferredItemHeight = 0x7f010044;
        public static final int expandActivityOverflowButtonDrawable = 0x7f010067;
        public static final int fadeEnabled = 0x7f010085;
        public static final int height = 0x7f010022;
        public static final int homeAsUpIndicator = 0x7f01000f;
        public static final int homeLayout = 0x7f01002f;
        public static final int icon = 0x7f010028;
        public static final int iconifiedByDefault = 0x7f010056;
        public static final int indeterminateProgressStyle = 0x7f010031;
        public static final int initialActivityCount = 0x7f010066;
        public static final int isLightTheme = 0x7f010055;
        public static final int itemPadding = 0x7f010033;
        public static final int listChoiceBackgroundIndicator = 0x7f010048;
        public static final int listPopupWindowStyle = 0x7f01001e;
        public static final int listPreferredItemHeight = 0x7f010018;
        public static final int listPreferredItemHeightLarge = 0x7f01001a;
        public static final int listPreferredItemHeightSmall = 0x7f010019;
        public static final int listPreferredItemPaddingLeft = 0x7f01001b;
        public static final int listPreferredItemPaddingRight = 0x7f01001c;
        public static final int logo = 0x7f010029;
        public static final int mutate_background = 0x7f010071;
        public static final int navigationMode = 0x7f010023;
        public static final int outlineColor = 0x7f010087;
        public static final int outlineEnabled = 0x7f010086;
        public static final int oval = 0x7f010072;
        public static final int paddingEnd = 0x7f010035;
        public static final int paddingStart = 0x7f010034;
        public static final int panelMenuListTheme = 0x7f010047;
        public static final int panelMenuListWidth = 0x7f010046;
        public static final int popupMenuStyle = 0x7f010045;
        public static final int popupPromptView = 0x7f01004f;
        public static final int progressBarPadding = 0x7f010032;
        public static final int progressBarStyle = 0x7f010030;
        public static final int prompt = 0x7f01004d;
        public static final int ptrAdapterViewBackground = 0x7f010098;
        public static final int ptrAnimationStyle = 0x7f010094;
        public static final int ptrDrawable = 0x7f01008e;
        public static final int ptrDrawableBottom = 0x7f01009a;
        public static final int ptrDrawableEnd = 0x7f010090;
        public static final int ptrDrawableStart = 0x7f01008f;
        public static final int ptrDrawableTop = 0x7f010099;
        public static final int ptrHeaderBackground = 0x7f010089;
        public static final int ptrHeaderSubTextColor = 0x7f01008b;
        public static final int ptrHeaderTextAppearance = 0x7f010092;
        public static final int ptrHeaderTextColor = 0x7f01008a;
        public static final int ptrListViewExtrasEnabled = 0x7f010096;
        public static final int ptrMode = 0x7f01008c;
        public static final int ptrOverScroll = 0x7f010091;
        public static final int ptrRefreshableViewBackground = 0x7f010088;
        public static final int ptrRotateDrawableWhilePulling = 0x7f010097;
        public static final int ptrScrollingWhileRefreshingEnabled = 0x7f010095;
        public static final int ptrShowIndicator = 0x7f01008d;
        public static final int ptrSubHeaderTextAppearance = 0x7f010093;
        public static final int queryHint = 0x7f010057;
        public static final int searchDropdownBackground = 0x7f010058;
        public static final int searchResultListItemHeight = 0x7f010061;
        public static final int searchViewAutoCompleteTextView = 0x7f010065;
        public static final int searchViewCloseIcon = 0x7f010059;
        public static final int searchViewEditQuery = 0x7f01005d;
        public static final int searchViewEditQueryBackground = 0x7f01005e;
        public static final int searchViewGoIcon = 0x7f01005a;
        public static final int searchViewSearchIcon = 0x7f01005b;
        public static final int searchViewTextField = 0x7f01005f;
        public static final int searchViewTextFieldRight = 0x7f010060;
        public static final int searchViewVoiceIcon = 0x7f01005c;
        public static final int selectableItemBackground = 0x7f010015;
        public static final int showAsAction = 0x7f010049;
        public static final int showDividers = 0x7f010051;
        public static final int spinnerDropDownItemStyle = 0x7f010054;
        public static final int spinnerMode = 0x7f01004e;
        public static final int spinnerStyle = 0x7f010053;
        public static final int src = 0x7f010083;
        public static final int style = 0x7f010084;
        public static final int subtitle = 0x7f010025;
        public static final int subtitleTextStyle = 0x7f010027;
        public static final int tab_color = 0x7f01006b;
        public static final int tab_icon = 0x7f01006a;
        public static final int tab_text = 0x7f01006c;
        public static final int tab_textsize = 0x7f01006d;
        public static final int textAllCaps = 0x7f010069;
        public static final int textAppearanceLargePopupMenu = 0x7f010010;
        public static final int textAppearanceListItem = 0x7f01001f;
        public static final int textAppearanceListItemSmall = 0x7f010020;
        public static final int textAppearanceSearchResultSubtitle = 0x7f010063;
        public static final int textAppearanceSearchResultTitle = 0x7f010062;
        public static final int textAppearanceSmallPopupMenu = 0x7f010011;
        public static final int textColorSearchUrl = 0x7f010064;
        public static final int title = 0x7f010021;
        public static final int titleTextStyle = 0x7f010026;
        public static final int type = 0x7f010082;
        public static final int windowActionBar = 0x7f010000;
        public static final int windowActionBarOverlay = 0x7f010001;
        public static final int windowSplitActionBar = 0x7f010002;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f070000;
        public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f070001;
        public static final int abc_config_actionMenuItemAllCaps = 0x7f070005;
        public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f070004;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f070003;
        public static final int abc_split_action_bar_is_narrow = 0x7f070002;
    }

    public static final class color {
        public static final int abc_search_url_text_holo = 0x7f08007a;
        public static final int abc_search_url_text_normal = 0x7f080000;
        public static final int abc_search_url_text_pressed = 0x7f080002;
        public static final int abc_search_url_text_selected = 0x7f080001;
        public static final int actionbar_background_end = 0x7f080075;
        public static final int actionbar_background_item_pressed_end = 0x7f080078;
        public static final int actionbar_background_item_pressed_start = 0x7f080077;
        public static final int actionbar_background_start = 0x7f080074;
        public static final int actionbar_separator = 0x7f080073;
        public static final int actionbar_title = 0x7f080076;
        public static final int activity_date_data_background = 0x7f08000f;
        public static final int activity_date_data_listview_background = 0x7f080010;
        public static final int app_common_background_color = 0x7f080015;
        public static final int app_line_common_color = 0x7f080017;
        public static final int app_setting_common_color1 = 0x7f080016;
        public static final int authcode_send_textcolor = 0x7f080042;
        public static final int authcode_waitting_textcolor = 0x7f080043;
        public static final int back_color_click = 0x7f080041;
        public static final int back_color_noclick = 0x7f080040;
        public static final int black = 0x7f080030;
        public static final int black_464646 = 0x7f08000e;
        public static final int black_grey = 0x7f080029;
        public static final int blue_2385d7 = 0x7f08006f;
        public static final int chart_blue = 0x7f080031;
        public static final int chart_fiter = 0x7f080032;
        public static final int community_good_rank_mine_color = 0x7f080054;
        public static final int community_post_ad_text_color = 0x7f080055;
        public static final int community_post_reply_other_color = 0x7f080053;
        public static final int community_post_reply_self_color = 0x7f080052;
        public static final int community_post_repytime_text_color = 0x7f080056;
        public static final int community_postdetail_bg_color = 0x7f08004f;
        public static final int community_postdetail_slected_bgcolor = 0x7f08005c;
        public static final int community_user_ranking_good_num_text_color = 0x7f080057;
        public static final int community_username_color = 0x7f080051;
        public static final int complete_userinfo_constellation_bg_color_select = 0x7f080012;
        public static final int complete_userinfo_constellation_bg_color_unselect = 0x7f080013;
        public static final int custom_title_text_disabled = 0x7f080006;
        public static final int custom_title_text_normal = 0x7f080005;
        public static final int dark_gray = 0x7f080071;
        public static final int forecast_grab_nomal_color = 0x7f08003a;
        public static final int forecast_grab_top_color = 0x7f080039;
        public static final int forecast_subject_text_unselect_color = 0x7f080038;
        public static final int gray = 0x7f08002f;
        public static final int gray_bg = 0x7f08003b;
        public static final int gray_dark_bg = 0x7f08003c;
        public static final int grey = 0x7f08002a;
        public static final int handlequestion_teacher_answer_color = 0x7f080068;
        public static final int handlequestion_user_answer_color = 0x7f080069;
        public static final int holo_blue = 0x7f080003;
        public static final int image_checked_bg = 0x7f08003e;
        public static final int index_button_wenli_bg_select = 0x7f08000a;
        public static final int index_button_wenli_bg_unselect = 0x7f08000c;
        public static final int index_button_wenli_textcolor_select = 0x7f08000b;
        public static final int index_button_wenli_textcolor_unselect = 0x7f08000d;
        public static final int index_live_textcolor_gray = 0x7f08005e;
        public static final int inputview_line_color = 0x7f080050;
        public static final int inputview_reward_test_color = 0x7f08006a;
        public static final int light_blue = 0x7f08006c;
        public static final int light_grey = 0x7f08006d;
        public static final int light_grey_787878 = 0x7f08006e;
        public static final int light_grey_ccc = 0x7f080070;
        public static final int live_item_state_color = 0x7f080066;
        public static final int live_item_time_color = 0x7f080067;
        public static final int major_detail_color_grey = 0x7f08002e;
        public static final int major_detail_tablehost_title_normal = 0x7f08002b;
        public static final int major_detail_tablehost_title_text_normal = 0x7f08002d;
        public static final int major_detail_tablehost_title_text_select = 0x7f08002c;
        public static final int major_seach_item_bg = 0x7f080024;
        public static final int major_seach_item_text = 0x7f080025;
        public static final int major_seach_recommend_normal = 0x7f080027;
        public static final int major_seach_recommend_select = 0x7f080026;
        public static final int medal_rank_default = 0x7f080045;
        public static final int medal_rank_default_item_text_name = 0x7f08004b;
        public static final int medal_rank_default_item_text_number = 0x7f08004c;
        public static final int medal_rank_mine = 0x7f080046;
        public static final int medal_rank_mine_item_text = 0x7f08004a;
        public static final int medal_rank_select_bg = 0x7f080048;
        public static final int medal_rank_trslante_bg = 0x7f080049;
        public static final int medal_rank_unselect_bg = 0x7f080047;
        public static final int popup_menu_color_normal = 0x7f080008;
        public static final int popup_menu_color_pressed = 0x7f080009;
        public static final int popup_menu_split_color = 0x7f080007;
        public static final int popup_selected_item_text_color = 0x7f080072;
        public static final int ranking_nomal_color = 0x7f080063;
        public static final int ranking_selected_color = 0x7f080064;
        public static final int ranking_type_selected_bgcolor = 0x7f080058;
        public static final int ranking_type_selected_textcolor = 0x7f080059;
        public static final int ranking_type_unselected_bgcolor = 0x7f08005a;
        public static final int ranking_type_unselected_textcolor = 0x7f08005b;
        public static final int red = 0x7f080044;
        public static final int school_buttonstat_attention = 0x7f080018;
        public static final int school_buttonstat_unattention = 0x7f080019;
        public static final int school_mune_text_select_color = 0x7f08006b;
        public static final int schoolindex_tab_textcolot1 = 0x7f08001a;
        public static final int schoolindex_tab_textcolot2 = 0x7f08001b;
        public static final int schoolindex_tab_textcolot3 = 0x7f08001c;
        public static final int schoolindex_tab_textcolot4 = 0x7f08001d;
        public static final int schoolindex_tab_textcolot5 = 0x7f08001e;
        public static final int schoolindex_tab_textcolot6 = 0x7f08001f;
        public static final int score_line_text_select = 0x7f080034;
        public static final int score_line_text_unselect = 0x7f080033;
        public static final int scoreinfo_button_select_textcolor = 0x7f080020;
        public static final int scoreinfo_button_unselect_textcolor = 0x7f080021;
        public static final int subject_name_line_color = 0x7f080037;
        public static final int subject_name_nomal_color = 0x7f080035;
        public static final int subject_name_select_color = 0x7f080036;
        public static final int tb_munion_item_force = 0x7f080079;
        public static final int text_darkgrey = 0x7f080014;
        public static final int title_bg_color = 0x7f08005f;
        public static final int title_text_center_color = 0x7f080060;
        public static final int title_text_left_color = 0x7f080061;
        public static final int title_text_right_color = 0x7f080062;
        public static final int titlebar_item_color_pressed = 0x7f080004;
        public static final int tool_gkcf_luqu_double = 0x7f080023;
        public static final int tool_gkcf_luqu_singel = 0x7f080022;
        public static final int top_color = 0x7f08003d;
        public static final int topbar_btn_text_color = 0x7f08003f;
        public static final int user_message_reply_content_color = 0x7f08004e;
        public static final int user_message_reply_title_color = 0x7f08004d;
        public static final int user_not_loading_color = 0x7f080065;
        public static final int usercenter_item_textcolor = 0x7f08005d;
        public static final int view_school_index_topschool_more = 0x7f080011;
        public static final int white = 0x7f080028;
    }

    public static final class dimen {
        public static final int abc_action_bar_default_height = 0x7f090002;
        public static final int abc_action_bar_icon_vertical_padding = 0x7f090003;
        public static final int abc_action_bar_progress_bar_size = 0x7f09000a;

        /**
         * The max height of a stacked action bar.
         */
        public static final int abc_action_bar_stacked_max_height = 0x7f090009;

        /**
         * The max width of a stacked tab in an action bar.
         */
        public static final int abc_action_bar_stacked_tab_max_width = 0x7f090001;

        public static final int abc_action_bar_subtitle_bottom_margin = 0x7f090007;

        /**
         * Sizes of action bar text.
         */
        public static final int abc_action_bar_subtitle_text_size = 0x7f090005;

        public static final int abc_action_bar_subtitle_top_margin = 0x7f090006;

        /**
         * Sizes of action bar text.
         */
        public static final int abc_action_bar_title_text_size = 0x7f090004;

        public static final int abc_action_button_min_width = 0x7f090008;
        public static final int abc_config_prefDialogWidth = 0x7f090000;
        public static final int abc_dropdownitem_icon_width = 0x7f090010;
        public static final int abc_dropdownitem_text_padding_left = 0x7f09000e;
        public static final int abc_dropdownitem_text_padding_right = 0x7f09000f;
        public static final int abc_panel_menu_list_width = 0x7f09000b;
        public static final int abc_search_view_preferred_width = 0x7f09000d;
        public static final int abc_search_view_text_min_width = 0x7f09000c;
        public static final int activity_horizontal_margin = 0x7f090011;
        public static final int activity_vertical_margin = 0x7f090012;
        public static final int axis_dist_from_label = 0x7f09001b;
        public static final int axis_thickness = 0x7f09001c;
        public static final int bar_spacing = 0x7f090020;
        public static final int big_space = 0x7f090024;
        public static final int can_obtain_item_textsize = 0x7f090051;
        public static final int community_dedal_iv_size = 0x7f09002b;

        /**
         * 用户中心性别图标头像size
         */
        public static final int community_gender_iv_size = 0x7f09002a;

        /**
         * 徽章距离左边gender size控制left
         */
        public static final int community_medal_marginleft_iv_gender = 0x7f09002f;

        /**
         * 徽章距离左边size控制left
         */
        public static final int community_medal_marginleft_iv_size = 0x7f09002e;

        /**
         * 用户中心性别图标与总宽度
         */
        public static final int community_usercent_gender_total_size = 0x7f09002d;

        /**
         * 只是查看的用户中心view的 性别图标头像size
         */
        public static final int community_view_gender_iv_size = 0x7f090046;

        /**
         * 星座图大小
         */
        public static final int community_xingzuo_iv_size = 0x7f09002c;

        public static final int dot_region_radius = 0x7f09001f;

        /**
         * 名家-高招-名家专访的文本展开距离中间bottom
         */
        public static final int expand_textview_bottom = 0x7f090019;

        /**
         * 名家-高招-名家专访的文本展开距离中间right
         */
        public static final int expand_textview_right = 0x7f090018;

        public static final int font_size = 0x7f09001d;

        /**
         * 首页、社区等游戏转盘的上边距
         */
        public static final int game_face_zhuanpan_margintop_value = 0x7f090030;

        public static final int grid_thickness = 0x7f09001e;
        public static final int handle_question_opt_textsize = 0x7f09004f;

        /**
         * Padding of text in header or footer
         */
        public static final int header_footer_left_right_padding = 0x7f090016;

        /**
         * Padding of text in header or footer
         */
        public static final int header_footer_top_bottom_padding = 0x7f090017;

        public static final int indicator_corner_radius = 0x7f090014;
        public static final int indicator_internal_padding = 0x7f090015;
        public static final int indicator_right_padding = 0x7f090013;
        public static final int item_live_tag_textsize = 0x7f090049;
        public static final int item_school_tag_textsize = 0x7f090052;
        public static final int item_teacher_tag_textsize = 0x7f090048;
        public static final int line_height_below_title = 0x7f09004e;

        /**
         * 名家查询里面搜专业搜索栏搜索按钮文本大小
         */
        public static final int major_query_search_size = 0x7f09001a;

        public static final int middle_space = 0x7f090025;
        public static final int popup_selected_item_textsize = 0x7f090050;
        public static final int post_area_subject_texesize_value = 0x7f090035;
        public static final int post_community_header_size_value = 0x7f090037;
        public static final int post_content_good_texesize_value = 0x7f090043;
        public static final int post_content_reply_reply_texesize_value = 0x7f090032;
        public static final int post_content_texesize_value = 0x7f090031;
        public static final int post_detail_good_texesize_value = 0x7f090044;
        public static final int post_detail_reply_good_texesize_value = 0x7f090045;
        public static final int post_integralrank_header_size_value = 0x7f090038;
        public static final int post_postdetail_header_size_value = 0x7f09003b;
        public static final int post_postheader_header_size_value = 0x7f09003a;
        public static final int post_time_texesize_value = 0x7f090036;
        public static final int post_title_texesize_value = 0x7f090033;
        public static final int post_topicList_header_size_value = 0x7f090039;
        public static final int post_topic_texesize_value = 0x7f090034;
        public static final int set_spacing = 0x7f090021;

        /**
         * 屏幕宽度、浮层左侧屏幕露出部分
         */
        public static final int slidingmenu_offset = 0x7f090022;

        public static final int small_space = 0x7f090026;
        public static final int textview_14 = 0x7f090053;
        public static final int textview_16 = 0x7f090054;
        public static final int tiny_space = 0x7f090027;
        public static final int title_bg_hight = 0x7f09004a;
        public static final int title_text_center_size = 0x7f09004b;
        public static final int title_text_left_size = 0x7f09004c;
        public static final int title_text_right_size = 0x7f09004d;

        /**
         * TopBar的高度
         */
        public static final int topbar_height = 0x7f090023;

        public static final int topbar_right_textSize = 0x7f090029;

        /**
         * TopBar的文字大小
         */
        public static final int topbar_textSize = 0x7f090028;

        public static final int tv_margin_img = 0x7f09003d;

        /**
         * 头像上面的小红点大小
         */
        public static final int user_header_reddoat_layoutSize = 0x7f09003e;

        public static final int user_header_reddoat_marginright = 0x7f090041;
        public static final int user_header_reddoat_margintop = 0x7f090040;
        public static final int user_header_reddoat_size = 0x7f09003f;

        /**
         * 用户消息信息头像size
         */
        public static final int user_message_header_size = 0x7f090042;

        /**
         * 消息数目的小红点大小
         */
        public static final int user_message_reddoat_size = 0x7f09003c;

        public static final int usercenter_left_line_width = 0x7f090047;
    }

    public static final class integer {
        public static final int abc_max_action_buttons = 0x7f0a0000;
        public static final int post_max_line_number = 0x7f0a0001;
        public static final int system_notification_max_line_number = 0x7f0a0002;
    }
}
