package util.allbean;

import java.io.Serializable;

/**
 * An award (voucher) that can be exchanged for points; url is its web page.
 */
public class Award implements Serializable {
	private int id;
	private String name;
	private int score;
	private String url;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
