/*
 * One of five click handlers that make the ErrorsActivity option boxes act as a single choice. All
 * five write the same activity fields: the five boxes, selectedOption and the feedback box.
 */
package com.dradato.activity;

import android.view.View;

class ErrorsOptionBListener implements View.OnClickListener {
    final ErrorsActivity activity;

    ErrorsOptionBListener(final ErrorsActivity activity){
        super();
        this.activity = activity;
    }

    /**
     * Checks option B, clears the other four and records "11" as the answer. The feedback box is
     * emptied and made unfocusable; only option E enables it.
     */
    @Override
    public void onClick(View view) {
        this.activity.optionB.setChecked(true);
        this.activity.optionA.setChecked(false);
        this.activity.optionC.setChecked(false);
        this.activity.optionD.setChecked(false);
        this.activity.optionE.setChecked(false);
        // The five listeners use the codes "10" to "14" for options A to E.
        this.activity.selectedOption = "11";
        // Clearing the text drops anything typed while option E was selected.
        this.activity.feedbackInput.setText(
                ""
        );
        // Both focus flags are cleared so the box takes focus neither from keys nor from touch.
        this.activity.feedbackInput.setFocusable(
                false
        );
        this.activity.feedbackInput.setFocusableInTouchMode(
                false
        );
    }
}
