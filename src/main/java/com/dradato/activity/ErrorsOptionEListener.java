/*
 * The one option of five that opens the ErrorsActivity feedback box for typing; the other four
 * listeners close it again.
 */
package com.dradato.activity;

import android.view.View;

class ErrorsOptionEListener implements View.OnClickListener {
    final ErrorsActivity activity;

    ErrorsOptionEListener(final ErrorsActivity activity){
        super();
        this.activity = activity;
    }

    /**
     * Checks option E, clears the other four and records "14" as the answer. It makes the feedback
     * box focusable and clickable and, unlike options A to D, keeps its text.
     */
    @Override
    public void onClick(View view) {
        this.activity.optionE.setChecked(true);
        this.activity.optionB.setChecked(false);
        this.activity.optionC.setChecked(false);
        this.activity.optionD.setChecked(false);
        this.activity.optionA.setChecked(false);
        this.activity.selectedOption = "14";
        // Focus is allowed again from keys and from touch; text cleared earlier by options A to D
        // does not come back.
        this.activity.feedbackInput.setFocusable(
                true
        );
        this.activity.feedbackInput.setFocusableInTouchMode(
                true
        );
        // Clickable is set only here; options A to D leave it unchanged.
        this.activity.feedbackInput.setClickable(
                true
        );
    }
}
