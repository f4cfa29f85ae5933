// Stand-in for the Umeng QZone sign-on handler (no-op).
package com.umeng.socialize.sso;

import android.app.Activity;

public class QZoneSsoHandler extends UMSsoHandler {

	public QZoneSsoHandler(Activity activity, String appId) {
	}
}
