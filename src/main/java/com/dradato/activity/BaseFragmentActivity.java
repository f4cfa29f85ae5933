/*
 * Base for screens that host a single fragment: onCreate sets a container layout, registers the
 * activity with AppManager and adds the subclass's fragment only when the container is empty,
 * while pause and resume are reported to the analytics agent.
 */
package com.dradato.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.dradato.R;
import com.dradato.ui.AppManager;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragmentActivity extends FragmentActivity {

	protected abstract Fragment createFragment();

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fragment);

		AppManager.getInstance().addActivity(this);

		final FragmentManager fragmentManager = getSupportFragmentManager();
		// After recreation the fragment manager has already restored the fragment into the
		// container, so adding only on null avoids stacking a second copy.
		Fragment fragment = fragmentManager.findFragmentById(R.id.fragmentContainer);

		if (fragment == null) {
			fragment = createFragment();
			fragmentManager.beginTransaction().add(R.id.fragmentContainer, fragment).commit();
		}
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
