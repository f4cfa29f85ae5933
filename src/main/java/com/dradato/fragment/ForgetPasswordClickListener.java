/*
 * Click handler for the login screen's forget-password link: starts ForgetPasswordActivity from
 * the fragment's host activity, with no extras.
 */
package com.dradato.fragment;

import android.content.Intent;
import android.view.View;

import com.dradato.activity.ForgetPasswordActivity;

class ForgetPasswordClickListener implements View.OnClickListener {
    final LoginFragment fragment;

    ForgetPasswordClickListener(LoginFragment loginFragment) {
        fragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent( fragment.getActivity(), ForgetPasswordActivity.class);
        this.fragment.startActivity(intent);
    }
}
