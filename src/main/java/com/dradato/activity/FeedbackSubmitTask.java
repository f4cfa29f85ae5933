/*
 * Sends one feedback entry in the background and reports the server's status on ErrorsActivity.
 * onPreExecute shows the activity's loading dialog, doInBackground calls submitFeedback, and
 * onPostExecute passes the reply to onSubmitResult. onSubmitResult dismisses the dialog before
 * acting on the status. "1" closes the activity after a success toast; "-2" and every other code
 * leave it open with an error toast so the user can try again.
 */
package com.dradato.activity;

import android.os.AsyncTask;

import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;
import com.dradato.view.LoadingDialog;

/**
 * Posts feedback on the current question through ApiClient.sendFeedback and reports the outcome
 * on the ErrorsActivity.
 */
class FeedbackSubmitTask extends
		AsyncTask<String, Integer, ContactDetails> {

	final ErrorsActivity activity;

	FeedbackSubmitTask(ErrorsActivity activity) {
		this.activity = activity;
	}

	/**
	 * Expects four strings in the order FeedbackSubmitListener passes them: content, user id,
	 * option, question id.
	 */
	protected ContactDetails submitFeedback(
			String... params) {
		ApiClient apiClient = new ApiClient(activity.context);
		ContactDetails contactDetails = apiClient.sendFeedback(params[0],
				params[1], params[2], params[3]);
		return contactDetails;
	}

	protected void onSubmitResult(ContactDetails contactDetails) {
		// The reference is cleared after dismissal so the next run's onPreExecute builds a fresh
		// dialog.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
		if (contactDetails.getStatus().equals("1")) {
			ToastUtil.showToast(activity.context, "反馈成功");
			activity.finish();
		} else if (contactDetails.getStatus().equals("-2")) {
			ToastUtil.showToast(activity.context, "链接错误");
		} else {
			ToastUtil.showToast(activity.context, "反馈失败");
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	// 可变长的输入参数，与AsyncTask.exucute()对应
	protected ContactDetails doInBackground(String... params) {
		return submitFeedback(params);
	}

	@Override
	protected void onPostExecute(ContactDetails contactDetails) {
		onSubmitResult(contactDetails);
	}

	@Override
	// 该方法运行在UI线程当中,并且运行在UI线程当中 可以对UI空间进行设置
	protected void onPreExecute() {
		if (activity.loadingDialog == null) {
			activity.loadingDialog = LoadingDialog
					.create(activity.context);
			activity.loadingDialog
					.setMessage("正在提交数据，请稍后...");
			activity.loadingDialog.show();
		} else {
			activity.loadingDialog = null;
			activity.loadingDialog = LoadingDialog
					.create(activity.context);
			activity.loadingDialog
					.setMessage("正在提交数据，请稍后...");
			activity.loadingDialog.show();
		}
	}
}
