package com.dradato.activity;

import android.view.View;

import com.dradato.ui.ToastUtil;

class ConfirmCodeClickListener implements View.OnClickListener {

    final RegistrationNextActivity activity;

    ConfirmCodeClickListener(final RegistrationNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // An empty code stops here. Argument order must match RegisterSubmitTask: phone, code,
        // name, password, address; the address falls back to "未获取到地址" until a location has been
        // stored.
        activity.code = activity.codeInput.getText().toString().trim();
        if (activity.code.equals("")) {
            ToastUtil.showToast(activity.context, "请填写短信验证码");
        } else {
            new RegisterSubmitTask(activity).execute(activity.phone,
                    activity.code, activity.name, activity.password, activity.prefs.getString(
                    "reg_address", "未获取到地址"));
        }
    }
}
