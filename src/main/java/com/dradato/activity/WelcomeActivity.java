/*
 * Entry screen that hosts WelcomeFragment, registers itself with AppManager, tells the push agent
 * the app has started and sets the static appStarted flag.
 */
package com.dradato.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Window;

import com.dradato.fragment.WelcomeFragment;
import com.dradato.ui.AppManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class WelcomeActivity extends BaseFragmentActivity {

	@Override
	protected Fragment createFragment() {
		return new WelcomeFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// 在程序入口处调用
		MobclickAgent.updateOnlineConfig(this);
		AppManager.getInstance().addActivity(this);
		PushAgent.getInstance(this).onAppStart();
		// appStarted is static, so once this screen has been created it stays 1 for the rest of
		// the process and reads 0 again only in a new process.
		appStarted = 1;
	}

	public static int appStarted = 0;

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
