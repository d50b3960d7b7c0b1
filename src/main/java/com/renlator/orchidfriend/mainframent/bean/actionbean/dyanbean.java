/*
 * Serializable value object for one dynamic: its id, author nickname, head image, text and time,
 * each with a plain getter and setter.
 */
package com.renlator.orchidfriend.mainframent.bean.actionbean;

import java.io.Serializable;

/**
 * The dynamic shown by dynamicDetail. date is in epoch milliseconds.
 */
public class dyanbean implements Serializable {
	private int id;
	private String nickname;
	private String headimage;
	private String description;
	/**
	 * A primitive long, so a date that was never set reads as 0 rather than null.
	 */
	private long date;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}
}
