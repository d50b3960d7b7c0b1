/*
 * BackBean subclass whose data field carries a two holding userinfo entries.
 */
package com.renlator.orchidfriend.mainframent.bean;

import com.ab.base.BackBean;

public class datethree extends BackBean{
	private two data;

	public two getData() {
		return data;
	}

	public void setData(two data) {
		this.data = data;
	}
	
	

}
