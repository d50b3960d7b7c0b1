/*
 * Serializable value object for one comment and its nested replies, with a plain getter and setter
 * per field and no checks.
 */
package com.renlator.orchidfriend.mainframent.bean.actionbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A comment on a dynamic; friendid is its author. date is in epoch milliseconds.
 */
public class CommentBean implements Serializable {
	/**
	 * The comment's own id, kept separate from friendid.
	 */
	private int id;
	private int friendid;
	private String nickname;
	private String headimage;
	private String content;
	/**
	 * A primitive long, unlike the boxed Long in CommentreplyBean, so an unset date reads as 0
	 * rather than null.
	 */
	private long date;
	/**
	 * Holds the list that was passed in, not a copy; it is null until set.
	 */
	private ArrayList<CommentreplyBean> commentreply;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public ArrayList<CommentreplyBean> getCommentreply() {
		return commentreply;
	}

	public void setCommentreply(ArrayList<CommentreplyBean> commentreply) {
		this.commentreply = commentreply;
	}
}
