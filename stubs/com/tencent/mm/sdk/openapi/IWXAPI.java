// Stand-in for the WeChat API handle: WeChat is never installed here.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	/** Returns false: WeChat could not be opened. */
	boolean openWXApp();
}
