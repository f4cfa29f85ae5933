/*
 * Checks an SMS code for ForgetPasswordActivity. onPreExecute shows a loading dialog, and
 * doInBackground calls ApiClient.checkSmsCode with the first two params. onPostExecute closes the
 * dialog, then either moves on to ForgetPasswordNextActivity or shows a failure toast.
 */
package com.dradato.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.dradato.model.KeyValuePair;
import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;
import com.dradato.view.LoadingDialog;

class VerifyCodeTask extends AsyncTask<String, Integer, KeyValuePair> {

	final ForgetPasswordActivity activity;
	
	VerifyCodeTask(ForgetPasswordActivity a) {
		activity = a;
	}
	 
	protected KeyValuePair verifyCode(String... params) {
		ApiClient	api = new ApiClient(activity.context);
		return api.checkSmsCode(params[0], params[1]);	
	}

	protected void handleVerifyResult(KeyValuePair result) {
		if(activity.loadingDialog != null){
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
		// Any non-null result counts as a pass and null as a failure. The pair goes to the next
		// screen as a Serializable extra under the key "YCodeBean".
		if(result != null) {
			ToastUtil.showToast(activity.context, "验证通过，您可以重置密码");
			Intent intent = new Intent(activity.context, ForgetPasswordNextActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("YCodeBean", result);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			// finish runs after startActivity, so this screen leaves the back stack and pressing
			// back does not return to it.
			activity.finish();
		} else{
	    	ToastUtil.showToast(activity.context, "验证不通过，请检查手机号和验证码是否匹配");
	    }
	}

	@Override
	protected void onPreExecute() {
		if(activity.loadingDialog == null){
			activity.loadingDialog = LoadingDialog.create(activity.context);
			activity.loadingDialog.setMessage("正在验证，请稍后...");
			activity.loadingDialog.show();
        }else{
        	activity.loadingDialog = null;
        	activity.loadingDialog = LoadingDialog.create(activity.context);
            activity.loadingDialog.setMessage("正在验证，请稍后...");
            activity.loadingDialog.show();
        }
	}

	@Override
	protected KeyValuePair doInBackground(String... params) {
		return verifyCode(params);
	}

	@Override
	protected void onPostExecute(KeyValuePair result) {
		handleVerifyResult(result);
	}
}
