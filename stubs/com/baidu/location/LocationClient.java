// Stand-in for the Baidu location client: there is no location service, so start() delivers no
// location and the app falls back to its own default address.
package com.baidu.location;

import android.content.Context;

public class LocationClient {

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
	}

	public void setLocOption(LocationClientOption option) {
	}

	/**
	 * Delivers no location, unlike Baidu's client, which calls the registered listeners.
	 */
	public void start() {
	}

	public void stop() {
	}
}
