// Stand-in for the WeChat API factory: the handle it gives opens nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean openWXApp() {
				return false;
			}
		};
	}
}
