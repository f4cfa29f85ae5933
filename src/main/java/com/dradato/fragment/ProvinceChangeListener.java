/*
 * Keeps the fragment's provinceIndex in step with the province wheel. It also rebinds the city
 * wheel to that province's row of the shared city table, which moves the city wheel to the row's
 * middle entry.
 */
package com.dradato.fragment;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;

class ProvinceChangeListener implements OnWheelChangedListener {
    private final WheelView cityWheel;
    private final String[][] cityTable;
    final CityEditFragment fragment;
    
    ProvinceChangeListener(CityEditFragment cityEditFragment, WheelView cityWheelView,	String[][] table) {
      fragment = cityEditFragment;

      cityWheel = cityWheelView;
      cityTable = table; 
    }
    
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {	
    	fragment.provinceIndex = newValue;
		fragment.bindCityWheel(cityWheel, cityTable, fragment.provinceIndex);
    } 
}
