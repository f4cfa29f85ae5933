/*
 * Fetches one day's questions for a subject code, user id and key in the background. On status "1"
 * with a non-empty list, it resets WelcomeFragment.questions and passes the array, exam id and
 * response tag to saveEverydayQuestions. WelcomeFragment starts one such task per subject that has
 * no cached questions for today.
 */
package com.dradato.fragment;

import android.os.AsyncTask;

import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamQuestionTask extends AsyncTask {
	
	final WelcomeFragment welcome;
	
	public ExamQuestionTask(WelcomeFragment welcome) {
		super();
		this.welcome = welcome;
	}
	protected ContactDetails requestQuestions(String...params) {
			ApiClient mainApi = new ApiClient(welcome.getActivity());
			ContactDetails clientResponse = mainApi.fetchDayQuestions(params[0], params[1], params[2]);
			return clientResponse;
	}
	@Override
	protected ContactDetails doInBackground(Object... params) {
			return requestQuestions((String[])params);
	} 
	protected void handleResponse(ContactDetails details) {
			if (details.getStatus().equals("1")) {
		
		 		try {
		 			JSONObject listJson = new JSONObject(details.getData());
		 			JSONArray questionArray = new JSONArray(listJson.getString("lists"));
		 			
		 			if (questionArray.length()!=0) {
		 				welcome.questions = new ArrayList();	 	        				
		 				// Here examid must be numeric. A null or non-numeric value makes getInt
		 				// throw; the exception is logged and nothing is saved.
		 				welcome.saveEverydayQuestions(questionArray, listJson, listJson.getInt("examid"), details.getTag());
		 			}	 	        					
			    } catch (JSONException e) { 
			        e.printStackTrace();  
			    } 
		      	        		  
			} else if (details.getStatus().equals("3")) { 
		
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
