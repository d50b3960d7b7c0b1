/*
 * Holds the page count and current page of a list answer as two plain ints.
 */
package util.allbean;

import java.io.Serializable;

/**
 * Page information of a list response.
 */
public class Pagination implements Serializable {
	private int pageCount;
	/**
	 * Both values stay 0 until set.
	 */
	private int currPage;

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getCurrPage() {
		return currPage;
	}

	public void setCurrPage(int currPage) {
		this.currPage = currPage;
	}
}
