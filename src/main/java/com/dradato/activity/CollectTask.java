/*
 * Adds the shown question to the user's favorites on the server off the UI thread and reports the
 * outcome on the UI thread; the params are the question id and user id in that order.
 */
package com.dradato.activity;

import android.os.AsyncTask;
import android.view.View;

import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;

class CollectTask extends AsyncTask<String, Integer, ContactDetails> {

	private final ExerciseInfoActivity activity;
	CollectTask(ExerciseInfoActivity activity)
	{
		this.activity = activity;
	}
	@Override
	protected ContactDetails doInBackground(String... params) {
		ApiClient client = new ApiClient(activity.context);
		return client.addFavorite(params[0],params[1]);
	}

	@Override
	protected void onPostExecute(ContactDetails response) {
		// Status "1" swaps the buttons so removal is offered, "-1" only reports that the question
		// is already collected, and any other status reports failure.
		if(response.getStatus().equals("1"))
		{
			ToastUtil.showToast(activity.context, "收藏成功,请到收藏列表查看");
			activity.removeButton.setVisibility(View.VISIBLE);
			activity.collectButton.setVisibility(View.GONE);
		}
		else if(response.getStatus().equals("-1"))
		{
			ToastUtil.showToast(activity.context, "该题已经收藏");
		}
		else {
			ToastUtil.showToast(activity.context, "收藏失败");
		}
	}

	@Override
	protected void onPreExecute() {

	}

}
