// Stand-in for the andbase library's SwipeListView: a ListView whose rows hold a back view under
// a front view; a horizontal swipe on a row slides its front view aside to reveal the back view,
// and a tap on a front view is reported to the BaseSwipeListViewListener. The row's front and
// back views are named by the list's attributes swipeFrontView and swipeBackView (a row without
// them uses its last child as front and its first as back); swipeMode (none 0, both 1, right 2,
// left 3) limits the directions; swipeOffsetLeft/swipeOffsetRight (or setOffsetLeft) is how much
// of the front view stays in sight once opened. dismiss(position) closes the row and tells the
// listener's onDismiss, whose owner drops the item.
package com.ab.swipelistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.HashSet;
import java.util.Set;

public class SwipeListView extends ListView {
	private static final int SWIPE_MODE_NONE = 0;
	private static final int SWIPE_MODE_BOTH = 1;
	private static final int SWIPE_MODE_RIGHT = 2;
	private static final int SWIPE_MODE_LEFT = 3;
	private static final long ANIMATION_TIME = 200;

	private BaseSwipeListViewListener swipeListViewListener;
	private int frontViewId;
	private int backViewId;
	private int swipeMode = SWIPE_MODE_BOTH;
	private float offsetLeft;
	private float offsetRight;
	/** Positions of the rows opened to the left and to the right. */
	private final Set<Integer> openedLeft = new HashSet<Integer>();
	private final Set<Integer> openedRight = new HashSet<Integer>();

	private final int touchSlop;
	private float downX;
	private float downY;
	private int downPosition = INVALID_POSITION;
	private View downFrontView;
	private float downTranslation;
	private boolean swiping;

	public SwipeListView(Context context) {
		this(context, null);
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		if (attrs != null) {
			for (int i = 0; i < attrs.getAttributeCount(); i++) {
				String name = attrs.getAttributeName(i);
				int attrId = attrs.getAttributeNameResource(i);
				if (attrId == 0) {
					continue;
				}
				TypedArray a = context.obtainStyledAttributes(attrs, new int[] { attrId });
				if ("swipeFrontView".equals(name)) {
					frontViewId = a.getResourceId(0, 0);
				} else if ("swipeBackView".equals(name)) {
					backViewId = a.getResourceId(0, 0);
				} else if ("swipeMode".equals(name)) {
					swipeMode = a.getInt(0, SWIPE_MODE_BOTH);
				} else if ("swipeOffsetLeft".equals(name)) {
					offsetLeft = a.getDimension(0, 0);
				} else if ("swipeOffsetRight".equals(name)) {
					offsetRight = a.getDimension(0, 0);
				}
				a.recycle();
			}
		}
	}

