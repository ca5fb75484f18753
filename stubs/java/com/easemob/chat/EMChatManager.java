// Stand-in for the Easemob 2.x chat SDK (com.easemob.chat.EMChatManager): no chat server can be had,
// so accounts are kept in memory and register/login answer at once.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();
	private final HashMap<String, String> accounts = new HashMap<String, String>();

	public static EMChatManager getInstance() {
		return instance;
	}

	public synchronized void createAccountOnServer(String username, String password) throws EaseMobException {
		if (accounts.containsKey(username)) {
			throw new EaseMobException(-1015, "user already exist");
		}
		accounts.put(username, password);
	}

	public void login(String username, String password, EMCallBack callback) {
		String stored;
		synchronized (this) {
			stored = accounts.get(username);
		}
		if (stored != null && stored.equals(password)) {
			callback.onSuccess();
		} else {
			callback.onError(-1005, "invalid user or password");
		}
	}

	public void loadAllConversations() {
	}

	public boolean deleteAllConversation() {
		return true;
	}
}
