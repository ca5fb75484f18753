/*
 * Response envelope whose res holds the ranking rows and the ad fields.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

/**
 * 用户点赞回复帖子所获得的徽章
 */
public class CommunityMedalRankResponseModel extends InterfaceResponseBase {
    public CommunityMedalResModel res;
}
