/*
 * Click handler that hides LearnActivity's popup panel with the slide_down_out animation and sets
 * menuState back to 0.
 */
package com.dradato.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dradato.R;

class HideAnimListener implements View.OnClickListener {

    final LearnActivity activity;

    HideAnimListener(LearnActivity a) {
        activity = a;
    }

	@Override
	public void onClick(View view) {
		Animation animation = AnimationUtils.loadAnimation(activity.context, R.anim.slide_down_out);
        activity.popupPanel.setAnimation(animation);
        activity.popupPanel.setVisibility(View.GONE);
        // ToggleAnimListener reads 0 as closed, so its next click slides the panel in.
        activity.menuState = 0;
	}

}
