// Stand-in for the Umeng list of share platforms.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QZONE, SINA, WEIXIN, QQ, TENCENT
}
