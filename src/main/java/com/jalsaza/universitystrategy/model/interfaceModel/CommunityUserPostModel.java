/*
 * One activity row in a user's personal center. It describes an action on a post, with counters,
 * times, content, reply target, the related post and its subjects.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/**
 * 用户个人中心我的帖子对象json格式解析
 */
public class CommunityUserPostModel extends BaseDataProvider{
	public String id;//"",
	public String user_id;//"6"
	public String action_type;//"",
	public String action_time;//"20"
	public String action_type_name;//"", 操作动态
	public String post_id;//"", //举报人
	public String type;//"", //
	public String view_num;//"",
	public String good_num;//"",//赞
	public String reply_num;//"", // 回复
	public String allow_good;//"",
	public String reply_equ;//"" 回复机器
	public String level;//"0"
	public String reply_ip;//""
    public String check;//""
	public String reply_time;//"1438153497",
	public List<String> img;//""
	/**
	 * Unlike the other fields, this has no sample server value. It defaults to false, and
	 * simpleShowTime defaults to null, until code sets them.
	 */
	public boolean needShowTime;
	public String simpleShowTime;
	
    public String content;//"",
    public String to_user_id;// 可能为空字段
    public String reply_id;//"帖子通知" 可能为空字段

	/**
	 * Embeds the full post-detail info model, whose good_list starts as an empty list.
	 */
	public CommunityPostDetaiInfolModel post;//获得的评论
    //提醒列表中展示的主题以及图片地址等
    public List<CommunityHomeSubjectModel> subject_info;
}
