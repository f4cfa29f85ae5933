// Stand-in for the Umeng QQ sign-on handler (no-op).
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

	public UMQQSsoHandler(Activity activity) {
	}
}
