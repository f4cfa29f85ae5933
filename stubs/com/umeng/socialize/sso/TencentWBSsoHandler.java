// Stand-in for the Umeng Tencent Weibo sign-on handler (no-op).
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
}
