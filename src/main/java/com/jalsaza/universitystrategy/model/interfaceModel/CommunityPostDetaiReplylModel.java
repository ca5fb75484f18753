/*
 * One reply on a post, with floor number, content, images, counters, reply target ids and the
 * author's user list.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;
import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;

import java.util.List;

/**
 * 帖子详情中的Reply对象grigson格式解析
 */
public class CommunityPostDetaiReplylModel extends BaseDataProvider{
	public String id;//"2159",
	public String post_id;//"6",
	public String floor_num;//"1753",
	public String content;//"这里连入三板同“炒”，\"猴年马月\"成为新三板最大反义词",
	public List<String> img;//"测试"帖子图片地址
	public String reply_num;//"0",
	public String good_num;//"0",
	public String reply_id;//"0",
	public String user_id;
	public String reply_ip;//"6",
	public String reply_time;//"1438238399",
	public String to_user_id;//"1438238399",
	public String check;//"1438238399",
	public String level;//"1"
	public String add_time;
	public String from_user_id;
	public String nickname;
	public String reply_good;//"1" 当前用户已赞
	
	public List<UserInfoModelNew> user; //""
	
	/**
	 * Nests replies of this same type, so a reply can carry its own sub-replies. Code that walks
	 * them should recurse and treat a null list as having no children.
	 */
	public List<CommunityPostDetaiReplylModel> reply;
}
