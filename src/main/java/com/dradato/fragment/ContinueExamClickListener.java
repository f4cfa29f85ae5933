/*
 * Click handler for a confirm dialog button: it always closes the owner's dialog, and only when
 * the action is "EXAM_UNFINISH" does it ask the calling screen's static instance to show its
 * current page again.
 */
package com.dradato.fragment;

import android.view.View;

import com.dradato.activity.EverydayActivity;
import com.dradato.activity.ExamActivity;

class ContinueExamClickListener implements View.OnClickListener {
	final ConfirmDialogFragment owner;

	ContinueExamClickListener(ConfirmDialogFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public void onClick(View view) {
		owner.dialog.cancel();
		if (owner.action.equals("EXAM_UNFINISH")) {
			// The static caller tag picks the screen; any tag other than these two leaves only the
			// cancelled dialog.
			if (ConfirmDialogFragment.callerTag.equals("EverydayActivity")) {
				EverydayActivity.instance.showCurrentPage();
				return;
			}
			if (ConfirmDialogFragment.callerTag.equals("ExamActivity")) {
				ExamActivity.instance.showCurrentPage();
				return;
			}
		}
	}
}
