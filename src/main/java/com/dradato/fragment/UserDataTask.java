/*
 * Requests study-day data in the background, using the uid and key that AutoLoginTask passes after
 * a successful login. The response status is read on the UI thread in onPostExecute.
 */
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
	  protected ContactDetails requestUserData(String... params) {
            ApiClient mainApi = new ApiClient(welcome.getActivity());
            // params[0] is the uid and params[1] the key, in the order AutoLoginTask passes them.
            ContactDetails clientResponse = mainApi.fetchStudyDays(params[0], params[1]);
            return clientResponse;
      }
        @Override
        protected ContactDetails doInBackground(Object... params) {
            // The String[] given to execute arrives as the varargs array itself, so the cast
            // holds.
            return requestUserData((String[])params);
        } 
        protected void handleResponse(ContactDetails details) {
        	details.getStatus().equals("1");
        }	        
        @Override
        protected void onPostExecute(Object result) {
            handleResponse((ContactDetails)result);
        }
        @Override
        protected void onPreExecute() {
        }	        	    		  
  }
