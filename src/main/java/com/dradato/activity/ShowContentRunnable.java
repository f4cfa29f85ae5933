/*
 * Lets code post a Runnable that switches MainActivity's sliding menu back to its content view;
 * slidingMenu is read only when the Runnable runs.
 */
package com.dradato.activity;

/**
 * Wraps the slidingMenu.showContent() call so it can be posted for later execution.
 */
class ShowContentRunnable implements Runnable {

    final MainActivity activity;
	
    ShowContentRunnable(MainActivity a) {
        activity = a;
    }
    
	@Override
	public void run() {
		activity.slidingMenu.showContent();
	}
	
}
