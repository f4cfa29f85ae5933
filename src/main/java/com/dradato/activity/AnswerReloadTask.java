package com.dradato.activity;

import android.os.AsyncTask;

import com.dradato.data.AppConfig;
import com.dradato.database.QuestionDatabaseHelper;
import com.dradato.model.Article;
import com.dradato.model.ContactDetails;
import com.dradato.model.Option;
import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;
import com.dradato.view.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * After a shake in AnswerActivity: fetches a new random set (params: exam code, user id, user key)
 * and stores it as the RandQuestion set the next ExamActivity opens, like the set fetched after an
 * exam submit. On success AnswerCompleteListener opens the new exam.
 */
class AnswerReloadTask extends AsyncTask<String, Void, Boolean> {
	private final AnswerActivity activity;

	AnswerReloadTask(AnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		AnswerActivity.loadingDialog = LoadingDialog.create(activity.context);
		AnswerActivity.loadingDialog.setMessage("正在换题，请稍后...");
		AnswerActivity.loadingDialog.show();
	}

	@Override
	protected Boolean doInBackground(String... params) {
		ContactDetails details = new ApiClient(activity.context).fetchRandomQuestion(params[0], params[1], params[2]);
		if (!details.getName().equals("1")) {
			return false;
		}
		try {
			JSONObject json = new JSONObject(details.getPhone());
			JSONArray lists = new JSONArray(json.getString("lists"));
			ArrayList<Article> questions = new ArrayList<Article>();
			for (int i = 0; i < lists.length(); i++) {
				JSONObject item = lists.getJSONObject(i);
				JSONObject detail = new JSONObject(item.optString("detail"));
				Article question = new Article();
				question.setTitle(item.optString("questionid"));
				question.setSource(item.optString("knowledge"));
				question.setLink(item.optString("qtype"));
				question.setAuthor(item.optString("description"));
				question.setStatus(json.optInt("integral"));
				question.setSummary(detail.optString("subject"));
				question.setCover(detail.optString("answer"));
				JSONArray options = new JSONArray(detail.optString("option"));
				for (int j = 0; j < options.length(); j++) {
					JSONObject option = options.getJSONObject(j);
					question.getItems().add(new Option(option.optString("name"), option.optString("optionid")));
				}
				questions.add(question);
			}
			if (questions.isEmpty()) {
				return false;
			}
			QuestionDatabaseHelper dataStore = new QuestionDatabaseHelper(activity.context);
			dataStore.clearRandQuestions();
			// A null examid reads as 0, as in the other parsers.
			dataStore.insertRandQuestions(details.getRemark(), String.valueOf(json.optInt("examid")), questions);
			AppConfig.label = details.getRemark();
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean stored) {
		if (stored) {
			new AnswerCompleteListener(activity).onDone();
		} else {
			AnswerActivity.loadingDialog.dismiss();
			AnswerActivity.loadingDialog = null;
			ToastUtil.showToast(activity.context, "换题失败，请稍后再试");
		}
	}
}