	public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
		this.swipeListViewListener = listener;
	}

	/** How much of the front view stays in sight when a row is opened by a swipe to the left. */
	public void setOffsetLeft(float offsetLeft) {
		this.offsetLeft = offsetLeft;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		openedLeft.clear();
		openedRight.clear();
		super.setAdapter(adapter);
	}

	/** Slides the front view of the row at this position back over its back view. */
	public void closeAnimate(int position) {
		openedLeft.remove(position);
		openedRight.remove(position);
		View front = frontViewAt(position);
		if (front != null) {
			front.animate().translationX(0).setDuration(ANIMATION_TIME);
		}
	}

	/** Dismisses the row at this position: it closes and the listener is told to drop its item. */
	public void dismiss(int position) {
		openedLeft.remove(position);
		openedRight.remove(position);
		View front = frontViewAt(position);
		if (front != null) {
			front.animate().cancel();
			front.setTranslationX(0);
		}
		if (swipeListViewListener != null) {
			swipeListViewListener.onDismiss(new int[] { position });
		}
	}

	private float leftOpenTranslation() {
		return -(getWidth() - offsetLeft);
	}

	private float rightOpenTranslation() {
		return getWidth() - offsetRight;
	}

	private View rowAt(int position) {
		int index = position + getHeaderViewsCount() - getFirstVisiblePosition();
		if (index < 0 || index >= getChildCount()) {
			return null;
		}
		return getChildAt(index);
	}

	private View frontViewAt(int position) {
		return frontViewOf(rowAt(position));
	}

	private View frontViewOf(View row) {
		if (row == null) {
			return null;
		}
		if (frontViewId != 0) {
			return row.findViewById(frontViewId);
		}
		if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
			ViewGroup group = (ViewGroup) row;
			return group.getChildAt(group.getChildCount() - 1);
		}
		return null;
	}

	private View backViewOf(View row) {
		if (row == null) {
			return null;
		}
		if (backViewId != 0) {
			return row.findViewById(backViewId);
		}
		if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
			return ((ViewGroup) row).getChildAt(0);
		}
		return null;
	}

	/** Each laid-out row reports taps on its front view and shows it open or closed as it is. */
	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		int first = getFirstVisiblePosition() - getHeaderViewsCount();
		for (int i = 0; i < getChildCount(); i++) {
			final int position = first + i;
			View front = frontViewOf(getChildAt(i));
			if (position < 0 || front == null || backViewOf(getChildAt(i)) == null) {
				continue;
			}
			front.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (swipeListViewListener != null) {
						swipeListViewListener.onClickFrontView(position);
					}
				}
			});
			if (swiping && front == downFrontView) {
				continue;
			}
			front.animate().cancel();
			if (openedLeft.contains(position)) {
				front.setTranslationX(leftOpenTranslation());
			} else if (openedRight.contains(position)) {
				front.setTranslationX(rightOpenTranslation());
			} else {
				front.setTranslationX(0);
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			swiping = false;
			downX = ev.getX();
			downY = ev.getY();
			int listPosition = pointToPosition((int) downX, (int) downY);
			downPosition = listPosition == INVALID_POSITION ? INVALID_POSITION : listPosition - getHeaderViewsCount();
			downFrontView = downPosition < 0 ? null : frontViewAt(downPosition);
			if (downFrontView != null && backViewOf(rowAt(downPosition)) == null) {
				downFrontView = null;
			}
			downTranslation = downFrontView == null ? 0 : downFrontView.getTranslationX();
		} else if (action == MotionEvent.ACTION_MOVE && !swiping && downFrontView != null
				&& swipeMode != SWIPE_MODE_NONE) {
			float dx = ev.getX() - downX;
			float dy = ev.getY() - downY;
			if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && canMove(dx)) {
				swiping = true;
				// The row and the list let go of the touch they were following.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
				getParent().requestDisallowInterceptTouchEvent(true);
			}
		}
		if (!swiping) {
			return super.dispatchTouchEvent(ev);
		}
		float translation = clampTranslation(downTranslation + ev.getX() - downX);
		if (action == MotionEvent.ACTION_MOVE) {
			downFrontView.setTranslationX(translation);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			swiping = false;
			float target = 0;
			openedLeft.remove(downPosition);
			openedRight.remove(downPosition);
			if (action == MotionEvent.ACTION_UP) {
				if (translation < 0 && translation < leftOpenTranslation() / 2) {
					target = leftOpenTranslation();
					openedLeft.add(downPosition);
				} else if (translation > 0 && translation > rightOpenTranslation() / 2) {
					target = rightOpenTranslation();
					openedRight.add(downPosition);
				}
			}
			downFrontView.animate().translationX(target).setDuration(ANIMATION_TIME);
		}
		return true;
	}

	/** Whether a swipe by dx may move the front view where the swipe mode allows. */
	private boolean canMove(float dx) {
		float next = clampTranslation(downTranslation + dx);
		return next != downTranslation;
	}

	private float clampTranslation(float translation) {
		float min = (swipeMode == SWIPE_MODE_BOTH || swipeMode == SWIPE_MODE_LEFT) ? leftOpenTranslation() : 0;
		float max = (swipeMode == SWIPE_MODE_BOTH || swipeMode == SWIPE_MODE_RIGHT) ? rightOpenTranslation() : 0;
		return Math.max(min, Math.min(max, translation));
	}
}
