/*
 * Extends PostsBasicInfoModel with a reply_list of PostsReplyInfo and the strings total, pagesize
 * and break_count.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

public class PostInfoModel extends PostsBasicInfoModel {

	public List<PostsReplyInfo> reply_list;
	public String total = "";
	public String pagesize = "";
	public String break_count = "";
}
