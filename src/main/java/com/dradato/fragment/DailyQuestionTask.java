package com.dradato.fragment;

import android.os.AsyncTask;

import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DailyQuestionTask extends AsyncTask{
	  
	final WelcomeFragment welcome;
	  
	DailyQuestionTask(WelcomeFragment welcomeFragment) {
		super();
		this.welcome = welcomeFragment;
	}
	protected ContactDetails requestQuestions(String...args) {
			ApiClient mainApi = new ApiClient(welcome.getActivity());
			ContactDetails clientResponse = mainApi.fetchRandomQuestion(args[0], args[1], args[2]);
			return clientResponse;
	}
	@Override
	protected ContactDetails doInBackground(Object... arg0) {
			return requestQuestions((String[])arg0);
	} 
	protected void handleResponse(ContactDetails details) {
			if (details.getStatus().equals("1")) {
	    		
				try {
					JSONObject jo = new JSONObject(details.getData());
					String tmp = jo.getString("lists");
					JSONArray qLists = new JSONArray(tmp);
					
					if (qLists.length()!=0) {
						welcome.questions = new ArrayList();
							
						String o = jo.getString("examid");
						if (o.equals("null")) {
							welcome.saveDailyQuestions(qLists, jo, 0, details.getTag());
						} else {
							welcome.saveDailyQuestions(qLists, jo, jo.getInt("examid"), details.getTag());
						}
						 	        				
					}	 	        					
				} catch (JSONException e) { 
					e.printStackTrace();  	
				} 
		         	        		  	        		
			} 	        	
	}	        
	@Override
	protected void onPostExecute(Object arg0) {
			handleResponse((ContactDetails)arg0);
	}
	@Override
	protected void onPreExecute() {
	}	        	    		  
}
