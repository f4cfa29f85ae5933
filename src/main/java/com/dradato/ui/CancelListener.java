/*
 * Cancel key of a ChoicePopup: reports choice 0 to the callback when one is set, then dismisses
 * the popup.
 */
package com.dradato.ui;

import android.view.View;

class CancelListener implements View.OnClickListener {

	final ChoicePopup dialog;

	CancelListener(ChoicePopup dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		if (dialog.callback != null) {
			dialog.callback.onChoice(0);
		}
		dialog.dismiss();
	}
}
