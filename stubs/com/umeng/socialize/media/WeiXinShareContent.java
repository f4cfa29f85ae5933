// Stand-in for the Umeng WeChat share content (no-op).
package com.umeng.socialize.media;

public class WeiXinShareContent implements UMediaObject {

	public WeiXinShareContent(UMImage image) {
	}

	public void setShareContent(String content) {
	}
}
