/*
 * Holds global_type, which starts empty. PushNotificationModel and PushUnReadQuestionModel both
 * extend it.
 */
package com.jalsaza.universitystrategy.model.usuallyModel;

/**
 * 推送消息头信息对象
 * 
 *
 */
public class PushNotificationHeaderModel extends BaseDataProvider {

	public String global_type = "";
}
