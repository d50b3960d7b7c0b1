package util.allbean;

import java.io.Serializable;

/**
 * A user who liked a dynamic.
 */
public class suport_User implements Serializable {
	private String nickname;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
}
