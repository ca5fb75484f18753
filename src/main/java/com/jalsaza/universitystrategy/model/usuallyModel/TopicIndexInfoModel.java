/*
 * Topic home page data: paging counts and the user's ask and reply sums, all kept as strings, plus
 * a post list that starts null.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

/**
 * 话题首页的数据
 */
public class TopicIndexInfoModel extends BaseDataProvider {
	public String pagesize = ""; //当前第几页
	public String total = "";
	public String break_count = ""; //帖子的总条数
	public String myask_sum = "";
	public String myreply_sum = "";
	public List<PostsBasicInfoModel> question_list; //帖子列表
}
