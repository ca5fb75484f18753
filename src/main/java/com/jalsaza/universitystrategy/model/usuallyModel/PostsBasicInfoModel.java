/*
 * Holds eight string fields, each starting empty: three question_ fields, reply_num and four
 * ask_user_ fields. PostInfoModel extends it with replies and paging strings.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

/**
 * 帖子基本信息
 * 
 *
 */
public class PostsBasicInfoModel extends BaseDataProvider {

	public String question_id = "";
	public String question_title = "";
	public String question_time = "";
	public String reply_num = "";
	public String ask_user_id = "";
	public String ask_user_name = "";
	public String ask_user_icon = "";
	public String ask_user_desc = "";

}
