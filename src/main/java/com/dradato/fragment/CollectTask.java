/*
 * Adds the current question to the user's favorites off the main thread. doInBackground calls the
 * API client's addFavorite, and onPostExecute, back on the main thread, turns the returned status
 * into a toast.
 */
package com.dradato.fragment;

import android.os.AsyncTask;

import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;

class CollectTask extends AsyncTask<String, Void, ContactDetails> {
	final QuestionFragment fragment;

	CollectTask(QuestionFragment questionFragment) {
		this.fragment = questionFragment;
	}

	protected ContactDetails collect(String[] params) {
		ApiClient apiClient = new ApiClient(this.fragment.getActivity());
		// params[0] is the question id and params[1] the user id, in the order
		// CollectClickListener builds the array.
		ContactDetails result = apiClient.addFavorite(params[0], params[1]);
		return result;
	}

	protected void showCollectResult(ContactDetails result) {
		// "1" means saved, "-1" means already saved, and any other status counts as failure.
		if (result.getStatus().equals("1"))
			ToastUtil.showToast(this.fragment.getActivity(), "收藏成功，请到错题本中查看！");
		else if (result.getStatus().equals("-1"))
			ToastUtil.showToast(this.fragment.getActivity(), "该题已经收藏");
		else
			ToastUtil.showToast(this.fragment.getActivity(), "收藏失败");
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected ContactDetails doInBackground(String[] params) {
		return collect(params);
	}

	@Override
	protected void onPostExecute(ContactDetails result) {
		showCollectResult(result);
	}
}
