/*
 * Holds one friend request as plain properties, with a getter and setter per field and no checks
 * on the codes.
 */
package util.allbean;

import java.io.Serializable;

/**
 * A friend request. type is 0 pending, 1 refused, 2 agreed; state 1 means the other
 * side refused.
 */
public class ShowaskFriendsBean implements Serializable {
	private int id;
	private String telphone;
	private String nickname;
	private String headimage;
	/**
	 * An int code with no range check, so a value outside 0 to 2 is stored as given.
	 */
	private int type;
	/**
	 * Separate from type and also unchecked; it stays 0 until set.
	 */
	private int state;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
