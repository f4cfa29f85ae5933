package com.dradato.fragment;

import android.view.View;

/**
 * Clicks on the empty placeholder are forwarded to the list view's setRefreshing().
 */
class NiceEmptyViewClickListener implements View.OnClickListener {
    final NiceQuestionFragment owner;

    NiceEmptyViewClickListener(NiceQuestionFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.listView.setRefreshing();
    }
}
