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
	  	
		AutoLoginTask(WelcomeFragment welcomefragment) {
			super();
			welcome = welcomefragment;
		}
		 
		protected ContactDetails requestLoginResponse(String... arg0) {
	            ApiClient Api_Interface = new ApiClient(welcome.getActivity());
	            String userName = welcome.prefs.getString("name", "");
	    		String password = welcome.prefs.getString("passw", "");
	            ContactDetails clientResponse = Api_Interface.login(userName, password);
	            return clientResponse;
	        }
	        @Override
	        protected ContactDetails doInBackground(Object... arg0) {
	            return requestLoginResponse((String[])arg0);
	        }
	        
	        protected void handleLoginResponse(ContactDetails details) {
	        	if (details.getStatus().equals("1")) {            //登录成功
	          		
            		try {
            			JSONObject jo = new JSONObject(details.getData());
            			AppPrefs.getInstance(welcome.getActivity()).saveUserInfo("1", jo.optString("uid"), jo.optString("uk"), welcome.userName, welcome.password, jo.optString("avatar"), jo.optString("nickname"), jo.optString("city"), jo.optString("glod"), jo.optString("sex"), jo.optString("intro"));
            			
            			new UserDataTask(welcome).execute(new String[]{jo.optString("uid"), jo.optString("uk")});
            		} catch (JSONException e) {
            			e.printStackTrace(); 
            		}        		
	        	} else {  		
	        		ToastUtil.showToast(welcome.getActivity(), "自动登录失败");
	        		AppPrefs.getInstance(welcome.getActivity()).saveUserInfo("0", "", "", "", "", "", "登录", "", "", "", "");
	        	}
	        }	        
	        @Override
	        protected void onPostExecute(Object arg0) {
	            handleLoginResponse((ContactDetails)arg0);
	        }

	        @Override
	        protected void onPreExecute() {
	        }	   

	  }
