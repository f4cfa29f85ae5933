/*
 * Toggles LearnActivity's popup panel. With menuState 0 it slides the panel in and sets 1; with
 * any other value it slides the panel out and sets 0.
 */
package com.dradato.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dradato.R;

class ToggleAnimListener implements View.OnClickListener {

    final LearnActivity activity;

    ToggleAnimListener(LearnActivity a) {
        activity = a;
    }

	@Override
	public void onClick(View v) {
		// Any nonzero menuState counts as open. HideAnimListener also resets this flag to 0, so
		// both listeners must agree on its meaning.
		if(activity.menuState == 0){
			Animation animation = AnimationUtils.loadAnimation(activity.context, R.anim.slide_up_in);
            activity.popupPanel.setAnimation(animation);
            activity.popupPanel.setVisibility(View.VISIBLE);
            activity.menuState = 1;
		} else{
			Animation animation = AnimationUtils.loadAnimation(activity.context, R.anim.slide_down_out);
            activity.popupPanel.setAnimation(animation);
            activity.popupPanel.setVisibility(View.GONE);
            activity.menuState = 0;
		}
	}

}
