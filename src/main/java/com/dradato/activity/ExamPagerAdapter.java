/*
 * Supplies one ExamFragment per entry in activity.questionList, each told its position and the
 * "ExamActivity" source tag; getCount reads the list on every call, so questionList must be set
 * before the pager uses this adapter.
 */
package com.dradato.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dradato.fragment.ExamFragment;

class ExamPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

	private final ExamActivity activity;
	ExamPagerAdapter(ExamActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return ExamFragment.newInstance(position,"ExamActivity");
	}

	@Override
	public int getCount() {
		return activity.questionList.size();
	}
}
