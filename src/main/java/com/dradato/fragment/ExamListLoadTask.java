package com.dradato.fragment;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;

/**
 * Requests a new random question set after a submit. The three string params go to
 * fetchRandomQuestion in order.
 */
class ExamListLoadTask extends AsyncTask {
    final ConfirmDialogFragment owner;

    ExamListLoadTask(ConfirmDialogFragment confirmdialogfragment) {
        super();
        owner = confirmdialogfragment;
    }

    protected ContactDetails requestExamList(String[] as) {
        return (new ApiClient(owner.getActivity())).fetchRandomQuestion(as[0], as[1], as[2]);
    }

    protected void onExamListLoaded(ContactDetails contactdetails) {
        // Only a getStatus() of "1" counts as success, and the JSON body is taken from getData().
        // An empty "lists" array leaves owner.questions untouched.
        if (contactdetails.getStatus().equals("1")) {
            JSONObject jsonobject;
            try {
                jsonobject = new JSONObject(contactdetails.getData());
                JSONArray jsonarray = new JSONArray(jsonobject.getString("lists"));
                if (jsonarray.length() != 0) {
                    owner.questions = new ArrayList();
                    // A missing exam id arrives as the text "null". It maps to 0 here because
                    // getInt would throw a JSONException on it.
                    if (jsonobject.getString("examid").equals("null")) {
                        owner.syncDailyPractice(jsonarray, jsonobject, 0, contactdetails.getTag());
                        return;
                    }
                    owner.syncDailyPractice(jsonarray, jsonobject, jsonobject.getInt("examid"), contactdetails.getTag());
                }
            } catch (JSONException jsonexception) {
                jsonexception.printStackTrace();
            }
        }
    }

    @Override
    protected Object doInBackground(Object aobj[]) {
        return requestExamList((String[]) aobj);
    }

    @Override
    protected void onPostExecute(Object obj) {
        onExamListLoaded((ContactDetails) obj);
    }

    @Override
    protected void onPreExecute() {
    }
}
