/*
 * Submits the exam off the main thread and reacts to the integer outcome. onPreExecute shows a new
 * loading dialog and calls setDialogAlpha(1), doInBackground calls owner.submitExam(), and
 * onPostExecute dismisses the dialog. Status 1 shows a success toast and routes to the result
 * page, and status 0 shows a failure toast asking for a resubmit. On the exam-screen path it
 * chains an ExamListLoadTask, which fetches the next question set through the same owner.
 */
package com.dradato.fragment;

import android.os.AsyncTask;

import com.dradato.activity.EverydayActivity;
import com.dradato.activity.ExamActivity;
import com.dradato.data.AppConfig;
import com.dradato.ui.AppManager;
import com.dradato.ui.SubjectCodes;
import com.dradato.ui.ToastUtil;
import com.dradato.view.LoadingDialog;

class ExamSubmitTask extends AsyncTask {
    final ConfirmDialogFragment owner;

    ExamSubmitTask(ConfirmDialogFragment fragment) {
        super();
        owner = fragment;
    }

    protected Integer requestExamSubmit(Object params[]) {
        return owner.submitExam();
    }

    protected void onExamSubmitted(Integer status) {
        // Nulling the field lets the next onPreExecute take the branch that creates a fresh
        // dialog.
        if (owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
            owner.loadingDialog = null;
        }
        // The Integer is unboxed here, so a null from submitExam throws. Statuses other than 0 and
        // 1 only dismiss the dialog.
        switch (status.intValue()) {
            default:
                break;

            case 1:
                ToastUtil.showToast(owner.getActivity(), "\u63D0\u4EA4\u6210\u529F");
                // From the daily screen, the day is marked finished locally with AppConfig.examId
                // as a string. From the exam screen, cached random questions are cleared and a new
                // set is requested for the current subject.
                if (owner.action.equals("EXAM_FINISH") || owner.action.equals("EXAM_UNFINISH")) {
                    if (ConfirmDialogFragment.callerTag.equals("EverydayActivity")) {
                        owner.dataStore.markDayFinished(owner.userId, String.valueOf(AppConfig.examId), "", AppManager.getToday());
                        owner.openResultPage(EverydayActivity.instance);
                        return;
                    }
                    // Any caller tag other than EverydayActivity is routed as the exam screen.
                    owner.openResultPage(ExamActivity.instance);
                    owner.dataStore.clearRandQuestions();
                    // The subject code is recomputed from MainFragment.currentSubject and stored
                    // in AppConfig before it becomes the first request parameter.
                    AppConfig.examCode = SubjectCodes.examCode(MainFragment.currentSubject);
                    (new ExamListLoadTask(owner)).execute(new String[]{
                            AppConfig.examCode, owner.userId, owner.userKey
                    });
                    return;
                }
                break;

            case 0:
                // Reverses the setDialogAlpha(1) made before submitting, but only on failure; the
                // success path leaves it at 1.
                owner.setDialogAlpha(0);
                ToastUtil.showToast(owner.getActivity(), "\u63D0\u4EA4\u5931\u8D25,\u8BF7\u91CD\u65B0\u63D0\u4EA4");
                return;
        }
    }

    @Override
    protected Object doInBackground(Object params[]) {
        return requestExamSubmit(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onExamSubmitted((Integer) result);
    }

    @Override
    protected void onPreExecute() {
        // Both branches end alike: any earlier dialog reference is dropped without dismiss, and a
        // new loading dialog is created and shown.
        if (owner.loadingDialog == null) {
            owner.setDialogAlpha(1);
            owner.loadingDialog = LoadingDialog.create(owner.getActivity());
            owner.loadingDialog.setMessage("\u6B63\u5728\u63D0\u4EA4\u6570\u636E\uFF0C\u8BF7\u7A0D\u540E...");
            owner.loadingDialog.show();
            return;
        } else {
            owner.loadingDialog = null;
            owner.setDialogAlpha(1);
            owner.loadingDialog = LoadingDialog.create(owner.getActivity());
            owner.loadingDialog.setMessage("\u6B63\u5728\u63D0\u4EA4\u6570\u636E\uFF0C\u8BF7\u7A0D\u540E...");
            owner.loadingDialog.show();
            return;

        }
    }
}
