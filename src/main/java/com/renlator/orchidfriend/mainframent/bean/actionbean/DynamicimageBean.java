package com.renlator.orchidfriend.mainframent.bean.actionbean;

import java.io.Serializable;

/**
 * One picture of a dynamic, as a path relative to the server base.
 */
public class DynamicimageBean implements Serializable {
	private String image;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
