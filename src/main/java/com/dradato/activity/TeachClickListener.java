/*
 * Forwards any click on the view it is attached to to TeachActivity.startMainActivity.
 */
package com.dradato.activity;

import android.view.View;

class TeachClickListener implements View.OnClickListener {
    final TeachActivity activity;

    TeachClickListener(final TeachActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startMainActivity();
    }
}
