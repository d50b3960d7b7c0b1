/*
 * Holds one customer-service agent's name, nickname and head picture path as plain properties,
 * with unchecked accessors.
 */
package util.allbean;

import java.io.Serializable;

/**
 * A customer-service agent; telphone is the chat user name.
 */
public class serverbean implements Serializable {
	/**
	 * A string, so the whole user name is kept as sent.
	 */
	private String telphone;
	private String nickname;
	private String headimage;

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadimage() {
		return headimage;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}
}
