package com.dradato.fragment;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final QuestionFragment fragment;

	SubmitClickListener(QuestionFragment questionFragment) {
		this.fragment = questionFragment;
	}

	@Override
	public void onClick(View v) {
		// The tag must be saved first, since both checks below read it.
		this.fragment.saveSelectedAnswer();
		if (this.fragment.titleModel.getLink().equals("多项选择")) {
			// An empty tag splits into one element, so zero ticks and one tick both fail the
			// two-option minimum.
			if (this.fragment.titleModel.getTag().trim().split(",").length < 2)
				this.fragment.handler.sendEmptyMessage(3);
			else
				this.fragment.handler.sendEmptyMessage(1);
		}else{
			if(!this.fragment.titleModel.getTag().equals(""))
				this.fragment.handler.sendEmptyMessage(1);
			else
				this.fragment.handler.sendEmptyMessage(2);

		}
	}
}
