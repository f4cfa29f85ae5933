/*
 * Handles the confirm button of the shared dialog by branching on the owner's action string and
 * the static caller tag. "WeiXin" closes the dialog and shares. "Exit" closes the dialog and
 * finishes the calling activity. Other actions either start an ExamSubmitTask, for a user whose
 * loggedIn is "1" and an exam action, or open the result page straight away.
 */
package com.dradato.fragment;

import android.view.View;

import com.dradato.activity.EverydayActivity;
import com.dradato.activity.ExamActivity;
import com.dradato.activity.LearnActivity;
import com.dradato.ui.AppManager;

class ExamDialogClickListener implements View.OnClickListener {
    final ConfirmDialogFragment owner;

    ExamDialogClickListener(ConfirmDialogFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        if (owner.action.equals("WeiXin")) {
            owner.dialog.cancel();
            owner.copyAndShareToWeixin();
        } else {
            // Each Exit check returns, so the login branches below run only for non-Exit actions;
            // an Exit from an unlisted caller tag falls through and does nothing.
            if (owner.action.equals("Exit") && ConfirmDialogFragment.callerTag.equals("EverydayActivity")) {
                owner.dialog.cancel();
                EverydayActivity.instance.finish();
                return;
            }
            if (owner.action.equals("Exit") && ConfirmDialogFragment.callerTag.equals("ExamActivity")) {
                owner.dialog.cancel();
                ExamActivity.instance.finish();
                return;
            }
            // From WrongActivity the dialog only closes, and the activity stays open.
            if (owner.action.equals("Exit") && ConfirmDialogFragment.callerTag.equals("WrongActivity")) {
                owner.dialog.cancel();
                return;
            }
            if (owner.action.equals("Exit") && ConfirmDialogFragment.callerTag.equals("LearnActivity")) {
                owner.dialog.cancel();
                LearnActivity.instance.finish();
                return;
            }
            if (owner.loggedIn.equals("1") && !owner.action.equals("Exit")) {
                if (owner.action.equals("EXAM_FINISH") || owner.action.equals("EXAM_UNFINISH")) {
                    (new ExamSubmitTask(owner)).execute();
                } else {
                    AppManager.isNetworkAvailable(owner.getActivity());
                }
            } else if (!owner.loggedIn.equals("1") && !owner.action.equals("Exit")) {
                // A user whose loggedIn is not "1" gets no server submit. The result page opens on
                // ExamActivity.instance whatever the caller tag, and the dialog is not cancelled
                // here.
                owner.openResultPage(ExamActivity.instance);
                return;
            }
        }
    }
}
