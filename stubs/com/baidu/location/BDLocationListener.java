// Stand-in for the Baidu location callback (never called here: no location is delivered).
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
