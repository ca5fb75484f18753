/*
 * Search result entry with only the post id, author id, subject, content, and like and reply
 * counts, all as strings.
 */
package com.jalsaza.universitystrategy.model.interfaceModel;

import com.jalsaza.universitystrategy.model.usuallyModel.BaseDataProvider;

/**
 * 搜索接口下帖子条目
 */
public class CommunitySeachPostModel extends BaseDataProvider {
	public String id;//"2159",
	public String user_id;//"6",
	public String subject;//"6",
	public String content;//"这里连入三板同“炒”，\"猴年马月\"成为新三板最大反义词",
	public String good_num;//"0",
	public String reply_num;//"0",
}
