/*
 * Serializable profile record with a plain getter and setter per field. The free-text fields area,
 * hobby, bloodtype and constellation are stored exactly as given and stay null when never set.
 */
package com.renlator.orchidfriend.mainframent.bean.nearbean;

import java.io.Serializable;

/**
 * Profile of a friend or nearby user. sex is 0 male, 1 female; telphone is the chat user
 * name.
 */
public class NeBean implements Serializable {
	private int id;
	private String telphone;
	private String nickname;
	private String headimage;
	/**
	 * Any value other than 0 or 1 is stored as it is, because nothing here checks the range.
	 */
	private int sex;
	private String area;
	private String hobby;
	private String bloodtype;
	private String constellation;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * A String, so it works directly as the chat user name without conversion.
	 */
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

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getHobby() {
		return hobby;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public String getBloodtype() {
		return bloodtype;
	}

	public void setBloodtype(String bloodtype) {
		this.bloodtype = bloodtype;
	}

	public String getConstellation() {
		return constellation;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}
}
