/*
 * Serializable value object with one private field per attribute and a plain getter and setter for
 * each. No setter validates or copies, so lists set here are the caller's own objects.
 */
package com.renlator.orchidfriend.mainframent.bean.actionbean;

import java.io.Serializable;
import java.util.ArrayList;
import util.allbean.suport_User;

/**
 * A dynamic (post) of an orchid friend, also stored in the local collect table. date is in
 * epoch milliseconds; px, isCollect and username are set for collected items.
 */
public class ABean implements Serializable {
	private int id;
	private int friendid;
	private String nickname;
	private String headimage;
	private String description;
	/**
	 * Stays 0 when never set, because a long field defaults to 0.
	 */
	private long date;
	/**
	 * Null until set, so readers must check for null before iterating.
	 */
	private ArrayList<AimageBean> image;
	/**
	 * A separate count from userList; nothing in this class keeps the two in step.
	 */
	private int countSupport;
	private ArrayList<suport_User> userList;
	/**
	 * Held as a String rather than a boolean, so callers compare its text.
	 */
	private String isCollect;
	private int px;
	private String username;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getFriendid() {
		return friendid;
	}

	public void setFriendid(int friendid) {
		this.friendid = friendid;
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

	public ArrayList<AimageBean> getImage() {
		// Returns the stored list itself, so changes made by the caller show up in this bean.
		return image;
	}

	public void setImage(ArrayList<AimageBean> image) {
		this.image = image;
	}

	public int getCountSupport() {
		return countSupport;
	}

	public void setCountSupport(int countSupport) {
		this.countSupport = countSupport;
	}

	public ArrayList<suport_User> getUserList() {
		return userList;
	}

	public void setUserList(ArrayList<suport_User> userList) {
		this.userList = userList;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	public int getPx() {
		return px;
	}

	public void setPx(int px) {
		this.px = px;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
