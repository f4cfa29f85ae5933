// Stand-in for the Umeng push message passed to the notification click handler.
package com.umeng.message.entity;

public class UMessage {
}
