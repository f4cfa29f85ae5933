// Stand-in for the wheel library's adapter type: the item texts a WheelView shows.
package kankan.wheel.widget.adapters;

public interface WheelViewAdapter {
	int getItemsCount();

	/**
	 * The library's adapter hands out item views through getItem, but this one gives only text.
	 */
	CharSequence getItemText(int index);

	/** Text size in sp. */
	int getTextSize();
}
