/*
 * Confirm key of a ChoicePopup: reports choice 1 to the callback when one is set, then dismisses
 * the popup.
 */
package com.dradato.ui;

import android.view.View;

class ConfirmListener implements View.OnClickListener {

	final ChoicePopup dialog;

	ConfirmListener(ChoicePopup dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		if (dialog.callback != null) {
			dialog.callback.onChoice(1);
		}
		dialog.dismiss();
	}
}
