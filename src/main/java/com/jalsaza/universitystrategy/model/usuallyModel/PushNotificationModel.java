/*
 * Adds type, value, title, desc and post_type strings, each starting empty, to the inherited
 * global_type.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

/**
 * 自定义推送消息对象Model
 * 
 *
 */
public class PushNotificationModel extends PushNotificationHeaderModel {

	public String type = "";
	public String value = "";
	public String title = "";
	public String desc = "";
	public String post_type = "";
}
