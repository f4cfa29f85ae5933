package com.dradato.activity;

import android.os.AsyncTask;

import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;
import com.dradato.view.LoadingDialog;

/**
 * Asks the server to resend the code to a phone number. On success it starts the activity's
 * countdown and shows a confirmation toast.
 */
class SendVerifyCodeTask extends AsyncTask<String, Integer, ContactDetails> {

	final ForgetPasswordActivity activity;
	
	SendVerifyCodeTask(ForgetPasswordActivity a) {
		activity = a;
	}
	 
	/**
	 * params[0] goes to sendSms with the fixed second argument "1". An empty params array
	 * throws on the background thread.
	 */
	protected ContactDetails sendCode(String... params) {
		ApiClient api = new ApiClient(activity.context);
		return api.sendSms(params[0], "1");	
	}
	
	/**
	 * Runs on the UI thread. A status of "1" means success. Otherwise the message field carries the
	 * message shown to the user.
	 */
	protected void handleSendResult(ContactDetails result) {
		if(activity.loadingDialog != null){
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
		if(result.getStatus().equals("1")){
			activity.countDownTimer.start();
			ToastUtil.showToast(activity.context, "亲!已经为您重新发送短信到该手机号");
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
		return sendCode(params);
	}
	
	@Override
	protected void onPostExecute(ContactDetails result) {
		handleSendResult(result);
	}
}
