/*
 * Holds the app's server endpoints and a few shared text and number values as public static fields
 * of one class with no methods. Most endpoints are built by joining a base host field with a path.
 * Many are templates whose numbered specifiers such as %1$s are filled by String.format, with
 * arguments given in specifier order. Fields are set once, in declaration order, when the class
 * loads. None is final, so any code may reassign them, but a field built from another keeps the
 * text it was built from, and that includes the reference copies near the end of the class.
 */
package com.jalsaza.universitystrategy;

/**
 * There is no instance state: every member is static and is read through the class name.
 */
public class ApiUrls {
    public static boolean debugEnabled = false;
    /**
     * The two host fields must stay declared above every field that concatenates them, because a
     * static initializer that names a later static field by its simple name does not compile.
     * Reassigning either one at run time leaves the URLs already built from it at class load
     * unchanged.
     */
    public static String mobileBaseUrl = "http://m.campusguide.example";
    public static String apiBaseUrl = "http://api.campusguide.example";
    public static boolean featureEnabled = true;

    /**
     * This base already ends in a slash, so whatever is appended to it needs no leading slash.
     * imageOssHostUrl does not end in one, which is why the bases built from it add "/rq/" and
     * similar.
     */
    public static String mathImageBaseUrl = "http://stc.campusguide.example/Download/mathpng/";
    public static String imageOssHostUrl = "http://images.campusguide.example";
    public static String appIconUrl = apiBaseUrl + "/Static/img/app_img/icon_app.png";

    /**
     * Fill with String.format(zhiyuanUrl, score, subtype, provId). For example, the arguments 550,
     * 1 and 11 give "/serve-zhiyuan?score=550&subtype=1&prov_id=11" after the host. Too few
     * arguments throws MissingFormatArgumentException, and extra arguments are ignored.
     */
    public static String zhiyuanUrl = apiBaseUrl + "/serve-zhiyuan?score=%1$s&subtype=%2$s&prov_id=%3$s";

    /**
     * Built on mobileBaseUrl rather than apiBaseUrl. The only argument goes into the page name,
     * and fromapp=1 is fixed.
     */
    public static String majorIntroWebUrl = mobileBaseUrl + "/zhuanye-jianjie-%1$s.html?fromapp=1";

    public static String schoolIntroWebUrl = mobileBaseUrl + "/daxue-jianjie-%1$s.html?fromapp=1";

    /**
     * The template ends in "post_id=" with no specifier, so the id is concatenated onto the end
     * rather than passed to String.format.
     */
    public static String postShareInfoUrl = apiBaseUrl + "/postshare/info?post_id=";

    /**
     * Written with the full image host instead of imageOssHostUrl, so it does not follow a change
     * to that field.
     */
    public static String constellationImageUrl = "http://images.campusguide.example/mobile/user/xingzuo/xingzuo_%1$s.png";

    /**
     * Points at a separate host with a fixed id and takes no arguments.
     */
    public static String versionCheckUrl = "http://mapi.appservice.example/misc/version?id=2";

    /**
     * Prefixes that end in "?" expect a query string concatenated after them. Passing one through
     * String.format would add nothing, since it has no specifiers.
     */
    public static String apiStartUrl = apiBaseUrl + "/api-start?";

    public static String newsImageUrl = apiBaseUrl + "/api-news_img?news_id=%1$s&width=%2$s&height=%3$s";

    /**
     * Same argument order as newsImageUrl and schoolImageUrl: id, width, height. For example, 12,
     * 80 and 80 give "uni_id=12&width=80&height=80".
     */
    public static String schoolLogoUrl = apiBaseUrl + "/api-slogo?uni_id=%1$s&width=%2$s&height=%3$s";

    /**
     * The host is spelled out here instead of coming from apiBaseUrl, so editing apiBaseUrl does
     * not move this endpoint.
     */
    public static String schoolImageUrl = "http://api.campusguide.example/api-sch_img?uni_id=%1$s&width=%2$s&height=%3$s";

