/*
 * Groups a user_id and a last_time string with one post and a join_user list. It also holds
 * join_user_total as a separate string.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

public class UserGoodModel extends BaseDataProvider{
	public String user_id;
	
	public String last_time;
	
	public List<CommunityTopicDetailJoinModel> join_user;
	
	public CommunityTopicDetaiPostModel post;
	public String join_user_total;
}
