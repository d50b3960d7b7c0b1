/*
 * Holds one user's profile as plain properties, with a getter and setter per field and no checks.
 * Unset strings stay null and unset ints stay 0.
 */
package util.allbean;

import java.io.Serializable;

/**
 * A user as sent by login, register and personInfo. sex is 0 male, 1 female, 2 secret.
 */
public class Userinfo implements Serializable {
	private int id;
	private String username;
	private String nickname;
	/**
	 * An int with no range check, stored as given.
	 */
	private int role;
	private String headimage;
	/**
	 * Defaults to 0 when unset, which is the male code, so a missing value cannot be told apart
	 * from male.
	 */
	private int sex;
	/**
	 * area, hobby, bloodtype and constellation are free strings; no format is enforced.
	 */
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

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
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