    public static String indexUrl = apiBaseUrl + "/index-v260";

    public static String thirdPartyLoginUrl = apiBaseUrl + "/api-user_third_login?";

    public static String logoutUrl = apiBaseUrl + "/api-userlogout?";

    /**
     * Four arguments. The page size is fixed at 8 in the text, so only break_count is left to the
     * caller, as in the two rank templates below.
     */
    public static String wishUrl = mobileBaseUrl + "/api-wish?score=%1$s&subtype=%2$s&prov_id=%3$s&pagesize=8&break_count=%4$s";

    public static String rankListUrl = apiBaseUrl + "/api-ranklist?pagesize=8&break_count=%1$s";

    public static String rankSchoolListUrl = apiBaseUrl + "/api-rank_school_list?rank_id=%1$s&pagesize=8&break_count=%2$s";

    public static String allRankUrl = apiBaseUrl + "/api-allrank?";

    public static String zhiyuanIndexUrl = apiBaseUrl + "/zhiyuan-index";
    public static String randomUniversityUrl = apiBaseUrl + "/zhiyuan-randuniversity";

    public static String areaIndexUrl = apiBaseUrl + "/api-area_index?prov_id=%1$s";

    public static String areaSchoolUrl = apiBaseUrl + "/api-area_school?city_id=%1$s&pagesize=10&break_count=%2$s";

    public static String tagSchoolUrl = apiBaseUrl + "/api-tag_school?tag_id=%1$s&pagesize=10&break_count=%2$s";

    /**
     * Templates that carry uid with gkptoken do not agree on their order. Here they are %2$s and
     * %3$s after the id, while postFeedUrl puts gkptoken before uid. Check each template before
     * reusing an argument list.
     */
    public static String schoolDetailUrl = apiBaseUrl + "/api-school?uni_id=%1$s&uid=%2$s&gkptoken=%3$s";

    public static String schoolImageListUrl = apiBaseUrl + "/api-school_imglist?uni_id=%1$s";

    public static String newsUrl = apiBaseUrl + "/api-news?tab_id=0";
    /**
     * newsListUrl and newsListPreviewUrl hit the same endpoint with the same two arguments, tab_id
     * then break_count. They differ only in the fixed page size, 12 against 3.
     */
    public static String newsListUrl = apiBaseUrl + "/api-news_list?tab_id=%1$s&pagesize=12&break_count=%2$s";
    public static String newsListPreviewUrl = apiBaseUrl + "/api-news_list?tab_id=%1$s&pagesize=3&break_count=%2$s";

    /**
     * String.format inserts the keyword as given and does no URL encoding. Text with spaces, '&'
     * or non-ASCII characters therefore has to be encoded before it is passed, and the same
     * applies to the content fields of questionPublishUrl, questionReplyUrl and feedbackUrl.
     */
    public static String searchUrl = apiBaseUrl + "/api-search?keyword=%1$s";

    public static String schoolScoreListUrl = apiBaseUrl + "/api-school_score_list?uni_id=%1$s&prov_id=%2$s";

    public static String schoolMajorListUrl = apiBaseUrl + "/api-school_major_list?uni_id=%1$s";

    /**
     * The next template fixes sex=1, which shifts break_count from %3$s to %2$s. Passing this
     * template's three arguments to it would put the sex value into break_count and drop the third
     * argument.
     */
    public static String schoolHuacaoUrl = apiBaseUrl + "/api-school_huacao?uni_id=%1$s&sex=%2$s&pagesize=12&break_count=%3$s";
    public static String schoolHuacaoMaleUrl = apiBaseUrl + "/api-school_huacao?uni_id=%1$s&sex=1&pagesize=12&break_count=%2$s";

    public static String jitangUrl = apiBaseUrl + "/api-jitang?pagesize=30&break_count=%1$s";

    /**
     * focusUrl and unfocusUrl take the same three arguments in the same order, so one argument
     * list serves both.
     */
    public static String focusUrl = apiBaseUrl + "/api-focus?uni_id=%1$s&uid=%2$s&gkptoken=%3$s";

