/*
 * Stores the first usable province-plus-city location under "reg_address" in the activity's
 * preferences, then stops location updates.
 */
package com.dradato.activity;

import android.content.SharedPreferences;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class RegistrationLocationListener implements BDLocationListener {

    final RegistrationNextActivity activity;

    public RegistrationLocationListener(final RegistrationNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(final BDLocation bdLocation) {
        final String location = bdLocation.getProvince() + bdLocation.getCity();
        Log.i("kkkkkkk" , location);
        // Concatenating a null province or city yields the text "null", so such strings are
        // rejected along with empty ones and updates continue until a full location arrives.
        if (!location.equals("") && location.indexOf("null") == -1) {
            final SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("reg_address", location);
            editor.commit();
            activity.locationClient.stop();
        }
    }
}
