package com.dradato.activity;

/**
 * Wraps the slidingMenu.showContent() call so it can be posted for later execution.
 */
class MenuRefreshRunnable implements Runnable {

    final MainActivity activity;
	
    MenuRefreshRunnable(MainActivity a) {
        activity = a;
    }
    
	@Override
	public void run() {
		activity.slidingMenu.showContent();
	}
	
}
