/*
 * Declares a final holder of named int constants, each a public static final field set from an
 * integer literal. It has no methods, no mutable state and no call order to respect. A value can
 * be reached only through its field name, because nothing here gathers the fields into an array or
 * map, so the line a field sits on means nothing. Neighbouring names often hold unrelated values,
 * while many related names hold short runs of consecutive numbers spread across the list; the
 * comments below trace those runs with their actual values.
 */
package com.jalsaza.universitystrategy;

/**
 * Every field here is a Java constant variable, so javac copies its value into each class that
 * reads it, and the value can serve as a switch case label. Changing a number here leaves already
 * compiled readers holding the old number until they are recompiled too. The class is final and
 * declares no constructor, so Java supplies a public no-argument one. An instance would carry no
 * state, since all members are static.
 */
public final class R$id {
  /**
   * Values do not follow the order of names. The first three fields hold 2131099766, 2131100827
   * and 2131100728, which fall and then rise. A search that assumes sorted values, or an index
   * taken from a field's position in this list, will not find the right number.
   */
  public static final int FrameLayout1 = 2131099766;
  public static final int KnowledgePointContent = 2131100827;
  /**
   * R_id_pop_layout (2131100728) is a field of its own, separate from pop_layout (2131100752) and
   * pop_root_view (2131100750). The letters before pop in its name are just part of that name. Its
   * numeric neighbours are tvSelectPicNumber (2131100727) and ivClosePopup (2131100729), not the
   * other pop fields.
   */
  public static final int R_id_pop_layout = 2131100728;
  public static final int RlGoodPost = 2131099896;
  public static final int RlMajorContent = 2131099947;
  public static final int RlMyPost = 2131100252;
  public static final int RlMyReply = 2131100255;
  /**
   * accordion (2131099687) ends a run of twelve consecutive values that starts at standard
   * (2131099676). The run goes standard 676, tablet 677, cubein 678, cubeout 679, flipvertical
   * 680, fliphorizontal 681, stack 682, zoomin 683, zoomout 684, rotateup 685, rotatedown 686 and
   * accordion 687. In the listing these names are scattered, so a member of the run cannot be
   * found by scanning nearby lines.
   */
  public static final int accordion = 2131099687;
  /**
   * The action bar names form one run from action_bar_root (2131099703) to
   * action_mode_close_button (2131099713): root 703, action_bar_container 704, action_bar 705,
   * action_context_bar 706, split_action_bar 707, action_bar_overlay_layout 708, top_action_bar
   * 709, up 710, action_bar_title 711 and action_bar_subtitle 712. The fields split_action_bar,
   * top_action_bar and up belong to this run even though they appear far below.
   */
  public static final int action_bar = 2131099705;
  public static final int action_bar_activity_content = 2131099669;
  public static final int action_bar_container = 2131099704;
  public static final int action_bar_overlay_layout = 2131099708;
  public static final int action_bar_root = 2131099703;
  public static final int action_bar_subtitle = 2131099712;
  public static final int action_bar_title = 2131099711;
  public static final int action_context_bar = 2131099706;
  public static final int action_menu_divider = 2131099670;
  public static final int action_menu_presenter = 2131099671;
  public static final int action_mode_close_button = 2131099713;
  /**
   * activity_chooser_view_content (2131099714) starts a run that reaches edit_query (2131099725).
   * In between come expand_activities_button 715, image 716, default_activity_button 717,
   * list_item 718, icon 719, title 720, expanded_menu 721, checkbox 722, shortcut 723 and radio
   * 724. The search_ fields then continue from 2131099726.
   */
  public static final int activity_chooser_view_content = 2131099714;
  /**
   * The adapter_time_ fields are not consecutive among themselves. The forecast_authority_ fields
   * are interleaved with them: adapter_time_child_line 2131100439,
   * forecast_authority_child_line_top 440, forecast_authority_child_line_bottom 441,
   * adapter_time_child_type 442, adapter_time_child_name 443 and adapter_time_group_name 444.
   * After those come forecast_authority_line_top 445, forecast_authority_line_bottom 446 and
   * icon_forecast_authority_arrow 447. A shared prefix therefore does not put two values next to
   * each other.
   */
  public static final int adapter_time_child_line = 2131100439;
  public static final int adapter_time_child_name = 2131100443;
  public static final int adapter_time_child_type = 2131100442;
  public static final int adapter_time_group_name = 2131100444;
  /**
   * always (2131099659) sits in a run that starts at normal (2131099648). The run goes normal 648,
   * listMode 649, tabMode 650, useLogo 651, showHome 652, homeAsUp 653, showTitle 654, showCustom
   * 655, disableHome 656, never 657, ifRoom 658, always 659, withText 660 and collapseActionView
   * 661.
   */
  public static final int always = 2131099659;
  public static final int analyticalContent = 2131100826;
  /**
   * array1 to array5 are not evenly spaced: 2131100191, 2131100200, 2131100202, 2131100204 and
   * 2131100207. So array2 minus array1 is 9, while array3 minus array2 is 2. No array value can be
   * derived by adding a fixed step to array1; read each field by name. The gaps are filled by
   * fields such as tvNickLabel 192, etNickName 193, rlSelectArea 199, rlSelectSubject 201,
   * rlSelectGender 203 and rlSelectGrade 206.
   */
  public static final int array1 = 2131100191;
  public static final int array2 = 2131100200;
  public static final int array3 = 2131100202;
  public static final int array4 = 2131100204;
  public static final int array5 = 2131100207;
  /**
   * The option menu fields come in triples of ll, tv and arrow names, starting after llOptMenu
   * (2131100031). Area takes 032 to 034, Type 035 to 037, Special 038 to 040 and Major 041 to 043.
   * The Batch triple is set apart at 073 to 075, so arrowMenuBatch minus arrowMenuMajor is
   * 2131100075 − 2131100043 = 32, not 3.
   */
  public static final int arrowMenuArea = 2131100034;
  public static final int arrowMenuBatch = 2131100075;
  public static final int arrowMenuMajor = 2131100043;
  public static final int arrowMenuSpecial = 2131100040;
  public static final int arrowMenuType = 2131100037;
  public static final int attendance_rate = 2131100810;
  public static final int authorityForecast = 2131100353;
  /**
   * beginning (2131099665) belongs to the run from dialog (662) to circle (675): dialog 662,
   * dropdown 663, none 664, beginning 665, middle 666, end 667, home 668 and
   * action_bar_activity_content 669. The run continues with action_menu_divider 670,
   * action_menu_presenter 671, progress_circular 672, progress_horizontal 673, round 674 and
   * circle 675.
   */
  public static final int beginning = 2131099665;
  /**
   * both (2131099691) is one of the pull mode names in the run from disabled (688) to
   * pullUpFromBottom (694): disabled 688, pullFromStart 689, pullFromEnd 690, both 691, manualOnly
   * 692, pullDownFromTop 693 and pullUpFromBottom 694. rotate (695) and flip (696) follow straight
   * after.
   */
  public static final int both = 2131099691;
  public static final int bottom_left = 2131100830;
  public static final int bottom_right = 2131100832;
  public static final int brushface = 2131099780;
  public static final int btCancel = 2131099994;
  public static final int btSelected = 2131100609;
  public static final int buttonLayout = 2131099768;
  /**
   * button_state1 to button_state4 are 2131100551, 552, 553 and 555. The value 2131100554 belongs
   * to myMessageReddot_1. So button_state4 minus button_state1 is 4, not 3, and a loop that adds
   * the suffix to a base value would land on myMessageReddot_1 for state 4.
   */
  public static final int button_state1 = 2131100551;
  public static final int button_state2 = 2131100552;
  public static final int button_state3 = 2131100553;
  public static final int button_state4 = 2131100555;
  /**
   * In both checkbox pairs the Icon field holds the smaller value: cbFloorHostIcon 2131100568,
   * then cbFloorHost 569; cbOrderByDescIcon 570, then cbOrderByDesc 571. The name order shows the
   * opposite, because the shorter name sorts first as text.
   */
  public static final int cbFloorHost = 2131100569;
  public static final int cbFloorHostIcon = 2131100568;
  public static final int cbOrderByDesc = 2131100571;
  public static final int cbOrderByDescIcon = 2131100570;
  public static final int checkbox = 2131099722;
  /**
   * circle (2131099675) has no numeric tie to circle1 to circle5, which start at 2131100972. The
   * two values are 1297 apart, so the name shared without a suffix says nothing about closeness of
   * value.
   */
  public static final int circle = 2131099675;
  /**
   * circle1 to circle5 alternate with line1 to line6, one step apart. circleN equals 2131100970 +
   * 2N, so circle1 is 972 and circle5 is 980. The line fields fill the odd values between them.
   * The run ends with line6 at 2131100981, after which tvLabel1 starts at 2131100982.
   */
  public static final int circle1 = 2131100972;
  public static final int circle2 = 2131100974;
  public static final int circle3 = 2131100976;
  public static final int circle4 = 2131100978;
  public static final int circle5 = 2131100980;
  public static final int circlePrograss = 2131100357;
  public static final int collapseActionView = 2131099661;
  public static final int content = 2131100778;
  public static final int correctNumber = 2131099869;
  public static final int correctRate = 2131099866;
  public static final int cubein = 2131099678;
  public static final int cubeout = 2131099679;
  /**
   * The grab-question fields form the run 847 to 853: grabQuestionsParent 2131099847,
   * grabQuestions 848, cutTimeNotice1 849, myCutTimeView 850, cutTimeNotice2 851, tv_grab_notice3
   * 852 and tv_grab_view 853. The third notice in this run is named tv_grab_notice3, not
   * cutTimeNotice3, so it must be looked up under that name.
   */
  public static final int cutTimeNotice1 = 2131099849;
  public static final int cutTimeNotice2 = 2131099851;
  /**
   * The second day line sits exactly 17 above the first: 2131100021 − 2131100004 = 17. The same
   * gap of 17 separates hourLine1 and hourLine2 (000 and 017), weekLine1 and weekLine2 (008 and
   * 025) and yearLine1 and yearLine2 (012 and 029). This follows from the post block repeating the
   * good block 17 values higher.
   */
  public static final int dayLine1 = 2131100004;
  public static final int dayLine2 = 2131100021;
  public static final int default_activity_button = 2131099717;
  public static final int dialog = 2131099662;
  public static final int disableHome = 2131099656;
  public static final int disabled = 2131099688;
  public static final int dropdown = 2131099663;
  public static final int edit_query = 2131099725;
  public static final int elvList = 2131100086;
  /**
   * employment_direction (2131100622) belongs to the run from rlDirectEmpty (619) to
   * ll_salary_chart (627): rlDirectEmpty 619, ll_direct_content 620, loadmore_employment_direction
   * 621, employment_direction 622, rlSalaryEmpty 623, ll_salary_content 624,
   * ll_salary_average_content 625, salary_chart_average 626 and ll_salary_chart 627. The salary
   * rank runs then start at 628.
   */
  public static final int employment_direction = 2131100622;
  public static final int end = 2131099667;
  /**
   * etAccount (2131100132) is in the run 131 to 141: ivTitle 131, etAccount 132,
   * ivClearInputAccount 133, etPsw 134, ivClearInputPsw 135, tvLogin 136, tvForget 137, tvRegister
   * 138, llQQ 139, llWeixin 140 and llWeibo 141. Each clear-input field comes one above the field
   * it follows in the run.
   */
  public static final int etAccount = 2131100132;
  /**
   * Java names are case sensitive, so etAuthConde (2131100161) and etAuthcode (2131100261) are two
   * separate constants 100 apart, and either name compiles where the other was meant. etAuthcode
   * sits in the run etUserName 260, etAuthcode 261, ivVisiblePsw 262, ivVisibleRePsw 263, etRePsw
   * 264.
   */
  public static final int etAuthConde = 2131100161;
  public static final int etAuthcode = 2131100261;
  public static final int etContent = 2131099838;
  public static final int etCoummunityContent = 2131100858;
  public static final int etKeyWord = 2131099806;
  public static final int etNickName = 2131100193;
  public static final int etPostContent = 2131099831;
  public static final int etPsw = 2131100134;
  public static final int etRePsw = 2131100264;
  public static final int etScores = 2131100093;
  public static final int etSignature = 2131100196;
  public static final int etSpecialtyName = 2131100156;
  public static final int etUni_name = 2131100087;
  public static final int etUserName = 2131100260;
  public static final int et_input_sources = 2131100716;
  public static final int expand_activities_button = 2131099715;
  public static final int expanded_menu = 2131099721;
  /**
   * first0001 (2131100279) lies in the run from sv_content (278) to tv_no_res (287). The run goes
   * sv_content 278, first0001 279, tv_myvolunteer_title 280, time 281, sources 282, index 283,
   * pici 284, tv_desc 285, lv_volunteer_results 286 and tv_no_res 287.
   */
  public static final int first0001 = 2131100279;
  public static final int fl_inner = 2131100745;
  public static final int flip = 2131099696;
  public static final int fliphorizontal = 2131099681;
  public static final int flipvertical = 2131099680;
  public static final int floatContent = 2131099856;
  public static final int forecast_authority_child_line_bottom = 2131100441;
  public static final int forecast_authority_child_line_top = 2131100440;
  public static final int forecast_authority_line_bottom = 2131100446;
  public static final int forecast_authority_line_top = 2131100445;
  public static final int forecast_kpList_info = 2131099876;
  public static final int forecast_total_info = 2131100354;
  /**
   * The good block runs in groups of rl, plain, line and tvGoodLine fields. rlGoodHour 2131099998,
   * goodHour 999, hourLine1 2131100000, tvGoodLine1 001; rlGoodDay 002, goodDay 003, dayLine1 004,
   * tvGoodLine2 005; rlGoodWeek 006, goodWeek 007, weekLine1 008, tvGoodLine3 009; rlGoodYear 010,
   * goodYear 011, yearLine1 012. The year group stops after its line field.
   */
  public static final int goodDay = 2131100003;
  public static final int goodHour = 2131099999;
  public static final int goodList = 2131100214;
  public static final int goodNum = 2131100425;
  public static final int goodWeek = 2131100007;
  public static final int goodYear = 2131100011;
  public static final int grabQuestions = 2131099848;
  public static final int grabQuestionsParent = 2131099847;
  /**
   * gridview (2131099697), webview (698) and scrollview (699) are consecutive. tag_first (700),
   * tag_second (701) and tag_checked (702) follow them, and the action bar run then starts at 703.
   */
  public static final int gridview = 2131099697;
  public static final int gvCitySchoolInfoList = 2131100101;
  public static final int gvHotCityList = 2131100100;
  public static final int gvList = 2131099958;
  public static final int gvMedalList = 2131100179;
  public static final int gvSchoolReport = 2131099873;
  public static final int gvSelectedPic = 2131099832;
  public static final int gvTools = 2131100476;
  public static final int gvTopSchoolList = 2131100099;
  public static final int hasBindContent = 2131100164;
  public static final int headerImage = 2131100362;
  public static final int home = 2131099668;
  public static final int homeAsUp = 2131099653;
  public static final int horizontalLine = 2131100550;
  public static final int horizontalScrollView = 2131099955;
  public static final int horizontalSubject = 2131100549;
  /**
   * hourLine1 (2131100000) is one above goodHour (2131099999), even though their decimal forms
   * differ from the fifth digit on. Compare these constants as ints; comparing them by text or by
   * leading digits would wrongly split them apart.
   */
  public static final int hourLine1 = 2131100000;
  public static final int hourLine2 = 2131100017;
  public static final int iSeeOrNot = 2131100833;
  public static final int ibBg = 2131100808;
  public static final int icon = 2131099719;
  public static final int icon_forecast_authority_arrow = 2131100447;
  public static final int ifRoom = 2131099658;
  public static final int image = 2131099716;
  public static final int imagePreview = 2131100744;
  public static final int img_arrow_seleceArea = 2131099942;
  public static final int img_hasselect = 2131100373;
  public static final int img_hasselect_left = 2131100371;
  public static final int img_notice = 2131100453;
  public static final int img_number = 2131100415;
  public static final int imnum = 2131100423;
  public static final int inputPreviewPic = 2131100862;
  public static final int inputPreviewPicRoot = 2131100861;
  public static final int inputRoot = 2131100851;
  public static final int inputviewMenu = 2131100865;
  public static final int intruduce = 2131100376;
  public static final int iputviewEmotion = 2131100855;
  public static final int iputviewSend = 2131100857;
  public static final int item_forecast_percent = 2131100355;
  /**
   * ivAboutLeftIcon (2131100276) ends the run from rlExitLogin (265): rlExitLogin 265, tvExitLogin
   * 266, rlLogin 267, rlClearCache 268, ivClearCache 269, tvClearCache 270, tvCacheSize 271,
   * rlFeedback 272, ivFeedbackLeftIcon 273, tvFeedback 274 and rlAbout 275. tvAbout (277) closes
   * it one step after ivAboutLeftIcon.
   */
  public static final int ivAboutLeftIcon = 2131100276;
  public static final int ivAd = 2131099963;
  public static final int ivAdd = 2131099960;
  public static final int ivAddPic = 2131100864;
  public static final int ivAddmenu = 2131099788;
  public static final int ivAreaIcon = 2131100065;
  /**
   * ivAttentionPic (2131100288) begins a run through llItemRoot (299): v_attention_list 289,
   * tvAttentionTime 290, tvAttentionTitle 291, tvAttentionDesc 292, nIvPic 293, ivHeadView 294,
   * tvTopicNum 295, tvTopicTitle 296, tvTopicContent 297 and mViewCommunityPost 298. It picks up
   * right after tv_no_res at 287.
   */
  public static final int ivAttentionPic = 2131100288;
  public static final int ivAuthCodeCorrect = 2131100160;
  public static final int ivBack = 2131100078;
  public static final int ivBackTop = 2131099759;
  public static final int ivBackground = 2131100946;
  public static final int ivBg = 2131100116;
  public static final int ivBgCamera = 2131099773;
  public static final int ivButifulImage = 2131100364;
  public static final int ivCancel = 2131099771;
  public static final int ivChange = 2131099770;
  public static final int ivChangeData = 2131100533;
  public static final int ivClear = 2131100105;
  public static final int ivClearCache = 2131100269;
  public static final int ivClearInput = 2131099807;
  public static final int ivClearInputAccount = 2131100133;
  public static final int ivClearInputPsw = 2131100135;
  public static final int ivClickFlag = 2131100350;
  public static final int ivClose = 2131099933;
  public static final int ivClosePopup = 2131100729;
  public static final int ivCommunityAttention = 2131100314;
  public static final int ivCommunityItemReply = 2131100317;
  /**
   * The owner fields run from ivOwnerHeadView (2131100573) to tvCommunityReport (587). After
   * ivOwnerHeadView come rlNameContent 574, tvCommunityNickName 575, tvOwnerAreaSubject 576,
   * tvCommunitReplyTime 577, ivCommunityOwnerAttention 578, tvCommunityOwnerAttention 579,
   * llOwnerReply 580, ivCommunityOwnerReply 581 and tvCommunityOwnerReply 582. The run ends with
   * ivCommunityShare 583, tvCommunityShare 584, llReport 585, ivCommunityReport 586 and
   * tvCommunityReport 587.
   */
  public static final int ivCommunityOwnerAttention = 2131100578;
  public static final int ivCommunityOwnerReply = 2131100581;
  public static final int ivCommunityReport = 2131100586;
  public static final int ivCommunityReward = 2131100656;
  public static final int ivCommunitySeeMe = 2131100332;
  public static final int ivCommunitySelectPic = 2131100655;
  public static final int ivCommunitySendTopic = 2131100853;
  public static final int ivCommunityShare = 2131100583;
  public static final int ivDeleteSchool = 2131100384;
  public static final int ivExpoTarget = 2131100301;
  /**
   * The message blocks differ in size, so their starting values are not a fixed step apart.
   * rlreply starts at 2131100225 with six fields up to 230, and rlGood has five (231 to 235).
   * rlSeeMe has six (236 to 241), rlFans has five (242 to 246) and rlnotice has five (247 to 251).
   * Thus ivFansIcon (243) is rlFans plus 1, just as ivGoodIcon (232) is rlGood plus 1.
   */
  public static final int ivFansIcon = 2131100243;
  public static final int ivFansLastHeader = 2131100245;
  public static final int ivFans_reddot = 2131100246;
  public static final int ivFeedbackLeftIcon = 2131100273;
  public static final int ivGaokaoMemory = 2131100504;
  public static final int ivGender = 2131100397;
  public static final int ivGold = 2131100220;
  public static final int ivGoodHomePage = 2131100604;
  public static final int ivGoodIcon = 2131100232;
  public static final int ivGoodLastHeader = 2131100234;
  public static final int ivGoodMore = 2131100798;
  public static final int ivGood_reddot = 2131100235;
  public static final int ivGrabRedEnvelope = 2131100481;
  /**
   * The time digit fields are six consecutive values: ivHTime1 2131100835, ivHTime2 836, ivMTime1
   * 837, ivMTime2 838, ivSTime1 839 and ivSTime2 840. They sit between loadingQuestionLayout (834)
   * and tvOptionSymbol (841).
   */
  public static final int ivHTime1 = 2131100835;
  public static final int ivHTime2 = 2131100836;
  public static final int ivHasWear = 2131100387;
  public static final int ivHeadLines = 2131100473;
  public static final int ivHeadView = 2131100294;
  public static final int ivHeadViewContent = 2131100300;
  public static final int ivHeader = 2131100339;
  public static final int ivHeaderBg = 2131100482;
  public static final int ivIcon = 2131099738;
  public static final int ivIcon1 = 2131099854;
  public static final int ivIconHomeView = 2131100399;
  public static final int ivIconPostSend = 2131100401;
  public static final int ivIconReplyPost = 2131100403;
  public static final int ivImg = 2131100084;
  public static final int ivImg_total = 2131100049;
  public static final int ivIndexAd = 2131100365;
  public static final int ivItemPic = 2131100774;
  public static final int ivItemPicCount = 2131100775;
  public static final int ivLastHeader = 2131100228;
  public static final int ivLastIcon = 2131099746;
  public static final int ivLeft = 2131099899;
  public static final int ivLeftPic = 2131100337;
  public static final int ivLine = 2131100607;
  public static final int ivLips = 2131100881;
  public static final int ivLiveList = 2131100479;
  public static final int ivLivePic = 2131100870;
  public static final int ivLiveType = 2131100871;
  public static final int ivLoadingImg = 2131100614;
  public static final int ivMTime1 = 2131100837;
  public static final int ivMTime2 = 2131100838;
  public static final int ivMedalPic = 2131100383;
  public static final int ivMyPost = 2131100508;
  public static final int ivNewsPic = 2131100964;
  public static final int ivNews_img = 2131099966;
  public static final int ivNoData = 2131100910;
  public static final int ivOwnerHeadView = 2131100573;
  public static final int ivPic = 2131100438;
  public static final int ivPicture = 2131100913;
  public static final int ivPictureDelete = 2131100914;
  public static final int ivPostFlag = 2131100326;
  public static final int ivPostPic = 2131100392;
  public static final int ivPostSealTag = 2131100784;
  /**
   * The share targets come as ll, iv, tv triples starting at llQQFriend (2131099972), so each ll
   * field is 2131099972 + 3k. QQFriend takes 972 to 974, QQZeno 975 to 977, SinaWeiBo 978 to 980,
   * WeCharFrendMoment 981 to 983 and WeChatFrend 984 to 986. ivShareClose (987) follows. The qq,
   * qzone, sina and share_select_ fields hold entirely different values.
   */
  public static final int ivQQFriend = 2131099973;
  public static final int ivQQZeno = 2131099976;
  public static final int ivRanking = 2131099782;
  public static final int ivReplyHeader = 2131100448;
  public static final int ivRight = 2131099900;
  public static final int ivRightHeader = 2131100344;
  public static final int ivRightPic = 2131100342;
  public static final int ivSTime1 = 2131100839;
  public static final int ivSTime2 = 2131100840;
  public static final int ivSch_img = 2131100944;
  public static final int ivSchool = 2131100951;
  public static final int ivSchoolBeautiful = 2131100062;
  public static final int ivSchoolIcon = 2131100428;
  public static final int ivSchoolImage = 2131100047;
  public static final int ivSchoolLife = 2131100059;
  public static final int ivScoreInfo = 2131100053;
  public static final int ivSeach = 2131099937;
  public static final int ivSeeAnswer = 2131100821;
  public static final int ivSeeAnswerFlag = 2131100825;
  public static final int ivSeeMeIcon = 2131100237;
  public static final int ivSeeMeLastHeader = 2131100239;
  public static final int ivSeeMe_reddot = 2131100240;
  public static final int ivSelectAreaLabel = 2131099743;
  public static final int ivSelectFlag = 2131100111;
  public static final int ivSelectStat = 2131100948;
  public static final int ivSetting = 2131100530;
  public static final int ivShare = 2131099882;
  public static final int ivShareClose = 2131099987;
  public static final int ivShop = 2131100499;
  public static final int ivShopHot = 2131100501;
  public static final int ivSinaWeiBo = 2131099979;
  public static final int ivSpecialty = 2131100056;
  public static final int ivTabIcon = 2131100939;
  public static final int ivTakePic = 2131099769;
  public static final int ivTaskFinishIcon = 2131100734;
  public static final int ivTaskFinishNotice = 2131100737;
  public static final int ivTeacherHeader = 2131099923;
  public static final int ivTeacherList = 2131100127;
  public static final int ivThreePoint = 2131099886;
  public static final int ivTitle = 2131100131;
  public static final int ivToolImg = 2131100367;
  public static final int ivToolOpen = 2131100369;
  public static final int ivTopNewsImg = 2131100536;
  public static final int ivTopPic = 2131100556;
  /**
   * ivTopPic1 (2131100800) starts the run ivTopPic1 800, tvActivitiesTitle 801, tvActivitiesDesc
   * 802, ivTopPic2 803, tvMoreTop10 804, llTop10Root 805, mViewDiscoveryTop1 806 and
   * mViewDiscoveryTop2 807. So ivTopPic2 minus ivTopPic1 is 3, not 1.
   */
  public static final int ivTopPic1 = 2131100800;
  public static final int ivTopPic2 = 2131100803;
  public static final int ivUrlIcon = 2131099750;
  public static final int ivUseThisArea = 2131100113;
  public static final int ivVisiblePsw = 2131100262;
  public static final int ivVisibleRePsw = 2131100263;
  public static final int ivWeCharFrendMoment = 2131099982;
  public static final int ivWeChatFrend = 2131099985;
  /**
   * ivWear1 to ivWear5 are consecutive, from 2131100173 to 2131100177. So ivWearN equals
   * 2131100172 + N for N from 1 to 5. tvExchangeModalLabel (178) follows directly.
   */
  public static final int ivWear1 = 2131100173;
  public static final int ivWear2 = 2131100174;
  public static final int ivWear3 = 2131100175;
  public static final int ivWear4 = 2131100176;
  public static final int ivWear5 = 2131100177;
  public static final int ivXingzuo = 2131100398;
  public static final int ivZhuanRen = 2131099778;
  public static final int ivZhuanpan = 2131099776;
  public static final int ivZhuanpanEmpty = 2131099775;
  public static final int iv_Gender = 2131100844;
  public static final int iv_constellation = 2131100664;
  /**
   * iv_dot1 to iv_dot3 alternate with iv_line1 and iv_line2: iv_dot1 2131100150, iv_line1 151,
   * iv_dot2 152, iv_line2 153, iv_dot3 154. Thus iv_dotN equals 2131100148 + 2N. The run is
   * bracketed by rlToolSearchVolunteer (149) and nvp_content (155).
   */
  public static final int iv_dot1 = 2131100150;
  public static final int iv_dot2 = 2131100152;
  public static final int iv_dot3 = 2131100154;
  public static final int iv_icon_symbel = 2131099792;
  public static final int iv_image = 2131100731;
  public static final int iv_line1 = 2131100151;
  public static final int iv_line2 = 2131100153;
  public static final int iv_mark = 2131099803;
  public static final int ivarrow_notice = 2131100251;
  public static final int ivbgHeader = 2131100215;
  public static final int ivgarrow_SeeMe = 2131100241;
  public static final int ivgarrow_reply = 2131100230;
  public static final int ivnotice = 2131100248;
  public static final int ivnotice_reddot = 2131100250;
  public static final int ivphoneIcon = 2131099753;
  public static final int ivreply_reddot = 2131100229;
  public static final int ivreplyicon = 2131100226;
  public static final int jazzy_pager = 2131100080;
  public static final int joblabel = 2131100930;
  public static final int kpName = 2131100349;
  public static final int kpSubNum = 2131100352;
  public static final int lLayout_content = 2131100763;
  public static final int layoutNoData = 2131099971;
  public static final int layout_loading_layout = 2131100698;
  /**
   * line1 to line6 take the odd values from 2131100971 to 2131100981, so lineN equals 2131100969 +
   * 2N. For example, line6 is 969 + 12 = 981. Each lineN is one below circleN, which places line6
   * after circle5 (980) as the last value of that run.
   */
  public static final int line1 = 2131100971;
  public static final int line2 = 2131100973;
  public static final int line3 = 2131100975;
  public static final int line4 = 2131100977;
  public static final int line5 = 2131100979;
  public static final int line6 = 2131100981;
  public static final int line_area_2 = 2131100633;
  public static final int line_ben = 2131100883;
  public static final int line_between_question_and_options = 2131100818;
  public static final int line_center = 2131100559;
  public static final int line_center_two = 2131100566;
  public static final int line_experience_2 = 2131100645;
  public static final int line_money_2 = 2131100639;
  public static final int line_zhuan = 2131100884;
  public static final int listMode = 2131099649;
  public static final int list_item = 2131099718;
  public static final int llAddMajor = 2131100222;
  public static final int llAnim = 2131100572;
  public static final int llAttention = 2131100313;
  public static final int llAttentionContent = 2131099797;
  public static final int llBindPhone = 2131100485;
  public static final int llBottom = 2131099820;
  public static final int llCallThem = 2131100792;
  public static final int llChickenSoup = 2131100535;
  public static final int llClear = 2131100104;
  public static final int llComment = 2131100170;
  public static final int llCommunityPicContent = 2131100328;
  public static final int llCommunityTopicHeader = 2131100593;
  public static final int llComplete = 2131100610;
  public static final int llContent = 2131099843;
  public static final int llEmotion = 2131100856;
  public static final int llEmotionContent = 2131100867;
  public static final int llEmotionParent = 2131100548;
  public static final int llEmpty = 2131099917;
  public static final int llEmptyMessageLayout = 2131100212;
  public static final int llEveryDayContent = 2131100085;
  public static final int llExpressNews = 2131100477;
  public static final int llGoodRankContent = 2131099997;
  public static final int llHeaderConent = 2131100799;
  public static final int llImg_total = 2131100048;
  public static final int llInputMenuContent = 2131100866;
  public static final int llItemContent = 2131099855;
  public static final int llItemParent = 2131100347;
  public static final int llItemReply = 2131100316;
  public static final int llItemRoot = 2131100299;
  public static final int llItemRootContent = 2131100773;
  public static final int llLectureTeacher = 2131099921;
  public static final int llLeft = 2131099927;
  public static final int llList = 2131099962;
  public static final int llListHeader = 2131099990;
  public static final int llLiveContent = 2131100128;
  public static final int llLiveItemRoot = 2131100869;
  public static final int llLuquList = 2131099757;
  public static final int llMainContent = 2131099929;
  public static final int llMedalContent = 2131100488;
  public static final int llMyContent = 2131099761;
  public static final int llNameContent = 2131100302;
  public static final int llNewAttention = 2131100495;
  public static final int llNewFans = 2131100493;
  public static final int llNewGoldBrick = 2131100489;
  public static final int llNewMyMedal = 2131100491;
  public static final int llNewsContent = 2131100130;
  public static final int llNo = 2131100091;
  public static final int llNoData = 2131100909;
  public static final int llNoticeContent = 2131099791;
  public static final int llNotifyContent = 2131099894;
  public static final int llNumber = 2131100859;
  public static final int llOptMenu = 2131100031;
  public static final int llOptMenuArea = 2131100032;
  public static final int llOptMenuBatch = 2131100073;
  public static final int llOptMenuMajor = 2131100041;
  public static final int llOptMenuSpecial = 2131100038;
  public static final int llOptMenuType = 2131100035;
  public static final int llOtherSearch = 2131099755;
  public static final int llOwnerReply = 2131100580;
  public static final int llPointContent = 2131100654;
  public static final int llPointRoot = 2131100653;
  public static final int llPostActivity = 2131100782;
  public static final int llPostContent = 2131100391;
  public static final int llPostDetailContent = 2131099814;
  public static final int llPostRankContent = 2131100014;
  public static final int llPostTypeCntent = 2131100785;
  public static final int llQQ = 2131100139;
  public static final int llQQFriend = 2131099972;
  public static final int llQQZeno = 2131099975;
  public static final int llRank = 2131100958;
  public static final int llRecommendContent = 2131099790;
  public static final int llReconecte = 2131100880;
  public static final int llRepleyReplyContent = 2131100311;
  public static final int llReplyAndGood = 2131100330;
  public static final int llReplyContent = 2131100779;
  public static final int llReplyPicContent = 2131100309;
  public static final int llReplyReplyContent = 2131100776;
  public static final int llReport = 2131100585;
  public static final int llRewardContent = 2131100868;
  public static final int llRight = 2131099928;
  public static final int llRightContent = 2131100484;
  public static final int llRightTopic = 2131100852;
  public static final int llSchoolBeautiful = 2131100061;
  public static final int llSchoolInfoContent = 2131100045;
  public static final int llSchoolLabel = 2131099906;
  public static final int llSchoolLife = 2131100058;
  public static final int llSchoolList = 2131100534;
  public static final int llSchoolRankContent = 2131099898;
  public static final int llScoreInfo = 2131100052;
  public static final int llScoreInfoContent = 2131100068;
  public static final int llScoreList = 2131099914;
  public static final int llScoreTopContent = 2131100066;
  public static final int llScroeInfo = 2131100071;
  public static final int llSearchHistory = 2131100102;
  public static final int llSearchInfo = 2131100088;
  public static final int llSearchTop = 2131099951;
  public static final int llSearchvolunteerContent = 2131099915;
  public static final int llSeeAnswerContent = 2131100820;
  public static final int llSeeMe = 2131100331;
  public static final int llSelectArea = 2131099742;
  public static final int llSetting = 2131100529;
  public static final int llShare = 2131100119;
  public static final int llSinaWeiBo = 2131099978;
  public static final int llSorry = 2131100092;
  public static final int llSpecialty = 2131100055;
  public static final int llTeacherAnswerList = 2131100850;
  public static final int llTeacherContent = 2131100480;
  public static final int llTeacherRight = 2131100959;
  public static final int llTitle = 2131099881;
  public static final int llTitleParent = 2131099844;
  public static final int llTop = 2131099964;
  public static final int llTop10Root = 2131100805;
  public static final int llTopContent = 2131099950;
  public static final int llTopFloat = 2131099949;
  public static final int llTopTimeContent = 2131100935;
  public static final int llTopicContent = 2131100787;
  public static final int llUseThisArea = 2131100112;
  public static final int llUserCenterGood = 2131100603;
  public static final int llUserCenterInfo = 2131100597;
  /**
   * The left and right view fields mirror each other five values apart for their first four
   * members. llViewLeft 336 pairs with llViewRight 341, ivLeftPic 337 with ivRightPic 342,
   * tvLeftGoodNum 338 with tvRightGoodNum 343, and ivHeader 339 with ivRightHeader 344. After that
   * the sides differ: tvContent is 340, but tvRightContent is 346, since tvRightName takes 345.
   */
  public static final int llViewLeft = 2131100336;
  public static final int llViewPictureContent = 2131100781;
  public static final int llViewRight = 2131100341;
  public static final int llViewRoot = 2131100843;
  public static final int llVpPoint = 2131100475;
  public static final int llWeCharFrendMoment = 2131099981;
  public static final int llWeChatFrend = 2131099984;
  public static final int llWeibo = 2131100141;
  public static final int llWeixin = 2131100140;
  public static final int llYes = 2131100090;
  public static final int ll_Container = 2131100713;
  public static final int ll_app_versin = 2131099739;
  public static final int ll_attention = 2131100892;
  public static final int ll_bottom_left = 2131100829;
  public static final int ll_bottom_right = 2131100831;
  public static final int ll_choose_area = 2131100095;
  public static final int ll_comm_topbar = 2131099762;
  public static final int ll_direct_content = 2131100620;
  /**
   * ll_left (2131100668), niv_left_xingzuo (669) and tv_left_text (670) are matched three values
   * higher by ll_right (671), niv_right_xingzuo (672) and tv_right_text (673). ll_left is a
   * separate constant from llLeft (2131099927).
   */
  public static final int ll_left = 2131100668;
  /**
   * The salary rank sections have six fields each, in the same order: content holder, rl_loadmore,
   * ll_loadmore, loadmore, ll_rank and line_*_2. Area takes 628 to 633 and money takes 634 to 639;
   * the money holder is named ll_rank_salary_content. Experience takes 640 to 645, and education
   * takes 646 to 650. So rl_loadmore_salary_rank_money, experience and education are 629 + 6, + 12
   * and + 18.
   */
  public static final int ll_loadmore_salary_rank_area = 2131100630;
  public static final int ll_loadmore_salary_rank_education = 2131100648;
  public static final int ll_loadmore_salary_rank_experience = 2131100642;
  public static final int ll_loadmore_salary_rank_money = 2131100636;
  public static final int ll_rank_area = 2131100632;
  public static final int ll_rank_area_content = 2131100628;
  public static final int ll_rank_education = 2131100650;
  public static final int ll_rank_education_content = 2131100646;
  public static final int ll_rank_experience = 2131100644;
  public static final int ll_rank_experience_content = 2131100640;
  public static final int ll_rank_money = 2131100638;
  public static final int ll_rank_salary_content = 2131100634;
  public static final int ll_right = 2131100671;
  public static final int ll_salary_average_content = 2131100625;
  public static final int ll_salary_chart = 2131100627;
  public static final int ll_salary_content = 2131100624;
  public static final int ll_selectSubject = 2131099940;
  public static final int llfans = 2131100601;
  public static final int llnotice = 2131100452;
  public static final int lltvOptionInfo = 2131100842;
  public static final int loadingQuestionLayout = 2131100834;
  public static final int loadmore_employment_direction = 2131100621;
  public static final int loadmore_salary_rank_area = 2131100631;
  public static final int loadmore_salary_rank_education = 2131100649;
  public static final int loadmore_salary_rank_experience = 2131100643;
  public static final int loadmore_salary_rank_money = 2131100637;
  public static final int lvArea = 2131100919;
  public static final int lvAttentLista = 2131099798;
  public static final int lvCategory = 2131100714;
  public static final int lvCommunity = 2131099796;
  public static final int lvCommunityDetailList = 2131099819;
  public static final int lvHistoryHotsList = 2131100103;
  public static final int lvHotTopic = 2131099811;
  public static final int lvList = 2131099916;
  public static final int lvMajorList = 2131099944;
  public static final int lvMessageGood = 2131100213;
  public static final int lvMessageReply = 2131100259;
  public static final int lvMessageSeeme = 2131100211;
  public static final int lvSearchPost = 2131099826;
  public static final int lvSearchSchoolList = 2131100108;
  public static final int lvSelectTopic = 2131099829;
  public static final int lvSrc_data = 2131100730;
  public static final int lvSubject = 2131100715;
  public static final int lvTask = 2131100221;
  public static final int lvTextPoint = 2131099880;
  public static final int lv_datas = 2131099841;
  public static final int lv_forecast_list = 2131100897;
  public static final int lv_lists = 2131100718;
  public static final int lv_major_seach_result = 2131100651;
  public static final int lv_my_volunteers = 2131099953;
  public static final int lv_mypost_list = 2131100970;
  public static final int lv_volunteer_results = 2131100286;
  public static final int mAnswerTextview = 2131100824;
  public static final int mCommunityPicture = 2131100329;
  public static final int mExpandableListView = 2131099859;
  public static final int mExpandableTextView = 2131099919;
  public static final int mFloatKeyboardMonitor = 2131099813;
  public static final int mGvTools = 2131100532;
  public static final int mHorizontalScrollView = 2131100860;
  public static final int mInputView = 2131099833;
  public static final int mInputViewT = 2131099821;
  public static final int mInputViewTT = 2131099890;
  public static final int mLoadingFailreViewProgrammer = 2131100882;
  public static final int mMyReportGridView = 2131099874;
  public static final int mPeriscopeLayout = 2131099822;
  public static final int mProgressBar = 2131100545;
  public static final int mRadioGroup_content = 2131099956;
  public static final int mReplyPicture = 2131100310;
  public static final int mScrollView = 2131099864;
  public static final int mSeekBar = 2131099877;
  public static final int mSwipeListView = 2131100224;
  public static final int mTabView = 2131099931;
  public static final int mViewCommunityCircle = 2131100595;
  public static final int mViewCommunityPost = 2131100298;
  public static final int mViewCommunityTopicHeader = 2131100594;
  public static final int mViewCoummunityMoreComentItem = 2131100312;
  public static final int mViewDiscoveryTop1 = 2131100806;
  public static final int mViewDiscoveryTop2 = 2131100807;
  public static final int mViewGenderAndXingzuo = 2131100304;
  public static final int mViewPager = 2131099804;
  public static final int mViewQuestionTopTime = 2131099887;
  public static final int mViewUserCenterGrade = 2131100216;
  public static final int mViewUserGoodHeader = 2131100395;
  public static final int mViewUserTagResult = 2131100168;
  public static final int main = 2131100180;
  public static final int main_gridView_item_photo = 2131100700;
  public static final int majorSelectArea = 2131099939;
  public static final int major_average_salary = 2131100381;
  public static final int major_detail_expandable_TextView = 2131100896;
  public static final int major_info_tabs = 2131100375;
  public static final int major_info_test_list = 2131099948;
  public static final int major_list_title = 2131100379;
  public static final int major_name_select = 2131099941;
  public static final int major_query_detail = 2131099946;
  public static final int major_query_detail_academy_is211 = 2131100419;
  public static final int major_query_detail_academy_is985 = 2131100418;
  public static final int major_query_detail_academy_name = 2131100417;
  public static final int major_query_detail_academy_number = 2131100416;
  public static final int major_query_detail_academy_uni_level = 2131100420;
  public static final int major_query_detail_average_salary = 2131100891;
  public static final int major_query_detail_degree = 2131100894;
  public static final int major_query_detail_major_name = 2131100888;
  public static final int major_query_detail_rank_employment = 2131100890;
  public static final int major_query_detail_study_time = 2131100895;
  public static final int major_query_empty = 2131099945;
  public static final int major_rank_employment = 2131100380;
  public static final int major_search_listview_head_majorNumber = 2131100886;
  public static final int major_search_listview_head_notice = 2131100885;
  public static final int major_search_name = 2131100370;
  public static final int manualOnly = 2131099692;
  public static final int marjor_search_tag = 2131099952;
  public static final int middle = 2131099666;
  public static final int mine = 2131099828;
  public static final int myCollectionDate = 2131100411;
  public static final int myCollectionNum = 2131100412;
  public static final int myCutTimeView = 2131099850;
  public static final int myEmptyQuestion = 2131100899;
  public static final int myFloatScrollView = 2131099842;
  public static final int myGridView = 2131100901;
  public static final int myMessageReddot = 2131100513;
  public static final int myMessageReddot_1 = 2131100554;
  public static final int myNewAppTitle = 2131099737;
  public static final int myPage = 2131100167;
  public static final int my_title = 2131099840;
  /**
   * The myapptitle_ fields are consecutive from rootview (2131100701) to RightButton_textview
   * (712). The order is rootview 701, leftbutton_wraper 702, leftbutton_image 703, LeftTitle 704,
   * leftbutton2_wraper 705, leftbutton2_inner_wraper 706, leftbutton2_image 707 and
   * leftbutton2_textview 708. It continues with Title 709, Divider1_imageview 710,
   * RightButtonWraper 711 and RightButton_textview 712. The letter case inside these names varies
   * and must be matched exactly.
   */
  public static final int myapptitle_Divider1_imageview = 2131100710;
  public static final int myapptitle_LeftTitle = 2131100704;
  public static final int myapptitle_RightButtonWraper = 2131100711;
  public static final int myapptitle_RightButton_textview = 2131100712;
  public static final int myapptitle_Title = 2131100709;
  public static final int myapptitle_leftbutton2_image = 2131100707;
  public static final int myapptitle_leftbutton2_inner_wraper = 2131100706;
  public static final int myapptitle_leftbutton2_textview = 2131100708;
  public static final int myapptitle_leftbutton2_wraper = 2131100705;
  public static final int myapptitle_leftbutton_image = 2131100703;
  public static final int myapptitle_leftbutton_wraper = 2131100702;
  public static final int myapptitle_rootview = 2131100701;
  public static final int myscorllViewHead = 2131100887;
  public static final int nIvPic = 2131100293;
  public static final int name = 2131100777;
  public static final int never = 2131099657;
  public static final int nickName = 2131100427;
  public static final int niv_left_xingzuo = 2131100669;
  public static final int niv_right_xingzuo = 2131100672;
  public static final int niv_user_icon = 2131100676;
  public static final int noBindContent = 2131100158;
  public static final int none = 2131099664;
  public static final int normal = 2131099648;
  public static final int nvp_content = 2131100155;
  public static final int opensalary = 2131100378;
  public static final int openschool = 2131100377;
  public static final int optionsContent = 2131100819;
  public static final int pageNumber = 2131099860;
  public static final int pageTotal = 2131099861;
  public static final int paperName = 2131100812;
  /**
   * photo_wall_grid (2131100722), photo_wall_item_photo (723) and photo_wall_item_cb (724) are
   * consecutive. item_cb sorts before item_photo as text but holds the larger value. They sit in
   * the run from lvCategory (714) to lvSrc_data (730), which also holds select_img_listView 719
   * and the two select_img_gridView_ fields at 720 and 721.
   */
  public static final int photo_wall_grid = 2131100722;
  public static final int photo_wall_item_cb = 2131100724;
  public static final int photo_wall_item_photo = 2131100723;
  public static final int picContent = 2131100817;
  public static final int pop_layout = 2131100752;
  public static final int pop_root_view = 2131100750;
  public static final int pop_top_layout = 2131100751;
  public static final int postDay = 2131100020;
  public static final int postHour = 2131100016;
  public static final int postWeek = 2131100024;
  public static final int postYear = 2131100028;
  public static final int prograssNumber = 2131100359;
  public static final int prograssTotal = 2131100360;
  /**
   * The prograss_ fields are not contiguous. prograss_position is 2131100928 and prograss_title
   * 929, then joblabel takes 930. The run resumes with prograss_nnumber 931, prograss_total 932,
   * prograss_percent 933 and prograss_info 934. So prograss_info minus prograss_position is 6 for
   * five steps of the named run.
   */
  public static final int prograss_info = 2131100934;
  public static final int prograss_nnumber = 2131100931;
  public static final int prograss_percent = 2131100933;
  public static final int prograss_position = 2131100928;
  public static final int prograss_title = 2131100929;
  public static final int prograss_total = 2131100932;
  public static final int progress_circular = 2131099672;
  public static final int progress_horizontal = 2131099673;
  public static final int pullDownFromTop = 2131099693;
  public static final int pullFromEnd = 2131099690;
  public static final int pullFromStart = 2131099689;
  public static final int pullUpFromBottom = 2131099694;
  /**
   * The pull_to_refresh_ fields come after fl_inner (2131100745) in the order image 746, progress
   * 747, text 748 and sub_text 749. pop_root_view (750), pop_top_layout (751) and pop_layout (752)
   * continue the run. sub_text sorts before text as a name but holds the larger value.
   */
  public static final int pull_to_refresh_image = 2131100746;
  public static final int pull_to_refresh_progress = 2131100747;
  public static final int pull_to_refresh_sub_text = 2131100749;
  public static final int pull_to_refresh_text = 2131100748;
  public static final int qq = 2131100738;
  public static final int qqzone = 2131100739;
  public static final int questionTitleContent = 2131100816;
  /**
   * questionTrunkContent (2131100815) sits in the run from tvForecastQuestionType (809) to
   * loadingQuestionLayout (834). questionTitleContent 816, picContent 817,
   * line_between_question_and_options 818 and optionsContent 819 follow it, then the see-answer
   * fields 820 to 825. analyticalContent 826, KnowledgePointContent 827 and questionViewBottom 828
   * come next. After them come the bottom pairs ll_bottom_left 829, bottom_left 830,
   * ll_bottom_right 831 and bottom_right 832, so each right field is its left field plus 2.
   */
  public static final int questionTrunkContent = 2131100815;
  public static final int questionViewBottom = 2131100828;
  public static final int radio = 2131099724;
  public static final int rankNum = 2131100424;
  public static final int ratingBar1 = 2131100361;
  public static final int redHeart = 2131100426;
  public static final int relativeLayout1 = 2131100608;
  public static final int reloadingQuestionLayout = 2131099885;
  public static final int riSlogo = 2131099903;
  public static final int riStudentIcon = 2131100483;
  public static final int rightArrowDiscount = 2131100528;
  public static final int rightArrowGaokaoMemory = 2131100503;
  public static final int rightArrowMyMajor = 2131100519;
  public static final int rightArrowMyMessage = 2131100511;
  public static final int rightArrowMyPost = 2131100507;
  public static final int rightArrowQuestion = 2131100525;
  public static final int rightArrowShop = 2131100498;
  public static final int rightArrowUniversity = 2131100516;
  public static final int rightArrow_my_volunteer = 2131100522;
  public static final int rlAbout = 2131100275;
  public static final int rlAddPic = 2131100863;
  public static final int rlAnim = 2131099818;
  public static final int rlBirth = 2131100209;
  public static final int rlBottom = 2131099889;
  public static final int rlButtom = 2131100725;
  public static final int rlClearCache = 2131100268;
  public static final int rlContent = 2131099862;
  public static final int rlDirectEmpty = 2131100619;
  public static final int rlDiscount = 2131100526;
  public static final int rlEmpty = 2131099758;
  public static final int rlEmptyLayout = 2131100898;
  public static final int rlExitLogin = 2131100265;
  public static final int rlFans = 2131100242;
  public static final int rlFeedback = 2131100272;
  public static final int rlGaokaoMemory = 2131100502;
  public static final int rlGodQuestion = 2131100523;
  public static final int rlGood = 2131100231;
  public static final int rlGoodDay = 2131100002;
  public static final int rlGoodHour = 2131099998;
  public static final int rlGoodWeek = 2131100006;
  public static final int rlGoodYear = 2131100010;
  public static final int rlInputFraction = 2131100076;
  public static final int rlLineChart = 2131100811;
  public static final int rlLiveOptItem = 2131100565;
  public static final int rlLiveRoot = 2131100126;
  public static final int rlLivwEnd = 2131099893;
  public static final int rlLogin = 2131100267;
  public static final int rlMedalPicBg = 2131100382;
  public static final int rlMyMajor = 2131100517;
  public static final int rlMyMessage = 2131100510;
  public static final int rlMyPost = 2131100506;
  public static final int rlNOQuestion = 2131100613;
  public static final int rlNameAndTime = 2131100874;
  public static final int rlNameContent = 2131100574;
  public static final int rlNewsRoot = 2131100129;
  public static final int rlNotifyContent = 2131099794;
  public static final int rlPhoneSearch = 2131099752;
  public static final int rlPostDay = 2131100019;
  public static final int rlPostHour = 2131100015;
  public static final int rlPostWeek = 2131100023;
  public static final int rlPostYear = 2131100027;
  public static final int rlQuestionContent = 2131099863;
  public static final int rlRecharge = 2131100219;
  public static final int rlRenContent = 2131099777;
  public static final int rlRight = 2131100904;
  public static final int rlRightContent = 2131100796;
  public static final int rlSalaryEmpty = 2131100623;
  public static final int rlSeeMe = 2131100236;
  public static final int rlSelectArea = 2131100199;
  public static final int rlSelectGender = 2131100203;
  public static final int rlSelectGrade = 2131100206;
  public static final int rlSelectSubject = 2131100201;
  public static final int rlShop = 2131100497;
  public static final int rlSignatureContent = 2131100194;
  public static final int rlSplash1 = 2131100115;
  public static final int rlTagContent = 2131100184;
  public static final int rlTitle = 2131099815;
  public static final int rlToolRoot = 2131100366;
  public static final int rlToolSearchVolunteer = 2131100149;
  public static final int rlTopic1 = 2131100788;
  public static final int rlUniversity = 2131100514;
  public static final int rlUnlock = 2131099891;
  public static final int rlUrlSearch = 2131099749;
  public static final int rlZhuanpanLayer = 2131099774;
  public static final int rl_content = 2131100413;
  public static final int rl_display = 2131100743;
  public static final int rl_item_root = 2131100421;
  public static final int rl_left_area = 2131100660;
  public static final int rl_loadmore_salary_rank_area = 2131100629;
  public static final int rl_loadmore_salary_rank_education = 2131100647;
  public static final int rl_loadmore_salary_rank_experience = 2131100641;
  public static final int rl_loadmore_salary_rank_money = 2131100635;
  public static final int rl_majorquery_page = 2131099932;
  public static final int rl_my_volunteers = 2131100520;
  public static final int rl_right_signs = 2131100663;
  public static final int rl_search = 2131099936;
  public static final int rlgkcf = 2131100142;
  public static final int rlgslqx = 2131100143;
  public static final int rlnotice = 2131100247;
  public static final int rlrank = 2131100422;
  public static final int rlreply = 2131100225;
  public static final int rlyxlqx = 2131100144;
  public static final int rlyxzj = 2131100146;
  public static final int rlzylqx = 2131100145;
  public static final int rotate = 2131099695;
  public static final int rotatedown = 2131099686;
  public static final int rotateup = 2131099685;
  public static final int roughInfo = 2131099865;
  public static final int round = 2131099674;
  public static final int sLayout_content = 2131100762;
  public static final int salary_chart_average = 2131100626;
  public static final int schoolReport = 2131099858;
  public static final int scrollview = 2131099699;
  /**
   * The search_ fields are consecutive from search_bar (2131099726) to search_voice_btn (736). The
   * order is bar 726, badge 727, button 728, edit_frame 729, mag_icon 730, plate 731, src_text 732
   * and close_btn 733. submit_area, whose name lacks the prefix, takes 734, between close_btn and
   * search_go_btn (735).
   */
  public static final int search_badge = 2131099727;
  public static final int search_bar = 2131099726;
  public static final int search_button = 2131099728;
  public static final int search_close_btn = 2131099733;
  public static final int search_edit_frame = 2131099729;
  public static final int search_go_btn = 2131099735;
  public static final int search_mag_icon = 2131099730;
  public static final int search_plate = 2131099731;
  public static final int search_src_text = 2131099732;
  public static final int search_voice_btn = 2131099736;
  public static final int seeAswerContent = 2131100823;
  public static final int select_img_gridView_img = 2131100720;
  public static final int select_img_gridView_path = 2131100721;
  public static final int select_img_listView = 2131100719;
  /**
   * The share_select_ fields run from wechatm (2131100753) to cancle (759): wechatm 753, wechat
   * 754, sina 755, qzome 756, qq 757, renren 758 and cancle 759. The names are spelled exactly as
   * written here, so a lookup by a corrected spelling will not compile.
   */
  public static final int share_select_cancle = 2131100759;
  public static final int share_select_qq = 2131100757;
  public static final int share_select_qzome = 2131100756;
  public static final int share_select_renren = 2131100758;
  public static final int share_select_sina = 2131100755;
  public static final int share_select_wechat = 2131100754;
  public static final int share_select_wechatm = 2131100753;
  public static final int shortcut = 2131099723;
  public static final int showCustom = 2131099655;
  public static final int showHome = 2131099652;
  public static final int showTitle = 2131099654;
  public static final int sina = 2131100740;
  public static final int split_action_bar = 2131099707;
  public static final int src_data = 2131099760;
  public static final int src_list = 2131099970;
  public static final int stack = 2131099682;
  public static final int standard = 2131099676;
  public static final int subject = 2131099845;
  public static final int subjectIcon = 2131099846;
  public static final int subjectSelectArea = 2131099943;
  /**
   * subject_1 to subject_12 are consecutive: subject_N equals 2131100461 + (N − 1), so subject_12
   * is 461 + 11 = 472. The fields are listed as 1, 10, 11, 12, 2 and so on, because they sort as
   * text, so their order in the file is not their numeric order. subject (2131099845) is unrelated
   * to this run.
   */
  public static final int subject_1 = 2131100461;
  public static final int subject_10 = 2131100470;
  public static final int subject_11 = 2131100471;
  public static final int subject_12 = 2131100472;
  public static final int subject_2 = 2131100462;
  public static final int subject_3 = 2131100463;
  public static final int subject_4 = 2131100464;
  public static final int subject_5 = 2131100465;
  public static final int subject_6 = 2131100466;
  public static final int subject_7 = 2131100467;
  public static final int subject_8 = 2131100468;
  public static final int subject_9 = 2131100469;
  public static final int submit_area = 2131099734;
  public static final int surfaceView = 2131099767;
  public static final int svData = 2131099741;
  public static final int svSchoolInfo = 2131100046;
  public static final int sv_content = 2131100278;
  public static final int tCorrectRate = 2131099868;
  /**
   * tab1, tab2 and tab3 are consecutive at 2131099808, 809 and 810, so tabN equals 2131099807 + N.
   * lvHotTopic (811) comes next, not a tab4.
   */
  public static final int tab1 = 2131099808;
  public static final int tab2 = 2131099809;
  public static final int tab3 = 2131099810;
  public static final int tabMode = 2131099650;
  public static final int tablet = 2131099677;
  /**
   * tag_first (2131099700), tag_second (701) and tag_checked (702) are consecutive. tag_checked
   * sorts first as a name but holds the largest of the three values.
   */
  public static final int tag_checked = 2131099702;
  public static final int tag_first = 2131099700;
  public static final int tag_second = 2131099701;
  public static final int taskCsc = 2131100460;
  public static final int taskGold = 2131100458;
  public static final int taskName = 2131100456;
  public static final int taskTarget = 2131100457;
  public static final int taskXP = 2131100459;
  public static final int testpoint_percent = 2131100356;
  public static final int testpoint_speed = 2131100358;
  public static final int text = 2131100699;
  public static final int title = 2131099720;
  public static final int titleBottomLine = 2131100044;
  public static final int title_list = 2131100760;
  public static final int top_action_bar = 2131099709;
  public static final int topbarTitle = 2131099765;
  public static final int topbarTitleBack = 2131099763;
  public static final int topbarTitleSearch = 2131100072;
  public static final int topbarTitleShare = 2131099764;
  public static final int topbar_left_btn = 2131100538;
  public static final int topbar_right_btn = 2131100540;
  public static final int topbar_title_tv = 2131100539;
  public static final int totalQuestionNum = 2131099879;
  /**
   * tv1 to tv4 are consecutive, 2131100922 to 2131100925, so tvN equals 2131100921 + N. tvMan
   * (920) and tvWoman (921) come just before, and tvGoldNum (926) just after.
   */
  public static final int tv1 = 2131100922;
  public static final int tv2 = 2131100923;
  public static final int tv3 = 2131100924;
  public static final int tv4 = 2131100925;
  public static final int tvAbout = 2131100277;
  public static final int tvActivitiesDesc = 2131100802;
  public static final int tvActivitiesTitle = 2131100801;
  public static final int tvAdContent = 2131099793;
  public static final int tvAdd = 2131099961;
  public static final int tvAddGold = 2131100988;
  public static final int tvAddMajor = 2131100223;
  public static final int tvAlbum = 2131100547;
  public static final int tvAllReply = 2131100567;
  public static final int tvAreaName = 2131100051;
  public static final int tvAreaSubject = 2131100306;
  public static final int tvAskText = 2131100938;
  public static final int tvAttention = 2131099785;
  public static final int tvAttentionDesc = 2131100292;
  public static final int tvAttentionTime = 2131100290;
  public static final int tvAttentionTitle = 2131100291;
  public static final int tvAvg = 2131100940;
  public static final int tvBack = 2131099779;
  /**
   * tvBatch (2131100968) and tvBath (2131100969) differ by one letter and hold adjacent values. A
   * slip between them still compiles and picks the neighbouring constant.
   */
  public static final int tvBatch = 2131100968;
  public static final int tvBath = 2131100969;
  public static final int tvBen = 2131099934;
  public static final int tvBirth = 2131100210;
  public static final int tvBottom = 2131100097;
  public static final int tvBreak = 2131100117;
  public static final int tvBrushFace = 2131100166;
  public static final int tvBrushFaceResultName = 2131100169;
  public static final int tvCacheSize = 2131100271;
  public static final int tvCallThem = 2131100795;
  public static final int tvCallThemMessage = 2131100794;
  public static final int tvCallThemTitle = 2131100793;
  public static final int tvCancel = 2131099837;
  public static final int tvCao = 2131100083;
  public static final int tvCityName = 2131100949;
  public static final int tvClear = 2131100106;
  public static final int tvClearCache = 2131100270;
  public static final int tvClose = 2131099857;
  public static final int tvCommit = 2131100162;
  public static final int tvCommunitContent = 2131100327;
  public static final int tvCommunitReplyTime = 2131100577;
  public static final int tvCommunityAttention = 2131100334;
  public static final int tvCommunityContent = 2131100592;
  public static final int tvCommunityItemAttention = 2131100315;
  public static final int tvCommunityItemReply = 2131100318;
  public static final int tvCommunityNickName = 2131100575;
  public static final int tvCommunityOwnerAttention = 2131100579;
  public static final int tvCommunityOwnerReply = 2131100582;
  public static final int tvCommunityReplyPost = 2131099816;
  public static final int tvCommunityReport = 2131100587;
  public static final int tvCommunitySeeMe = 2131100333;
  public static final int tvCommunitySendPost = 2131099789;
  public static final int tvCommunityShare = 2131100584;
  public static final int tvCommunityTitle = 2131100589;
  public static final int tvCommunityTopic = 2131100854;
  public static final int tvComplete = 2131100181;
  public static final int tvContent = 2131100340;
  public static final int tvCopy = 2131100542;
  public static final int tvCorrectNum = 2131099871;
  public static final int tvCutTime = 2131100159;
  public static final int tvDelete = 2131100543;
  public static final int tvDesc = 2131100171;
  public static final int tvDiscountIcon = 2131100527;
  public static final int tvEmptyContent = 2131099827;
  public static final int tvEmptyData = 2131099812;
  public static final int tvExchangeModalLabel = 2131100178;
  public static final int tvExitLogin = 2131100266;
  public static final int tvFans = 2131100244;
  public static final int tvFansDesc = 2131100389;
  public static final int tvFansName = 2131100388;
  public static final int tvFansNum = 2131100590;
  public static final int tvFansNumber = 2131100602;
  public static final int tvFeedback = 2131100274;
  public static final int tvForecastQuestionType = 2131100809;
  public static final int tvForget = 2131100137;
  public static final int tvFreeUse = 2131100531;
  public static final int tvFriendAnwser = 2131100791;
  public static final int tvGaokaoMemory = 2131100505;
  public static final int tvGender = 2131100205;
  public static final int tvGkp_rankLabel = 2131099912;
  public static final int tvGoGrabQuestion = 2131100900;
  public static final int tvGodQuestionIcon = 2131100524;
  public static final int tvGodQuestionIcon1 = 2131100521;
  public static final int tvGoldNum = 2131100926;
  public static final int tvGood = 2131100233;
  public static final int tvGoodLine1 = 2131100001;
  public static final int tvGoodLine2 = 2131100005;
  public static final int tvGoodLine3 = 2131100009;
  public static final int tvGoodNumber = 2131099897;
  public static final int tvGoodRankingName = 2131099995;
  public static final int tvGrade = 2131100208;
  public static final int tvHeaderNickName = 2131100183;
  public static final int tvHua = 2131100082;
  public static final int tvID = 2131100110;
  public static final int tvISee = 2131100616;
  public static final int tvIconHomeView = 2131100400;
  public static final int tvIconPostSend = 2131100402;
  public static final int tvIconReplyPost = 2131100404;
  public static final int tvImg_total = 2131100050;
  public static final int tvIndexTitle = 2131100474;
  /**
   * The tvIs_ fields run 2131099907 to 913: tvIs_985 907, tvIs_211 908, tvIs_zhiming 909,
   * tvIs_benkeyipi 910, tvIs_benkeerpi 911, tvGkp_rankLabel 912 and tvIs_guanzhu 913. tvIs_985
   * holds the smaller value even though it is listed after tvIs_211.
   */
  public static final int tvIs_211 = 2131099908;
  public static final int tvIs_985 = 2131099907;
  public static final int tvIs_benkeerpi = 2131099911;
  public static final int tvIs_benkeyipi = 2131099910;
  public static final int tvIs_guanzhu = 2131099913;
  public static final int tvIs_zhiming = 2131099909;
  public static final int tvItemCommunitContent = 2131100308;
  public static final int tvItemCommunitFloorNum = 2131100305;
  public static final int tvItemCommunitReplyTime = 2131100307;
  public static final int tvItemCommunityNickName = 2131100303;
  public static final int tvJoinNum = 2131100797;
  public static final int tvKeyLabel = 2131100905;
  public static final int tvLabel = 2131099824;
  public static final int tvLabel1 = 2131100982;
  public static final int tvLabel2 = 2131100983;
  public static final int tvLabel3 = 2131100984;
  public static final int tvLabel4 = 2131100985;
  public static final int tvLabel5 = 2131100986;
  public static final int tvLastTitle = 2131099747;
  public static final int tvLastday = 2131099748;
  public static final int tvLeftGoodNum = 2131100338;
  public static final int tvLeftTextView = 2131100405;
  public static final int tvLi = 2131099989;
  public static final int tvLimitText = 2131100936;
  public static final int tvLiveState = 2131100876;
  public static final int tvLiveTagOne = 2131100877;
  public static final int tvLiveTagThree = 2131100879;
  public static final int tvLiveTagTwo = 2131100878;
  public static final int tvLiveTeacherName = 2131099918;
  public static final int tvLiveTime = 2131100875;
  public static final int tvLiveTitle = 2131100873;
  public static final int tvLiveType = 2131100872;
  public static final int tvLoadingNotice = 2131100615;
  public static final int tvLogin = 2131100136;
  public static final int tvLowest = 2131100967;
  public static final int tvLuquLabel = 2131100067;
  public static final int tvLuqurenshu = 2131100943;
  public static final int tvMajorAttention = 2131100893;
  public static final int tvMajor_children_name = 2131100954;
  public static final int tvMajor_name = 2131100952;
  public static final int tvMajor_size = 2131100953;
  public static final int tvMajor_tab_title = 2131100957;
  public static final int tvMajor_type = 2131100956;
  public static final int tvMan = 2131100920;
  public static final int tvManager = 2131100172;
  public static final int tvMasterRate = 2131100814;
  public static final int tvMedalLabel = 2131100386;
  public static final int tvMedalName = 2131100385;
  public static final int tvMessage = 2131100541;
  public static final int tvMobile = 2131100165;
  public static final int tvMoney = 2131100903;
  public static final int tvMoreReplyNum = 2131100780;
  public static final int tvMoreTop10 = 2131100804;
  public static final int tvMyMajor = 2131100518;
  public static final int tvMyMessage = 2131100512;
  public static final int tvMyPost = 2131100509;
  public static final int tvMyRpleyPost = 2131100256;
  public static final int tvMySendPost = 2131100253;
  public static final int tvName = 2131100109;
  public static final int tvNeedXP = 2131100987;
  public static final int tvNesTime = 2131100966;
  public static final int tvNewAttention = 2131100496;
  public static final int tvNewFans = 2131100494;
  public static final int tvNewGoldBrick = 2131100490;
  public static final int tvNewMyMedal = 2131100492;
  public static final int tvNewReplyTime = 2131100323;
  public static final int tvNews_intro = 2131099968;
  public static final int tvNews_name = 2131099967;
  public static final int tvNews_time = 2131099969;
  public static final int tvNickLabel = 2131100192;
  /**
   * tvNickName (2131100848) and tvNickname (2131100596) differ only in the case of one letter.
   * They are 252 apart, and either name compiles where the other was meant. tvNickName is in the
   * run tvTeacherSource 846, view_reply_line 847, tvNickName 848, tvQuestionTime 849.
   */
  public static final int tvNickName = 2131100848;
  public static final int tvNickname = 2131100596;
  public static final int tvNoData = 2131100912;
  public static final int tvNoDataLavel = 2131100911;
  public static final int tvNoticTeacherName = 2131099895;
  public static final int tvNotice = 2131099781;
  public static final int tvNotify = 2131099795;
  public static final int tvNumber = 2131100436;
  public static final int tvOpenuname = 2131100486;
  public static final int tvOptE = 2131099920;
  public static final int tvOptMenuArea = 2131100033;
  public static final int tvOptMenuBatch = 2131100074;
  public static final int tvOptMenuMajor = 2131100042;
  public static final int tvOptMenuSpecial = 2131100039;
  public static final int tvOptMenuType = 2131100036;
  public static final int tvOptionSymbol = 2131100841;
  public static final int tvOwnerAreaSubject = 2131100576;
  public static final int tvPages = 2131100081;
  public static final int tvPay = 2131100927;
  public static final int tvPhoneSearch = 2131099754;
  public static final int tvPici = 2131099992;
  public static final int tvPiciLabel = 2131100947;
  public static final int tvPlanNum = 2131100430;
  public static final int tvPointName = 2131099875;
  public static final int tvPostContent = 2131100393;
  public static final int tvPostLine1 = 2131100018;
  public static final int tvPostLine2 = 2131100022;
  public static final int tvPostLine3 = 2131100026;
  public static final int tvPostListLabel = 2131100322;
  public static final int tvPostNotFind = 2131100394;
  public static final int tvPostNum = 2131100591;
  public static final int tvPostOwnerName = 2131100451;
  public static final int tvPostRankingName = 2131099996;
  public static final int tvPostReplyTotal = 2131100390;
  public static final int tvPostShare = 2131099834;
  public static final int tvPostTop = 2131100783;
  public static final int tvPostTypeActivity = 2131100786;
  public static final int tvPreView = 2131100726;
  public static final int tvPrograss = 2131100544;
  public static final int tvProv_name = 2131100098;
  public static final int tvPublish_date = 2131099745;
  public static final int tvQQFriend = 2131099974;
  public static final int tvQQZeno = 2131099977;
  public static final int tvQuestionNum = 2131100348;
  public static final int tvQuestionText = 2131100915;
  public static final int tvQuestionTime = 2131100849;
  public static final int tvQuestionType = 2131100351;
  public static final int tvRank = 2131100217;
  public static final int tvReLoadData = 2131100618;
  public static final int tvReLoadingNotice = 2131100617;
  public static final int tvRecommend = 2131099783;
  public static final int tvRegister = 2131100138;
  public static final int tvRemainNumber = 2131100197;
  public static final int tvRemark = 2131100907;
  public static final int tvReplyContent = 2131100916;
  public static final int tvReplyCotent = 2131100450;
  public static final int tvReplyName = 2131100449;
  public static final int tvReplyTime = 2131100325;
  public static final int tvReport = 2131100918;
  /**
   * The numbers in tvReward1, tvReward10 and tvReward50 are not offsets. Their values are
   * 2131100657, 658 and 659, so tvReward10 is tvReward1 plus 1, not plus 9. They follow
   * ivCommunityReward (656).
   */
  public static final int tvReward1 = 2131100657;
  public static final int tvReward10 = 2131100658;
  public static final int tvReward50 = 2131100659;
  public static final int tvRightContent = 2131100346;
  public static final int tvRightGoodNum = 2131100343;
  public static final int tvRightName = 2131100345;
  public static final int tvRightTextView = 2131100406;
  public static final int tvSchoolAttentionInMajorInfo = 2131100414;
  public static final int tvSchoolBeautiful = 2131100063;
  public static final int tvSchoolCounts = 2131100950;
  public static final int tvSchoolDesc = 2131100431;
  public static final int tvSchoolLife = 2131100060;
  public static final int tvSchoolName = 2131100077;
  public static final int tvSchoolPosition = 2131100432;
  public static final int tvSchoolTagOne = 2131100433;
  public static final int tvSchoolTagThree = 2131100435;
  public static final int tvSchoolTagTwo = 2131100434;
  public static final int tvScore = 2131099993;
  public static final int tvScoreInfo = 2131100054;
  public static final int tvScoreLine = 2131100429;
  public static final int tvScoreNodate = 2131100070;
  public static final int tvSearch = 2131099805;
  public static final int tvSearchAttention = 2131100320;
  public static final int tvSearchContent = 2131100319;
  public static final int tvSearchPost = 2131099825;
  public static final int tvSearchReply = 2131100321;
  public static final int tvSearchUni_name = 2131100089;
  public static final int tvSeeAnswer = 2131100822;
  public static final int tvSeeMe = 2131100238;
  public static final int tvSeeMeNickName = 2131100396;
  public static final int tvSelectArea = 2131099744;
  public static final int tvSelectPicNumber = 2131100727;
  public static final int tvSelectedNum = 2131100611;
  public static final int tvSend = 2131099839;
  public static final int tvSendPost = 2131099830;
  public static final int tvSetting = 2131099836;
  public static final int tvShare = 2131100917;
  public static final int tvShate = 2131100889;
  public static final int tvShengKong = 2131100942;
  public static final int tvShop = 2131100500;
  public static final int tvShowGrade = 2131100218;
  public static final int tvShowLive = 2131100560;
  public static final int tvShowLiveLine = 2131100561;
  public static final int tvShowRecommend = 2131100562;
  public static final int tvShowRecommendLine = 2131100563;
  public static final int tvSignature = 2131100599;
  public static final int tvSignatureLabel = 2131100195;
  public static final int tvSinaWeiBo = 2131099980;
  public static final int tvSkip = 2131100163;
  public static final int tvSpecialty = 2131100057;
  public static final int tvSpecialtyName = 2131100157;
  public static final int tvSpeedNesTitle = 2131100478;
  public static final int tvStudy_time = 2131100955;
  public static final int tvSubject = 2131099925;
  public static final int tvSubjectInfoTitle = 2131100335;
  public static final int tvSubmit = 2131099883;
  public static final int tvSuggest = 2131100437;
  public static final int tvSummary = 2131100965;
  public static final int tvSure = 2131100096;
  public static final int tvTabName = 2131099901;
  /**
   * tvTag1 to tvTag6 are consecutive, 2131100185 to 2131100190, right after rlTagContent (184). So
   * tvTagN equals 2131100184 + N. array1 (191) comes next.
   */
  public static final int tvTag1 = 2131100185;
  public static final int tvTag2 = 2131100186;
  public static final int tvTag3 = 2131100187;
  public static final int tvTag4 = 2131100188;
  public static final int tvTag5 = 2131100189;
  public static final int tvTag6 = 2131100190;
  public static final int tvTagOne = 2131100123;
  public static final int tvTagThree = 2131100125;
  public static final int tvTagTwo = 2131100124;
  public static final int tvTakePhoto = 2131100546;
  public static final int tvTaskFinishDsc = 2131100735;
  public static final int tvTaskFinishGold = 2131100736;
  public static final int tvTaskTitleName = 2131100733;
  public static final int tvTeacher = 2131099922;
  public static final int tvTeacherGood = 2131100122;
  public static final int tvTeacherGoodNum = 2131100960;
  public static final int tvTeacherInfo = 2131100120;
  public static final int tvTeacherName = 2131099924;
  public static final int tvTeacherNameSource = 2131100557;
  public static final int tvTeacherSource = 2131100846;
  public static final int tvTeacherStudent = 2131100121;
  public static final int tvTeacherTagOne = 2131100961;
  public static final int tvTeacherTagThree = 2131100963;
  public static final int tvTeacherTagTwo = 2131100962;
  public static final int tvTeacherdesc = 2131099926;
  public static final int tvTectureTitle = 2131100558;
  public static final int tvThisAvg = 2131100069;
  public static final int tvTime = 2131100118;
  public static final int tvTitle = 2131099817;
  public static final int tvTitleName = 2131099835;
  public static final int tvToolName = 2131100368;
  public static final int tvTopNewsTitle = 2131100537;
  public static final int tvTopicContent = 2131100297;
  public static final int tvTopicMessage = 2131100789;
  public static final int tvTopicNum = 2131100295;
  public static final int tvTopicTitle = 2131100296;
  public static final int tvTotalNum = 2131099872;
  public static final int tvUniName = 2131100079;
  public static final int tvUni_intro = 2131100064;
  public static final int tvUni_introt = 2131100945;
  public static final int tvUni_name = 2131099904;
  public static final int tvUniversityIcon = 2131100515;
  public static final int tvUnlock = 2131099892;
  public static final int tvUrlSearch = 2131099751;
  public static final int tvUseThisArea = 2131100114;
  public static final int tvUserCenterGoodTotal = 2131100605;
  public static final int tvUserCenterInfo = 2131100598;
  public static final int tvUserId = 2131100487;
  public static final int tvValidity = 2131100906;
  public static final int tvVersion = 2131099740;
  public static final int tvView_num = 2131100813;
  public static final int tvVisitorNumber = 2131100600;
  public static final int tvWantToSay = 2131100790;
  public static final int tvWeCharFrendMoment = 2131099983;
  public static final int tvWeChatFrend = 2131099986;
  public static final int tvWeici = 2131100941;
  public static final int tvWen = 2131099988;
  public static final int tvWoman = 2131100921;
  public static final int tvYear = 2131099991;
  public static final int tvYearTitle = 2131099756;
  public static final int tvZhuan = 2131099935;
  /**
   * tv_01, tv_02 and tv_03 hold 2131099800, 801 and 802. ivTopPic1 holds 2131100800, which shares
   * the last three digits but is exactly 1000 higher. Check the full number when matching a value
   * back to its name.
   */
  public static final int tv_01 = 2131099800;
  public static final int tv_02 = 2131099801;
  public static final int tv_03 = 2131099802;
  public static final int tv_1 = 2131099870;
  /**
   * tv_985 (2131100147) and tv_211 (148) are distinct from tvIs_985 and tvIs_211, which sit near
   * 2131099907. They follow rlgkcf 142, rlgslqx 143, rlyxlqx 144, rlzylqx 145 and rlyxzj 146. In
   * that group rlyxzj is listed before rlzylqx but holds the larger value.
   */
  public static final int tv_211 = 2131100148;
  public static final int tv_985 = 2131100147;
  public static final int tv_Xingzuo = 2131100845;
  public static final int tv_attention = 2131100680;
  public static final int tv_back = 2131099799;
  public static final int tv_category01 = 2131100694;
  public static final int tv_changeAll = 2131100667;
  public static final int tv_datas = 2131100410;
  public static final int tv_desc = 2131100285;
  public static final int tv_edit = 2131100696;
  public static final int tv_grab_notice3 = 2131099852;
  public static final int tv_grab_view = 2131099853;
  public static final int tv_index = 2131100407;
  public static final int tv_input_areas = 2131100717;
  public static final int tv_input_desc = 2131100094;
  public static final int tv_last_year_desc = 2131100684;
  public static final int tv_left = 2131100372;
  public static final int tv_left_text = 2131100670;
  /**
   * tv_major01 to tv_major06 are consecutive, 2131100688 to 2131100693. They come right after
   * view_mid_line (687) and right before tv_category01 (694), tv_volunteer_info01 (695), tv_edit
   * (696) and tv_volunteer_desc (697).
   */
  public static final int tv_major01 = 2131100688;
  public static final int tv_major02 = 2131100689;
  public static final int tv_major03 = 2131100690;
  public static final int tv_major04 = 2131100691;
  public static final int tv_major05 = 2131100692;
  public static final int tv_major06 = 2131100693;
  public static final int tv_major_rate = 2131100682;
  public static final int tv_match_desc = 2131100678;
  public static final int tv_match_level = 2131100675;
  public static final int tv_match_nums = 2131100679;
  /**
   * tv_my_city (2131100661) begins the run tv_my_city 661, tv_my_city_desc 662, rl_right_signs
   * 663, iv_constellation 664, tv_my_constellation 665, tv_my_constellation_desc 666 and
   * tv_changeAll 667. rl_left_area (660) precedes it, and the left and right groups from 668
   * follow.
   */
  public static final int tv_my_city = 2131100661;
  public static final int tv_my_city_desc = 2131100662;
  public static final int tv_my_constellation = 2131100665;
  public static final int tv_my_constellation_desc = 2131100666;
  public static final int tv_myvolunteer_index = 2131100283;
  public static final int tv_myvolunteer_pici = 2131100284;
  public static final int tv_myvolunteer_sources = 2131100282;
  public static final int tv_myvolunteer_time = 2131100281;
  public static final int tv_myvolunteer_title = 2131100280;
  public static final int tv_need_nums = 2131100686;
  public static final int tv_need_nums_desc = 2131100685;
  public static final int tv_nitce = 2131100454;
  public static final int tv_nitce_date = 2131100455;
  public static final int tv_no_res = 2131100287;
  public static final int tv_rank_index = 2131100681;
  public static final int tv_rank_name = 2131100683;
  public static final int tv_right = 2131100374;
  public static final int tv_right_text = 2131100673;
  public static final int tv_source = 2131100408;
  public static final int tv_text = 2131100732;
  public static final int tv_time = 2131100409;
  public static final int tv_user_icon = 2131100677;
  public static final int tv_volunteer_desc = 2131100697;
  public static final int tv_volunteer_info01 = 2131100695;
  public static final int tvnotice = 2131100249;
  public static final int tvquestionTime = 2131100937;
  public static final int tvreply = 2131100227;
  public static final int txt_cancel = 2131100764;
  public static final int txt_title = 2131100761;
  /**
   * The umeng_update_ fields are consecutive from frame (2131100765) to ignore (772). The order is
   * frame 765, wifi_indicator 766, close 767, content 768, check 769, ok 770, id_cancel 771 and
   * ignore 772. Their listed order is content, frame, cancel, check, close, ignore, ok and
   * wifi_indicator, which differs from this value order.
   */
  public static final int umeng_update_content = 2131100768;
  public static final int umeng_update_frame = 2131100765;
  public static final int umeng_update_id_cancel = 2131100771;
  public static final int umeng_update_id_check = 2131100769;
  public static final int umeng_update_id_close = 2131100767;
  public static final int umeng_update_id_ignore = 2131100772;
  public static final int umeng_update_id_ok = 2131100770;
  public static final int umeng_update_wifi_indicator = 2131100766;
  public static final int uni_name = 2131100902;
  public static final int up = 2131099710;
  public static final int useLogo = 2131099651;
  public static final int userCompletedNum = 2131099878;
  public static final int userHeader = 2131100182;
  public static final int userName = 2131100363;
  public static final int userRanking = 2131099867;
  public static final int vGoodHeaderBottomLine = 2131100588;
  public static final int vScanLine = 2131099772;
  public static final int vSignatureLine = 2131100198;
  public static final int v_attention_icon = 2131099786;
  public static final int v_attention_list = 2131100289;
  public static final int view1 = 2131100254;
  public static final int view2 = 2131100257;
  public static final int viewEmpty = 2131100107;
  public static final int viewGoodAboveLine = 2131100606;
  public static final int viewLine = 2131099938;
  public static final int viewLineAttention = 2131099787;
  public static final int viewLineHeader = 2131100564;
  public static final int viewLineRecommend = 2131099784;
  public static final int viewSelect = 2131100908;
  public static final int viewShade = 2131099959;
  public static final int viewTimePoint = 2131100324;
  public static final int viewTitleLine = 2131099888;
  public static final int view_mid_line = 2131100687;
  public static final int view_no_data = 2131099954;
  public static final int view_no_use_signs = 2131100674;
  public static final int view_reply_line = 2131100847;
  /**
   * Fields with the vp prefix are not grouped by value. vpCommunityPic is 2131099823 and vpNotice
   * is 2131100989, which is 1166 higher. vpNotice is the last value of the run from line1, after
   * tvNeedXP (987) and tvAddGold (988).
   */
  public static final int vpCommunityPic = 2131099823;
  public static final int vpContent = 2131099930;
  public static final int vpEmotion = 2131100652;
  public static final int vpGoodPostContent = 2131100013;
  public static final int vpNewsContent = 2131099965;
  public static final int vpNotice = 2131100989;
  public static final int vpPostContent = 2131100258;
  public static final int vpQuestionContent = 2131099884;
  public static final int vpSchoolList = 2131099902;
  public static final int vpSendtPostContent = 2131100030;
  public static final int vpSubjectContent = 2131099957;
  public static final int vpager_one = 2131100612;
  public static final int webview = 2131099698;
  public static final int wechat_circle = 2131100741;
  public static final int wechat_friend = 2131100742;
  public static final int weekLine1 = 2131100008;
  public static final int weekLine2 = 2131100025;
  public static final int withText = 2131099660;
  /**
   * yearLine2 (2131100029) closes the post block, which repeats the good block 17 values higher;
   * for example, rlPostHour 015 is rlGoodHour 2131099998 plus 17. vpSendtPostContent (030) and
   * llOptMenu (031) follow, starting the option menu triples.
   */
  public static final int yearLine1 = 2131100012;
  public static final int yearLine2 = 2131100029;
  /**
   * zoomin (2131099683) and zoomout (684) belong to the twelve-value run from standard to
   * accordion. rotate (695) and flip (696) are outside it: they follow the pull modes, not
   * rotateup (685) and rotatedown (686).
   */
  public static final int zoomin = 2131099683;
  public static final int zoomout = 2131099684;
}
