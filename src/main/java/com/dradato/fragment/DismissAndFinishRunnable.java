/*
 * Closes the owner's dialog and then finishes the given context; the context must be an Activity,
 * or the cast throws ClassCastException.
 */
package com.dradato.fragment;

import android.app.Activity;
import android.content.Context;

class DismissAndFinishRunnable implements Runnable {
	private final Context context;
	final ConfirmDialogFragment owner;

	DismissAndFinishRunnable(ConfirmDialogFragment fragment,
			Context activityContext) {
		super();
		owner = fragment;
		context = activityContext;
	}

	@Override
	public void run() {
		owner.dialog.cancel();
		((Activity) context).finish();
	}
}
