/*
 * Requests a set of random questions on a worker thread and hands the parsed result to the dialog
 * fragment. doInBackground passes the first three string parameters to
 * ApiClient.fetchRandomQuestion; ExamSubmitTask supplies them as exam code, user id and user key.
 * onPostExecute parses the response JSON and calls owner.syncDailyPractice with the question
 * array, the whole object, an exam id and the response tag.
 */
package com.dradato.fragment;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;

class ExamListLoadTask extends AsyncTask {
    final ConfirmDialogFragment owner;

    ExamListLoadTask(ConfirmDialogFragment fragment) {
        super();
        owner = fragment;
    }

    /**
     * params needs at least three entries, or this throws ArrayIndexOutOfBoundsException on the
     * worker thread.
     */
    protected ContactDetails requestExamList(String[] params) {
        return (new ApiClient(owner.getActivity())).fetchRandomQuestion(params[0], params[1], params[2]);
    }

    protected void onExamListLoaded(ContactDetails response) {
        // Only a getStatus() of "1" counts as success, and the JSON body is taken from getData().
        // An empty "lists" array leaves owner.questions untouched.
        if (response.getStatus().equals("1")) {
            JSONObject listJson;
            try {
                listJson = new JSONObject(response.getData());
                JSONArray questionArray = new JSONArray(listJson.getString("lists"));
                if (questionArray.length() != 0) {
                    // owner.questions is replaced with a fresh list before syncDailyPractice is
                    // called.
                    owner.questions = new ArrayList();
                    // The literal string "null" becomes exam id 0. Any other value goes through
                    // getInt, which throws JSONException if it is not numeric.
                    if (listJson.getString("examid").equals("null")) {
                        owner.syncDailyPractice(questionArray, listJson, 0, response.getTag());
                        return;
                    }
                    owner.syncDailyPractice(questionArray, listJson, listJson.getInt("examid"), response.getTag());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Object doInBackground(Object params[]) {
        return requestExamList((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onExamListLoaded((ContactDetails) result);
    }

    @Override
    protected void onPreExecute() {
    }
}
