package com.dradato.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Hides the panel and stores 0, leaving the same state the toggle listener expects for hidden.
 */
class HideTipPanelClickListener implements OnClickListener {

	private final ExamActivity activity;
	HideTipPanelClickListener(ExamActivity activity)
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
