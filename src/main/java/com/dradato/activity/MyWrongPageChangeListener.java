/*
 * Keeps MyWrongActivity's tab row in step with its pager.
 */
package com.dradato.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.RadioButton;

class MyWrongPageChangeListener implements OnPageChangeListener {

    final MyWrongActivity activity;

    MyWrongPageChangeListener(MyWrongActivity a) {
        activity = a;
    }

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * When a page is selected, the RadioButton at the same index in tabGroup is checked. tabGroup
	 * therefore needs one RadioButton per page, in page order.
	 */
	@Override
	public void onPageSelected(int position) {
		((RadioButton)activity.tabGroup.getChildAt(position)).setChecked(true);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
