// Stand-in for the Umeng push agent: no push service, so no message ever arrives and the
// notification click handler is only kept.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

	private static PushAgent instance;
	private UmengNotificationClickHandler clickHandler;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void onAppStart() {
	}

	public void enable() {
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		clickHandler = handler;
	}
}
