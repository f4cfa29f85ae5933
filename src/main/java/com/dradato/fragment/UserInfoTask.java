/*
 * Refreshes the stored profile after a quick-answer round. On a worker thread it logs in again
 * with the name and password held by ResultFragment. On status "1" it parses the response data as
 * JSON and saves uid, uk, the credentials and the profile fields through AppPrefs, with "1" as the
 * login flag. Any other status is ignored without feedback.
 */
package com.dradato.fragment;

import android.os.AsyncTask;

import com.dradato.data.AppPrefs;
import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

//网络活动类
class UserInfoTask extends AsyncTask
{
	//外部类的引用
	final ResultFragment fragment;
	
	UserInfoTask(ResultFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast holds because ResultFragment passes an empty String[] as the varargs array; the
		// parameters themselves are never used.
		return fetchUserInfo((String[])params);
	}
	
	protected ContactDetails fetchUserInfo(String... params)
	{
		ApiClient apiClient=new ApiClient(this.fragment.getActivity());
		ContactDetails contact=apiClient.login(fragment.userName, fragment.userPassword);
		return contact;
	}
	
	@Override
	protected void onPreExecute() {
		
	}
	
	@Override
	protected void onPostExecute(Object result) {
		handleResult((ContactDetails)result);
	}
	
	protected void handleResult(ContactDetails details)
	{
		String status=details.getStatus();
		if(status.equals("1"))
		{
			try {
				// optString returns an empty string for missing keys, so only malformed data
				// throws, and that exception is just printed.
				JSONObject jsonObject=new JSONObject(details.getData());
				AppPrefs.getInstance(this.fragment.getActivity()).saveUserInfo(
						"1",
						jsonObject.optString("uid"),
						jsonObject.optString("uk"),
						this.fragment.userName, // 为用户名称和密码
						this.fragment.userPassword,
						jsonObject.optString("avatar"), jsonObject.optString("nickname"),
						jsonObject.optString("city"), jsonObject.optString("glod"),
						jsonObject.optString("sex"), jsonObject.optString("intro")
				        );
			}
			catch (JSONException e) // json 不规范
			{
				e.printStackTrace();
			}
		}
	}

}//UserInfoTask
