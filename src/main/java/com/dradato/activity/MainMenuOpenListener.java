package com.dradato.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenedListener;

/**
 * Calls activity.refreshUser each time the library invokes onOpened().
 */
class MainMenuOpenListener implements OnOpenedListener {

    final MainActivity activity;

    MainMenuOpenListener(MainActivity a) {
        activity = a;
    }

	@Override
	public void onOpened() {
		activity.refreshUser();
	}

}
