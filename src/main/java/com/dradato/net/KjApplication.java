/*
 * Gets the Umeng push agent once when the application is created and installs a
 * NoticeClickHandler, so that notification clicks with a custom action are routed to it.
 */
package com.dradato.net;

import android.app.Application;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;

public class KjApplication extends Application {

    private PushAgent pushAgent;

    @Override
    public void onCreate() {
        super.onCreate();
        pushAgent = PushAgent.getInstance(this);
        UmengNotificationClickHandler handler = new NoticeClickHandler(this);
        pushAgent.setNotificationClickHandler(handler);
    }

}
