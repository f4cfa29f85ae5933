/*
 * Fetches one batch of exam questions for LearnActivity. doInBackground sends five string params
 * to ApiClient.fetchExam. onPostExecute, on the UI thread, parses the returned data as a JSON
 * array and hands it, with the result's tag, to activity.saveQuestions.
 */
package com.dradato.activity;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;

public class LearnDataTask extends AsyncTask<String, Integer, ContactDetails> {

	final LearnActivity activity;
	
	public LearnDataTask(LearnActivity a) {
		activity = a;
	}
	 
	protected ContactDetails requestLearnData(String... params) {
		ApiClient	api = new ApiClient(activity.context);
		// params[0] to params[4] are all read. LearnInitTask passes the batch number, an empty
		// string, the exam code, the user id and the uk.
		return api.fetchExam(params[0], params[1], params[2], params[3], params[4]);	
	}

	/**
	 * Only a status of "1" is handled. Any other result leaves questionBeans untouched. A JSON parse
	 * error is printed and otherwise ignored.
	 */
	protected void handleLearnData(ContactDetails result) {
    	if(result.getStatus().equals("1")){
    		try{
				JSONArray array = new JSONArray(result.getData());
	            if(array.length() != 0){
	            	// questionBeans is replaced only when the array is non-empty. An empty array
	            	// keeps the earlier list.
	            	activity.questionBeans = new ArrayList<>();
	            	activity.saveQuestions(array, result.getTag());
	            }
			} catch (JSONException e) {
				e.printStackTrace();
			}
	    }
	}
	
	@Override
	protected ContactDetails doInBackground(String... params) {
		return requestLearnData(params);
	}
	
	@Override
	protected void onPostExecute(ContactDetails result) {
		handleLearnData(result);
	}
}
