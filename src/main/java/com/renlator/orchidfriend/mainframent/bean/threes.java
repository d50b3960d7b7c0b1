/*
 * Serializable record of one user with a plain getter and setter per field; the String fields stay
 * null and id stays 0 until set.
 */
package com.renlator.orchidfriend.mainframent.bean;

import java.io.Serializable;

/**
 * A user as sent by thirdLogin.
 */
public class threes implements Serializable {
	private int id;
	private String username;
	private String nickname;
	private String headimage;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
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
