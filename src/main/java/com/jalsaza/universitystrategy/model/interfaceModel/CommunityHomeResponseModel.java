/*
 * Response envelope whose res is the community home payload.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 * 话题首页数据返回格式
 */
public class CommunityHomeResponseModel extends InterfaceResponseBase {
	public CommunityHomePostModel res;
}
