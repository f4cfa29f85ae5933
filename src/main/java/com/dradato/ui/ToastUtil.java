/*
 * Shows a short toast with the toast_bg background and does nothing when context is null.
 */
package com.dradato.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dradato.net.R;

public class ToastUtil {
    public static void showToast(Context context, String message) {
        if (null != context) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            // The default toast view is reused, so only its background changes.
            View toastView = toast.getView();
            //设置Toast背景
            toastView.setBackgroundResource(R.drawable.toast_bg);
            toast.setView(toastView);
            toast.show();
        }
    }
}
