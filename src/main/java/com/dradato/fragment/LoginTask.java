/*
 * Sends a login request through ApiClient in the background and updates the owning LoginFragment's
 * views directly. onPreExecute scrolls the layout left by 360 dp and shows a new loading dialog,
 * and onPostExecute dismisses it. On success it saves the returned user fields, the typed username
 * and the encoded password through AppPrefs, and schedules LoginRedirect for one second later. On
 * failure it scrolls the layout back and shows a toast.
 */
package com.dradato.fragment;

import android.os.AsyncTask;
import android.os.Handler;

import com.dradato.data.AppConfig;
import com.dradato.data.AppPrefs;
import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;
import com.dradato.ui.CommonUtil;
import com.dradato.ui.ToastUtil;
import com.dradato.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the login request off the UI thread. execute() needs at least two strings, passed to
 * login as params[0] and params[1] in that order.
 */
class LoginTask extends AsyncTask<String, Void, ContactDetails> {
	final LoginFragment owner;
	
	LoginTask(LoginFragment fragment) {
		owner =fragment;
	}
	
	
	@Override
	protected ContactDetails doInBackground(String... params) {
		ApiClient client = new ApiClient(owner.getActivity());
		return client.login(params[0], params[1]);
	}

	@Override
	protected void onPostExecute(ContactDetails result) {
		// Clearing the reference lets the next onPreExecute take its first branch.
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
			owner.progressDialog = null;
		}
		
		// getStatus carries the status: "1" is success with the user JSON in getData, "0" shows the
		// message held in getMessage, and anything else is treated as a connection error.
		if(result.getStatus().equals("1")){
			ToastUtil.showToast(owner.getActivity(), "登录成功");
			AppConfig.examCode ="";
			try {
	    		JSONObject json = new JSONObject(result.getData());
				// The first argument "1" is the logged-in flag. The password is stored only after
				// CommonUtil.encode, and the "glod" key is read as the server names it.
				AppPrefs.getInstance(owner.getActivity()).saveUserInfo(
						"1",
						json.optString("uid"), 
						json.optString("uk"), 
						owner.usernameInput.getText().toString(), 
						CommonUtil.encode(owner.passwordInput.getText().toString()),
						json.optString("avatar"),
						json.optString("nickname"),
						json.optString("city"),
						json.optString("glod"),
						json.optString("sex"),
						json.optString("intro"));
				
				// The Handler is created on the thread running onPostExecute, so LoginRedirect
				// runs there after 1000 ms. If parsing the data fails, no redirect is scheduled.
				new Handler().postDelayed(new LoginRedirect(this), 1000);
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if(result.getStatus().equals("0")){
			// Starts at -360 dp and moves +360 dp over 2000 ms, which returns the layout to where
			// onPreExecute began. At density 2 that is -720 px back to 0.
			owner.scrollLayout.startScroll(-CommonUtil.dipToPx(owner.getActivity(), 360), 0, CommonUtil.dipToPx(owner.getActivity(), 360), 0, 2000);
			ToastUtil.showToast(owner.getActivity(), result.getMessage());
		}else{
			owner.scrollLayout.startScroll(-CommonUtil.dipToPx(owner.getActivity(), 360), 0, CommonUtil.dipToPx(owner.getActivity(), 360), 0, 2000);
			ToastUtil.showToast(owner.getActivity(), "链接错误");
		}
	}

	@Override
	protected void onPreExecute() {
		// Scrolls from 0 to -360 dp over 1500 ms while the request runs.
		owner.scrollLayout.startScroll(0, 0, -CommonUtil.dipToPx(owner.getActivity(),360), 0, 1500);
		if (owner.progressDialog == null) {
			owner.progressDialog = LoadingDialog.create(owner.getActivity());
			owner.progressDialog.setMessage("正在提交数据，请稍后...");
			owner.progressDialog.show();
		} else {
			owner.progressDialog = null;
			owner.progressDialog = LoadingDialog.create(owner.getActivity());
			owner.progressDialog.setMessage("正在提交数据，请稍后...");
			owner.progressDialog.show();
		}
	}

}
