// Stand-in for the common base of the Umeng single-sign-on handlers: signs in to nothing.
package com.umeng.socialize.sso;

public class UMSsoHandler {

	public static void setTargetUrl(String url) {
	}
}
