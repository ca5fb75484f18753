/*
 * Response envelope whose res is the topic-detail payload.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 * 话题详情数据返回格式
 */
public class CommunityTopicDetailResponseModel extends InterfaceResponseBase {
	public CommunityTopicDetailModel res;
}
