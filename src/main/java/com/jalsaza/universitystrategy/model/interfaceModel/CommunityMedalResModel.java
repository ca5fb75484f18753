/*
 * Payload of the medal ranking response: one ad image and link shown with the page, and the ranked
 * user rows.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/**
 * 用户点赞回复帖子所获得的徽章
 */
public class CommunityMedalResModel extends BaseDataProvider {
	public String ads_img;//广告图
	public String ads_href;//广告地址
	public List<CommunityMedalRankModel> rank_list;//"客户量",
}
