/*
 * Supplies one ExamFragment per question in EverydayActivity, so the pager's length always equals
 * the size of activity.questions, which must be non-null before the adapter is queried.
 */
package com.dradato.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dradato.fragment.ExamFragment;

class EverydayPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

	final EverydayActivity activity;

	EverydayPagerAdapter(EverydayActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	// 根据视图获取对应的fragment
	public Fragment getItem(int position) {
		// Each call builds a new fragment from the position alone, tagged with "EverydayActivity".
		return ExamFragment.newInstance(position, "EverydayActivity");
	}

	@Override
	// 获取Fragments数量
	public int getCount() {
		return activity.questions.size();
	}
}
