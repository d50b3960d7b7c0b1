/*
 * Holds a notice's title, content and time as plain properties, with unchecked accessors.
 */
package util.allbean;

import java.io.Serializable;

/**
 * A notice. date is in epoch milliseconds.
 */
public class Notice implements Serializable {
	private String title;
	private String content;
	/**
	 * A long, so millisecond values past the int range fit.
	 */
	private long date;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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
