// Stand-in for the SlidingMenu library: a menu pane behind the activity's content that opens
// and closes at once (no animation). Only the members the app calls.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;
	public static final int SLIDING_CONTENT = 1;

	public interface CanvasTransformer {
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	public interface OnOpenedListener {
		void onOpened();
	}

	private final FrameLayout behind;
	private final FrameLayout above;
	private final int touchSlop;
	private int mode = LEFT;
	private int touchMode = TOUCHMODE_MARGIN;
	private int behindOffset;
	private boolean open;
	private float downX;
	private float downY;
	private CanvasTransformer transformer;
	private OnOpenedListener openedListener;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		behind = new FrameLayout(context);
		behind.setVisibility(INVISIBLE);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMode(int mode) {
		this.mode = mode;
		((LayoutParams) behind.getLayoutParams()).gravity = mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT;
		requestLayout();
	}

	public void setTouchModeAbove(int touchMode) {
		this.touchMode = touchMode;
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setFadeDegree(float degree) {
		// The menu opens at once, so there is no partly open state to fade.
	}

	public void setBehindCanvasTransformer(CanvasTransformer transformer) {
		this.transformer = transformer;
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		openedListener = listener;
	}

	/** Moves the activity's content into the above pane and puts this menu in its place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			above.addView(child);
		}
		content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutResId) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, behind, true);
	}

	/**
	 * Opens or closes at once with no slide, unlike SlidingMenu, which animates the pane.
	 */
	public void toggle() {
		if (open) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void showContent() {
		open = false;
		place();
	}

	private void showMenu() {
		if (open) {
			return;
		}
		open = true;
		place();
		if (openedListener != null) {
			// The listener runs at once here, while SlidingMenu calls it after its open animation
			// ends.
			openedListener.onOpened();
		}
	}

	private int menuWidth() {
		return Math.max(0, getWidth() - behindOffset);
	}

	/** Shows or hides the behind pane and shifts the above pane by the menu width. */
	private void place() {
		behind.setVisibility(open ? VISIBLE : INVISIBLE);
		int shift = open ? menuWidth() : 0;
		above.setTranslationX(mode == RIGHT ? -shift : shift);
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		behind.getLayoutParams().width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - behindOffset);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		place();
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if (child != behind || transformer == null) {
			return super.drawChild(canvas, child, drawingTime);
		}
		int width = menuWidth();
		// The pane only jumps between shut and open, so the transformer gets 0 or 1, not the
		// gradual values SlidingMenu passes while dragging.
		float percentOpen = width == 0 ? 0 : Math.min(1f, Math.abs(above.getTranslationX()) / width);
		int saved = canvas.save();
		transformer.transformCanvas(canvas, percentOpen);
		boolean result = super.drawChild(canvas, child, drawingTime);
		canvas.restoreToCount(saved);
		return result;
	}

	/** True when x falls on the part of the above pane still on screen. */
	private boolean onAbove(float x) {
		float shift = above.getTranslationX();
		return x >= above.getLeft() + shift && x < above.getRight() + shift;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			// While open, the content beside the menu takes no clicks: a tap there closes the menu.
			return open && onAbove(downX);
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - downX);
			return (open || touchMode == TOUCHMODE_FULLSCREEN) && dx > touchSlop
					&& dx > Math.abs(ev.getY() - downY);
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While closed in TOUCHMODE_MARGIN no swipe is taken, so the menu cannot be opened by an
		// edge drag as in SlidingMenu.
		if (!open && touchMode != TOUCHMODE_FULLSCREEN) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
			// Acts only on release: the pane does not follow the finger as SlidingMenu's does.
			float dx = ev.getX() - downX;
			if (Math.abs(dx) > touchSlop) {
				// A swipe towards the menu's side closes it; the other way opens it.
				if ((dx < 0) == (mode == RIGHT)) {
					showMenu();
				} else {
					showContent();
				}
			} else if (open && onAbove(downX)) {
				showContent();
			}
		}
		return true;
	}
}
