/*
 * Handler for MainActivity that clears the static exitPending flag whenever any message arrives,
 * whatever its contents.
 */
package com.dradato.activity;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {

    final MainActivity activity;

    MainHandler(MainActivity a) {
        activity = a;
    }

	@Override
	  public void handleMessage(Message msg) {
	      super.handleMessage(msg);
	      MainActivity.exitPending = false;
	  }

}
