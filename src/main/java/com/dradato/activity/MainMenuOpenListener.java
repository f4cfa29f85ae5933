package com.dradato.activity;

import com.jeremyfeinstein.slidingmenu.lib.n;

/**
 * Calls activity.refreshUser each time the library invokes a().
 */
class MainMenuOpenListener implements n {

    final MainActivity activity;

    MainMenuOpenListener(MainActivity a) {
        activity = a;
    }

	@Override
	public void a() {
		activity.refreshUser();
	}

}
