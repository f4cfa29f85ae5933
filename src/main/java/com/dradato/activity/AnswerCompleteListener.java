/*
 * On completion, dismisses the static loading dialog shared through AnswerActivity, finishes the
 * answer, then after 1000 ms runs StartExamRunnable, which opens the exam screen.
 */
package com.dradato.activity;

import android.os.Handler;

import com.dradato.ui.Callback;

class AnswerCompleteListener implements Callback {
    final AnswerActivity activity;

    AnswerCompleteListener(final AnswerActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onDone() {
        AnswerActivity.loadingDialog.dismiss();
        activity.finishAnswer();
        new Handler().postDelayed(new StartExamRunnable(this), 1000);
    }
}
