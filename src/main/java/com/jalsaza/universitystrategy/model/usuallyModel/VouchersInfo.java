package com.jalsaza.universitystrategy.model.usuallyModel;

public class VouchersInfo extends BaseDataProvider {
	public String money = ""; //1:${1}元优惠券  2:${1}元老用户打折券  3:${1}元新用户打折券
	public String key = ""; // 1-A  2-B  3-C
	/**
	 * Held as text, not a date type; parse before comparing dates.
	 */
	public String Validity = ""; //优惠券截止日期 YYYY-MM-DD
	public String Remark = ""; // 1：老用户下载后登录APP  2:我的ID达等级${2}  3:新注册用户下载后登录APP
}
