/*
 * Hides ExamActivity's panel with a fade-out and resets panelVisibleState to 0, the value
 * ExamPanelToggleListener reads as hidden, so its next click fades the panel back in.
 */
package com.dradato.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class HidePanelClickListener implements OnClickListener {

	private final ExamActivity activity;
	HidePanelClickListener(ExamActivity activity)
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
