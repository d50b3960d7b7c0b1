/*
 * Holder for a userinfo list of threes entries, returned and replaced by reference.
 */
package com.renlator.orchidfriend.mainframent.bean;

import java.util.ArrayList;

public class two  {
	private ArrayList<threes> userinfo;

	public ArrayList<threes> getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(ArrayList<threes> userinfo) {
		this.userinfo = userinfo;
	}
	

}
