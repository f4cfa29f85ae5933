// Stand-in for the pull-to-refresh library: a vertical frame around a scrollable view. A drag
// down at its top or up at its bottom, as the mode allows, calls the app's refresh listener.
package com.refresh.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	final T refreshableView;
	private final ProgressBar startBar;
	private final ProgressBar endBar;
	private final int touchSlop;
	/** Distance in px a pull must reach before release to start a refresh. */
	private final int pullThreshold;
	private Mode mode = Mode.PULL_FROM_START;
	private boolean refreshing;
	private float downY;
	private OnRefreshListener<T> listener;
	private OnRefreshListener2<T> listener2;

	PullToRefreshBase(Context context, AttributeSet attrs, T view) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullThreshold = (int) (40 * getResources().getDisplayMetrics().density);
		refreshableView = view;
		startBar = addBar(context);
		super.addView(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		endBar = addBar(context);
	}

	/** Adds a hidden spinner, shown while a refresh from that end runs. */
	private ProgressBar addBar(Context context) {
		ProgressBar bar = new ProgressBar(context);
		bar.setVisibility(GONE);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		super.addView(bar, -1, params);
		return bar;
	}

	/** Children declared in XML go into the refreshable view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) refreshableView).addView(child, index, params);
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
		listener2 = null;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		listener2 = listener;
		this.listener = null;
	}

	/** Acts as a pull down: shows the refresh state and calls the pull-from-start callback. */
	public void setRefreshing() {
		if (!refreshing) {
			startRefresh(true);
		}
	}

	public void onRefreshComplete() {
		refreshing = false;
		// The spinners vanish at once, where the library scrolls its header back out of view.
		startBar.setVisibility(GONE);
		endBar.setVisibility(GONE);
	}

	private void startRefresh(boolean fromStart) {
		refreshing = true;
		(fromStart ? startBar : endBar).setVisibility(VISIBLE);
		if (listener != null) {
			listener.onRefresh(this);
		} else if (listener2 != null) {
			if (fromStart) {
				listener2.onPullDownToRefresh(this);
			} else {
				listener2.onPullUpToRefresh(this);
			}
		}
	}

	/** True when a drag by dy (positive = down) is a pull the mode and scroll position allow. */
	private boolean canPull(float dy) {
		if (refreshing) {
			return false;
		}
		if (dy > 0) {
			return (mode == Mode.PULL_FROM_START || mode == Mode.BOTH) && !refreshableView.canScrollVertically(-1);
		}
		return dy < 0 && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH) && !refreshableView.canScrollVertically(1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			return false;
		}
		float dy = ev.getY() - downY;
		// No header follows the finger here; the pull is judged only at release in onTouchEvent.
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(dy) > touchSlop / 2 && canPull(dy);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Reached only when the inner view did not take the touch, e.g. an empty scroll view.
			downY = ev.getY();
			return !refreshing && mode != Mode.DISABLED;
		case MotionEvent.ACTION_UP:
			float dy = ev.getY() - downY;
			if (Math.abs(dy) >= pullThreshold && canPull(dy)) {
				startRefresh(dy > 0);
			}
			return true;
		default:
			return true;
		}
	}
}
