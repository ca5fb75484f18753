/*
 * Post-detail payload that pairs the main post info with the list of replies shown under it.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/**
 * 帖子详情数据模型
 */
public class CommunityPostDetailModel extends BaseDataProvider {
    public CommunityPostDetaiInfolModel info;
    public List<CommunityPostDetaiReplylModel> reply;
}
