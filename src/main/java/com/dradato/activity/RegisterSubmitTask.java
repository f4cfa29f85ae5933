/*
 * Submits the completed registration to ApiClient.register from a background thread, passing the
 * five arguments through unchanged. A loading dialog covers the request; the result status then
 * either closes both registration screens, reports a wrong SMS code, or shows a general failure.
 */
package com.dradato.activity;

import android.os.AsyncTask;

import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;
import com.dradato.view.LoadingDialog;

/**
 * Submits the registration; arguments are phone, code, name, password and address, in that order.
 */
class RegisterSubmitTask extends AsyncTask<String, ContactDetails, ContactDetails> {

    final RegistrationNextActivity activity;

    RegisterSubmitTask(final RegistrationNextActivity activity) {
        this.activity = activity;
    }

    protected ContactDetails submitRegistration(final String... strings) {
        return new ApiClient(activity.context).register(strings[0], strings[1], strings[2], strings[3], strings[4]);
    }

    protected void onRegisterResult(final ContactDetails contactDetails) {
        // The dialog is dismissed before the status is read, so it goes away on every outcome.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            this.activity.progressDialog = null;
        }

        // Status "1" is success and "4" a rejected verification code; every other value falls to
        // the general failure toast.
        if (contactDetails.getStatus().equals("1")) {
            ToastUtil.showToast(activity.context, "亲!您已经注册成功，欢迎使用题库APP");
            // 关闭注册界面
            RegistrationActivity.instance.finish();
            activity.finish();
        } else if (contactDetails.getStatus().equals("4")) {
            ToastUtil.showToast(activity.context, "验证码错误 ");
        } else {
            ToastUtil.showToast(activity.context, "注册失败，请联系客服！");
        }
    }

    @Override
    protected ContactDetails doInBackground(final String... strings) {
        return submitRegistration(strings);
    }

    @Override
    protected void onPostExecute(final ContactDetails contactDetails) {
        onRegisterResult(contactDetails);
    }

    @Override
    protected void onPreExecute() {
        // Both branches leave a freshly created dialog shown in progressDialog for
        // onRegisterResult to dismiss.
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
