/*
 * Lays all items out in one grid row sized exactly to fit them.
 */
package com.renlator.horizontallistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 横向排列的列表：所有条目排成一行，每列和第一个条目一样宽；放在HorizontalScrollView里可左右滑动
 */
public class HorizontalListView extends GridView {

	public HorizontalListView(Context context) {
		super(context);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		ListAdapter adapter = getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		if (count > 0) {
			// The first item is built fresh and measured unconstrained on every measure pass.
			View first = adapter.getView(0, null, this);
			int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			first.measure(unspecified, unspecified);
			int columnWidth = first.getMeasuredWidth();
			setNumColumns(count);
			setColumnWidth(columnWidth);
			// With 4 items, a first item that measures 120 px and 10 px padding on each side, the
			// width is fixed at 4 × 120 + 20 = 500 px; with no items the incoming spec is kept.
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(count * columnWidth + getPaddingLeft()
					+ getPaddingRight(), MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
