// Stand-in for the Umeng screenshot adapter handed to the shake service (takes no screenshot).
package com.umeng.scrshot.adapter;

import android.app.Activity;

public class UMAppAdapter {

	public UMAppAdapter(Activity activity) {
	}
}
