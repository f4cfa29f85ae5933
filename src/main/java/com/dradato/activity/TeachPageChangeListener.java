/*
 * Updates the tutorial's page dots as the pager moves; reaching page 2 hides all three dots and
 * shows the start button instead.
 */
package com.dradato.activity;

import android.view.View;

class TeachPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final TeachActivity activity;

    TeachPageChangeListener(final TeachActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Scroll state changes are ignored.
        switch (state) {
            default:
                return;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            // The dot for the selected page is passed first and the other two after it.
            case 0: activity.updateIndicators(activity.dot1, activity.dot2, activity.dot3); break;
            case 1: activity.updateIndicators(activity.dot2, activity.dot1, activity.dot3); break;
            // Positions above 2 fall through with no change.
            case 2:
                activity.startButton.setVisibility(View.VISIBLE);
                activity.dot1.setVisibility(View.GONE);
                activity.dot2.setVisibility(View.GONE);
                activity.dot3.setVisibility(View.GONE);
                break;
        }
    }
}
