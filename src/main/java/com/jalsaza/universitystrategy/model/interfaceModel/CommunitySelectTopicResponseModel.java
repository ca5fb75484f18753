/*
 * Response envelope whose res is a list of CommunitySelectTopicModel topics.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import java.util.List;

/**
 * 话题筛选数据返回格式
 */
public class CommunitySelectTopicResponseModel extends InterfaceResponseBase {
    public List<CommunitySelectTopicModel> res;
}
