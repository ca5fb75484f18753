/*
 * Extends the common user model with a list of users who liked this user.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.UserInfoModelNew;

import java.util.List;

/**
 * 用户个人中心userinfo对象json格式解析
 */
public class CommunityUserCenterUserInfoModel extends UserInfoModelNew{
	public List<UserInfoModelNew> good_users;
}
