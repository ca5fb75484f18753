/*
 * A process-wide singleton that passes unread-message bookkeeping to GaokaoDatabaseHelper, using
 * the application context so the instance holds no Activity.
 */
package com.jalsaza.universitystrategy.util;

import android.content.Context;

/**
 * 未读消息数量（按用户和消息类型存在UserMessageList表中）
 */
public class MessageCountManager {
	private static MessageCountManager instance;
	private Context context;

	private MessageCountManager(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * The context from the first call builds the instance, and contexts passed later are ignored.
	 */
	public static synchronized MessageCountManager getInstance(Context context) {
		if (instance == null) {
			instance = new MessageCountManager(context);
		}
		return instance;
	}

	/**
	 * Same parameters as GaokaoDatabaseHelper.saveUserMessageList: the row is updated when it
	 * exists, else inserted.
	 */
	public void updateUnreadCount(String userId, int notifyType, int hasNotify, String lastuserHeader, boolean clearLastHeader) {
		GaokaoDatabaseHelper.getInstance(context).saveUserMessageList(userId, notifyType, hasNotify, lastuserHeader, clearLastHeader);
	}
}
