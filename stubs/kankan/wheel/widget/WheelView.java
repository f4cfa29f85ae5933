// Stand-in for the wheel library's picker: a vertical strip of rows with the current item in the
// middle. A tap on a row or a vertical drag changes the item and calls the change listeners.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends View {

	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int touchSlop;
	private WheelViewAdapter adapter;
	private int visibleItems = 5;
	private int currentItem;
	private float downY;
	private int downItem;
	private boolean dragging;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		this.adapter = adapter;
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Ignored without items or when out of range; a change calls every listener. */
	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		invalidate();
		for (OnWheelChangedListener listener : listeners) {
			listener.onChanged(this, old, index);
		}
	}

	private float textPx() {
		int sp = adapter == null ? 20 : adapter.getTextSize();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
	}

	private float rowHeight() {
		return getHeight() / (float) visibleItems;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (visibleItems * textPx() * 2);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float row = rowHeight();
		int middle = visibleItems / 2;
		// Only a translucent band marks the middle row here, while the library's wheel draws a
		// centre drawable and fading shadows at top and bottom.
		paint.setColor(0x220000FF);
		canvas.drawRect(0, middle * row, getWidth(), (middle + 1) * row, paint);
		if (adapter == null) {
			return;
		}
		paint.setTextSize(textPx());
		for (int r = 0; r < visibleItems; r++) {
			int index = currentItem + r - middle;
			if (index < 0 || index >= adapter.getItemsCount()) {
				continue;
			}
			paint.setColor(r == middle ? Color.BLACK : Color.GRAY);
			float baseline = (r + 0.5f) * row - (paint.ascent() + paint.descent()) / 2;
			canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f, baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return false;
		}
		float dy = ev.getY() - downY;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			downItem = currentItem;
			dragging = false;
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			dragging |= Math.abs(dy) > touchSlop;
			// The item jumps straight to its new place, with no scroll animation or fling, unlike
			// the library's wheel, which scrolls smoothly and coasts after a flick.
			if (dragging) {
				// Dragging up by one row height brings the next item to the middle.
				moveTo(downItem - Math.round(dy / rowHeight()));
			} else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
				// A tap brings the tapped row to the middle.
				moveTo(currentItem + (int) (ev.getY() / rowHeight()) - visibleItems / 2);
			}
			break;
		}
		return true;
	}

	private void moveTo(int index) {
		setCurrentItem(Math.max(0, Math.min(adapter.getItemsCount() - 1, index)));
	}
}
