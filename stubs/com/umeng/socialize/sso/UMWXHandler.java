// Stand-in for the Umeng WeChat platform handler returned by SocializeConfig: titles are unused.
package com.umeng.socialize.sso;

public class UMWXHandler {

	public void setWXTitle(String title) {
	}

	public void setCircleTitle(String title) {
	}
}
