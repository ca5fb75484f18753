/*
 * Extends InterfaceResponseBase with one UserMyReplyPostModel in res.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

public class UserMyReplyResponseModel extends InterfaceResponseBase {
	public UserMyReplyPostModel res;
}
