/*
 * Validates the trimmed phone input before requesting a verification code. An empty or invalid
 * number shows the same prompt toast, and only a number accepted by AppManager.isMobileNumber
 * starts SendVerifyCodeTask with it.
 */
package com.dradato.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dradato.ui.AppManager;
import com.dradato.ui.ToastUtil;

class SendCodeClickListener implements OnClickListener {

	private final ForgetPasswordActivity activity;
	
	SendCodeClickListener(ForgetPasswordActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		String phone = activity.phoneInput.getText().toString().trim();
		if(!phone.equals(""))
		{
			boolean isValid = AppManager.isMobileNumber(phone);
			if(isValid)
			{
				new SendVerifyCodeTask(activity).execute(phone);
			}
			else
			{
				ToastUtil.showToast(activity.context, "亲!请输入正确的手机号码");
			}
		}
		else
		{
			ToastUtil.showToast(activity.context, "亲!请输入正确的手机号码");
		}
	}

}
