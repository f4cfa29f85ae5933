/*
 * Click handler that hides AnswerActivity's popup panel with the slide_down_out animation and sets
 * menuState to 0.
 */
package com.dradato.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dradato.R;

class HideAnswerListener implements View.OnClickListener {

    final AnswerActivity activity;
	
    HideAnswerListener(AnswerActivity a) {
        activity = a;
    }

	@Override
	public void onClick(View v) {
		Animation animation = AnimationUtils.loadAnimation(activity.context, R.anim.slide_down_out);
        activity.popupPanel.setAnimation(animation);
        // GONE, unlike INVISIBLE, also gives up the panel's layout space.
        activity.popupPanel.setVisibility(View.GONE);
        activity.menuState = 0;
	}
	
}
