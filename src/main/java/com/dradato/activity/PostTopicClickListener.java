/*
 * Lets a logged-in user open the new-topic screen; anyone else gets a toast and is sent to login.
 */
package com.dradato.activity;

import android.content.Intent;
import android.view.View;

import com.dradato.ui.ToastUtil;

class PostTopicClickListener implements View.OnClickListener {
    final ChatActivity activity;

    PostTopicClickListener(final ChatActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the exact string "1" counts as logged in, and a null loginState throws here.
        if (this.activity.loginState.equals("1")){
            // Request code 1 identifies this screen's result when it returns to ChatActivity.
            activity.startActivityForResult(new Intent(activity,
                    NewChatActivity.class), 1);
        } else {
            ToastUtil.showToast(activity.context, "亲,登录后才能发布主题!");
            activity.redirectToLogin(ChatActivity.class);
        }
    }
}
