/*
 * Closes EverydayActivity's menu panel with the slide-out animation on any click, whatever its
 * current state.
 */
package com.dradato.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class EverydayPanelHideListener implements OnClickListener {

	final EverydayActivity activity;

	EverydayPanelHideListener(EverydayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Animation animation = AnimationUtils.loadAnimation(activity.context,
				R.anim.slide_up_out);
		activity.menuPanel.setAnimation(animation);
		activity.menuPanel.setVisibility(View.GONE);
		// Resetting menuState to 0 keeps EverydayPanelToggleListener in step, so its next click
		// opens the panel again.
		activity.menuState = 0;
	}
}
