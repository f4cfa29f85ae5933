/*
 * Handles the answer button of the confirm dialog: if the check box is ticked it turns tips off
 * through AppPrefs, then it always cancels the owning fragment's dialog.
 */
package com.dradato.fragment;

import android.view.View;
import android.widget.CheckBox;

import com.dradato.data.AppPrefs;

class ConfirmCheckListener implements View.OnClickListener {
	final ConfirmDialogFragment owner;
	private final CheckBox confirmCheck;

	ConfirmCheckListener(ConfirmDialogFragment fragment, CheckBox check) {
		owner = fragment;
		confirmCheck = check;
	}

	@Override
	public void onClick(View v) {
		if (confirmCheck.isChecked()) {
			AppPrefs.getInstance(owner.getActivity()).setTips(false);
		}
		owner.dialog.cancel();
	}

}
