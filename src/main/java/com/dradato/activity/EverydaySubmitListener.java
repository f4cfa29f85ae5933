/*
 * Ties a submit view to EverydayActivity; every click acts on the activity passed to the
 * constructor.
 */
package com.dradato.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click handler that only delegates to EverydayActivity.updateFinishState.
 */
class EverydaySubmitListener implements OnClickListener {

	final EverydayActivity activity;

	EverydaySubmitListener(EverydayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateFinishState();
	}

}
