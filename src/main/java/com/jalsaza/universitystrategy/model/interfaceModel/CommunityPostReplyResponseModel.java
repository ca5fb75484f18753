/*
 * Response envelope whose res is the posted reply record.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 * 发帖子回复
 *
 */
public class CommunityPostReplyResponseModel extends InterfaceResponseBase {
	public CommunityPostReplyModel res;
}
