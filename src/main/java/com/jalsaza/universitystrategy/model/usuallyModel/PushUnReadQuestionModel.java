package com.jalsaza.universitystrategy.model.usuallyModel;

/**
 * @Description: 通知讨论详情的数据结构
 * @类名：PushUnReadQuestionModel
 */
public class PushUnReadQuestionModel extends PushNotificationHeaderModel {
	/**
	 * These three fields have no default and may be null, unlike the fields below, which default
	 * to "".
	 */
	public String post_id;			//帖子ID
	public String reply_user_id;	//评论人的ID
	/**
	 * post_type here hides the header's fields only by name; it is its own field.
	 */
	public String post_type;			//帖子的主题
	public String user_id = ""; // 当前用户ID
	public String alert = "";
	public String redirect_type = ""; // 推送类型 : 例如 填写志愿
	public String ext_item = "";
	/**
	 * Held as text, so compare it as a string ("1"/"0"), not as an int.
	 */
	public String act_type = ""; // 是否属于活动推送 1是 0否
	public String push_type = "";
	public String target_type = ""; // 推送对象
}
