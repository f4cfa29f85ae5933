/*
 * Keeps the answer screen's progress bar and counter text in step with the question page the user
 * selects.
 */
package com.dradato.activity;

class AnswerPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final AnswerActivity activity;

    AnswerPageChangeListener(final AnswerActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // Pages are zero-based but the display is one-based, so selecting page 0 of 20 questions
        // sets progress 1 and text "1/20".
        activity.progressBar.setProgress(position + 1);
        activity.progressText.setText(String.valueOf(position + 1) + "/" + String.valueOf(activity.questionList.size()));
    }
}
