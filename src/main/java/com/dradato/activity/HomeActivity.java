/*
 * Hosts ProfileFragment through BaseFragmentActivity.createFragment and stores itself in the
 * static instance field when created. Cancel_Login asks the user to confirm logging out in a
 * ChoicePopup and passes the answer to HomeLogoutListener.
 */
package com.dradato.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;

import com.dradato.fragment.ProfileFragment;
import com.dradato.ui.AppManager;
import com.dradato.ui.ChoicePopup;
import com.umeng.analytics.MobclickAgent;

public class HomeActivity extends BaseFragmentActivity {
	/**
	 * Overwritten with the newest HomeActivity in each onCreate.
	 */
	public static HomeActivity instance =null;

	Context context;

	@Override
	protected Fragment createFragment() {
		return new ProfileFragment();
	}

	public void Back(View v) {
		this.finish();
	}

	public void Cancel_Login(View v) {
		// context is assigned only in onCreate, so this popup relies on onCreate having run.
		ChoicePopup popup = new ChoicePopup(context);
		popup.setMessage("你确定要注销帐户吗？");
		popup.show(v);
		popup.setCallback(new HomeLogoutListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		context = this;	
		instance = this;
	}
	@Override
	protected void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
}
