/*
 * Find-page payload holding three lists. top10 and post_tag reuse the community feed item shape,
 * while hot_activity uses the activity card.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

public class FindIndexResModel extends BaseDataProvider {
    /**
     * post_tag: 热门分类
     top10: 精彩引领
     hot_activity: 热门活动
     */
    public List<CommunityHomeModel> top10;
    public List<CommunityHomeModel> post_tag; //""
    public List<FindIndexHotActivityModel> hot_activity; //""

}
