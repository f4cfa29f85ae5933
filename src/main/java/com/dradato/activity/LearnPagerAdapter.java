/*
 * Supplies the learn ViewPager with one QuestionFragment per entry of activity.questions. Each
 * gets the entry cast to Article, its position and the tag "LearnActivity".
 */
package com.dradato.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.dradato.model.Article;
import com.dradato.fragment.QuestionFragment;

class LearnPagerAdapter extends FragmentStatePagerAdapter {

    final LearnActivity activity;

    LearnPagerAdapter(LearnActivity a, FragmentManager fm) {
        super(fm);
        activity = a;
    }

	@Override
	public Fragment getItem(int position) {
		return QuestionFragment.newInstance((Article)activity.questions.get(position), position, "LearnActivity");
	}

	@Override
	public int getCount() {
		// The count follows activity.questions on every call, and each entry must be an Article or
		// getItem throws ClassCastException.
		return activity.questions.size();
	}

}
