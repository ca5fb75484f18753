/*
 * Response envelope whose res is the personal-center payload.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 * 用户个人中心返回格式
 */
public class CommunityUserCenterResponseModel extends InterfaceResponseBase {
	public CommunityUserCenterModel res;
}
