package com.dradato.activity;

import android.os.AsyncTask;

import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;
import com.dradato.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷新任务
 */
class StudyReportTask extends AsyncTask {
    final StudyReportActivity activity;

    StudyReportTask(final StudyReportActivity activity){
        super();
        this.activity = activity;
    }

    /**
     * Runs on the worker thread. params must hold at least two strings, or indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    protected ContactDetails fetchReport(String... params) {
        ApiClient client = new ApiClient(this.activity.context);
        return client.fetchStudyReport(params[0], params[1]);
    }

    /**
     * Runs on the UI thread. loadState 0 marks the first load: only then is the loading dialog
     * dismissed, and loadState becomes 1 so later refreshes show no dialog.
     */
    protected void applyReport(ContactDetails details) {
        if (this.activity.loadState == 0) {
            if (this.activity.progressDialog != null) {
                this.activity.progressDialog.dismiss();
                this.activity.progressDialog = null;
            }
            this.activity.loadState = 1;
        }
        // A status of "1" marks success; the data field then holds the JSON record.
        if (details.getStatus().equals("1")) {
            // A new zero-filled array on each call, so a number whose score is 100 or less stays
            // 0 instead of keeping an older value.
            this.activity.shownScores = new int[6];
            try {
                JSONObject recordJson = new JSONObject(details.getData());
                this.activity.scores[0] = Integer.valueOf(recordJson.getString("days"));
                this.activity.scores[1] = Integer.valueOf(recordJson.getString("learntime"));
                this.activity.scores[2] = Integer.valueOf(recordJson.getString("answers"));
                this.activity.scores[3] = Integer.valueOf(recordJson.getString("ctime"));
                this.activity.scores[4] = Integer.valueOf(recordJson.getString("lore"));
                this.activity.scores[5] = Integer.valueOf(recordJson.getString("correct"));

                // Only scores above 100 get a start value, reduced by 60: a days score of 130
                // gives 70.
                if (this.activity.scores[0] > 100) this.activity.shownScores[0] = this.activity.scores[0] - 60;
                if (this.activity.scores[1] > 100) this.activity.shownScores[1] = this.activity.scores[1] - 60;
                if (this.activity.scores[2] > 100) this.activity.shownScores[2] = this.activity.scores[2] - 60;
                // Runs refreshTask on the UI loop about 1 ms later, after this method has
                // returned. It is not posted if parsing fails.
                this.activity.handler.postDelayed(this.activity.refreshTask, 1);

            } catch (JSONException e) {
                // Scores written before a missing key keep their new values, and later ones keep
                // their old values.
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast(this.activity.context, "链接错误");
        }
        // Called on every outcome, success or failure.
        this.activity.scrollView.onRefreshComplete();
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return fetchReport((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyReport((ContactDetails) result);
    }

    @Override
    protected void onPreExecute() {
        // The dialog belongs to the first load only. Either branch ends with a newly created
        // dialog on screen.
        if (this.activity.loadState == 0) {
            if (this.activity.progressDialog == null) {
                this.activity.progressDialog = LoadingDialog.create(this.activity.context);
                this.activity.progressDialog.setMessage("数据加载中，请稍后...");
                this.activity.progressDialog.show();
            } else {
                this.activity.progressDialog = null;
                this.activity.progressDialog = LoadingDialog.create(this.activity.context);
                this.activity.progressDialog.setMessage("数据加载中，请稍后...");
                this.activity.progressDialog.show();
            }
        }
    }
}
