/*
 * A title-less host: BaseFragmentActivity gets the CityEditFragment to show from createFragment,
 * and the back button only finishes it.
 */
package com.dradato.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;

import com.dradato.fragment.CityEditFragment;

/**
 * Hosts CityEditFragment; its result (code 4, extra "City") goes back to ProfileFragment.
 */
public class EditCityActivity extends BaseFragmentActivity {
	public void Back(View v) {
		finish();
	}
	@Override
	protected Fragment createFragment() {
		return new CityEditFragment();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before super.onCreate because it must be set before
		// any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}
}