    public static String unfocusUrl = apiBaseUrl + "/api-nofocus?uni_id=%1$s&uid=%2$s&gkptoken=%3$s";

    public static String myFocusUrl = apiBaseUrl + "/api-myfocus?uid=%1$s&gkptoken=%2$s";

    public static String userFullInfoUrl = apiBaseUrl + "/api-user_fullinfo?prov_id=%1$s&subtype=%2$s&xingzuo_id=%3$s";

    public static String questionIndexUrl = apiBaseUrl + "/api-question_index?pagesize=12&break_count=%1$s";

    public static String questionPublishUrl = apiBaseUrl + "/api-question_publish?content=%1$s";

    public static String questionMyAskUrl = apiBaseUrl + "/api-question_myask?pagesize=12&break_count=%1$s";

    public static String questionMyReplyUrl = apiBaseUrl + "/api-question_myreply?pagesize=12&break_count=%1$s";

    public static String questionDetailUrl = apiBaseUrl + "/api-question_detail?question_id=%1$s&pagesize=12&break_count=%2$s";

    /**
     * Three arguments: question_id, parent_id, then the reply content. The content needs encoding
     * before formatting for the reason given at searchUrl.
     */
    public static String questionReplyUrl = apiBaseUrl + "/api-question_reply?question_id=%1$s&parent_id=%2$s&content=%3$s";

    public static String userInfoUrl = apiBaseUrl + "/api-user_info?";

    public static String scoreQueryUrl = apiBaseUrl + "/api-tool_score_query?prov_id=%1$s";
    public static String batchLineUrl = apiBaseUrl + "/api-tool_batch_line?prov_id=%1$s&subtype=%2$s";

    public static String schoolLineUrl = apiBaseUrl + "/api-tool_school_line?prov_id=%1$s&subtype=%2$s&uni_id=%3$s";

    public static String majorLineUrl = apiBaseUrl + "/api-tool_major_line?prov_id=%1$s&subtype=%2$s&major_name=%3$s&pagesize=12&break_count=%4$s";

    public static String schoolVerifyUrl = apiBaseUrl + "/api-tool_school_verify?uni_name=%1$s";

    public static String userLocationUrl = apiBaseUrl + "/api-user_location?lat=%1$s&lng=%2$s";

    public static String feedbackUrl = apiBaseUrl + "/api-user_feedback?content=%1$s&phoneinfo=%2$s&uid=%3$s&gkptoken=%4$s";

    public static String downloadUrl = apiBaseUrl + "/api-download?app=360";

    /**
     * These bases are concatenated from imageOssHostUrl once, at class load.
     */
    public static String rqImageBaseUrl = imageOssHostUrl + "/rq/";
    public static String schoolImageBaseUrl = imageOssHostUrl + "/sch_img/";
    public static String collegeHeaderBaseUrl = imageOssHostUrl + "/college_header/";

    public static String couponUrl = apiBaseUrl + "/majorapp-coupon?uid=%1$s&sign=%2$s";

    public static String cashUrl = apiBaseUrl + "/majorapp-cash?uid=%1$s&sign=%2$s";

    public static String majorAppUrl = apiBaseUrl + "/app_zhuanye";

    public static String majorIntroAppUrl = apiBaseUrl + "/majorapp-intro?major_code=%1$s";

    public static String collegeIntroUrl = apiBaseUrl + "/majorapp-collegeintro?cid=%1$s";

    // 职业测评
    public static String majorRecommendUrl = apiBaseUrl + "/api-major_recommend?major_type=%1$s";

