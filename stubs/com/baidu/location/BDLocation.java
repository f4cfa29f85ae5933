// Stand-in for a Baidu location result. None is ever made here, so no place is known.
package com.baidu.location;

public class BDLocation {

	public String getProvince() {
		return null;
	}

	public String getCity() {
		return null;
	}
}
