/*
 * Runs the initial load for LearnActivity. onPreExecute shows a loading dialog, and doInBackground
 * calls loadQuestions off the UI thread. onPostExecute dismisses the dialog, builds the pages,
 * enables exit on back, may show the tips dialog, then may start a LearnDataTask for the next
 * batch. The batch counter comes from prefs, under the current subject's exam code plus
 * "learn_add".
 */
package com.dradato.activity;

import android.os.AsyncTask;

import com.dradato.data.AppPrefs;
import com.dradato.fragment.MainFragment;
import com.dradato.ui.SubjectCodes;
import com.dradato.view.LoadingDialog;

class LearnInitTask extends AsyncTask<Object, Integer, Integer> {

	final LearnActivity activity;
	
	LearnInitTask(LearnActivity a) {
		activity = a;
	}
	 
	protected Integer fetchLearnCount(Object... params) {
		return activity.loadQuestions();
	}

	protected void handleLearnCount(Integer result) {
		if(activity.dialog != null){
			activity.dialog.dismiss();
			activity.dialog = null;
		}
		// loadPages runs only after loadQuestions has returned on the background thread.
		activity.loadPages();
		activity.exitOnBack = true;
		// The tipsDialog is shown unless the stored "IsExamTips" entry equals "1".
		String tips = AppPrefs.getInstance(activity).getStringEntry("IsExamTips").get("IsExamTips");
		if(!tips.equals("1")){
			activity.tipsDialog.show();
		}
		// load the next batch unless the stored counter has reached 20
		activity.addedCount = activity.prefs.getInt(SubjectCodes.examCode(MainFragment.currentSubject) + "learn_add", 0);
		if(activity.addedCount != 20){
			// Example: a stored 3 becomes 4, and "4" goes out as the first LearnDataTask param.
			activity.addedCount++;
			new LearnDataTask(activity).execute(activity.addedCount + "", "", SubjectCodes.examCode(MainFragment.currentSubject), activity.userId, activity.userUk);
		}
	}

	@Override
	protected void onPreExecute() {
		if(activity.dialog == null){
			activity.dialog = LoadingDialog.create(activity.context);
			activity.dialog.setMessage("数据加载中，请稍后...");
			activity.dialog.show();
        }else{
        	activity.dialog = null;
        	activity.dialog = LoadingDialog.create(activity.context);
            activity.dialog.setMessage("数据加载中，请稍后...");
            activity.dialog.show();
        }
	}

	@Override
	protected Integer doInBackground(Object... params) {
		return fetchLearnCount(params);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		handleLearnCount(result);
	}
}