    // 专业检索
    public static String majorListUrl = apiBaseUrl + "/api-major_list?parent_id=%1$s";
    public static String majorSearchHotUrl = apiBaseUrl + "/api-major_search_hot";
    public static String majorSearchUrl = apiBaseUrl + "/api-major_search?keyword=%1$s";
    public static String majorDetailUrl = apiBaseUrl + "/api-major_detail?major_id=%1$s&uid=%2$s&gkptoken=%3$s";
    public static String majorJobProspectUrl = apiBaseUrl + "/api-major_job_prospect?major_id=%1$s";
    /**
     * Four arguments with the page size fixed at 10. uid and gkptoken come after break_count here.
     */
    public static String majorRelatedSchoolUrl = apiBaseUrl + "/api-major_related_school?major_id=%1$s&pagesize=10&break_count=%2$s&uid=%3$s&gkptoken=%4$s";
    public static String majorSalaryUrl = apiBaseUrl + "/api-major_salary?major_id=%1$s";
    /**
     * The unfocus and focus templates for majors share one argument order: major_id, uid,
     * gkptoken.
     */
    public static String majorUnfocusUrl = apiBaseUrl + "/api-major_nofocus?major_id=%1$s&uid=%2$s&gkptoken=%3$s";
    public static String majorFocusUrl = apiBaseUrl + "/api-major_focus?major_id=%1$s&uid=%2$s&gkptoken=%3$s";
    public static String majorMyFocusUrl = apiBaseUrl + "/api-major_myfocus?uid=%1$s&gkptoken=%2$s";

    public static String umengDeviceTokenUrl = apiBaseUrl + "/api-user_umeng_device_token?device_token=%1$s&uid=%2$s&gkptoken=%3$s";
    public static String getuiClientIdUrl = apiBaseUrl + "/api-user_getui_clientid?";

    public static String majorNewsUrl = apiBaseUrl + "/majorapp-news?id=%1$s";

    public static String applicationNewsUrl = apiBaseUrl + "/application-news?id=%1$s";

    // 题库
    public static String tikuKpListUrl = apiBaseUrl + "/tiku-getKpList&subject=%1$s&uid=%2$s";
    /**
     * The same endpoint as tikuKpListUrl with pid added, which moves uid from %2$s to %3$s.
     */
    public static String tikuKpListByPidUrl = apiBaseUrl + "/tiku-getKpList&subject=%1$s&pid=%2$s&uid=%3$s";
    public static String tikuQuestionDetailUrl = apiBaseUrl + "/tiku-getQuestionDetail&qid=%1$s";
    /**
     * Endpoints with no query string take no format arguments, so any parameters are supplied by
     * the caller outside this template.
     */
    public static String tikuPullByKidUrl = apiBaseUrl + "/tiku-pullQuestionsByKid";

    public static String tikuCollectionListUrl = apiBaseUrl + "/tiku-getUserCollectionList&uid=%1$s&subject=%2$s&break_count=%3$s&pagesize=%4$s";
    public static String tikuCollectQuestionsUrl = apiBaseUrl + "/tiku-getUserCollectQuestionsList&uid=6842&subject=1&date=1442332800";

    public static String tikuKpInfoUrl = apiBaseUrl + "/tiku-getKpInfo&kid=%1$s&uid=%2$s";
    public static String tikuUploadResultUrl = apiBaseUrl + "/tiku-uploadUserQuestionResult";

    public static String tikuKpStatementUrl = apiBaseUrl + "/tiku-getUserKpStatement&uid=%1$s&kid=%2$s";
    public static String tikuRecommendScheduleUrl = apiBaseUrl + "/tiku-getRecommendSchedule";

    public static String tikuCatchQuestionUrl = apiBaseUrl + "/tiku-catchThisQuestion?uid=%1$s&subject=%2$s&period=%3$s";

