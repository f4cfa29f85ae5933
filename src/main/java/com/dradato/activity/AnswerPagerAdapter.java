/*
 * Supplies one QuestionFragment per entry in the activity's questionList, so the pager's page
 * count follows that list's current size.
 */
package com.dradato.activity;

import android.support.v4.app.Fragment;

import com.dradato.fragment.QuestionFragment;
import com.dradato.model.Article;

class AnswerPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    final AnswerActivity activity;

    AnswerPagerAdapter(final AnswerActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // Each entry is cast to Article, and the position and the tag "AnswerActivity" go to the
        // fragment with it.
        return QuestionFragment.newInstance((Article) this.activity.questionList.get(position), position, "AnswerActivity");
    }

    @Override
    public int getCount() {
        return this.activity.questionList.size();
    }
}
