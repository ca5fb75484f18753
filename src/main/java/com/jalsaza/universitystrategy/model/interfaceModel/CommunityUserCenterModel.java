/*
 * Personal-center payload that combines the user's profile, live list, news list and post activity
 * list with whether the viewer follows this user.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/**
 * 用户个人中心显示数据
 */
public class CommunityUserCenterModel extends BaseDataProvider {
	public CommunityUserCenterUserInfoModel user_info;
    public List<LiveListModel> live; //""
    public List<TeacherNewsModel> news; //""
	public List<CommunityUserPostModel> post_list;//"实体数据表中的主要数据查询条目"
    public String is_focus; //是否关注 1 已关注
}
