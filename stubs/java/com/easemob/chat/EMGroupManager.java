// Stand-in for the Easemob 2.x chat SDK (com.easemob.chat.EMGroupManager): no groups without a chat server.
package com.easemob.chat;

public class EMGroupManager {
	private static final EMGroupManager instance = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return instance;
	}

	public void loadAllGroups() {
	}
}
