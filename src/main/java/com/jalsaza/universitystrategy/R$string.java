/*
 * Maps each string resource name to the int identifier that Android uses to fetch that string at
 * run time, for example through Context.getString(int) or TextView.setText(int). Every field is a
 * public static final int set to a literal, so the class needs no instance, holds no state and has
 * no setup or call order. All values share the upper 16 bits 0x7f0b and differ only in the low 16
 * bits, which act as the entry's index within this resource group. Fields are listed in ASCII
 * order of their names, which rarely matches the order of their values.
 */
package com.jalsaza.universitystrategy;

/**
 * Each field is a compile-time constant under Java's rules, so the compiler copies its value into
 * every class that reads it and it can serve as a switch case label; if these values change, every
 * class that uses them must be recompiled, or it keeps the old numbers.
 */
public final class R$string {
    /**
     * Uppercase names sort before lowercase ones in ASCII, so this field and the UM-prefixed ones
     * come first. Worked split: 0x7f0b0145 has the shared high half 0x7f0b and the low half
     * 0x0145, which is entry 325.
     */
    public static final int Setting=0x7f0b0145;
    /**
     * The fourteen UM-prefixed fields fill the contiguous range 0x016e to 0x017b, directly after
     * the umeng_common_ block, but sorting by name scatters them. UMBreak_Network holds the lowest
     * value of the group (0x016e) and UMUpdateCheck the highest (0x017b).
     */
    public static final int UMAppUpdate=0x7f0b0176;
    public static final int UMBreak_Network=0x7f0b016e;
    public static final int UMDialog_InstallAPK=0x7f0b017a;
    public static final int UMGprsCondition=0x7f0b0174;
    public static final int UMIgnore=0x7f0b0178;
    public static final int UMNewVersion=0x7f0b0170;
    public static final int UMNotNow=0x7f0b0177;
    public static final int UMTargetSize=0x7f0b0173;
    public static final int UMToast_IsUpdating=0x7f0b0179;
    public static final int UMUpdateCheck=0x7f0b017b;
    public static final int UMUpdateContent=0x7f0b0171;
    public static final int UMUpdateNow=0x7f0b0175;
    public static final int UMUpdateSize=0x7f0b0172;
    public static final int UMUpdateTitle=0x7f0b016f;
    /**
     * The thirteen abc_ fields fill the lowest indices, 0x0000 through 0x000c. Sorting by name
     * places them in a different order: abc_action_bar_home_description is listed first but holds
     * 0x0001.
     */
    public static final int abc_action_bar_home_description=0x7f0b0001;
    public static final int abc_action_bar_up_description=0x7f0b0002;
    public static final int abc_action_menu_overflow_description=0x7f0b0003;
    /**
     * 0x7f0b0000 is the smallest value in the class, so no field here equals 0. Android treats 0
     * as "no resource", so a lookup result of 0 can never be mistaken for one of these IDs.
     */
    public static final int abc_action_mode_done=0x7f0b0000;
    public static final int abc_activity_chooser_view_see_all=0x7f0b000a;
    public static final int abc_activitychooserview_choose_application=0x7f0b0009;
    public static final int abc_searchview_description_clear=0x7f0b0006;
    public static final int abc_searchview_description_query=0x7f0b0005;
    public static final int abc_searchview_description_search=0x7f0b0004;
    public static final int abc_searchview_description_submit=0x7f0b0007;
    public static final int abc_searchview_description_voice=0x7f0b0008;
    public static final int abc_shareactionprovider_share_with=0x7f0b000c;
    public static final int abc_shareactionprovider_share_with_application=0x7f0b000b;
    /**
     * These two related texts hold adjacent indices, 0x0181 and 0x0182. Their values sit between
     * drawer_open (0x017f) and btn_check (0x0183), even though the names appear far apart in the
     * list.
     */
    public static final int about_update_text1=0x7f0b0181;
    public static final int about_update_text2=0x7f0b0182;
    public static final int accounts_frozen=0x7f0b00f4;
    public static final int action_settings=0x7f0b011c;
    public static final int actionbar_activity_not_found=0x7f0b00ef;
    public static final int activity_sharecontent_edit_title_string=0x7f0b00c4;
    public static final int activity_sharecontent_title_string=0x7f0b00b9;
    public static final int all_famous_teacher=0x7f0b015c;
    /**
     * The twenty-one app_channel_ fields fill the unbroken range 0x006a to 0x007e. Digits sort
     * before letters in ASCII, so 360, 3g and 91 are listed first. The lowest index of the block,
     * 0x006a, belongs to app_channel_kaoyan, and the highest, 0x007e, to app_channel_xueba.
     */
    public static final int app_channel_360=0x7f0b006b;
    public static final int app_channel_3g=0x7f0b0076;
    public static final int app_channel_91=0x7f0b006d;
    public static final int app_channel_anzhi=0x7f0b006f;
    public static final int app_channel_baidu=0x7f0b0070;
    public static final int app_channel_emuch=0x7f0b007a;
    public static final int app_channel_gfan=0x7f0b0074;
    public static final int app_channel_google=0x7f0b0073;
    public static final int app_channel_hiapk=0x7f0b006c;
    public static final int app_channel_huawei=0x7f0b0077;
    public static final int app_channel_kaoyan=0x7f0b006a;
    public static final int app_channel_meizu=0x7f0b0078;
    public static final int app_channel_qq=0x7f0b0071;
    public static final int app_channel_renren=0x7f0b0075;
    public static final int app_channel_sns=0x7f0b0079;
    public static final int app_channel_tgqq=0x7f0b007d;
    public static final int app_channel_tgxmt=0x7f0b007c;
    public static final int app_channel_tgxx=0x7f0b007b;
    public static final int app_channel_wandoujia=0x7f0b006e;
    public static final int app_channel_xiaomi=0x7f0b0072;
    public static final int app_channel_xueba=0x7f0b007e;
    /**
     * Holds 0x7f0b00d8, index 216. Other fields whose names also end in app_name, such as
     * gaokao_app_name (0x0069), are separate entries with their own values.
     */
    public static final int app_name=0x7f0b00d8;
    public static final int astscore_yeartitle=0x7f0b00d7;
    public static final int attend=0x7f0b0142;
    public static final int attention_added=0x7f0b015b;
    public static final int attention_to_add=0x7f0b015a;
    /**
     * Sorting by name puts the false variant first, but the true variant has the lower index:
     * 0x0198 against 0x0199. The same pattern holds for delta_text, rich_notification_text and
     * wifi_only_text, so one value cannot be derived from the other by adding one in name order.
     */
    public static final int auto_popup_text_false=0x7f0b0199;
    public static final int auto_popup_text_true=0x7f0b0198;
    public static final int auto_update=0x7f0b017c;
    public static final int auto_update_code=0x7f0b0185;
    public static final int auto_update_text1=0x7f0b0184;
    public static final int baidutieba=0x7f0b005f;
    public static final int baidutieba_client_inavailable=0x7f0b0031;
    public static final int bluetooth=0x7f0b0055;
    public static final int btn_check=0x7f0b0183;
    /**
     * Most code and button pairs hold neighbouring indices with the _code entry first, for example
     * start_download_code 0x01cf and btn_start_download 0x01d0. The dialog pair is the other way
     * round: btn_show_dialog holds 0x01c4 and show_dialog_code 0x01c6.
     */
    public static final int btn_default=0x7f0b018b;
    public static final int btn_download_file=0x7f0b01cc;
    public static final int btn_ignore_update=0x7f0b01d4;
    public static final int btn_is_ignore=0x7f0b01ca;
    public static final int btn_show_dialog=0x7f0b01c4;
    public static final int btn_show_notification=0x7f0b01c5;
    public static final int btn_show_ui=0x7f0b01ce;
    public static final int btn_start_download=0x7f0b01d0;
    public static final int btn_start_install=0x7f0b01d2;
    /**
     * cancel (0x000e), main_cancel (0x0122) and setting_cancle_string (0x00b8) are separate
     * constants pointing to separate entries. Editing the resource behind one leaves the others
     * unchanged.
     */
    public static final int cancel=0x7f0b000e;
    /**
     * The checkversion_ fields fill 0x0093 to 0x009a. By index they run updatetip, needupdate,
     * needforceupdate, download, downloadlater, downloadtitle, downloadcancle, downloadskip, which
     * differs from the name order shown here.
     */
    public static final int checkversion_download_string=0x7f0b0096;
    public static final int checkversion_downloadcancle_string=0x7f0b0099;
    public static final int checkversion_downloadlater_string=0x7f0b0097;
    public static final int checkversion_downloadskip_string=0x7f0b009a;
    public static final int checkversion_downloadtitle_string=0x7f0b0098;
    public static final int checkversion_needforceupdate_string=0x7f0b0095;
    public static final int checkversion_needupdate_string=0x7f0b0094;
    public static final int checkversion_updatetip_string=0x7f0b0093;
    public static final int code_space=0x7f0b01b7;
    public static final int community_default_area=0x7f0b0125;
    public static final int community_default_areaandsubject=0x7f0b0127;
    public static final int community_default_name=0x7f0b0124;
    public static final int community_default_subject=0x7f0b0126;
    public static final int community_hottopic_search_default_hint=0x7f0b0129;
    public static final int community_searchpost_default_hint=0x7f0b012a;
    public static final int community_sendpost_default_hint=0x7f0b0128;
    public static final int connect_server_fail=0x7f0b0085;
    public static final int default_text=0x7f0b018a;
    public static final int delta_text_false=0x7f0b0196;
    public static final int delta_text_true=0x7f0b0195;
    public static final int dialog_listener_not_null=0x7f0b01ab;
    public static final int dialog_listener_null=0x7f0b01aa;
    public static final int dialog_listener_text=0x7f0b01a9;
    public static final int dialog_text=0x7f0b01a0;
    public static final int douban=0x7f0b0042;
    public static final int download_apk_file_fail=0x7f0b0084;
    public static final int download_file_code=0x7f0b01cb;
    public static final int download_listener_not_null=0x7f0b01af;
    public static final int download_listener_null=0x7f0b01ae;
    public static final int download_listener_text=0x7f0b01ad;
    public static final int download_tip_string=0x7f0b0088;
    public static final int download_title_string=0x7f0b0087;
    /**
     * The value for open (0x017f) is one below the value for close (0x0180), the reverse of how
     * the names sort.
     */
    public static final int drawer_close=0x7f0b0180;
    public static final int drawer_open=0x7f0b017f;
    public static final int dropbox=0x7f0b004c;
    public static final int email=0x7f0b003d;
    public static final int evernote=0x7f0b0044;
    public static final int facebook=0x7f0b0039;
    public static final int facebookmessenger=0x7f0b005e;
    public static final int false_text=0x7f0b018d;
    public static final int finish=0x7f0b000f;
    /**
     * The name describes the resource entry, not the field's value. five holds 0x7f0b0140 and zero
     * holds 0x7f0b0141, so reading either field as the number it names gives a wrong result.
     */
    public static final int five=0x7f0b0140;
    public static final int flickr=0x7f0b004a;
    public static final int force_update=0x7f0b017d;
    public static final int foursquare=0x7f0b0047;
    public static final int game_face_default_text=0x7f0b0131;
    public static final int game_face_press_text=0x7f0b0132;
    public static final int gaokao_app_name=0x7f0b0069;
    public static final int google_plus_client_inavailable=0x7f0b0028;
    public static final int googleplus=0x7f0b0046;
    public static final int handle_question_live_end=0x7f0b0151;
    public static final int handle_question_unlock_message_text=0x7f0b0150;
    public static final int handle_question_unlock_title_text=0x7f0b014f;
    public static final int has_no_network=0x7f0b0086;
    /**
     * home_right_menu01 to 04 take 0x0153 to 0x0156 in numeric order. home_right_menu03_title
     * comes after all four at 0x0157, even though its name sorts between 03 and 04.
     */
    public static final int home_right_menu01=0x7f0b0153;
    public static final int home_right_menu02=0x7f0b0154;
    public static final int home_right_menu03=0x7f0b0155;
    public static final int home_right_menu03_title=0x7f0b0157;
    public static final int home_right_menu04=0x7f0b0156;
    /**
     * ignore_update_code (0x01d3) and btn_ignore_update (0x01d4) are the last two indices used in
     * the class. 0x7f0b01d4 is the largest value present.
     */
    public static final int ignore_update_code=0x7f0b01d3;
    /**
     * The inf_ fields (0x007f and 0x0080) sort before all info_ fields because '_' (0x5F) is below
     * 'o' (0x6F). Their values sit directly after the app_channel_ block.
     */
    public static final int inf_connect_server_fail=0x7f0b0080;
    public static final int inf_connect_server_reconnect=0x7f0b007f;
    public static final int info_getarea_error_string=0x7f0b008c;
    public static final int info_initdata_error=0x7f0b008f;
    public static final int info_input_feedback_content_error=0x7f0b00d0;
    public static final int info_input_feedback_ok=0x7f0b00d1;
    public static final int info_input_fraction_error=0x7f0b00ce;
    public static final int info_input_fraction_error1=0x7f0b00cf;
    public static final int info_json_error=0x7f0b0083;
    public static final int info_loaddata_error=0x7f0b008e;
    public static final int info_login_error=0x7f0b0091;
    public static final int info_login_error1=0x7f0b0092;
    public static final int info_nomore_first_schoolimage_string=0x7f0b008a;
    public static final int info_nomore_first_string=0x7f0b0089;
    public static final int info_nomore_string=0x7f0b008b;
    public static final int info_operate_cancle_tip_string=0x7f0b00c5;
    public static final int info_operate_faile_tip_string=0x7f0b00c7;
    public static final int info_operate_success_tip_string=0x7f0b00c6;
    public static final int info_select_area_string=0x7f0b00cb;
    public static final int info_select_constellation_string=0x7f0b00cc;
    public static final int info_start_time_error=0x7f0b0090;
    public static final int info_suggestion_fail=0x7f0b0082;
    public static final int info_suggestion_sccuess=0x7f0b0081;
    public static final int info_year_string=0x7f0b00cd;
    public static final int input_source_hint=0x7f0b0158;
    public static final int instagram=0x7f0b004e;
    public static final int instagram_client_inavailable=0x7f0b002b;
    public static final int instapager_email_or_password_incorrect=0x7f0b005d;
    public static final int instapager_login_html=0x7f0b000d;
    public static final int instapaper=0x7f0b0058;
    public static final int instapaper_email=0x7f0b0059;
    public static final int instapaper_login=0x7f0b005b;
    public static final int instapaper_logining=0x7f0b005c;
    public static final int instapaper_pwd=0x7f0b005a;
    public static final int intro=0x7f0b00f1;
    public static final int is_ignore_code=0x7f0b01c9;
    public static final int kaixin=0x7f0b003c;
    public static final int kakaostory=0x7f0b0053;
    public static final int kakaostory_client_inavailable=0x7f0b002f;
    public static final int kakaotalk=0x7f0b0052;
    public static final int kakaotalk_client_inavailable=0x7f0b002e;
    public static final int label_about=0x7f0b00d5;
    public static final int label_vouchers_keylabel=0x7f0b00d2;
    public static final int label_vouchers_remark=0x7f0b00d4;
    public static final int label_vouchers_validity=0x7f0b00d3;
    public static final int laiwang=0x7f0b0060;
    public static final int laiwang_client_inavailable=0x7f0b0032;
    public static final int laiwangmoments=0x7f0b0061;
    public static final int latest_image=0x7f0b011f;
    public static final int line=0x7f0b0054;
    public static final int line_client_inavailable=0x7f0b002d;
    public static final int linkedin=0x7f0b0045;
    public static final int list_friends=0x7f0b0017;
    public static final int main_back=0x7f0b0123;
    public static final int main_cancel=0x7f0b0122;
    public static final int main_confirm=0x7f0b0121;
    /**
     * The four tab fields are contiguous, 0x0147 to 0x014a, so for these four only the value
     * equals 0x7f0b0146 plus the tab number: main_tab03 gives 0x0146 + 3 = 0x0149.
     */
    public static final int main_tab01=0x7f0b0147;
    public static final int main_tab02=0x7f0b0148;
    public static final int main_tab03=0x7f0b0149;
    public static final int main_tab04=0x7f0b014a;
    public static final int manual_update_code=0x7f0b0187;
    public static final int manual_update_text1=0x7f0b0186;
    public static final int marjor_seach_data=0x7f0b00f3;
    public static final int match_info_desc=0x7f0b0159;
    public static final int mingdao=0x7f0b0051;
    public static final int mingdao_share_content=0x7f0b0065;
    public static final int money_shortage_notice=0x7f0b014b;
    public static final int multi_share=0x7f0b0013;
    public static final int neteasemicroblog=0x7f0b0041;
    public static final int news_exit_twice_string=0x7f0b008d;
    public static final int newsdetail_activity_newstitle_string=0x7f0b00c8;
    public static final int no_more_data_for_beautiful=0x7f0b00f5;
    public static final int notic_user_not_loading=0x7f0b0146;
    public static final int notification_text=0x7f0b01a1;
    public static final int photo_album=0x7f0b0120;
    public static final int pinterest=0x7f0b0049;
    public static final int pinterest_client_inavailable=0x7f0b002a;
    public static final int please_input_text=0x7f0b013f;
    public static final int pocket=0x7f0b0057;
    /**
     * The refresh labels fill 0x0019 to 0x0023. For each label set, the index order is pull,
     * release, refreshing: the top-pull set uses 0x001e, 0x001f and 0x0020, and the from_bottom
     * set uses 0x0021, 0x0022 and 0x0023. Name sorting lists refreshing before release instead.
     */
    public static final int pull_to_refresh=0x7f0b0019;
    public static final int pull_to_refresh_from_bottom_pull_label=0x7f0b0021;
    public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f0b0023;
    public static final int pull_to_refresh_from_bottom_release_label=0x7f0b0022;
    public static final int pull_to_refresh_pull_label=0x7f0b001e;
    public static final int pull_to_refresh_refreshing_label=0x7f0b0020;
    public static final int pull_to_refresh_release_label=0x7f0b001f;
    public static final int qq=0x7f0b0048;
    public static final int qq_client_inavailable=0x7f0b0029;
    public static final int qzone=0x7f0b0035;
    public static final int refreshing=0x7f0b001b;
    public static final int release_to_refresh=0x7f0b001a;
    public static final int renren=0x7f0b003b;
    public static final int rich_notification_text_false=0x7f0b019c;
    public static final int rich_notification_text_true=0x7f0b019b;
    public static final int school_hits_string=0x7f0b00b0;
    public static final int school_info_average_string=0x7f0b00b2;
    public static final int school_info_pici_string=0x7f0b00b3;
    public static final int school_info_shengkong_string=0x7f0b00b4;
    public static final int school_info_year_string=0x7f0b00b1;
    public static final int school_rank_string=0x7f0b00af;
    public static final int school_score_luquLabel=0x7f0b00c9;
    public static final int school_score_luquLabel_li=0x7f0b00b5;
    public static final int scorefinduniversitytext=0x7f0b0152;
    public static final int scores_select_univisty=0x7f0b015d;
    public static final int search_posttopic_empty=0x7f0b0133;
    public static final int select_a_friend=0x7f0b001d;
    public static final int select_album=0x7f0b011d;
    public static final int select_area_title=0x7f0b009b;
    public static final int select_image=0x7f0b011e;
    public static final int select_one_plat_at_least=0x7f0b0016;
    public static final int send=0x7f0b013e;
    public static final int setting_cacheclear_success=0x7f0b00ca;
    public static final int setting_cancle_string=0x7f0b00b8;
    public static final int shake2share=0x7f0b001c;
    public static final int share=0x7f0b0012;
    public static final int share_canceled=0x7f0b0015;
    public static final int share_completed=0x7f0b0014;
    public static final int share_content_tip_string=0x7f0b00c0;
    public static final int share_failed=0x7f0b0018;
    public static final int share_platform_qq_string=0x7f0b00bc;
    public static final int share_platform_qzone_string=0x7f0b00bd;
    public static final int share_platform_renren_string=0x7f0b00bb;
    public static final int share_platform_sina_string=0x7f0b00ba;
    public static final int share_platform_wechat_string=0x7f0b00be;
    public static final int share_platform_wechatm_string=0x7f0b00bf;
    public static final int share_to=0x7f0b0011;
    public static final int share_to_baidutieba=0x7f0b0062;
    public static final int share_to_mingdao=0x7f0b0066;
    public static final int share_to_qq=0x7f0b0064;
    public static final int share_to_qzone=0x7f0b0063;
    public static final int share_to_qzone_default=0x7f0b0067;
    public static final int sharing=0x7f0b0010;
    public static final int shortmessage=0x7f0b003e;
    public static final int show_dialog_code=0x7f0b01c6;
    public static final int show_notification_code=0x7f0b01c7;
    public static final int silent_update=0x7f0b017e;
    public static final int silent_update_code=0x7f0b0189;
    public static final int silent_update_text1=0x7f0b0188;
    public static final int sinaweibo=0x7f0b0033;
    public static final int sohumicroblog=0x7f0b003f;
    public static final int sohusuishenkan=0x7f0b0040;
    public static final int start_download_code=0x7f0b01cf;
    public static final int start_install_code=0x7f0b01d1;
    /**
     * The three reward fields are contiguous, 0x014c to 0x014e. They sort as _1, _10, _50 because
     * the shorter "1" is a prefix of "10" and '1' is below '5'.
     */
    public static final int string_inputview_reward_1=0x7f0b014c;
    public static final int string_inputview_reward_10=0x7f0b014d;
    public static final int string_inputview_reward_50=0x7f0b014e;
    public static final int style_text_dialog=0x7f0b019e;
    public static final int style_text_notification=0x7f0b019f;
    public static final int tb_munion_tip_download_prefix=0x7f0b015e;
    public static final int temp=0x7f0b00d6;
    public static final int tencentweibo=0x7f0b0034;
    public static final int testchilde=0x7f0b00f2;
    public static final int thirdlogin_cancel_string=0x7f0b00b6;
    public static final int thirdlogin_error_string=0x7f0b00b7;
    /**
     * The uppercase suffixes QQ, RENREN and SINA sort in plain ASCII order among themselves. Their
     * values (0x00c1, 0x00c3, 0x00c2) put SINA before RENREN.
     */
    public static final int thirdpart_authorize_QQ_string=0x7f0b00c1;
    public static final int thirdpart_authorize_RENREN_string=0x7f0b00c3;
    public static final int thirdpart_authorize_SINA_string=0x7f0b00c2;
    public static final int topic_change=0x7f0b0144;
    public static final int topic_select=0x7f0b0143;
    /**
     * topt_searchvolunteer_title sorts before every toptitle_ field because '_' (0x5F) is below
     * 'i' (0x69). Its value, 0x009c, also comes just before the first toptitle_ value, 0x009d.
     */
    public static final int topt_searchvolunteer_title=0x7f0b009c;
    public static final int toptitle_about=0x7f0b00a1;
    public static final int toptitle_major_query=0x7f0b00ae;
    public static final int toptitle_myschool_list=0x7f0b009f;
    public static final int toptitle_myvolunteer_list=0x7f0b00a0;
    public static final int toptitle_news_index=0x7f0b009e;
    public static final int toptitle_schoolRank=0x7f0b009d;
    /**
     * toptitle_ values run from 0x009d to 0x00ae, but the index order follows no name order. For
     * example, toptitle_tool_feedback is listed after the capitalised tool suffixes yet holds
     * 0x00ad, one below toptitle_major_query at 0x00ae.
     */
    public static final int toptitle_searchschool_byarea=0x7f0b00a5;
    public static final int toptitle_tool=0x7f0b00a6;
    public static final int toptitle_tool_AstScoreSearch=0x7f0b00a7;
    public static final int toptitle_tool_ProvinceLineSearch=0x7f0b00a8;
    public static final int toptitle_tool_SchoolEnrollActivity=0x7f0b00a9;
    public static final int toptitle_tool_SchoolRealActivity=0x7f0b00aa;
    public static final int toptitle_tool_feedback=0x7f0b00ad;
    public static final int toptitle_tool_toolsearchvolunteer=0x7f0b00ab;
    public static final int toptitle_tool_toolspecialty=0x7f0b00ac;
    public static final int toptitle_topic_index=0x7f0b00a3;
    public static final int toptitle_topic_posts_info=0x7f0b00a2;
    public static final int toptitle_topic_release=0x7f0b00a4;
    public static final int true_text=0x7f0b018c;
    public static final int tumblr=0x7f0b004b;
    public static final int twitter=0x7f0b003a;
    /**
     * The fifteen umeng_common_ fields fill 0x015f to 0x016d with no gaps. umeng_common_icon takes
     * the last index, 0x016d, and the UM-prefixed block continues at 0x016e.
     */
    public static final int umeng_common_action_cancel=0x7f0b0163;
    public static final int umeng_common_action_continue=0x7f0b0162;
    public static final int umeng_common_action_info_exist=0x7f0b015f;
    public static final int umeng_common_action_pause=0x7f0b0161;
    public static final int umeng_common_download_failed=0x7f0b0169;
    public static final int umeng_common_download_finish=0x7f0b016a;
    public static final int umeng_common_download_notification_prefix=0x7f0b0164;
    public static final int umeng_common_icon=0x7f0b016d;
    public static final int umeng_common_info_interrupt=0x7f0b0160;
    public static final int umeng_common_network_break_alert=0x7f0b0168;
    public static final int umeng_common_patch_finish=0x7f0b016b;
    public static final int umeng_common_pause_notification_prefix=0x7f0b0165;
    public static final int umeng_common_silent_download_finish=0x7f0b016c;
    public static final int umeng_common_start_download_notification=0x7f0b0166;
    public static final int umeng_common_start_patch_notification=0x7f0b0167;
    /**
     * The umeng_example_ values run from 0x00d9 to 0x00ee without a break.
     * umeng_example_home_hint_wait then skips to 0x00f0, because 0x00ef belongs to
     * actionbar_activity_not_found, so the block cannot be treated as one unbroken range.
     */
    public static final int umeng_example_fb_home_btn_simple=0x7f0b00ee;
    public static final int umeng_example_home_btn_ad=0x7f0b00db;
    public static final int umeng_example_home_btn_analytics=0x7f0b00d9;
    public static final int umeng_example_home_btn_fb=0x7f0b00dd;
    public static final int umeng_example_home_btn_plus=0x7f0b00df;
    public static final int umeng_example_home_btn_tools=0x7f0b00dc;
    public static final int umeng_example_home_btn_update=0x7f0b00de;
    public static final int umeng_example_home_btn_xp=0x7f0b00da;
    public static final int umeng_example_home_btn_xp_ufp=0x7f0b00e0;
    public static final int umeng_example_home_hint_wait=0x7f0b00f0;
    public static final int umeng_example_xp_home_btn_banner=0x7f0b00e2;
    public static final int umeng_example_xp_home_btn_banner_ufp=0x7f0b00e3;
    public static final int umeng_example_xp_home_btn_container=0x7f0b00e1;
    public static final int umeng_example_xp_home_btn_container_header=0x7f0b00eb;
    public static final int umeng_example_xp_home_btn_custom=0x7f0b00e7;
    public static final int umeng_example_xp_home_btn_handler=0x7f0b00e4;
    public static final int umeng_example_xp_home_btn_handler_ufp=0x7f0b00e5;
    public static final int umeng_example_xp_home_btn_push_header=0x7f0b00ec;
    public static final int umeng_example_xp_home_btn_tab=0x7f0b00e6;
    public static final int umeng_example_xp_home_btn_textlink=0x7f0b00ea;
    public static final int umeng_example_xp_home_btn_wap=0x7f0b00e8;
    public static final int umeng_example_xp_home_btn_wap_ufp=0x7f0b00e9;
    public static final int umeng_example_xp_home_handler_icons=0x7f0b00ed;
    /**
     * The umeng_fb_ fields span 0x00f6 to 0x0118 without a break. umeng_fb_contact_info_hint holds
     * the lowest value (0x00f6), although the name sort puts umeng_fb_back first.
     */
    public static final int umeng_fb_back=0x7f0b00f7;
    public static final int umeng_fb_change_contact_title=0x7f0b00fa;
    public static final int umeng_fb_contact_email=0x7f0b0108;
    public static final int umeng_fb_contact_info=0x7f0b00fb;
    public static final int umeng_fb_contact_info_hint=0x7f0b00f6;
    public static final int umeng_fb_contact_key_email=0x7f0b010e;
    public static final int umeng_fb_contact_key_other=0x7f0b0110;
    public static final int umeng_fb_contact_key_phone=0x7f0b010f;
    public static final int umeng_fb_contact_key_qq=0x7f0b010d;
    public static final int umeng_fb_contact_other=0x7f0b010a;
    public static final int umeng_fb_contact_phone=0x7f0b0109;
    public static final int umeng_fb_contact_qq=0x7f0b0107;
    public static final int umeng_fb_contact_save=0x7f0b0102;
    public static final int umeng_fb_count_down=0x7f0b0116;
    public static final int umeng_fb_feedback=0x7f0b0101;
    public static final int umeng_fb_no_record_permission=0x7f0b0118;
    public static final int umeng_fb_notification_content_formatter_multiple_msg=0x7f0b0100;
    public static final int umeng_fb_notification_content_formatter_single_msg=0x7f0b00ff;
    public static final int umeng_fb_notification_ticker_text=0x7f0b00fe;
    public static final int umeng_fb_please_select_picture=0x7f0b0119;
    public static final int umeng_fb_press_speech=0x7f0b0111;
    public static final int umeng_fb_questions_anwser=0x7f0b011b;
    public static final int umeng_fb_questions_question=0x7f0b011a;
    public static final int umeng_fb_record_fail=0x7f0b0117;
    public static final int umeng_fb_record_time_short=0x7f0b0115;
    public static final int umeng_fb_release_cancel=0x7f0b0113;
    public static final int umeng_fb_release_send=0x7f0b0112;
    public static final int umeng_fb_reply_content_default=0x7f0b00fd;
    public static final int umeng_fb_send=0x7f0b00fc;
    public static final int umeng_fb_send_fail=0x7f0b010b;
    public static final int umeng_fb_sending=0x7f0b010c;
    public static final int umeng_fb_slide_up_cancel=0x7f0b0114;
    public static final int umeng_fb_time_minutes_ago=0x7f0b0104;
    public static final int umeng_fb_time_pre_year_format=0x7f0b0106;
    public static final int umeng_fb_time_right_now=0x7f0b0103;
    public static final int umeng_fb_time_this_year_format=0x7f0b0105;
    public static final int umeng_fb_title=0x7f0b00f8;
    public static final int umeng_fb_write_contact_title=0x7f0b00f9;
    /**
     * text1 to text3 are contiguous (0x01a2 to 0x01a4). text4 comes after the three
     * update_listener_ entries (0x01a5 to 0x01a7) at 0x01a8, and text5 comes after the three
     * dialog_listener_ entries (0x01a9 to 0x01ab) at 0x01ac, so each later text follows its own
     * listener group.
     */
    public static final int update_callback_text1=0x7f0b01a2;
    public static final int update_callback_text2=0x7f0b01a3;
    public static final int update_callback_text3=0x7f0b01a4;
    public static final int update_callback_text4=0x7f0b01a8;
    public static final int update_callback_text5=0x7f0b01ac;
    /**
     * update_return_code (0x01b5), update_code_end (0x01b6) and code_space (0x01b7) hold
     * consecutive indices, in the order just given, even though the names sort far apart.
     */
    public static final int update_code_end=0x7f0b01b6;
    public static final int update_custom=0x7f0b01c2;
    public static final int update_default=0x7f0b01c1;
    public static final int update_listener_not_null=0x7f0b01a7;
    public static final int update_listener_null=0x7f0b01a6;
    public static final int update_listener_text=0x7f0b01a5;
    /**
     * Only text1 to text5 are contiguous (0x01b0 to 0x01b4). text6 jumps to 0x01c0, text7 to
     * 0x01c3, text8 to 0x01c8 and text9 to 0x01cd, with the button and code entries in between, so
     * adding an offset to text1 gives wrong values beyond text5.
     */
    public static final int update_process_text1=0x7f0b01b0;
    public static final int update_process_text2=0x7f0b01b1;
    public static final int update_process_text3=0x7f0b01b2;
    public static final int update_process_text4=0x7f0b01b3;
    public static final int update_process_text5=0x7f0b01b4;
    public static final int update_process_text6=0x7f0b01c0;
    public static final int update_process_text7=0x7f0b01c3;
    public static final int update_process_text8=0x7f0b01c8;
    public static final int update_process_text9=0x7f0b01cd;
    /**
     * The result and toast fields interleave by index: result_yes 0x01b8, toast_yes 0x01b9,
     * result_no 0x01ba, toast_no 0x01bb, then nonewifi at 0x01bc and 0x01bd and timeout at 0x01be
     * and 0x01bf. Each toast value is its result value plus one, for these four pairs.
     */
    public static final int update_result_no=0x7f0b01ba;
    public static final int update_result_nonewifi=0x7f0b01bc;
    public static final int update_result_timeout=0x7f0b01be;
    public static final int update_result_yes=0x7f0b01b8;
    public static final int update_return_code=0x7f0b01b5;
    /**
     * The setting texts interleave with the true/false pairs: text1 to text3 at 0x018e to 0x0190,
     * the wifi_only pair, text4_1 and text4_2 at 0x0193 and 0x0194, the delta pair, text5 at
     * 0x0197, the auto_popup pair, text7 at 0x019a, the rich_notification pair, and text6 at
     * 0x019d. text7 therefore holds a lower index than text6.
     */
    public static final int update_setting_text1=0x7f0b018e;
    public static final int update_setting_text2=0x7f0b018f;
    public static final int update_setting_text3=0x7f0b0190;
    public static final int update_setting_text4_1=0x7f0b0193;
    public static final int update_setting_text4_2=0x7f0b0194;
    public static final int update_setting_text5=0x7f0b0197;
    public static final int update_setting_text6=0x7f0b019d;
    public static final int update_setting_text7=0x7f0b019a;
    public static final int update_toast_no=0x7f0b01bb;
    public static final int update_toast_nonewifi=0x7f0b01bd;
    public static final int update_toast_timeout=0x7f0b01bf;
    public static final int update_toast_yes=0x7f0b01b9;
    public static final int use_login_button=0x7f0b0068;
    public static final int user_completeinfo_lack=0x7f0b012d;
    public static final int user_medal_brush_text=0x7f0b0130;
    public static final int user_medal_buy_failure=0x7f0b012e;
    public static final int user_medal_receive_failure=0x7f0b012f;
    public static final int user_message_bangnotification=0x7f0b0134;
    public static final int user_message_fans=0x7f0b0138;
    public static final int user_message_good=0x7f0b0136;
    public static final int user_message_notify_fans=0x7f0b013d;
    public static final int user_message_notify_good=0x7f0b013a;
    public static final int user_message_notify_reply=0x7f0b0139;
    public static final int user_message_notify_seeme=0x7f0b013b;
    public static final int user_message_notify_system=0x7f0b013c;
    public static final int user_message_reply=0x7f0b0135;
    public static final int user_message_seeme=0x7f0b0137;
    public static final int user_nickname_illegal=0x7f0b012b;
    public static final int user_signature_toolong=0x7f0b012c;
    public static final int vkontakte=0x7f0b004d;
    public static final int website=0x7f0b0025;
    /**
     * wechat (0x0036), wechatmoments (0x0037) and wechatfavorite (0x0038) hold consecutive
     * indices. The name sort places wechat_client_inavailable, which holds 0x0027, between wechat
     * and the other two because '_' is below 'f'.
     */
    public static final int wechat=0x7f0b0036;
    public static final int wechat_client_inavailable=0x7f0b0027;
    public static final int wechatfavorite=0x7f0b0038;
    public static final int wechatmoments=0x7f0b0037;
    public static final int weibo_oauth_regiseter=0x7f0b0024;
    public static final int weibo_upload_content=0x7f0b0026;
    public static final int whatsapp=0x7f0b0056;
    public static final int whatsapp_client_inavailable=0x7f0b0030;
    /**
     * Here too the true variant has the lower index (0x0191) and the false variant the higher
     * (0x0192). Both fall inside the update_setting_ run between text3 and text4_1.
     */
    public static final int wifi_only_text_false=0x7f0b0192;
    public static final int wifi_only_text_true=0x7f0b0191;
    public static final int yixin=0x7f0b004f;
    public static final int yixin_client_inavailable=0x7f0b002c;
    public static final int yixinmoments=0x7f0b0050;
    public static final int youdao=0x7f0b0043;
    /**
     * The last field by name, not by value. It holds 0x7f0b0141, so code must pass it to a
     * resource lookup rather than use it as the number zero. Concatenating it into a String yields
     * the decimal ID, not the resource text.
     */
    public static final int zero=0x7f0b0141;
}
