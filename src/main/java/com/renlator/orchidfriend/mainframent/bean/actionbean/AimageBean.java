package com.renlator.orchidfriend.mainframent.bean.actionbean;

import java.io.Serializable;

/**
 * One picture of a dynamic, as a path relative to the server base.
 */
public class AimageBean implements Serializable {
	private int id;
	private String image;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
