/*
 * Serializable holder for a list of DaiCode entries; the getter returns the stored list itself.
 */
package com.renlator.chat;

import java.io.Serializable;
import java.util.ArrayList;

public class DaiDataBeam implements Serializable{

	private ArrayList<DaiCode> code;

	public ArrayList<DaiCode> getCode() {
		return code;
	}

	public void setCode(ArrayList<DaiCode> code) {
		this.code = code;
	}

}
