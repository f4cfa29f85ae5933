/*
 * Runs the daily quiz request off the UI thread and applies the reply to EverydayActivity.
 * onPreExecute puts up the activity's loading dialog, and doInBackground passes the three execute
 * arguments to the API client. onPostExecute hands the reply to onExamDataResult, which dismisses
 * the dialog and branches on the status code. Status "1" parses the questions and sets up the
 * pager, "3" closes the activity shortly after a toast, and any other value shows a network error
 * toast.
 */
package com.dradato.activity;

import android.os.AsyncTask;
import android.os.Handler;

import com.dradato.data.AppConfig;
import com.dradato.data.AppPrefs;
import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;
import com.dradato.ui.DateUtil;
import com.dradato.ui.ToastUtil;
import com.dradato.view.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the daily quiz through ApiClient.fetchDayQuestions and fills EverydayActivity's pager when
 * the server returns code "1".
 */
class ExamLoadTask extends AsyncTask<String, Integer, ContactDetails> {

	final EverydayActivity activity;

	ExamLoadTask(EverydayActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs on the background thread; params must hold at least three entries, which are passed in
	 * order to fetchDayQuestions.
	 */
	protected ContactDetails requestExamData(String... params) {
		ApiClient apiClient = new ApiClient(activity.context);
		ContactDetails contactDetails = apiClient.fetchDayQuestions(params[0],
				params[1], params[2]);
		return contactDetails;
	}

	protected void onExamDataResult(ContactDetails contactDetails) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
		if (contactDetails.getStatus().equals("1")) {

			try {
				// The payload is JSON carried in getData(). "examid" goes into AppConfig.examId,
				// and "lists" holds the question array as a string.
				JSONObject mainObject = new JSONObject(
						contactDetails.getData());
				AppConfig.examId = mainObject.getInt("examid");
				String arr = mainObject.getString("lists");
				JSONArray jsonArray = new JSONArray(arr);
				// An empty list skips all question setup, so the pager and progress bar keep
				// whatever state they had before.
				if (jsonArray.length() == 0) {
					ToastUtil.showToast(activity,
							"系统繁忙，请重新刷新，或该类目没错题");
				} else {
					activity.parseQuestions(jsonArray,mainObject);
					String isFirst = AppPrefs.getInstance(activity)
							.getStringEntry("IsExamTips").get("IsExamTips");
					// The tips dialog is shown unless the stored "IsExamTips" entry is "1".
					if (!isFirst.equals("1")) {
						activity.tipsDialog.show();
					}
					// The progress bar and "1/N" text are filled here because onPageSelected fires
					// only on later page changes; with 12 questions the screen starts at 1/12.
					if (activity.questions == null || activity.questions.size() == 0) {
					} else {
						activity.progressBar.setMax(activity.questions.size());
						activity.progressText.setText("1/"
								+ activity.questions.size());
						activity.setupPager();

					}
				}
				// The start time is saved whenever the JSON parses, even when the list was empty;
				// a JSONException thrown earlier skips it.
				AppPrefs.getInstance(activity.context).setTStartTime(
						DateUtil.nowString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (contactDetails.getStatus().equals("3")) {
			// The Handler is created on the UI thread, so FinishActivityRunnable runs there 300 ms
			// later and the toast below is shown before the activity closes.
			Handler handler = new Handler();
	         handler.postDelayed(new FinishActivityRunnable(this), 300);
			ToastUtil.showToast(activity, "该类目你今天已经抢答过了");		
		} else {
			ToastUtil.showToast(activity, "加载失败，请检查你的网络连接！");
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	// 可变长的输入参数，与AsyncTask.exucute()对应
	protected ContactDetails doInBackground(String... params) {
		return requestExamData(params);

	}

	@Override
	protected void onPostExecute(ContactDetails contactDetails) {
		onExamDataResult(contactDetails);
	}

	@Override
	// 该方法运行在UI线程当中,并且运行在UI线程当中 可以对UI空间进行设置
	protected void onPreExecute() {
		if (activity.loadingDialog == null) {
			activity.loadingDialog = LoadingDialog.create(activity.context);
			activity.loadingDialog.setMessage("数据加载中，请稍后...");
			activity.loadingDialog.show();
		} else {
			activity.loadingDialog = null;
			activity.loadingDialog = LoadingDialog.create(activity.context);
			activity.loadingDialog.setMessage("数据加载中，请稍后...");
			activity.loadingDialog.show();
		}
	}
}
