/*
 * Checks the phone and code inputs in order before verification. An empty or invalid phone shows
 * the phone prompt, and a valid phone with an empty code shows the code prompt. Only when both are
 * present and the phone is valid does it start VerifyCodeTask with phone and code.
 */
package com.dradato.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dradato.ui.AppManager;
import com.dradato.ui.ToastUtil;

class SubmitCodeClickListener implements OnClickListener {

	private final ForgetPasswordActivity activity;
	
	SubmitCodeClickListener(ForgetPasswordActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		String phone = activity.phoneInput.getText().toString().trim();
		String code = activity.codeInput.getText().toString().trim();
		if(!phone.equals(""))
		{
			boolean isValid = AppManager.isMobileNumber(phone);
			if(isValid)
			{
				if(code.equals(""))
				{
					ToastUtil.showToast(activity.context, "亲!请输入验证码");
				}
				else {
					new VerifyCodeTask(activity).execute(phone,code);
				}
				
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
