package com.dradato.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Same effect as EverydayPanelHideListener: hides menuPanel and sets menuState to 0, whatever it
 * was.
 */
class EverydayPanelHideAltListener implements OnClickListener {

	final EverydayActivity activity;

	EverydayPanelHideAltListener(EverydayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Animation mShowAction = AnimationUtils.loadAnimation(activity.context,
				R.anim.slide_up_out);
		activity.menuPanel.setAnimation(mShowAction);
		activity.menuPanel.setVisibility(View.GONE);
		activity.menuState = 0;
	}
}
