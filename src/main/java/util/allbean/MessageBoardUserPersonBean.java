package util.allbean;

import java.io.Serializable;

/**
 * Message board entry: a message the user left (title, content, date in ms).
 */
public class MessageBoardUserPersonBean implements Serializable {
	private String title;
	private String content;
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
