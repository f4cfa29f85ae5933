/*
 * Removes the shown question from the user's favorites on the server off the UI thread, then on
 * success mirrors the change locally: the row leaves dbHelper, the favorites fragment's selected
 * item and reload flag are updated, and the buttons swap so collecting is offered again.
 */
package com.dradato.activity;

import android.os.AsyncTask;
import android.view.View;

import com.dradato.fragment.NiceQuestionFragment;
import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;

class CancelCollectTask extends AsyncTask<String, Integer, ContactDetails> {

	private final ExerciseInfoActivity activity;
	CancelCollectTask(ExerciseInfoActivity activity)
	{
		this.activity = activity;
	}
	@Override
	protected ContactDetails doInBackground(String... params) {
		ApiClient client = new ApiClient(activity.context);
		return client.removeFavorite(params[0],params[1]);
	}

	@Override
	protected void onPostExecute(ContactDetails response) {
		// Any status other than "1" only shows the failure toast, leaving local data and buttons
		// untouched.
		if(response.getStatus().equals("1"))
		{
			ToastUtil.showToast(activity.context, "取消收藏成功");
			activity.dbHelper.deleteNiceQuestion(activity.question.getId(), activity.userId);
			NiceQuestionFragment.selectedItem.setFlags("0");
			NiceQuestionFragment.reloadFlag = 1;
			activity.removeButton.setVisibility(View.GONE);
			activity.collectButton.setVisibility(View.VISIBLE);
		}
		else {
			ToastUtil.showToast(activity.context, "取消收藏失败");
		}
	}

	@Override
	protected void onPreExecute() {

	}

}
