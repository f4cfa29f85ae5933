/*
 * Creates one TeachFragment per tutorial page, numbered by its position, with the page count read
 * from the activity's pageCount.
 */
package com.dradato.activity;

import android.support.v4.app.Fragment;

import com.dradato.fragment.TeachFragment;

class TeachPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    final TeachActivity activity;

    TeachPagerAdapter(final TeachActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return TeachFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // TeachPageChangeListener reacts only to positions 0 to 2.
        return this.activity.pageCount;
    }
}
