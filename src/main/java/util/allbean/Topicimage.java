package util.allbean;

import java.io.Serializable;

/**
 * One picture of a topic, as a path relative to the server base.
 */
public class Topicimage implements Serializable {
	private String image;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
