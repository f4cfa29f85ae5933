/*
 * Toggles ExamActivity's panel with a fade-in or fade-out animation, using panelVisibleState as
 * the record of whether it is shown: 0 means hidden, and any other value is treated as shown.
 * HidePanelClickListener resets the same state to 0, which keeps both listeners in agreement.
 */
package com.dradato.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ExamPanelToggleListener implements OnClickListener {

	private final ExamActivity activity;
	ExamPanelToggleListener(ExamActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Animation animation;
		if(activity.panelVisibleState == 0)
		{
			animation = AnimationUtils.loadAnimation(activity.context, R.anim.fade_in);
			activity.panelLayout.setAnimation(animation);
			activity.panelLayout.setVisibility(View.VISIBLE);
			activity.panelVisibleState = 1;
		}
		else
		{
			animation = AnimationUtils.loadAnimation(activity.context, R.anim.fade_out);
			activity.panelLayout.setAnimation(animation);
			activity.panelLayout.setVisibility(View.GONE);
			activity.panelVisibleState = 0;
		}
	}

}
