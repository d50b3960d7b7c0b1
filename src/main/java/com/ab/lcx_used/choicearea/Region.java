/*
 * Holds a first-level area's name and code and its list of second-level State entries;
 * AddressAdapter shows the name, and getState gives the next level down.
 */
package com.ab.lcx_used.choicearea;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一级地区（省）：名称、代码和下属的二级地区
 */
public class Region implements Serializable {
	private String name;
	private String code;
	private ArrayList<State> state;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public ArrayList<State> getState() {
		return state;
	}

	public void setState(ArrayList<State> state) {
		this.state = state;
	}
}
