/*
 * Hosts LoginFragment through BaseFragmentActivity.createFragment and registers with AppManager.
 * Back closes this screen and opens MainActivity as a new screen.
 */
package com.dradato.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;

import com.dradato.fragment.LoginFragment;
import com.dradato.ui.AppManager;

public class LoginActivity extends BaseFragmentActivity {
	public void Back(View v) {
		// finish only marks the activity to close, so the startActivity call below still runs.
		this.finish();
		Intent intent = new Intent(LoginActivity.this,
				MainActivity.class);
		startActivity(intent);
	}
	@Override
	protected Fragment createFragment() {	
		return new LoginFragment();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
	}
}
