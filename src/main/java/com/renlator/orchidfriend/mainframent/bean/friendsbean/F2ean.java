/*
 * Serializable value object for one friend entry, with a plain getter and setter per field and no
 * validation.
 */
package com.renlator.orchidfriend.mainframent.bean.friendsbean;

import java.io.Serializable;

/**
 * A friend of the user. distance is in metres; state 0 shows the row grayed.
 */
public class F2ean implements Serializable {
	private int friendid;
	private String nickname;
	private String headimage;
	/**
	 * Metres as a double; any rounding for display is left to the caller.
	 */
	private double distance;
	/**
	 * Stored as a raw int; this class draws no distinction among values other than 0.
	 */
	private int state;
	/**
	 * The counts are plain ints set from outside, and nothing here keeps them non-negative.
	 */
	private int attentionCount;
	private int fansCount;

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

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getAttentionCount() {
		return attentionCount;
	}

	public void setAttentionCount(int attentionCount) {
		this.attentionCount = attentionCount;
	}

	public int getFansCount() {
		return fansCount;
	}

	public void setFansCount(int fansCount) {
		this.fansCount = fansCount;
	}
}
