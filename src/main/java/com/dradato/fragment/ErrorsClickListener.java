/*
 * Opens ErrorsActivity for the current question. The whole question model goes along as a
 * serializable extra under the key mTitlesModel, and the host activity is the Intent's context.
 */
package com.dradato.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dradato.activity.ErrorsActivity;

class ErrorsClickListener implements View.OnClickListener {
	final QuestionFragment fragment;

	ErrorsClickListener(QuestionFragment questionFragment) {
		this.fragment = questionFragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent( fragment.getActivity(), ErrorsActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("mTitlesModel", this.fragment.titleModel);
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}
}
