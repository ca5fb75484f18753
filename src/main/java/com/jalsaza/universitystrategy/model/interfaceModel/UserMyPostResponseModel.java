/*
 * Extends InterfaceResponseBase, but its res is a single UserMySendPostModel, not a
 * UserMyPostModel.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 * 我的帖子返回值
 * 
 *
 */

public class UserMyPostResponseModel extends InterfaceResponseBase{
	public UserMySendPostModel res;
}
