/*
 * Sets up a title-less screen, puts the package's version name in its version text view when it is
 * created, and finishes on the back button. It registers itself with AppManager and reports pause
 * and resume to MobclickAgent.
 */
package com.dradato.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dradato.ui.AppManager;
import com.umeng.analytics.MobclickAgent;

/**
 * The settings' About page: the app's name and version.
 */
public class AboutActivity extends Activity {

	public void Back(View view) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before any content is set, so it comes ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_about);
		AppManager.getInstance().addActivity(this);

		TextView versionText = (TextView) findViewById(R.id.about_version);
		try {
			// The version name is looked up for this app's own package each time the screen opens.
			versionText.setText("版本：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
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
