/*
 * Serializable value object for one reply to a comment, with a plain getter and setter per field.
 */
package com.renlator.orchidfriend.mainframent.bean.actionbean;

import java.io.Serializable;

/**
 * A reply to a comment; ruserid is its author. date is in epoch milliseconds.
 */
public class CommentreplyBean implements Serializable {
	private int id;
	private int ruserid;
	private String rnickname;
	private String rheadimage;
	private String content;
	/**
	 * A boxed Long, so an unset date is null, and unboxing it into a long then throws
	 * NullPointerException.
	 */
	private Long date;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getRuserid() {
		return ruserid;
	}

	public void setRuserid(int ruserid) {
		this.ruserid = ruserid;
	}

	public String getRnickname() {
		return rnickname;
	}

	public void setRnickname(String rnickname) {
		this.rnickname = rnickname;
	}

	public String getRheadimage() {
		return rheadimage;
	}

	public void setRheadimage(String rheadimage) {
		this.rheadimage = rheadimage;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Can return null, unlike the long dates of the other beans.
	 */
	public Long getDate() {
		return date;
	}

	public void setDate(Long date) {
		this.date = date;
	}
}