    // 论坛
    public static String imageOssBaseUrl = "http://images.campusguide.example/";
    /**
     * Four arguments, with the paging values first and gkptoken before uid.
     */
    public static String postFeedUrl = apiBaseUrl + "/post-feedv260?break_count=%1$s&pagesize=%2$s&gkptoken=%3$s&uid=%4$s";
    public static String postRefreshRecommendUrl = apiBaseUrl + "/post-refresh_recommend_subject?id=%1$s&subject_id=%2$s";
    public static String postSearchUrl = apiBaseUrl + "/post-search?key=%1$s&break_count=%2$s&pagesize=%3$s";
    /**
     * The four post-info templates share their first five arguments. The "Loc" one adds loc as
     * %6$s, the "Order" one adds order and look as %6$s and %7$s, and the last adds all three,
     * with loc at %8$s.
     */
    public static String postInfoUrl = apiBaseUrl + "/post-info?post_id=%1$s&break_count=%2$s&pagesize=%3$s&gkptoken=%4$s&uid=%5$s";
    public static String postInfoLocUrl = apiBaseUrl + "/post-info?post_id=%1$s&break_count=%2$s&pagesize=%3$s&gkptoken=%4$s&uid=%5$s&loc=%6$s";
    public static String postInfoOrderUrl = apiBaseUrl + "/post-info?post_id=%1$s&break_count=%2$s&pagesize=%3$s&gkptoken=%4$s&uid=%5$s&order=%6$s&look=%7$s";
    public static String postInfoOrderLocUrl = apiBaseUrl + "/post-info?post_id=%1$s&break_count=%2$s&pagesize=%3$s&gkptoken=%4$s&uid=%5$s&order=%6$s&look=%7$s&loc=%8$s";
    /**
     * postGoodUrl is filled with four arguments. postGoodPrefixUrl below hits the same endpoint
     * but expects a query string concatenated after its "?".
     */
    public static String postGoodUrl = apiBaseUrl + "/post-good?post_id=%1$s&reply_id=%2$s&gkptoken=%3$s&uid=%4$s";
    public static String postGoodPrefixUrl = apiBaseUrl + "/post-good?";
    public static String postSendUrl = apiBaseUrl + "/post-send";
    public static String postReportUrl = apiBaseUrl + "/post-report?post_id=%1$s&reply_id=%2$s&uid=%3$s&gkptoken=%4$s";
    public static String postDeleteUrl = apiBaseUrl + "/post-dodelete?";

    public static String postImgUrl = apiBaseUrl + "/post-img";
    public static String replySendUrl = apiBaseUrl + "/reply-send";
    /**
     * The same endpoint as replySendUrl, but with post_id, reply_id and content filled by
     * formatting instead of sent separately.
     */
    public static String replySendFullUrl = apiBaseUrl + "/reply-send?post_id=%1$s&reply_id=%2$s&content=%3$s";
    public static String replyInfoUrl = apiBaseUrl + "/reply-info?post_id=%1$s";

    /**
     * The subject templates put break_count and pagesize first, unlike most user templates, which
     * put uid and gkptoken first.
     */
    public static String subjectCategoryUrl = apiBaseUrl + "/subject-category?break_count=%1$s&pagesize=%2$s&is_intro=%3$s&uid=%4$s&gkptoken=%5$s";
    public static String subjectSearchUrl = apiBaseUrl + "/subject-search?break_count=%1$s&pagesize=%2$s&key=%3$s";
    public static String subjectListUrl = apiBaseUrl + "/subject-list?break_count=%1$s&pagesize=%2$s&subject_id=%3$s&uid=%4$s&gkptoken=%5$s";

    /**
     * uid and gkptoken come first and seeuid comes last, as %5$s.
     */
    public static String userHomepageUrl = apiBaseUrl + "/api-user_homepage?uid=%1$s&gkptoken=%2$s&break_count=%3$s&pagesize=%4$s&seeuid=%5$s";
    public static String userSelfCreateUrl = apiBaseUrl + "/api-user_self_create";
    public static String userNameCheckUrl = apiBaseUrl + "/api-user_name_check";
    /**
     * Three arguments in the order mobile, type, encrypt.
     */
    public static String smsAuthCodeUrl = apiBaseUrl + "/smsauthcode-getAuthcodeV2?mobile=%1$s&type=%2$s&encrypt=%3$s";
    public static String userBindMobileUrl = apiBaseUrl + "/api-user_bind_mobile";
    public static String userSelfLoginUrl = apiBaseUrl + "/api-user_self_login";
    public static String userFullMyInfoUrl = apiBaseUrl + "/api-user_full_myinfo";
    public static String userFindPasswordUrl = apiBaseUrl + "/api-user_find_password";
    public static String userResetPasswordUrl = apiBaseUrl + "/api-user_reset_password";
    // 验证
    public static String smsValidateUrl = apiBaseUrl + "/smsauthcode-validAuthcode&type=%1$s&mobile=%2$s&authcode=%3$s";
    public static String userAvatarUploadUrl = apiBaseUrl + "/api-user_avatar_upload";

