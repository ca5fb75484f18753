/*
 * Easemob login callback: on success it loads all groups and then all conversations through the
 * chat managers; on failure it only logs, and progress updates are ignored.
 */
package com.jalsaza.universitystrategy.util;

import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class HuanxinLoginCallback implements EMCallBack{

	
	@Override
	public void onError(int error, String msg) {
		Log.d("main", "登陆聊天服务器失败！");
	}

	@Override
	public void onProgress(int progress, String status) {
		
	}

	@Override
	public void onSuccess() {
		// 加载群组和会话
		EMGroupManager.getInstance().loadAllGroups();
        EMChatManager.getInstance().loadAllConversations();
        System.out.println("环信账号登录成功！");
	}

}
