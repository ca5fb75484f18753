/*
 * Holds a reply_list of PostsReplyInfo with pagesize, break_count and total strings that start
 * empty.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

import java.util.List;

/**
 * 回复列表
 * 
 *
 */
public class PostsReplyList extends BaseDataProvider {
	public String pagesize = "";
	public String break_count = "";
	public String total = "";
	public List<PostsReplyInfo> reply_list;
}
