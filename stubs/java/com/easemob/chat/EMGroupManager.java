// Stand-in for the EaseMob chat SDK's EMGroupManager: the user's chat groups. The stand-in keeps
// no groups, so loading them finds none.
package com.easemob.chat;

public class EMGroupManager {
	private static final EMGroupManager instance = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return instance;
	}

	public void loadAllGroups() {
	}
}
