/*
 * Hides AnswerActivity's panel with the fade-out animation and sets panelVisibleState to 0, so
 * code that reads that state next treats the panel as hidden.
 */
package com.dradato.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class HideAnswerPanelListener implements OnClickListener {

	private final AnswerActivity activity;
	HideAnswerPanelListener(AnswerActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Animation animation = AnimationUtils.loadAnimation(activity.context, R.anim.fade_out);
		activity.panelLayout.setAnimation(animation);
		activity.panelLayout.setVisibility(View.GONE);
		activity.panelVisibleState = 0;
	}

}
