/*
 * Holds a second-level area's name and code and its list of third-level City entries; ShiAdapter
 * shows the name, and getCity gives the next level down.
 */
package com.ab.lcx_used.choicearea;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 二级地区（市）：名称、代码和下属的三级地区
 */
public class State implements Serializable {
	private String name;
	private String code;
	private ArrayList<City> city;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public ArrayList<City> getCity() {
		return city;
	}

	public void setCity(ArrayList<City> city) {
		this.city = city;
	}
}
