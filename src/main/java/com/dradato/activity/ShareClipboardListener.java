/*
 * Click handler on OlToWeiXinActivity. It builds a fresh WeChat API object from the activity's
 * appId and stores it in activity.wxApi, then uses it after the clipboard copy.
 */
package com.dradato.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Copies a fixed account name to the clipboard, then calls wxApi.openWXApp().
 */
class ShareClipboardListener implements View.OnClickListener {

    final OlToWeiXinActivity activity;

    ShareClipboardListener(OlToWeiXinActivity a) {
        activity = a;
    }

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		activity.wxApi = WXAPIFactory.createWXAPI(activity.context, activity.appId, false);
		try {
		    // Class.forName probes for android.content.ClipboardManager. If that class cannot be
		    // loaded, the catch uses android.text.ClipboardManager, and both paths copy the same
		    // text and open WeChat.
		    Class.forName("android.content.ClipboardManager");
		    ClipboardManager clipboard = (ClipboardManager) activity.context.getSystemService(Context.CLIPBOARD_SERVICE);
		    clipboard.setText("exampleaccount");
			activity.wxApi.openWXApp();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			// older platforms only provide the legacy clipboard class
		    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) activity.context.getSystemService(Context.CLIPBOARD_SERVICE);
		    clipboard.setText("exampleaccount");
			activity.wxApi.openWXApp();
		}
	}

}
