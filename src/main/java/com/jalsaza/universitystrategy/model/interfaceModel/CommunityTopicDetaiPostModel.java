/*
 * One post listed on a topic-detail page. It carries content, images, counters, times, the author
 * list and nested replies, as well as the redirect and display fields also found on home feed
 * items.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;

import java.util.List;

/**
 * 话题详情中的Post对象grigson格式解析
 */
public class CommunityTopicDetaiPostModel extends BaseDataProvider{
	public String id;//"2159",
	public String subject;//"1753",
	public String title;//"这里连入三板同“炒”，\"猴年马月\"成为新三板最大反义词",
	public String content;//"内容内容  ",
	public List<String> img;//"测试"帖子图片地址
	public String view_num;//"7",
	public String good_num;//"0",
	public String reply_num;//"0",
	public String allow_good;//"1"点赞功能启用（1启用，0禁用）
	public String check;//"",
	public String create_ip;
	public String create_time;//"1438168423",
	public String reply_user_id;//"6",
	public String reply_time;//"1438168423",

	public List<UserInfoModelNew> user; //""

	/**
	 * Reuses the post-detail reply model, whose entries can themselves nest further replies.
	 */
	public List<CommunityPostDetaiReplylModel> reply;
	public String type;//"1" 1、话题2、排行榜3、广告
	public String redirect_type;//跳转类型，1URL，2直播，3话题，4活动，5自定义
	public String redirect_url;//跳转URL
	public String redirect_post;//跳转话题

	public String top;//"0帖0否 1是"
	public String feed_block_type; //"0"只有0即为普通帖子
	public String tag_id;//"1"
	public String user_id;//"6"

}
