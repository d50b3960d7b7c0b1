// Stand-in for the andbase library's BaseSwipeListViewListener: the callbacks of a SwipeListView,
// empty here, for a screen to override the ones it needs.
package com.ab.swipelistview;

public class BaseSwipeListViewListener {

	/** A tap on the front view of the row at this position. */
	public void onClickFrontView(int position) {
	}

	/** The rows at these positions (highest first) were dismissed; the owner drops their items. */
	public void onDismiss(int[] reverseSortedPositions) {
	}
}
