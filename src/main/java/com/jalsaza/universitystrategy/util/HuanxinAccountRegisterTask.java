/*
 * Runnable that creates an account on the Easemob chat server with the given user name and
 * password, then reports the outcome to a HuanxinRegisterCallback. run() makes the
 * createAccountOnServer call itself, so whatever executes this task decides which thread does the
 * network work.
 */
package com.jalsaza.universitystrategy.util;

import android.util.Log;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
import com.jalsaza.universitystrategy.model.MyInterface.HuanxinRegisterCallback;

/**
 * 注册环信账号
 */
class HuanxinAccountRegisterTask implements Runnable {
	private final HuanxinRegisterCallback callback;
	private final String userName;
	private final String password;
	HuanxinAccountRegisterTask(String username,String password,HuanxinRegisterCallback callback) {
		this.callback=callback;
		this.userName=username;
		this.password=password;
	}

	@Override
	public void run() {
		try {
			EMChatManager.getInstance().createAccountOnServer(userName,
					password);
			if (null!=callback) {
				// Every branch, success or error, reports state 0; the description is empty on
				// success and holds a fixed message on each error.
				callback.onHuanxinRegister(0, "", userName, password);
			}
		} catch (EaseMobException e) {
			int errorCode = e.getErrorCode();
			// Three specific Easemob error codes get their own message; any other code falls to
			// the last branch, which appends the exception message.
			if (errorCode == -1001) {// 无网络
				if (null!=callback) {
					callback.onHuanxinRegister(0, "网络异常，请检查网络！", userName, password);
				}
				Log.d("main", "网络异常，请检查网络！");
			} else if (errorCode == -1015) {// 用户已存在
				if (null!=callback) {
					callback.onHuanxinRegister(0, "用户已存在！", userName, password);
				}
				Log.d("main", "用户已存在！");
			} else if (errorCode == -1021) {// 无权限
				if (null!=callback) {
					callback.onHuanxinRegister(0, "注册失败，无权限！", userName, password);
				}
				Log.d("main", "注册失败，无权限！");
			} else {
				if (null!=callback) {
					callback.onHuanxinRegister(0, "注册失败: " + e.getMessage(), userName, password);
				}
				Log.d("main", "注册失败: " + e.getMessage());
			}
		}
	}

}
