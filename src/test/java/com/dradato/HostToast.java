/*
 * Shadow for Toast whose getView never returns null: when Robolectric has no view, it hands out a
 * fresh empty TextView, so app code that restyles the toast's text view does not fail.
 */
package com.dradato;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's toast: on Android, with the manifest's target SDK below 30, a text toast carries its
 * text view, which the app restyles; Robolectric's toast has none.
 */
@Implements(Toast.class)
public class HostToast extends ShadowToast {

	@Implementation
	@Override
	protected View getView() {
		View view = super.getView();
		// A new view on each call, so changes made to it are not kept between calls.
		return view != null ? view : new TextView(RuntimeEnvironment.getApplication());
	}
}
