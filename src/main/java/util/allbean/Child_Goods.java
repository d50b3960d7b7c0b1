/*
 * Holds one exchangeable item as four plain properties whose setters accept any value. score stays
 * 0 and image stays null until set.
 */
package util.allbean;

import java.io.Serializable;

/**
 * An exchangeable orchid or good: price in points and a picture path.
 */
public class Child_Goods implements Serializable {
	private int id;
	private String name;
	/**
	 * Only the picture's path string is held here, not image data.
	 */
	private String image;
	private int score;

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

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
}
