/*
 * Response envelope whose res is the full post-detail payload.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 * 帖子详情数据返回格式
 */
public class CommunityPostDetailResponseModel extends InterfaceResponseBase {
	public CommunityPostDetailModel res;
}
