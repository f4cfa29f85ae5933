/*
 * Fetches a random exam from the server for ExamActivity, passing three string params unchanged to
 * fetchRandomQuestion, with the activity's loading dialog shown around the request. Status "1"
 * leads to parsing the data field as JSON. examid goes into the shared AppConfig.examId, and the
 * lists array is handed to activity.parseExamJson. After that the tips dialog, pager and progress
 * views are set up as in ExamListLoadTask.
 */
package com.dradato.activity;

import android.os.AsyncTask;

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

import java.util.Map;

class ExamRequestTask extends AsyncTask<String, Integer, ContactDetails> {
	private final ExamActivity activity;
	
	ExamRequestTask(ExamActivity activity)
	{
		this.activity = activity;
	}
	@Override
	protected ContactDetails doInBackground(String... params) {
		ApiClient client = new ApiClient(activity.context);
		return client.fetchRandomQuestion(params[0],params[1],params[2]);
	}

	@Override
	protected void onPostExecute(ContactDetails response) {
		if(activity.loadingDialog != null)
		{
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
		// A status of "1" marks success. The data field carries the JSON payload.
		if(response.getStatus().equals("1"))
		{
			try {
				JSONObject jsonObject = new JSONObject(response.getData());
				// getString yields the text "null" for a JSON null, so that case maps to 0;
				// otherwise getInt takes the number, e.g. {"examid":12} gives 12.
				if(jsonObject.getString("examid").equals("null"))
				{
					AppConfig.examId = 0;
				}
				else {
					AppConfig.examId = jsonObject.getInt("examid");
				}
				
				String lists = jsonObject.getString("lists");
				// lists is read as a string and parsed again, so it may hold either a nested array
				// or a string containing one.
				JSONArray jsonArray = new JSONArray(lists);
				if(jsonArray.length() == 0 )
				{
					ToastUtil.showToast(activity.context, "系统繁忙，请重新刷新，或该类目没错题");
				}
				else
				{
					activity.parseExamJson(jsonArray,jsonObject);
					
					AppPrefs prefs = AppPrefs.getInstance(activity);
					Map<String, String> map = prefs.getStringEntry("IsExamTips");
					String tips = map.get("IsExamTips");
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
				}
				// The start time is recorded after any parse that reaches this point, also when
				// the list was empty; a JSONException skips it.
				AppPrefs.getInstance(activity.context).setTStartTime(DateUtil.nowString());
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
		else {
			ToastUtil.showToast(activity.context, "加载失败");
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
