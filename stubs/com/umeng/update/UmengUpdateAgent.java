// Stand-in for the Umeng update agent: checks nothing, downloads nothing, shows no dialog.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void update(Context context) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}
}
