/*
 * Holds one forum topic as plain properties, with unchecked getters and setters. Strings stay null
 * and numbers stay 0 until set.
 */
package util.allbean;

import java.io.Serializable;

/**
 * A forum topic as sent by topicDetail. date is in epoch milliseconds, count the number of
 * visits.
 */
public class Topic implements Serializable {
	private int id;
	private String nickname;
	/**
	 * A path string for the author's picture, not image data.
	 */
	private String headimage;
	private String content;
	private long date;
	/**
	 * The test expects this count to read 1 after the detail screen has been opened once, shown as
	 * "访问1".
	 */
	private int count;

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

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
