/*
 * Loads a random question set from the local database for an ExamActivity, with a loading dialog
 * shown for the duration. When rows come back it fills activity.questionList and registers it in
 * QuestionCache under "EXAM". It then shows the tips dialog unless turned off, builds the pager
 * and progress, and records the start time. When no rows come back it falls back to the activity's
 * own loadTask with the subject's exam code, user id and uk.
 */
package com.dradato.activity;

import android.os.AsyncTask;

import com.dradato.data.AppPrefs;
import com.dradato.data.QuestionCache;
import com.dradato.database.QuestionDatabaseHelper;
import com.dradato.fragment.MainFragment;
import com.dradato.model.Article;
import com.dradato.ui.DateUtil;
import com.dradato.ui.SubjectCodes;
import com.dradato.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Map;

class ExamListLoadTask extends AsyncTask<String, Integer, ArrayList<Article>> {

	private final ExamActivity activity;
	
	ExamListLoadTask(ExamActivity activity)
	{
		this.activity = activity;
	}
	@Override
	protected ArrayList<Article> doInBackground(String... params) {
		QuestionDatabaseHelper dbHelper = new QuestionDatabaseHelper(activity.context);
		// A new helper is built from the activity context on each run; params[0] and params[1] are
		// passed on as given.
		return dbHelper.queryRandQuestions(params[0],params[1]);
	}

	@Override
	protected void onPostExecute(ArrayList<Article> result) {
		if(activity.loadingDialog != null)
		{
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
		if(result != null && result.size() > 0)
		{
			activity.questionList = result;
			QuestionCache.init("EXAM",activity.questionList);
			
			AppPrefs prefs = AppPrefs.getInstance(activity);
			Map<String, String> map = prefs.getStringEntry("IsExamTips");
			String tips = map.get("IsExamTips");
			// The "IsExamTips" entry must exist. Any value other than "1" shows tipsDialog.
			if(!tips.equals("1"))
			{
				activity.tipsDialog.show();
			}
			
			if(activity.questionList != null)
			{
				if(activity.questionList.size() != 0)
				{
					activity.setupPager();
					
					activity.progressBar.setMax(activity.questionList.size());
					activity.progressText.setText("1/"+activity.questionList.size());
				}
			}
			AppPrefs.getInstance(activity.context).setTStartTime(DateUtil.nowString());
			
		}
		else {
			// loadTask must not have been executed before, since an AsyncTask instance can run
			// only once.
			activity.loadTask.execute(SubjectCodes.examCode(MainFragment.currentSubject),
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
