// Stand-in for the Umeng share entity passed to share callbacks.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
