/*
 * Reports the progress of a share action on the result screen through toasts; onStart and
 * onActionComplete do nothing.
 */
package com.dradato.activity;

import android.hardware.SensorEvent;

import com.dradato.ui.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.sensor.UMSensor.OnSensorListener;
import com.umeng.socialize.sensor.UMSensor.WhitchButton;

class ShareSensorListener implements OnSensorListener {

    final ResultActivity activity;

    ShareSensorListener(final ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onButtonClick(final WhitchButton whitchButton) {
        // Only the cancel button gets the cancel message; every other button is treated as
        // starting the share.
        if (whitchButton == WhitchButton.BUTTON_CANCEL) {
            ToastUtil.showToast(activity, "取消分享");
        } else {
            ToastUtil.showToast(activity, "分享中");
        }
    }

    @Override
    public void onActionComplete(final SensorEvent sensorEvent) {

    }

    @Override
    public void onComplete(final SHARE_MEDIA platform, final int status, final SocializeEntity socializeEntity) {
        // The same completion toast shows whatever platform and status code are passed.
        ToastUtil.showToast(activity, "分享完成");
    }
}
