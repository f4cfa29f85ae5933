/*
 * Checks the login form before handing it to LoginTask. A blank username or password shows a toast
 * and stops; otherwise the task gets the username and the password passed through
 * CommonUtil.encode.
 */
package com.dradato.fragment;

import android.view.View;

import com.dradato.ui.CommonUtil;
import com.dradato.ui.ToastUtil;

class LoginClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	LoginClickListener(LoginFragment loginFragment) {
		this.fragment = loginFragment;
	}

	@Override
	public void onClick(View v) {
		// Only the emptiness test trims, so the username sent to the task keeps any surrounding
		// spaces.
		if (this.fragment.usernameInput.getText().toString().trim().equals(""))
			ToastUtil.showToast( fragment.getActivity(), "用户名不能为空！");
		else if (this.fragment.passwordInput.getText().toString().trim()
				.equals(""))
			ToastUtil.showToast( fragment.getActivity(), "密码不能为空！");
		else
			new LoginTask(this.fragment).execute(new String[] {
					this.fragment.usernameInput.getText().toString(),
					CommonUtil.encode(this.fragment.passwordInput.getText()
							.toString()) });
	}
}
