// Stand-in for the Umeng WeChat-moments share content (no-op).
package com.umeng.socialize.media;

public class CircleShareContent implements UMediaObject {

	public CircleShareContent(UMImage image) {
	}

	public void setShareContent(String content) {
	}
}
