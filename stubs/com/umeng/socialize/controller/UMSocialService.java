// Stand-in for the Umeng share service: its panel is Android's own share sheet, handed the text content.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.UMediaObject;

public class UMSocialService {

	private final SocializeConfig config = new SocializeConfig();
	private String content;

	public SocializeConfig getConfig() {
		return config;
	}

	public void setShareMedia(UMediaObject media) {
	}

	public void setShareContent(String content) {
		this.content = content;
	}

	/**
	 * Only the text is shared here, and media given to setShareMedia is dropped, while the Umeng
	 * panel would attach it too.
	 */
	public void openShare(Activity activity, boolean forceLogin) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, content);
		activity.startActivity(Intent.createChooser(send, null));
	}
}
