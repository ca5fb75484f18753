/*
 * Adds create_time, a user list of UserInfoModelNew and a top string to the fields inherited from
 * CommunityUserPostModel.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;

import java.util.List;

public class UserMyPostModel extends CommunityUserPostModel{

	public String create_time;
	
	public List<UserInfoModelNew> user;
	
	public String top; //置顶
	
	
}
