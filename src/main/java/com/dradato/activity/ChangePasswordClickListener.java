/*
 * Validates the change-password form on click and, when it passes, starts a ChangePasswordTask
 * with user id, userUk, new password and old password in that order.
 */
package com.dradato.activity;

import android.view.View;

import com.dradato.ui.ToastUtil;

class ChangePasswordClickListener implements View.OnClickListener {

    final SettingPasswordActivity activity;

    ChangePasswordClickListener(final SettingPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final String oldPassword = activity.oldPasswordInput.getText().toString().trim();
        // The new password is stored on the activity in newPassword rather than in a local.
        activity.newPassword = activity.newPasswordInput.getText().toString().trim();
        final String confirmPassword = activity.confirmPasswordInput.getText().toString().trim();
        // Checks run in order and stop at the first failure; the new password must be 6 to 12
        // characters after trimming, so "abc12" (5) and a 13-character entry are rejected while
        // "abc123" passes.
        if (oldPassword.equals("")) {
            ToastUtil.showToast(activity.context, "亲!请输入旧密码");
        } else if (!activity.newPassword.equals(confirmPassword)) {
            ToastUtil.showToast(activity.context, "亲!两个密码不相同~");
        }else if (activity.newPassword.length() < 6) {
            ToastUtil.showToast(activity.context, "亲!密码长度要大于6位");
        } else if(activity.newPassword.length() > 12){
            ToastUtil.showToast(activity.context, "亲!密码长度不能大于12位");
        }  else {
            new ChangePasswordTask(activity).execute(activity.userId, activity.userUk, activity.newPassword, oldPassword);
        }
    }
}
