/*
 * Click handler for the login screen's register link: starts RegistrationActivity from the
 * fragment's host activity, with no extras.
 */
package com.dradato.fragment;

import android.content.Intent;
import android.view.View;

import com.dradato.activity.RegistrationActivity;

class RegisterClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	RegisterClickListener(LoginFragment loginFragment) {
		this.fragment = loginFragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent( fragment.getActivity(), RegistrationActivity.class);
		this.fragment.startActivity(intent);
	}
}
