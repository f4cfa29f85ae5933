/*
 * Toggles AnswerActivity's answer panel on each click. It slides the panel in or out and records
 * the result in the activity's panelState, which is 0 while the panel is hidden and 1 while it is
 * shown.
 */
package com.dradato.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class AnswerPanelToggleListener implements OnClickListener {

	final AnswerActivity activity;

	AnswerPanelToggleListener(AnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Any value other than 0 counts as open, so the click hides the panel and resets the flag.
		if (activity.panelState == 0) {
			Animation animation = AnimationUtils.loadAnimation(
					activity.context, R.anim.slide_up_in);
			activity.answerPanel.setAnimation(animation);
			activity.answerPanel.setVisibility(View.VISIBLE);
			activity.panelState = 1;
		} else {
			Animation animation = AnimationUtils.loadAnimation(
					activity.context, R.anim.slide_up_out);
			activity.answerPanel.setAnimation(animation);
			activity.answerPanel.setVisibility(View.GONE);
			activity.panelState = 0;
		}
	}
}