    public static String medalRankUrl = apiBaseUrl + "/api-medal_rank?uid=%1$s&gkptoken=%2$s";
    public static String medalListUrl = apiBaseUrl + "/api-medal_list";
    public static String buyMedalUrl = apiBaseUrl + "/api-buy_medal?medal_id=%1$s&uid=%2$s&gkptoken=%3$s";
    /**
     * Takes the same first three arguments as buyMedalUrl plus type as %4$s.
     */
    public static String showMedalUrl = apiBaseUrl + "/api-show_medal?medal_id=%1$s&uid=%2$s&gkptoken=%3$s&type=%4$s";

    public static String userMyInfoUrl = apiBaseUrl + "/api-user_myinfo?uid=%1$s&gkptoken=%2$s";
    public static String userMyTaskUrl = apiBaseUrl + "/api-user_mytask?uid=%1$s&gkptoken=%2$s";

    public static String changeFaceTagUrl = apiBaseUrl + "/api-user_change_facetag";
    public static String faceShualianUrl = apiBaseUrl + "/shualian?img=%1$s";

    public static String dayLoginUrl = apiBaseUrl + "/api-user_daylogin?uid=%1$s&gkptoken=%2$s";
    public static String appVersionUrl = apiBaseUrl + "/app-version";

    /**
     * The pull-system and pull-unread templates take max first, then uid and gkptoken.
     */
    public static String pullSystemUrl = apiBaseUrl + "/pull-system?max=%1$s&uid=%2$s&gkptoken=%3$s";
    public static String pullReplyUrl = apiBaseUrl + "/pull-reply-debug-0?uid=%1$s&gkptoken=%2$s&break_count=%3$s&pagesize=%4$s";
    public static String pullUnreadUrl = apiBaseUrl + "/pull-unreadV260?max=%1$s&uid=%2$s&gkptoken=%3$s";

    public static String pullPostGoodUrl = apiBaseUrl + "/pull-postgood-debug-0?uid=%1$s&gkptoken=%2$s&break_count=%3$s&pagesize=%4$s";
    public static String pullSeeMeUrl = apiBaseUrl + "/pull-seeme-debug-0?uid=%1$s&gkptoken=%2$s&break_count=%3$s&pagesize=%4$s";

    public static String postGoodListUrl = apiBaseUrl + "/post-goodlist?post_id=%1$s&break_count=%2$s&pagesize=%3$s";

    /**
     * focusMyFansUrl and focusMyFansPagedUrl hold identical text, so either one formats to the
     * same URL.
     */
    public static String focusMyFansUrl = apiBaseUrl + "/focus-myfans?uid=%1$s&gkptoken=%2$s&break_count=%3$s&pagesize=%4$s";

    public static String userGoodUrl = apiBaseUrl + "/user-good?seeuid=%1$s&break_count=%2$s&pagesize=%3$s";

    public static String myPostUrl = apiBaseUrl + "/post-mypost-debug-0?uid=%1$s&gkptoken=%2$s&break_count=%3$s&pagesize=%4$s";
    public static String myReplyUrl = apiBaseUrl + "/post-myreply-debug-0?uid=%1$s&gkptoken=%2$s&break_count=%3$s&pagesize=%4$s";

