/*
 * Community home payload: an ad list, plus feed and top10 lists that share the CommunityHomeModel
 * item shape.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

public class CommunityHomePostModel extends BaseDataProvider {
    public List<CommunityAdModel> ad;//"" 广告
    public List<CommunityHomeModel> feed;//"111" 精华贴
    public List<CommunityHomeModel> top10;//""  头条
}
