/*
 * Records the city wheel's new position in the fragment's cityIndex, which CitySaveClickListener
 * later reads to pick the city name.
 */
package com.dradato.fragment;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class CityChangeListener implements OnWheelChangedListener {
	
	final CityEditFragment fragment;
	
	CityChangeListener(CityEditFragment cityEditFragment) {
		fragment = cityEditFragment;
	}
	
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue)
    {
    	fragment.cityIndex = newValue;
    }
}
