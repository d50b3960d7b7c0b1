// Stand-in for the andbase library's AbPullToRefreshView: a vertical LinearLayout around a list
// (or grid or scroll view) that calls the header listener when the user pulls down while the list
// is at its top and the footer listener when the user pulls up while it is at its bottom. A
// header or footer line shows while a refresh or load runs; onHeaderRefreshFinish() and
// onFooterLoadFinish() end it. headerRefreshing() and footerLoading() do what a pull does.
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class AbPullToRefreshView extends LinearLayout {
	private OnHeaderRefreshListener onHeaderRefreshListener;
	private OnFooterLoadListener onFooterLoadListener;
	private boolean pullRefreshEnable = true;
	private boolean loadMoreEnable = true;
	private boolean refreshing;
	private boolean loading;
	private TextView headerView;
	private TextView footerView;
	private final int touchSlop;
	private float downY;
	private boolean pullingDown;
	private boolean pullingUp;

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}

	public interface OnFooterLoadListener {
		void onFooterLoad(AbPullToRefreshView view);
	}

	public AbPullToRefreshView(Context context) {
		this(context, null);
	}

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// A content child that fills the view shares the height with the header and footer lines.
		for (int i = 0; i < getChildCount(); i++) {
			LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
			if (params.height == LayoutParams.MATCH_PARENT) {
				params.height = 0;
				params.weight = 1;
			}
		}
		headerView = makeStateLine("正在刷新...");
		footerView = makeStateLine("正在加载...");
		addView(headerView, 0);
		addView(footerView);
	}

	private TextView makeStateLine(String text) {
		TextView line = new TextView(getContext());
		line.setText(text);
		line.setGravity(Gravity.CENTER);
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		line.setPadding(0, padding, 0, padding);
		line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		line.setVisibility(View.GONE);
		return line;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		this.onHeaderRefreshListener = listener;
	}

	public void setOnFooterLoadListener(OnFooterLoadListener listener) {
		this.onFooterLoadListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		this.pullRefreshEnable = enable;
	}

	public void setLoadMoreEnable(boolean enable) {
		this.loadMoreEnable = enable;
	}

	/** What a pull down at the top does: shows the header line and calls the header listener. */
	public void headerRefreshing() {
		if (!pullRefreshEnable || refreshing || loading) {
			return;
		}
		refreshing = true;
		if (headerView != null) {
			headerView.setVisibility(View.VISIBLE);
		}
		if (onHeaderRefreshListener != null) {
			onHeaderRefreshListener.onHeaderRefresh(this);
		}
	}

	/** What a pull up at the bottom does: shows the footer line and calls the footer listener. */
	public void footerLoading() {
		if (!loadMoreEnable || refreshing || loading) {
			return;
		}
		loading = true;
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
		}
		if (onFooterLoadListener != null) {
			onFooterLoadListener.onFooterLoad(this);
		}
	}

	public void onHeaderRefreshFinish() {
		refreshing = false;
		if (headerView != null) {
			headerView.setVisibility(View.GONE);
		}
	}

	public void onFooterLoadFinish() {
		loading = false;
		if (footerView != null) {
			footerView.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pullingDown = false;
			pullingUp = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (dy > touchSlop && pullRefreshEnable && isContentAtTop()) {
				pullingDown = true;
				return true;
			}
			if (dy < -touchSlop && loadMoreEnable && isContentAtBottom()) {
				pullingUp = true;
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// The content did not take the touch (it is empty or short): follow the gesture here.
			downY = ev.getY();
			pullingDown = false;
			pullingUp = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			pullingDown = dy > touchSlop && pullRefreshEnable && isContentAtTop();
			pullingUp = dy < -touchSlop && loadMoreEnable && isContentAtBottom();
			return true;
		case MotionEvent.ACTION_UP:
			if (pullingDown) {
				headerRefreshing();
			} else if (pullingUp) {
				footerLoading();
			}
			pullingDown = false;
			pullingUp = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			pullingDown = false;
			pullingUp = false;
			return true;
		}
		return super.onTouchEvent(ev);
	}

	/** The list or scroll view inside, or null when the content is neither. */
	private View findScrollingContent(View view) {
		if (view instanceof AdapterView || view instanceof ScrollView) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				if (child == headerView || child == footerView || child.getVisibility() != View.VISIBLE) {
					continue;
				}
				View found = findScrollingContent(child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private boolean isContentAtTop() {
		View content = findScrollingContent(this);
		if (content instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) content;
			if (list.getChildCount() == 0) {
				return true;
			}
			return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
		}
		if (content instanceof ScrollView) {
			return content.getScrollY() <= 0;
		}
		return true;
	}

	private boolean isContentAtBottom() {
		View content = findScrollingContent(this);
		if (content instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) content;
			int count = list.getCount();
			if (list.getChildCount() == 0 || count == 0) {
				return true;
			}
			View last = list.getChildAt(list.getChildCount() - 1);
			return list.getLastVisiblePosition() == count - 1
					&& last.getBottom() <= list.getHeight() - list.getPaddingBottom();
		}
		if (content instanceof ScrollView) {
			ScrollView scrollView = (ScrollView) content;
			if (scrollView.getChildCount() == 0) {
				return true;
			}
			return scrollView.getScrollY() + scrollView.getHeight() >= scrollView.getChildAt(0).getHeight();
		}
		return true;
	}
}