    public static String rankGoodUrl = apiBaseUrl + "/post-rankgood?uid=%1$s&gkptoken=%2$s&break_count=%3$s&pagesize=%4$s&type=%5$s";
    public static String rankPostUrl = apiBaseUrl + "/post-rankpost?uid=%1$s&gkptoken=%2$s&break_count=%3$s&pagesize=%4$s&type=%5$s";

    /**
     * The four focus do/undo endpoints carry no query string and take no format arguments.
     */
    public static String focusDoSubjectUrl = apiBaseUrl + "/focus-dosubject";
    public static String focusUndoSubjectUrl = apiBaseUrl + "/focus-undosubject";
    public static String focusDoUserUrl = apiBaseUrl + "/focus-douser";
    public static String focusUndoUserUrl = apiBaseUrl + "/focus-undouser";

    public static String teacherListUrl = apiBaseUrl + "/teacher-list?break_count=%1$s&pagesize=%2$s";

    public static String liveListUrl = apiBaseUrl + "/live-list?break_count=%1$s&pagesize=%2$s";
    /**
     * Extends liveListUrl with teacher_id as a third argument. The first two arguments are the
     * same in both templates.
     */
    public static String liveListByTeacherUrl = apiBaseUrl + "/live-list?break_count=%1$s&pagesize=%2$s&teacher_id=%3$s";

    public static String focusCenterUrl = apiBaseUrl + "/focus-center?uid=%1$s&gkptoken=%2$s&break_count=%3$s&pagesize=%4$s";

    /**
     * Takes the same four arguments as focusCenterUrl and differs only in the endpoint path.
     */
    public static String focusCenterV310Url = apiBaseUrl + "/focus-centerV310?uid=%1$s&gkptoken=%2$s&break_count=%3$s&pagesize=%4$s";

    public static String facePayUrl = apiBaseUrl + "/face-pay";

    public static String postShareSubjectUrl = apiBaseUrl + "/postshare/subject?";

    public static String focusMyFansPagedUrl = apiBaseUrl + "/focus-myfans?uid=%1$s&gkptoken=%2$s&break_count=%3$s&pagesize=%4$s";

    public static String liveRecommendUrl = apiBaseUrl + "/live-recommend?uid=%1$s&gkptoken=%2$s&post_id=%3$s";

    public static String replyIntroUrl = apiBaseUrl + "/reply-intro?uid=%1$s&gkptoken=%2$s&post_id=%3$s&reply_id=%4$s&clear=%5$s";

    // 大学搜索
    public static String universitySearchUrl = apiBaseUrl + "/university-search?name=%1$s&cid=%2$s&bid=%3$s&bcid=%4$s&spid=%5$s&mcode=%6$s&order=%7$s&break_count=%8$s&pagesize=%9$s&uid=%10$s&gkptoken=%11$s";

    // 城市
    public static String findUserCityUrl = apiBaseUrl + "/find-user-city?cid=%1$s&break_count=%2$s&pagesize=%3$s&uid=%4$s&gkptoken=%5$s";

    // 星座
    public static String findUserXingzuoUrl = apiBaseUrl + "/find-user-xingzuo?xid=%1$s&break_count=%2$s&pagesize=%3$s&uid=%4$s&gkptoken=%5$s";
    // 愿望
    public static String wishListUrl = apiBaseUrl + "/serve-mywishlist?uid=%1$s&gkptoken=%2$s&break_count=%3$s&pagesize=%4$s";
    /**
     * Three arguments: uid, gkptoken, then the wish id.
     */
    public static String wishDetailUrl = apiBaseUrl + "/serve-mywishdetail?uid=%1$s&gkptoken=%2$s&id=%3$s";

    // 发现——玩派
    public static String findIndexUrl = apiBaseUrl + "/find-index?break_count=%1$s&pagesize=%2$s&uid=%3$s&gkptoken=%4$s";
    public static String findActivityListUrl = apiBaseUrl + "/find-activity_list?break_count=%1$s&pagesize=%2$s&uid=%3$s&gkptoken=%4$s";
    public static String findTop10Url = apiBaseUrl + "/find-top10?&uid=%1$s&gkptoken=%2$s";

