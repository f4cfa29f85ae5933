/*
 * Keeps EverydayActivity's quiz screen in step with its ViewPager. The scroll state drives the
 * activity's loaded flag, and each newly selected page updates the progress bar, the "page/total"
 * text and whether the submit button shows.
 */
package com.dradato.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

class EverydayPageChangeListener implements OnPageChangeListener {

	final EverydayActivity activity;

	EverydayPageChangeListener(EverydayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) { // 滑动状态改变
		// loaded is false only while the user is dragging; settling and idle both set it back to
		// true.
		case ViewPager.SCROLL_STATE_DRAGGING:
			// 开始滑动的操作
			activity.loaded = false;
			break;
		case ViewPager.SCROLL_STATE_SETTLING:
			activity.loaded = true;
			break;
		case ViewPager.SCROLL_STATE_IDLE:
			activity.loaded = true;
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) { // 新的页面被选中时调用
		// Positions are zero-based. With 10 questions, position 9 gives page 10, which fills the
		// progress bar (ExamLoadTask set its maximum to the question count) and shows the submit
		// button.
		int page = position + 1;
		activity.progressBar.setProgress(page);
		activity.progressText.setText(page + "/" + activity.questions.size());
		if (page == activity.questions.size()) {
			activity.submitButton.setVisibility(View.VISIBLE);
		} else {
			activity.submitButton.setVisibility(View.GONE);
		}

	}

}
