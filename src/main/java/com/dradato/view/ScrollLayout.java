/*
 * Slides its content with a Scroller: startScroll records the motion, and computeScroll, run on
 * each draw, moves the content one step and asks for another frame until the Scroller reports it
 * is done.
 */
package com.dradato.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A LinearLayout whose content can be slid by an animated scroll (Scroller + computeScroll).
 */
public class ScrollLayout extends LinearLayout {

	private final Scroller scroller;

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	/**
	 * Scrolls the content from (startX, startY) by (dx, dy) over duration milliseconds.
	 */
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		scroller.startScroll(startX, startY, dx, dy, duration);
		// Jumps to the start point at once so the first frame does not show the old offset.
		scrollTo(startX, startY);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
}
