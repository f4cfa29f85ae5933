/*
 * Validates the first registration form on click and, if all checks pass, starts RegisterCheckTask
 * with just the phone number; the task reads the other fields itself later.
 */
package com.dradato.activity;

import android.view.View;

import com.dradato.ui.AppManager;
import com.dradato.ui.ToastUtil;

class RegisterClickListener implements View.OnClickListener {

    final RegistrationActivity activity;

    RegisterClickListener(final RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        final String name = activity.nameInput.getText().toString().trim();
        final String phone = activity.phoneInput.getText().toString().trim();
        final String password = activity.passwordInput.getText().toString().trim();

        // Checks stop at the first failure: name 1 to 11 characters, phone non-empty and accepted
        // by AppManager.isMobileNumber, password 6 to 12 characters, all after trimming; e.g. a
        // 12-character name is rejected.
        if (name.equals("")) {
            ToastUtil.showToast(activity.context, "亲!昵称不能为空");
        } else if(name.length() > 11) {
            ToastUtil.showToast(activity.context, "亲!昵称长度不能超过11个字");
        } else if (phone.equals("") || !AppManager.isMobileNumber(phone)) {
            ToastUtil.showToast(activity.context, "亲!请输入正确的手机号码");
        } else if (password.equals("")) {
            ToastUtil.showToast(activity.context, "亲!密码不能为空");
        } else if (password.length() < 6) {
            ToastUtil.showToast(activity.context, "亲!密码长度要大于6位");
        }else if(password.length()>12){
            ToastUtil.showToast(activity.context, "亲!密码长度不能大于12位");
        } else {
            new RegisterCheckTask(activity).execute(phone);
        }
    }
}
