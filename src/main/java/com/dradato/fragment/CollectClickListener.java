package com.dradato.fragment;

import android.view.View;

class CollectClickListener implements View.OnClickListener {
	final QuestionFragment fragment;

	CollectClickListener(QuestionFragment questionFragment) {
		fragment = questionFragment;
	}

	@Override
	public void onClick(View v) {
		// The order of the parameters, question id then user id, is the order CollectTask passes them to
		// addFavorite.
		new CollectTask(fragment).execute(new String[] {
				this.fragment.titleModel.getId(), this.fragment.userId });
	}
}
