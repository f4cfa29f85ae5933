/*
 * Sends a password change off the UI thread, with a loading dialog shown from onPreExecute until
 * the result arrives. The four arguments go to ApiClient.resetPassword unchanged, in the order the
 * click listener passes them. A success clears the saved login, closes this screen and the home
 * screen, and opens the login screen; any other status shows the server's message.
 */
package com.dradato.activity;

import android.content.Intent;
import android.os.AsyncTask;

import com.dradato.data.AppPrefs;
import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;
import com.dradato.view.LoadingDialog;

class ChangePasswordTask extends AsyncTask<String, ContactDetails, ContactDetails> {

    final SettingPasswordActivity activity;

    ChangePasswordTask(final SettingPasswordActivity activity) {
        this.activity = activity;
    }

    protected ContactDetails submitPasswordChange(final String... strings) {
        return new ApiClient(activity.context).resetPassword(strings[0], strings[1], strings[2],
                strings[3]);
    }

    protected void onPasswordResult(final ContactDetails contactDetails) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }

        // Only "1" means success; otherwise the server's message is read from the message field and
        // shown.
        if (contactDetails.getStatus().equals("1")) {
            ToastUtil.showToast(activity.context, "密码修改成功,请重新登录~");
            // Overwrites the saved user info with "0" and empty values, the reset that goes with
            // sending the user back to log in.
            AppPrefs.getInstance(activity.context).saveUserInfo("0", "","","","","","登录","", "","", "");
            activity.finish();
            // The home screen is closed as well, through HomeActivity's static instance, before
            // the login screen starts.
            HomeActivity.instance.finish();
            Intent intent = new Intent();
            intent.setClass(activity.context, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            ToastUtil.showToast(activity.context, contactDetails.getMessage());
        }
    }

    @Override
    protected ContactDetails doInBackground(final String... strings) {
        return submitPasswordChange(strings);
    }

    @Override
    protected void onPostExecute(final ContactDetails contactDetails) {
        onPasswordResult(contactDetails);
    }

    @Override
    protected void onPreExecute() {
        // Both branches end with a fresh dialog shown and stored in progressDialog, which
        // onPasswordResult dismisses and clears.
        if (activity.progressDialog == null) {
            activity.progressDialog = LoadingDialog.create(activity.context);
            activity.progressDialog.setMessage("正在提交数据，请稍后...");
            activity.progressDialog.show();
        } else {
            activity.progressDialog = null;
            activity.progressDialog = LoadingDialog.create(activity.context);
            activity.progressDialog.setMessage("正在提交数据，请稍后...");
            activity.progressDialog.show();
        }
    }
}
