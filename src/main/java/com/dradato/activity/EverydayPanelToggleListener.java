/*
 * Opens or closes EverydayActivity's menu panel on each click. menuState is the shared open flag
 * (0 closed, 1 open), which EverydayPanelHideListener also resets.
 */
package com.dradato.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class EverydayPanelToggleListener implements OnClickListener {

	final EverydayActivity activity;

	EverydayPanelToggleListener(EverydayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The animation is attached before the visibility change so the panel slides instead of
		// appearing or vanishing at once.
		if (activity.menuState == 0) {
			Animation animation = AnimationUtils.loadAnimation(
					activity.context, R.anim.slide_up_in);
			activity.menuPanel.setAnimation(animation);
			activity.menuPanel.setVisibility(View.VISIBLE);
			activity.menuState = 1;
		} else {
			Animation animation = AnimationUtils.loadAnimation(
					activity.context, R.anim.slide_up_out);
			activity.menuPanel.setAnimation(animation);
			activity.menuPanel.setVisibility(View.GONE);
			activity.menuState = 0;
		}
	}
}
