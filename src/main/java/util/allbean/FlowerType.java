package util.allbean;

import java.io.Serializable;

/**
 * An orchid kind from flowertype. image is a path relative to the server base; a null
 * type hides the choice mark.
 */
public class FlowerType implements Serializable {
	private int id;
	private String name;
	private String image;
	private String type;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
