package com.dradato.activity;

import android.support.v4.view.cc;
import android.widget.RadioButton;

/**
 * Keeps the radio group in step with the pager.
 */
class MyWrongPageChangeListener implements cc {

    final MyWrongActivity activity;

    MyWrongPageChangeListener(MyWrongActivity a) {
        activity = a;
    }

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Checks the radio button at the page's index. The group needs one RadioButton child per page.
	 */
	@Override
	public void a(int position) {
		((RadioButton)activity.radioGroup.getChildAt(position)).setChecked(true);
	}

	@Override
	public void b(int state) {

	}

}
