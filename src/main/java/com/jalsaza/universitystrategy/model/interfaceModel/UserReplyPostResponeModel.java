/*
 * Extends InterfaceResponseBase with res as a list of UserReplyPostModel, a type from the
 * MyInterface package.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.MyInterface.UserReplyPostModel;

import java.util.List;

public class UserReplyPostResponeModel extends InterfaceResponseBase{
	public List<UserReplyPostModel> res;
}
