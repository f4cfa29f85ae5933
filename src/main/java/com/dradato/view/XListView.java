/*
 * Extends ListView with a header row and a footer row whose heights follow the finger:
 * onTouchEvent turns vertical drags into header height or footer pull, and on release starts a
 * refresh or a load through the listener once the pull reaches threshold. The refreshing and
 * loading flags block a second start until stopRefresh or stopLoadMore clears them, and showHeader
 * and showFooter turn the current state into a label and a row height.
 */
package com.dradato.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down header that calls onRefresh, and a footer that calls onLoadMore
 * when pulled up at the bottom. Each stays busy until stopRefresh / stopLoadMore.
 */
public class XListView extends ListView {

	private final TextView header;
	private final TextView footer;
	/**
	 * 60dp in pixels, e.g. 120 at density 2; the header height or the footer pull must reach it to
	 * trigger.
	 */
	private final int threshold;
	private OnListViewListener listener;
	private boolean refreshEnabled = true;
	private boolean loadEnabled = false;
	private boolean refreshing = false;
	private boolean loading = false;
	private String refreshTime = "";
	/**
	 * -1 means no ACTION_DOWN has been seen for this gesture, so the first move then counts as no
	 * movement.
	 */
	private float lastY = -1;
	private int headerHeight = 0;
	private int footerPull = 0;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		// Added as not selectable, so tapping the header or footer row does not act as an item
		// click.
		addHeaderView(row(header), null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		addFooterView(row(footer), null, false);
	}

	/** ListView measures a row freely, so each text sits in a frame that keeps its exact height, 0 at first. */
	private FrameLayout row(TextView text) {
		FrameLayout row = new FrameLayout(getContext());
		setRowHeight(text, 0);
		row.addView(text);
		return row;
	}

	private static void setRowHeight(View text, int height) {
		text.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
	}

	public void setXListViewListener(OnListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		refreshEnabled = enable;
		if (!enable) {
			resetHeader();
		}
	}

	public void setPullLoadEnable(boolean enable) {
		loadEnabled = enable;
		showFooter();
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
		showHeader();
	}

	public void stopRefresh() {
		refreshing = false;
		resetHeader();
	}

	public void stopLoadMore() {
		loading = false;
		showFooter();
	}

	/**
	 * Hides the header again unless a refresh is still running.
	 */
	public void resetHeader() {
		// A running refresh keeps the header at full threshold height so its label stays visible.
		headerHeight = refreshing ? threshold : 0;
		showHeader();
	}

	private void showHeader() {
		String state = refreshing ? "正在刷新..." : headerHeight >= threshold ? "松开刷新" : "下拉刷新";
		header.setText(refreshTime.length() > 0 ? state + "\n最后更新：" + refreshTime : state);
		setRowHeight(header, headerHeight);
	}

	private void showFooter() {
		footer.setText(loading ? "正在加载..." : footerPull >= threshold ? "松开加载更多" : "查看更多");
		// While enabled the footer is at least threshold tall and grows by the pull; when disabled
		// it collapses to 0.
		setRowHeight(footer, loadEnabled ? threshold + footerPull : 0);
	}

	private void startLoadMore() {
		if (loadEnabled && !loading && listener != null) {
			loading = true;
			showFooter();
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = lastY < 0 ? 0 : ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Only one row is pulled per gesture: the header moves only while the footer pull is
			// 0, and the footer only while the header height is 0.
			if (refreshEnabled && !refreshing && footerPull == 0 && getFirstVisiblePosition() == 0
					&& (headerHeight > 0 || dy > 0)) {
				// Half-speed resistance: a 100px drag down grows the header by 50px; dragging back
				// up shrinks it but never below 0.
				headerHeight = Math.max(0, headerHeight + (int) (dy / 2));
				showHeader();
				setSelection(0);
			} else if (loadEnabled && !loading && headerHeight == 0 && getLastVisiblePosition() == getCount() - 1
					&& (footerPull > 0 || dy < 0)) {
				// dy is negative when pulling up, so subtracting it grows the pull, again by half
				// the finger's distance.
				footerPull = Math.max(0, footerPull - (int) (dy / 2));
				showFooter();
				setSelection(getCount() - 1);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (headerHeight >= threshold && refreshEnabled && !refreshing && listener != null) {
				refreshing = true;
				headerHeight = threshold;
				showHeader();
				listener.onRefresh();
			} else {
				resetHeader();
			}
			// Read before the pull is reset, since startLoadMore runs after the footer is back to
			// its resting height.
			boolean pulledUp = footerPull >= threshold;
			footerPull = 0;
			showFooter();
			if (pulledUp) {
				startLoadMore();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
