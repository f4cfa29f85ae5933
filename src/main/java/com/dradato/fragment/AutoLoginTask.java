/*
 * Logs in again in the background with the user name and password saved in WelcomeFragment's
 * preferences. Back on the UI thread it either stores the returned profile and chains a
 * UserDataTask with the returned uid and uk, or shows a failure toast and writes a logged-out
 * profile. The fragment's prefs field must already be assigned before execute, because the
 * background step reads from it.
 */
package com.dradato.fragment;

import android.os.AsyncTask;

import com.dradato.data.AppPrefs;
import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

  class AutoLoginTask extends AsyncTask {
	  
	  	final WelcomeFragment welcome;
	  	
		AutoLoginTask(WelcomeFragment fragment) {
			super();
			welcome = fragment;
		}
		 
		/**
		 * Runs on the background thread and ignores params. When no credentials were saved, the
		 * preference defaults send empty strings.
		 */
		protected ContactDetails requestLoginResponse(String... params) {
	            ApiClient apiClient = new ApiClient(welcome.getActivity());
	            String userName = welcome.prefs.getString("name", "");
	    		String password = welcome.prefs.getString("passw", "");
	            ContactDetails clientResponse = apiClient.login(userName, password);
	            return clientResponse;
	        }
	        @Override
	        protected ContactDetails doInBackground(Object... params) {
	            // The cast succeeds because execute is called with a String[], which Java passes
	            // as the varargs array itself.
	            return requestLoginResponse((String[])params);
	        }
	        
	        protected void handleLoginResponse(ContactDetails details) {
	        	if (details.getStatus().equals("1")) {            //登录成功
	          		
            		try {
            			// The data field is parsed as a JSON object, and missing keys read as
            			// empty strings through optString. Unparseable data throws and is only
            			// logged, so nothing is saved and no UserDataTask starts.
            			JSONObject userJson = new JSONObject(details.getData());
            			AppPrefs.getInstance(welcome.getActivity()).saveUserInfo("1", userJson.optString("uid"), userJson.optString("uk"), welcome.userName, welcome.password, userJson.optString("avatar"), userJson.optString("nickname"), userJson.optString("city"), userJson.optString("glod"), userJson.optString("sex"), userJson.optString("intro"));
            			
            			new UserDataTask(welcome).execute(new String[]{userJson.optString("uid"), userJson.optString("uk")});
            		} catch (JSONException e) {
            			e.printStackTrace(); 
            		}        		
	        	} else {  		
	        		ToastUtil.showToast(welcome.getActivity(), "自动登录失败");
	        		// Resets the stored profile with the flag "0" and blank ids and credentials.
	        		// "登录" goes in the slot that receives the nickname on success.
	        		AppPrefs.getInstance(welcome.getActivity()).saveUserInfo("0", "", "", "", "", "", "登录", "", "", "", "");
	        	}
	        }	        
	        @Override
	        protected void onPostExecute(Object result) {
	            handleLoginResponse((ContactDetails)result);
	        }

	        @Override
	        protected void onPreExecute() {
	        }	   

	  }
