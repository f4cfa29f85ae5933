// Stand-in for the wheel library's change callback, fired by WheelView when its item changes.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
