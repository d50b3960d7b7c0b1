package com.renlator.orchidfriend.mainframent.bean.nearbean;

import java.io.Serializable;

/**
 * Result of a request such as askJoinfriends, comment or replycomment; above 0 is success.
 */
public class AddBean implements Serializable {
	private int result;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
