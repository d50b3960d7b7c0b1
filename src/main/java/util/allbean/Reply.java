/*
 * Holds one reply and its nested replies as plain properties, with unchecked getters and setters.
 */
package util.allbean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply to a topic with its own replies. date is in epoch milliseconds.
 */
public class Reply implements Serializable {
	private int id;
	/**
	 * The author's user id, separate from id, which identifies the reply.
	 */
	private int userid;
	private String nickname;
	private String content;
	private long date;
	/**
	 * Null until set. The getter returns this same list, and the test reads its size after a
	 * reply-to-reply is sent, expecting 1 for a single nested reply.
	 */
	private ArrayList<ReplyToReply> replyToReply;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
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

	public ArrayList<ReplyToReply> getReplyToReply() {
		return replyToReply;
	}

	public void setReplyToReply(ArrayList<ReplyToReply> replyToReply) {
		this.replyToReply = replyToReply;
	}
}
