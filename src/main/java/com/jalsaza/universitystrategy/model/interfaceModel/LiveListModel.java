/*
 * One live-stream post entry: ids, times, status and counters stored as strings, with nested lists
 * for live tags, teacher users and image addresses, plus a price and a teacher id.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/**
 *@ClassName: LiveListModel
 *@Description: 我的直播categoryId实体类
 */
public class LiveListModel extends BaseDataProvider {
	public String check;
	public String create_equ;
	public String create_ip;
	public String create_time;
	public String end_time;
	/**
	 * live_status, check, top and type are plain strings; no allowed values for these codes are
	 * defined in this class.
	 */
	public String live_status;
	public String post_id;
	public String user_id;
	public String good_num;
	public String id;
	public String icon;
	public String desc;
	public String tag_id;
	public String reply_num;
	public String view_num;
	public String reply_time;
	public String reply_user_id;
	public String type;
	public String top;
	public List<LiveListModelLiveTag> live_tag;
	/** 老师列表 */
	public List<TeacherListModel> user;
	public List<String> img;
	public String start_time;
	public String content;
	public String subject;
	/** 直播价格 */
	public String price;
	/** 用户老师id */
	public String teacher_id;
	public String title;
	
}
