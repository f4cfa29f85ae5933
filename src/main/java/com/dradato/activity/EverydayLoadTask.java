/*
 * Runs between the activity's loading dialog, created in onPreExecute and dismissed in
 * onPostExecute, and either the day's question pager or a finish path. Local questions are checked
 * against the day-finished record for AppConfig.examId. An unfinished day fills
 * activity.questions, the shared QuestionCache under "EXAM", the progress views and the pager,
 * while a finished day schedules EverydayLoadFinishRunnable.
 */
package com.dradato.activity;

import android.os.AsyncTask;
import android.os.Handler;

import com.dradato.data.AppConfig;
import com.dradato.data.AppPrefs;
import com.dradato.data.QuestionCache;
import com.dradato.fragment.MainFragment;
import com.dradato.model.Article;
import com.dradato.ui.AppManager;
import com.dradato.ui.DateUtil;
import com.dradato.ui.SubjectCodes;
import com.dradato.ui.ToastUtil;
import com.dradato.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Map;

/**
 * Loads today's questions for the current subject from the local dbHelper. If the result is null or
 * empty, it hands off to ExamLoadTask with the same level code, user id and uk.
 */
class EverydayLoadTask extends AsyncTask<String, Integer, ArrayList<Article>> {

	final EverydayActivity activity;
	
	EverydayLoadTask(EverydayActivity activity)
	{
		this.activity = activity;
	}
	@Override
	protected ArrayList<Article> doInBackground(String... params) {
		// params are not read; the subject's level code and today's date alone select the rows.
		return activity.dbHelper.queryEverydayQuestions(
				SubjectCodes.levelCode(MainFragment.currentSubject), AppManager.getToday());
	}

	@Override
	protected void onPostExecute(final ArrayList<Article> result) {
		if(activity.loadingDialog != null)
		{
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
		if(result != null && result.size() > 0)
		{
			
			// AppConfig.examId is a shared static, so its current value, turned to a string,
			// selects the finished record.
			boolean dayFinished = activity.dbHelper.isDayFinished(activity.userId, AppConfig.examId +"",
					AppManager.getToday());
			if(dayFinished)
			{
				Handler handler = new Handler();
				// EverydayLoadFinishRunnable receives this task and runs about 300 ms later on the
				// thread that created this Handler, here the UI thread.
				handler.postDelayed(new EverydayLoadFinishRunnable(this), 300);
				ToastUtil.showToast(activity, "该类目你今天已经抢答过了");
			}
			else {
				activity.questions = result;
				// The list is registered in QuestionCache under the key "EXAM", the same key
				// ExamListLoadTask uses.
				QuestionCache.init("EXAM",activity.questions);
				
				AppPrefs prefs = AppPrefs.getInstance(activity);
				Map<String, String> map = prefs.getStringEntry("IsExamTips");
				String tips = map.get("IsExamTips");
				// The map must hold an "IsExamTips" value. Any value other than "1" shows
				// tipsDialog.
				if(!tips.equals("1"))
				{
					activity.tipsDialog.show();
				}
				
				activity.progressBar.setMax(activity.questions.size());
				activity.progressText.setText("1/"+activity.questions.size());
				activity.setupPager();
			}
			// The start time is recorded whenever rows were found, including when the day is
			// already finished.
			AppPrefs.getInstance(activity.context).setTStartTime(DateUtil.nowString());
		}
		else {
			new ExamLoadTask(activity).execute(SubjectCodes.levelCode(MainFragment.currentSubject),
					activity.userId,activity.userUk);
		}

	}

	@Override
	protected void onPreExecute() {
		if(activity.loadingDialog == null)
		{
			activity.loadingDialog = LoadingDialog.create(activity.context);
			activity.loadingDialog.setMessage("数据加载中，请稍后...");
			activity.loadingDialog.show();
		}
		else {
			activity.loadingDialog = null;
			activity.loadingDialog = LoadingDialog.create(activity.context);
			activity.loadingDialog.setMessage("数据加载中，请稍后...");
			activity.loadingDialog.show();
		}

	}

}
