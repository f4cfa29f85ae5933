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
	protected ContactDetails requestQuestions(String...args) {
			ApiClient mainApi = new ApiClient(welcome.getActivity());
			ContactDetails clientResponse = mainApi.fetchDayQuestions(args[0], args[1], args[2]);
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
		 				welcome.saveExamQuestions(qLists, jo, jo.getInt("examid"), details.getTag());
		 			}	 	        					
			    } catch (JSONException e) { 
			        e.printStackTrace();  
			    } 
		      	        		  
			} else if (details.getStatus().equals("3")) { 
		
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
