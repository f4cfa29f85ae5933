/*
 * Removes the current question from the user's wrong-question list on the server, with question
 * id, user id and uk as the three params. On status "1" it deletes the local row, gives the
 * wrong-list fragment's selected item flag "0", sets that fragment's reload flag and hides
 * removeButton. Both toasts number the question as position plus one.
 */
package com.dradato.activity;

import android.os.AsyncTask;
import android.view.View;

import com.dradato.fragment.WrongQuestionFragment;
import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;

class RemoveQuestionTask extends AsyncTask<String, Integer, ContactDetails> {

	private final ExerciseInfoActivity activity;
	RemoveQuestionTask(ExerciseInfoActivity activity)
	{
		this.activity = activity;
	}
	@Override
	protected ContactDetails doInBackground(String... params) {
		ApiClient client = new ApiClient(activity.context);
		return client.removeWrongQuestion(params[0],params[1],params[2]);
	}

	@Override
	protected void onPostExecute(ContactDetails response) {
		if(response.getStatus().equals("1"))
		{
			ToastUtil.showToast(activity.context, "第"+(activity.position + 1)+"题移除成功");
			activity.dbHelper.deleteWrongQuestion(activity.question.getId(), activity.userId);
			WrongQuestionFragment.selectedItem.setFlags("0");
			WrongQuestionFragment.reloadFlag = 1;
			activity.removeButton.setVisibility(View.GONE);
		}
		else {
			ToastUtil.showToast(activity.context, "第"+(activity.position + 1)+"题移除失败");
		}
	}

	@Override
	protected void onPreExecute() {

	}

}
