/*
 * Runs one second after an answer completes: stops the answer timer, opens ExamActivity, finishes
 * the answer screen and toasts that the questions are being switched.
 */
package com.dradato.activity;

import android.content.Intent;

import com.dradato.ui.ToastUtil;

class StartExamRunnable implements Runnable {
    final AnswerCompleteListener listener;

    StartExamRunnable(final AnswerCompleteListener listener){
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.timer.cancel();
        Intent intent = new Intent(listener.activity, ExamActivity.class);
        listener.activity.startActivity(intent);
        listener.activity.finish();
        // Uses the application context because the activity has just been finished.
        ToastUtil.showToast(listener.activity.getApplicationContext(), "正在换题");
    }
}
