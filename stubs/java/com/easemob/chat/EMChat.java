// Stand-in for the EaseMob chat SDK's EMChat: the SDK's start-up (nothing to set up, as the
// stand-in keeps everything in memory) and whether a chat user is logged in.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
	private static final EMChat instance = new EMChat();

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
	}

	public boolean isLoggedIn() {
		return EMChatManager.getInstance().getCurrentUser() != null;
	}
}
