/*
 * Lists PostsBasicInfoModel entries with total and pagesize. Its third counter is named
 * break_counts here, while PostsReplyList and the other list models use break_count.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

/**
 * 帖子基本信息的列表对象
 * 
 *
 */
public class PostsBasicListModel extends BaseDataProvider {

	public String total = "";
	public String pagesize = "";
	public String break_counts = "";
	public List<PostsBasicInfoModel> question_list;
}
