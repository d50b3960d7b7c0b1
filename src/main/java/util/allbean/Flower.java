/*
 * Holds one planted orchid as plain properties, with unchecked getters and setters.
 */
package util.allbean;

import java.io.Serializable;

/**
 * An orchid planted by a user. date is in epoch milliseconds.
 */
public class Flower implements Serializable {
	private int id;
	/**
	 * The id of the owning user, separate from id, which identifies the orchid itself.
	 */
	private int userid;
	private String name;
	private String image;
	/**
	 * Held as a long so millisecond timestamps fit.
	 */
	private long date;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}
}
