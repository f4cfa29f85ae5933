/*
 * Asks the activity for a version status on a worker thread, then on the UI thread reports a
 * network error, says the app is current, or hands off to the Umeng update agent and closes.
 */
package com.dradato.activity;

import android.os.AsyncTask;

import com.dradato.data.AppConfig;
import com.dradato.ui.ToastUtil;
import com.umeng.update.UmengUpdateAgent;

class CheckVersionTask extends AsyncTask {
    final CheckVersionActivity activity;

    CheckVersionTask(final CheckVersionActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {}

    @Override
    protected Object doInBackground(Object... objects) {
        return checkVersion(objects);
    }

    protected Integer checkVersion(Object... args) {
        return this.activity.requestVersion();
    }

    @Override
    protected void onPostExecute(Object value) {
        showVersionResult((Integer) value);
    }

    protected void showVersionResult(Integer value) {
        // Status 0 is a network error and 1 a finished check; other values do nothing, and a null
        // result throws when unboxed.
        switch (value) {
            case 0: ToastUtil.showToast(this.activity, "网络错误"); break;
            case 1:
                // Both versions are parsed as doubles, so "1.10" counts as equal to "1.1".
                if (Double.valueOf(this.activity.versionCode) >= Double.valueOf(AppConfig.latestVersion)) {
                    this.activity.messageView.setText("已是最新版本！");
                } else {
                    UmengUpdateAgent.setUpdateOnlyWifi(false);
                    UmengUpdateAgent.update(this.activity);
                    this.activity.finish();
                }
                break;
        }
    }
}
