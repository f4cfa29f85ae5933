/*
 * Handles the TipsDialog close button. When the dialog is cancelable, it stores "1" under
 * IsExamTips and dismisses the dialog; otherwise the click does nothing.
 */
package com.dradato.ui;

import android.view.View;

import com.dradato.data.AppPrefs;

class TipsClickListener implements View.OnClickListener {

    final TipsDialog dialog;

    TipsClickListener(TipsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(dialog.cancelable){
            AppPrefs.getInstance(dialog.getContext()).setString("IsExamTips", "1");
            dialog.dismiss();
        }
    }
}
