package com.dradato.activity;

import android.os.AsyncTask;

import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;

/**
 * Sends three params to sendLearnTime in the background with no dialog. The outcome is never
 * shown to the user.
 */
class SilentPostTask extends AsyncTask<String, Integer, ContactDetails> {

	final MainActivity activity;
	
	SilentPostTask(MainActivity a) {
		activity = a;
	}
	 
	@Override
	protected void onPreExecute(){
		
	}
	
	protected ContactDetails postRequest(String... params) {
		ApiClient api = new ApiClient(activity.context);
		return api.sendLearnTime(params[0], params[1], params[2]);	
	}

	protected void handleResult(ContactDetails result) {
		result.getStatus().equals("1");
	}

	@Override
	protected ContactDetails doInBackground(String... params) {
		return postRequest(params);
	}
	
	@Override
	protected void onPostExecute(ContactDetails result) {
		handleResult(result);
	}
}
