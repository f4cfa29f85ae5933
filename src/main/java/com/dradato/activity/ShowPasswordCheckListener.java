/*
 * Shows or masks both password fields of ForgetPasswordNextActivity together, following a
 * checkbox.
 */
package com.dradato.activity;

import android.text.InputType;
import android.widget.CompoundButton;

class ShowPasswordCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ForgetPasswordNextActivity activity;

    ShowPasswordCheckListener(ForgetPasswordNextActivity a) {
        activity = a;
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
            // Checked switches both fields to visible-password text, and unchecked restores masked
            // password text. Each branch sets both fields, so they always share one mode.
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            activity.confirmEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.confirmEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
	}
	
}
