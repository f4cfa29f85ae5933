/*
 * Logs the user out when the choice callback reports 1: it overwrites the stored user info with
 * reset values, closes HomeActivity and opens LoginActivity. Any other choice does nothing.
 */
package com.dradato.activity;

import android.content.Intent;

import com.dradato.data.AppPrefs;
import com.dradato.ui.ChoiceCallback;

class HomeLogoutListener implements ChoiceCallback {

    final HomeActivity activity;

    HomeLogoutListener(HomeActivity a) {
        activity = a;
    }

	@Override
	public void onChoice(int choice) {
		if(choice == 1){
			AppPrefs.getInstance(activity.context).saveUserInfo("0", "", "", "", "", "", "登录", "", "", "", "");
			activity.finish();
			Intent intent = new Intent();
    		intent.setClass(activity.context, LoginActivity.class);
    		activity.startActivity(intent);
		}
	}

}
