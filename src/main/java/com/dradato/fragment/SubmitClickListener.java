package com.dradato.fragment;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final QuestionFragment fragment;

	SubmitClickListener(QuestionFragment questionFragment) {
		this.fragment = questionFragment;
	}

	@Override
	public void onClick(View v) {
		// The user answer must be saved first, since both checks below read it.
		this.fragment.saveSelectedAnswer();
		if (this.fragment.titleModel.getType().equals("多项选择")) {
			// An empty answer splits into one element, so zero ticks and one tick both fail the
			// two-option minimum.
			if (this.fragment.titleModel.getUserAnswer().trim().split(",").length < 2)
				this.fragment.handler.sendEmptyMessage(3);
			else
				this.fragment.handler.sendEmptyMessage(1);
		}else{
			if(!this.fragment.titleModel.getUserAnswer().equals(""))
				this.fragment.handler.sendEmptyMessage(1);
			else
				this.fragment.handler.sendEmptyMessage(2);

		}
	}
}
