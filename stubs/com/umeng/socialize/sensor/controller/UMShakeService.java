// Stand-in for the Umeng shake-to-share service: no sensor is registered.
package com.umeng.socialize.sensor.controller;

import android.app.Activity;

import java.util.List;

import com.umeng.scrshot.adapter.UMAppAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sensor.UMSensor;

public class UMShakeService {

	public void setShareContent(String content) {
	}

	/**
	 * Empty here, so no shake is ever detected; Umeng's version registers a sensor listener.
	 */
	public void registerShakeListender(Activity activity, UMAppAdapter adapter, int speedThreshold,
			boolean sound, List<SHARE_MEDIA> platforms, UMSensor.OnSensorListener listener) {
	}

	public void unregisterShakeListener(Activity activity) {
	}
}
