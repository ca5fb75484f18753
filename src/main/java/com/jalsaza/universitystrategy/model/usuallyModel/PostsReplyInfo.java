/*
 * Holds eleven string fields, each starting empty. They are reply_id, reply_num, reply_time and
 * reply_content, three reply_user_ fields, question_id and question_title, and a parent_id with
 * parent_name.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

/**
 * 帖子回复信息
 * 
 *
 */
public class PostsReplyInfo extends BaseDataProvider {

	public String reply_id = "";
	public String question_id = "";
	public String reply_num = "";
	public String question_title = "";
	public String reply_time = "";
	public String reply_content = "";
	public String reply_user_id = "";
	public String reply_user_name = "";
	public String reply_user_icon = "";
	public String parent_id = "";
	public String parent_name = "";
}
