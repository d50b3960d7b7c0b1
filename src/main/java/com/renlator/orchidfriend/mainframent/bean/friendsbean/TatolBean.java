package com.renlator.orchidfriend.mainframent.bean.friendsbean;

import java.io.Serializable;

/**
 * Page information of a friend or dynamic list.
 */
public class TatolBean implements Serializable {
	private int pageCount;

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
}
