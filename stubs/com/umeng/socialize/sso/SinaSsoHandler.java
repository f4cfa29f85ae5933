// Stand-in for the Umeng Sina Weibo sign-on handler (no-op).
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
