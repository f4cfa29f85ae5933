package com.dradato.activity;

import android.os.AsyncTask;

import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;
import com.dradato.view.LoadingDialog;

/**
 * Submits the new password with the verified phone and uk. On success it closes this screen.
 */
class ResetPasswordTask extends AsyncTask<String, Integer, ContactDetails> {

	final ForgetPasswordNextActivity activity;
	
	ResetPasswordTask(ForgetPasswordNextActivity a) {
		activity = a;
	}
	 
	/**
	 * params come in the order phone, uk, password, as ResetPasswordClickListener passes them.
	 */
	protected ContactDetails resetPassword(String... params) {
		ApiClient	api = new ApiClient(activity.context);
		return api.changePasswordByCode(params[0], params[1], params[2]);	
	}

	/**
	 * The dialog is cleared first, so it is gone on both outcomes.
	 */
	protected void handleResetResult(ContactDetails result) {
		if(activity.loadingDialog != null){
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
		// A status of "1" marks success. Otherwise the message field holds the message to show.
		if(result.getStatus().equals("1")) {
			ToastUtil.showToast(activity.context, "重置密码成功，请登录");
			activity.finish();
		} else{
	    	ToastUtil.showToast(activity.context, result.getMessage());
	    }
	}

	@Override
	protected void onPreExecute() {
		if(activity.loadingDialog == null){
			activity.loadingDialog = LoadingDialog.create(activity.context);
			activity.loadingDialog.setMessage("正在提交数据，请稍后...");
			activity.loadingDialog.show();
        }else{
        	activity.loadingDialog = null;
        	activity.loadingDialog = LoadingDialog.create(activity.context);
            activity.loadingDialog.setMessage("正在提交数据，请稍后...");
            activity.loadingDialog.show();
        }
	}

	@Override
	protected ContactDetails doInBackground(String... params) {
		return resetPassword(params);
	}

	@Override
	protected void onPostExecute(ContactDetails result) {
		handleResetResult(result);
	}
	
}