    /**
     * A page path with a single city_id argument.
     */
    public static String tongfenIndexUrl = apiBaseUrl + "/application-serve-tongfenindex.html?city_id=%1$s";

    public static String hongbaoShareCallbackUrl = apiBaseUrl + "/activity-hongbaosharecallback?uid=%1$s&gkptoken=%2$s";
    public static String hongbaoUrl = apiBaseUrl + "/activity-hongbao?uid=%1$s&gkptoken=%2$s";
    /**
     * Like schoolImageUrl, the host is written out instead of taken from apiBaseUrl. It ends in
     * "?" for a concatenated query string.
     */
    public static String duibaUrl = "http://api.campusguide.example/duiba/index?";
    public static String mingshishuoUrl = apiBaseUrl + "/application-mingshishuo.html";

    public static String gaokaoHuiyiUrl = apiBaseUrl + "/activity/gaokaohuiyi";

    /**
     * gufenFullUrl below begins with the same four arguments, so a call can move from this
     * template to the full one by adding eight more values after them.
     */
    public static String gufenUrl = apiBaseUrl + "/serve-gufen?score=%1$s&subtype=%2$s&prov_id=%3$s&type=%4$s";

    /**
     * Two-digit indexes such as %10$s read as the tenth argument, so this template needs twelve
     * values. Passing eleven leaves %12$s unfilled, and String.format throws
     * MissingFormatArgumentException.
     */
    public static String gufenFullUrl = apiBaseUrl + "/serve-gufen?score=%1$s&subtype=%2$s&prov_id=%3$s&type=%4$s&cid=%5$s&unitype=%6$s&spid=%7$s&mcode=%8$s&break_count=%9$s&pagesize=%10$s&uid=%11$s&gkptoken=%12$s";

    /**
     * Stored as an int. A %s specifier formats an Integer argument as its decimal text, so 30
     * becomes "30" in a URL.
     */
    public static int defaultPageSize = 30;

    /**
     * Eight spaces. titleRightButton copies this reference at class load, so reassigning
     * indentSpaces later leaves titleRightButton unchanged.
     */
    public static String indentSpaces = "        ";

    public static String shareLabelText = " 分享  ";

    public static String shareText = "分享";

    public static String doubleSpace = "  ";

    public static String appName = "升学助手";

    public static String appSlogan = "升学助手-帮你实现大学梦想";

    /**
     * A page on a host separate from both base fields, with no arguments.
     */
    public static String gaokaoWapUrl = "http://www.exam-portal.example/wap.html";

    public static String userInfoCacheFlag = "userInfo_Cache_FLAG";

    /**
     * Eleven arguments. The first three are the same as in zhiyuanUrl, and uid and gkptoken close
     * the list at %10$s and %11$s.
     */
    public static String zhiyuanTableUrl = apiBaseUrl + "/serve-zhiyuanbiao?score=%1$s&subtype=%2$s&prov_id=%3$s&area_id=%4$s&deep_id=%5$s&gradu_id=%6$s&env_id=%7$s&sex_id=%8$s&ind_id=%9$s&uid=%10$s&gkptoken=%11$s";

    /**
     * rand comes first, ahead of the paging values and the uid/gkptoken pair.
     */
    public static String findUserIndexUrl = apiBaseUrl + "/find-user-index?rand=%1$s&break_count=%2$s&pagesize=%3$s&uid=%4$s&gkptoken=%5$s";

    public static int defaultIndex = 0;

    // 回复里相对路径图片的前缀
    public static String SERVERIP = imageOssBaseUrl;

    // 接口缓存的有效期（毫秒），过期的缓存会被清掉
    public static long cache_expire_time = 7L * 24 * 60 * 60 * 1000;

    // 进入圈子时要打开的页签：0 推荐，1 关注
    public static int pendingCount = 0;

    // 标题栏右侧按钮的占位文字
    public static String titleRightButton = indentSpaces;
}
