/*
 * Checks the feedback form on ErrorsActivity before anything is sent. A missing user id opens the
 * login screen, and no selected option, or option "14" with an empty text box, shows a prompt.
 * Anything else starts FeedbackSubmitTask.
 */
package com.dradato.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dradato.ui.ToastUtil;

class FeedbackSubmitListener implements OnClickListener {

	final ErrorsActivity activity;

	FeedbackSubmitListener(ErrorsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String feedbackContent = activity.feedbackInput.getText().toString();
		if (activity.userId.equals("")) {
			activity.redirectToLogin(LoginActivity.class);
		} else {
			if (activity.selectedOption.equals("")) {
				ToastUtil.showToast(activity.context, "亲！请选择反馈选项~");
			} else if (activity.selectedOption.equals("14")
					&& feedbackContent.equals("")) {
				ToastUtil.showToast(activity.context, "亲！请填写你要提的意见~");
			} else {
				FeedbackSubmitTask submitTask = new FeedbackSubmitTask(activity);
				// The order content, user id, option, question id matches the params[0..3] order
				// that FeedbackSubmitTask passes to sendFeedback.
				submitTask.execute(feedbackContent, activity.userId,
						activity.selectedOption, activity.question.getId());
			}
		}
	}
}
