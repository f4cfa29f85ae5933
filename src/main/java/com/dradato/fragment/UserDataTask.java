package com.dradato.fragment;

import android.os.AsyncTask;

import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;

  class UserDataTask extends AsyncTask {
	  
	  final WelcomeFragment welcome;
	  
	  UserDataTask(WelcomeFragment welcomeFragment) {
		  super();
		  this.welcome = welcomeFragment;
	  }  		 
	  protected ContactDetails requestUserData(String... arg0) {
            ApiClient mainApi = new ApiClient(welcome.getActivity());
            ContactDetails clientResponse = mainApi.fetchStudyDays(arg0[0], arg0[1]);
            return clientResponse;
      }
        @Override
        protected ContactDetails doInBackground(Object... arg0) {
            return requestUserData((String[])arg0);
        } 
        protected void handleResponse(ContactDetails details) {
        	details.getStatus().equals("1");
        }	        
        @Override
        protected void onPostExecute(Object arg0) {
            handleResponse((ContactDetails)arg0);
        }
        @Override
        protected void onPreExecute() {
        }	        	    		  
  }
