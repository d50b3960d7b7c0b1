package util.allbean;

import java.io.Serializable;

/**
 * A reply to a reply. replyid is the id sent to delete it; date is in epoch milliseconds.
 */
public class ReplyToReply implements Serializable {
	private int id;
	private int replyid;
	private String rnickname;
	private String content;
	private long date;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getReplyid() {
		return replyid;
	}

	public void setReplyid(int replyid) {
		this.replyid = replyid;
	}

	public String getRnickname() {
		return rnickname;
	}

	public void setRnickname(String rnickname) {
		this.rnickname = rnickname;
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
}
