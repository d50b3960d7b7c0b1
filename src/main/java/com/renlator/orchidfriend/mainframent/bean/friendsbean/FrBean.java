/*
 * Payload of friend lists: friends and flowerfriends lists, an int result and a TatolBean
 * pagination, each kept by plain accessors without null checks or copies.
 */
package com.renlator.orchidfriend.mainframent.bean.friendsbean;

import java.util.ArrayList;

public class FrBean  {
	private ArrayList<F2ean> friends;
	private int result;
	private ArrayList<Fean> flowerfriends;
	/**
	 * TatolBean exposes getPageCount, which ActionContent compares with its current page to decide
	 * whether another page can load.
	 */
	private TatolBean pagination;
	
	public TatolBean getPagination() {
		return pagination;
	}
	public void setPagination(TatolBean pagination) {
		this.pagination = pagination;
	}
	public ArrayList<F2ean> getFriends() {
		return friends;
	}
	public void setFriends(ArrayList<F2ean> friends) {
		this.friends = friends;
	}
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public ArrayList<Fean> getFlowerfriends() {
		return flowerfriends;
	}
	public void setFlowerfriends(ArrayList<Fean> flowerfriends) {
		this.flowerfriends = flowerfriends;
	}
	
}
