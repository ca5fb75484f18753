/*
 * Holds the main post of a post-detail response: text, images, counters, times, author and liker
 * lists, live status, price and the permission codes list. Unlike its sibling models, it does not
 * extend BaseDataProvider.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情中的info对象json格式解析
 */
public class CommunityPostDetaiInfolModel {
	public String id;//"3",
	public String user_id;//"155",
	public String subject;//"党建引领基地",
	public String title;//"2015年暑期“汇引领 燃激情 促管理 创实效”多彩青春活动引领--拓展训练（北京）",
	public String content;
	public List<String> img;//"http:..."
	public String view_num;//"7",
	public String good_num;//"0",
	public String reply_num;//"1",
	public String allow_good;//"1"点赞功能启用（1启用，0禁用）
	public String check;//"1",
	public String create_ip;
	public String create_time;//"1438152000",
	public String reply_user_id;//"6",
	public String reply_time;//"1438153497",

	public List<UserInfoModelNew> user; //""
	public List<UserInfoModelNew> good_user; //""
	/**
	 * This list starts empty, so a freshly built instance yields an empty list here rather than
	 * null. By contrast, user and good_user start as null.
	 */
	public List<UserInfoModelNew> good_list = new ArrayList<UserInfoModelNew>();
	public String good;//"1" 当前用户已赞
	public String type;//"",
	public String live_status;//"0",//0未开始1直播中 2已结束
	public String price;//"0",
	public String start_time;//"1443963565",//开始时间
	public String end_time;//"1443963563",//结束时间

	public List<CommunityHomeSubjectModel> subject_info; // ""
	public List<String> permiss;//["3","15","16"]
}
