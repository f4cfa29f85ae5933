// Stand-in for the wheel library's array adapter: shows the array's items as text.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> implements WheelViewAdapter {

	private final T[] items;
	private int textSize = 20;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.items = items;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	/** An unset (null) item shows as empty text. */
	@Override
	public CharSequence getItemText(int index) {
		// An index outside the array throws here, while the library's adapter returns null for it.
		T item = items[index];
		return item == null ? "" : item.toString();
	}

	@Override
	public int getTextSize() {
		return textSize;
	}
}
