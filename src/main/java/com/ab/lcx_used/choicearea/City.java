/*
 * Holds one third-level area's name and code; QuAdapter reads the name through getName for
 * display.
 */
package com.ab.lcx_used.choicearea;

import java.io.Serializable;

/**
 * 三级地区（区县）：名称和代码
 */
public class City implements Serializable {
	private String name;
	private String code;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
