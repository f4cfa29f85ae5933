/*
 * Builds the chosen location as the province name, a dot and the city name, so "A" and "B" give
 * "A.B". It then submits this with the stored id and key through a CityUpdateTask.
 */
package com.dradato.fragment;

import android.view.View;

class CitySaveClickListener implements View.OnClickListener {
	
	final CityEditFragment fragment;
	
	CitySaveClickListener(CityEditFragment cityEditFragment) {
		fragment = cityEditFragment;
	}

    @Override
    public void onClick(View v) {
		fragment.selectedCity = fragment.provinceNames[fragment.provinceIndex] + "." + fragment.cityNames[fragment.provinceIndex][fragment.cityIndex];
		new CityUpdateTask(fragment).execute(new String[]{fragment.userId, fragment.userKey, "city", fragment.selectedCity});
    }
}
