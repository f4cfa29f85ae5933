/*
 * Click listener for the study report screen that ignores every click.
 */
package com.dradato.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    final StudyReportActivity activity;

    NoOpClickListener(final StudyReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {

    }
}
