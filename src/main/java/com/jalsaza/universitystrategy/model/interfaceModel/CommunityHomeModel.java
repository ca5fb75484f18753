/*
 * Describes one feed item of the community home page as plain public fields filled from the server
 * response. Most values, including counts, flags and times, are kept as strings, so readers must
 * parse them and compare flags by string value, not by number. The same class also carries the
 * fields used by follow-list entries, so a given item leaves many fields unset, and unset fields
 * are null because none has an initializer.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;

import java.util.List;

public class CommunityHomeModel extends BaseDataProvider{
	public String id;//"2159",
	public String user_id;//"6",
	public String subject;//"1753",
	public String title;//"这里连入三板同“炒”，\"猴年马月\"成为新三板最大反义词",
	public String content;//"内容内容  ",
	public String intro;
	/**
	 * Image addresses come as a list, not a single string, and the field is null until filled.
	 */
	public List<String> img;//"",
	public String view_num;//"7",
	public String good_num;//"0",
	public String reply_num;//"0",
	public String allow_good;//"1"点赞功能启用（1启用，0禁用）
	public String check;//"",
	public String create_ip;
	public String create_time;//"1438168423",
	public String reply_user_id;//"6",
	public String reply_time;//"1438168423",
	/**
	 * The item kind read here decides which of the type-specific fields further down are
	 * meaningful for this entry.
	 */
	public String type;//"1" 1、话题2、排行榜3、广告
	public String url;//""
	public String rank;//"1"
	public String sys_type;//"2"
	/**
	 * Each related subject is a small id and title pair. show_subject uses the topic model
	 * instead.
	 */
	public List<CommunityHomeSubjectModel> subject_info;//"2"
	public List<CommunitySelectTopicModel> show_subject; //""
	public List<UserInfoModelNew> user; //""
	public String redirect_type;//跳转类型，1URL，2直播，3话题，4活动，5自定义
	public String redirect_url;//跳转URL
	public String redirect_post;//跳转话题

	public String pos_x;//"0"
	public String pos_y;//"0"
	public String start_time;//"1438152000"开始时间
	public String end_time;//"1438238399"结束时间

	public String feed_block_type; //"0"只有0即为普通帖子
	public String tag_id;//"1"
	public String top;//"0否 1是"
	// 关注列表里的问答、刷脸条目和分享用到的字段
	public String question;
	public String latest_replies;
	public String replies;
	public String nickname;
	public String sex;
	public String age;
	public String score;
	public String quality;
	public String even;
	public String is_valid;
	public String illustrated_name;
	public String image_num;
	public String images1;
	public String images2;
	public String images9;
	public String has_pic;
	public String body;
	public String sq_pic;
	public String user_avatar;
	public String update_date;
	public String shareImage;
	public String shareUrl;
}
