/*
 * Acts on the result of an Easemob account registration. States 0 and 2 clear the local
 * conversations and then log in with the same credentials through AppUtils.loginHuanxin. States 1,
 * 3 and 4 only clear them, and any other state does nothing.
 */
package com.jalsaza.universitystrategy.util;

import com.easemob.chat.EMChatManager;
import com.jalsaza.universitystrategy.model.MyInterface.HuanxinRegisterCallback;

/**
 * 注册环信账号结果
 */
class HuanxinRegisterResultHandler implements HuanxinRegisterCallback{

	@Override
	public void onHuanxinRegister(int state, String description,
			String username, String password) {
		switch (state) {
		case 0:
		case 2:
			EMChatManager.getInstance().deleteAllConversation();//清除原来的聊天记录
			AppUtils.loginHuanxin(username, password);//登录到环信服务器
			break;
		case 1:
		case 3:
		case 4:
			EMChatManager.getInstance().deleteAllConversation();//清除原来的聊天记录
			System.out.println("环信账号失败！");
			break;

		default:
			break;
		}
		
	}

}
