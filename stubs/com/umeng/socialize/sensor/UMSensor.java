// Stand-in for the Umeng shake-to-share sensor types. No sensor is read, so no callback fires.
package com.umeng.socialize.sensor;

import android.hardware.SensorEvent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class UMSensor {

	public enum WhitchButton {
		BUTTON_CANCEL
	}

	/** Each implementer overrides only the callbacks it needs. */
	public interface OnSensorListener {
		default void onStart() {
		}

		default void onButtonClick(WhitchButton button) {
		}

		default void onActionComplete(SensorEvent event) {
		}

		default void onComplete(SHARE_MEDIA media, int status, SocializeEntity entity) {
		}

		default boolean isShake2Share(SHARE_MEDIA media) {
			return false;
		}
	}
}
