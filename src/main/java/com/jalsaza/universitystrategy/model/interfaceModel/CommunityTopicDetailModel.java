/*
 * Topic-detail payload that pairs the topic header info with the list of posts under that topic.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/**
 * 话题详情数据模型
 */
public class CommunityTopicDetailModel extends BaseDataProvider {
	public CommunityTopicDetailInfoModel info;
	public List<CommunityTopicDetaiPostModel> post;//"实体数据表中的主要数据查询条目"
}
