/*
 * Checks the new password entered on ForgetPasswordNextActivity. If it passes, ResetPasswordTask
 * starts with the verified phone, uk and password.
 */
package com.dradato.activity;

import android.view.View;

import com.dradato.ui.ToastUtil;

class ResetPasswordClickListener implements View.OnClickListener {

    final ForgetPasswordNextActivity activity;

    ResetPasswordClickListener(ForgetPasswordNextActivity a) {
        activity = a;
    }

	@Override
	public void onClick(View v) {
		final String password = activity.passwordEdit.getText().toString().trim();
        final String confirmPassword = activity.confirmEdit.getText().toString().trim();
        // Both fields are trimmed first. The checks run in the order mismatch, too short, too
        // long, and each failure shows a toast and stops.
        if(!password.equals(confirmPassword)){
        	ToastUtil.showToast(activity.context, "亲!两个密码不相同~");
        	return;
        }
        // Accepted lengths are 6 to 12 characters inclusive, so "abc123" passes and "abc12" is
        // rejected.
        if(password.length() < 6){
        	ToastUtil.showToast(activity.context, "亲!密码长度要大于6位");
        	return;
        }
        if(password.length() > 12){
        	ToastUtil.showToast(activity.context, "亲!密码长度不能大于12位");
        	return;
        }
        
        // The order is phone, uk, password.
        new ResetPasswordTask(activity).execute(activity.yCodeBean.getPhone(), activity.yCodeBean.getUk(), password);
	}	

}
