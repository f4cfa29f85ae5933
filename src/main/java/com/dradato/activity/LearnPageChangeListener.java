/*
 * Keeps LearnActivity's progress bar, page counter and saved position in step with the ViewPager.
 * The scroll callbacks do nothing.
 */
package com.dradato.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;

class LearnPageChangeListener implements OnPageChangeListener {

    final LearnActivity activity;

    LearnPageChangeListener(LearnActivity a) {
        activity = a;
    }

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Positions start at 0, so page 0 of 25 questions shows progress 1 and the text "1/25".
		activity.progressBar.setProgress(position + 1);
		activity.pageIndicator.setText((position + 1) + "/" + activity.questions.size());
		activity.savedPosition = position;
		Log.i("k", "----------------------------------finish_pos=" + activity.savedPosition);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
