/*
 * Holds one chat message as plain properties, with a getter and setter per field and no checks.
 */
package util.allbean;

import java.io.Serializable;

/**
 * A chat message kept in the local table mycolect; px is its row id.
 */
public class MyLineBean implements Serializable {
	/**
	 * Stays 0 until set, so a message not yet read from the table has no row id.
	 */
	private int px;
	private String content;
	private String name;
	/**
	 * A picture reference kept as a string.
	 */
	private String touxiang;
	/**
	 * A separate field from name; setting one does not change the other.
	 */
	private String username;

	public int getPx() {
		return px;
	}

	public void setPx(int px) {
		this.px = px;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTouxiang() {
		return touxiang;
	}

	public void setTouxiang(String touxiang) {
		this.touxiang = touxiang;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
