/*
 * Starts a ResendSmsTask for the activity's phone number on each click.
 */
package com.dradato.activity;

import android.view.View;

class ResendCodeClickListener implements View.OnClickListener {

    final RegistrationNextActivity activity;

    ResendCodeClickListener(final RegistrationNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        new ResendSmsTask(activity).execute(activity.phone);
    }
}
