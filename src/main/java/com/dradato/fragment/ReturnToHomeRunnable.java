/*
 * Finishes the city editor's activity with result code 4 and the chosen "province.city" text in
 * the "City" extra. The intent only carries the result back and is never started.
 */
package com.dradato.fragment;

import android.content.Intent;

import com.dradato.activity.HomeActivity;

class ReturnToHomeRunnable implements Runnable {
	
	final CityEditFragment fragment;
	
	ReturnToHomeRunnable(CityEditFragment cityEditFragment) {
		fragment = cityEditFragment;
	}
	
	@Override
	public void run()	{
		Intent intent = new Intent(fragment.getActivity(), HomeActivity.class);
		intent.putExtra("City", fragment.selectedCity);
		
		fragment.getActivity().setResult(4, intent);
		fragment.getActivity().finish();
	}
}
