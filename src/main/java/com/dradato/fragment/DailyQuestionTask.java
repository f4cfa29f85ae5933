/*
 * Fetches a random practice question set for the given exam code, user id and key in the
 * background. When the response succeeds and its list is non-empty, it hands the parsed array to
 * WelcomeFragment.saveDailyQuestions with a fresh questions list. Parsing errors are only logged.
 */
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
	protected ContactDetails requestQuestions(String...params) {
			ApiClient mainApi = new ApiClient(welcome.getActivity());
			ContactDetails clientResponse = mainApi.fetchRandomQuestion(params[0], params[1], params[2]);
			return clientResponse;
	}
	@Override
	protected ContactDetails doInBackground(Object... params) {
			// The String[] passed to execute arrives as the varargs array itself, so the cast
			// holds.
			return requestQuestions((String[])params);
	} 
	protected void handleResponse(ContactDetails details) {
			if (details.getStatus().equals("1")) {
	    		
				try {
					JSONObject listJson = new JSONObject(details.getData());
					JSONArray questionArray = new JSONArray(listJson.getString("lists"));
					
					if (questionArray.length()!=0) {
						// A fresh list is needed because saveDailyQuestions appends to questions
						// and inserts the whole list, and ExamQuestionTask shares the same field.
						welcome.questions = new ArrayList();
							
						String examId = listJson.getString("examid");
						// A JSON null examid reads back as the text "null" through getString, and
						// it is then stored as exam id 0.
						if (examId.equals("null")) {
							welcome.saveDailyQuestions(questionArray, listJson, 0, details.getTag());
						} else {
							welcome.saveDailyQuestions(questionArray, listJson, listJson.getInt("examid"), details.getTag());
						}
						 	        				
					}	 	        					
				} catch (JSONException e) { 
					e.printStackTrace();  	
				} 
		         	        		  	        		
			} 	        	
	}	        
	@Override
	protected void onPostExecute(Object result) {
			handleResponse((ContactDetails)result);
	}
	@Override
	protected void onPreExecute() {
	}	        	    		  
}
