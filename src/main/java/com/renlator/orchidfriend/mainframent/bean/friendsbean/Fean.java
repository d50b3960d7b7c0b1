/*
 * Serializable value object for one nearby user, with a plain getter and setter per field. Unlike
 * F2ean, it names the id flowerfriendid and the counts attention and fans, and it adds telphone.
 */
package com.renlator.orchidfriend.mainframent.bean.friendsbean;

import java.io.Serializable;

/**
 * A nearby orchid friend. distance is in metres; telphone is the chat user name.
 */
public class Fean implements Serializable {
	private int flowerfriendid;
	/**
	 * Held as a String, so leading zeros or a leading plus sign are kept exactly as received.
	 */
	private String telphone;
	private String nickname;
	private String headimage;
	private double distance;
	/**
	 * Keeps the raw int as given; this class attaches no meaning to its values.
	 */
	private int state;
	private int attention;
	private int fans;

	public int getFlowerfriendid() {
		return flowerfriendid;
	}

	public void setFlowerfriendid(int flowerfriendid) {
		this.flowerfriendid = flowerfriendid;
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

	public int getAttention() {
		return attention;
	}

	public void setAttention(int attention) {
		this.attention = attention;
	}

	public int getFans() {
		return fans;
	}

	public void setFans(int fans) {
		this.fans = fans;
	}
}
