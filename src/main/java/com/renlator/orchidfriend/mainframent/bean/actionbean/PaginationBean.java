/*
 * Serializable holder of a single page count with a getter and setter; a count that was never set
 * reads as 0.
 */
package com.renlator.orchidfriend.mainframent.bean.actionbean;

import java.io.Serializable;

/**
 * Page information of the comment list.
 */
public class PaginationBean implements Serializable {
	private int pageCount;

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
}
