/*
 * Never key of a ChoicePopup: stores isTips as false only when a callback is set and the checkbox
 * is ticked, then dismisses without calling the callback.
 */
package com.dradato.ui;

import android.view.View;

import com.dradato.data.AppPrefs;

class DontRemindListener implements View.OnClickListener {

	final ChoicePopup dialog;

	DontRemindListener(ChoicePopup dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(final View v) {
		// 关闭提示
		if ((dialog.callback != null) && (dialog.dontRemindCheck.isChecked())) {
			AppPrefs.getInstance(dialog.context).setTips(false);
		}
		dialog.dismiss();
	}
}
