/*
 * After a successful login, starts LoginFragment.targetClass unless it is null or LoginActivity,
 * then finishes the hosting activity in either case.
 */
package com.dradato.fragment;

import android.content.Intent;

import com.dradato.activity.LoginActivity;

class LoginRedirect implements Runnable{

	final LoginTask task;
	
	LoginRedirect(LoginTask loginTask) {
		task = loginTask;
	}
	
	@Override
	public void run(){
		if (LoginFragment.targetClass != null && !LoginFragment.targetClass.equals(LoginActivity.class)) {
			task.owner.startActivity(new Intent(task.owner.getActivity(), LoginFragment.targetClass));
		}	
		task.owner.getActivity().finish();
	}
}
