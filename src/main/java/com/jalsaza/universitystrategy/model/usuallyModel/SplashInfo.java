package com.jalsaza.universitystrategy.model.usuallyModel;

/**
 * Every field defaults to an empty string rather than null.
 */
public class SplashInfo extends BaseDataProvider {
    // 值 news ad questions
    public String type = ""; //type=普通或者视频
    public String image = ""; //img_url
    public String img_title = ""; //img_title
    public String href = "";
    public String api_domain = "";
}
