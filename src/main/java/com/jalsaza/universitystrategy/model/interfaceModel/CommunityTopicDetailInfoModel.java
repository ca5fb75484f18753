/*
 * Header of a topic-detail page: title, description, image, type, the post, join and fan counts,
 * the focus state, and a list of joined users.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

import java.util.List;

/**
 * 话题详情数据模型
 */
public class CommunityTopicDetailInfoModel extends BaseDataProvider{
	public String id;//"155",
	public String title;//"雇佣了微芯测试",
	public String desc;//"内容内容  ",
    public String img;//"http://..."
	public String type;//"1",
	public String post_num;//"0",
	public String join_num;//"0",
	public String fans_num;//"0",

    public String is_focus;//是否关注

	/**
	 * Each joined user carries an id, nickname, avatar, role and a max_line string.
	 */
	public List<CommunityTopicDetailJoinModel> join_user;//""
}
