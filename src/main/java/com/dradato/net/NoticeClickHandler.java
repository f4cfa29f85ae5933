/*
 * Responds to a push notification's custom action by opening NoticeListActivity. The message
 * content is ignored, so every such click leads to the same list.
 */
package com.dradato.net;

import android.content.Context;
import android.content.Intent;

import com.dradato.activity.NoticeListActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class NoticeClickHandler extends UmengNotificationClickHandler {

    final KjApplication app;

    NoticeClickHandler(KjApplication app) {
        super();
        this.app = app;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        Intent activityIntent = new Intent(app.getApplicationContext(), NoticeListActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than from an activity.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(activityIntent);
    }
}
