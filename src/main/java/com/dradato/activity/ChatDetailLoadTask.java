/*
 * Loads a batch of earlier chat replies in the background, then on the UI thread places them above
 * the activity's current messages, rebuilds the adapter and keeps the reader near where they were.
 * The five string params go in order to fetchReplies.
 */
package com.dradato.activity;

import android.os.AsyncTask;

import com.dradato.net.ApiClient;
import com.dradato.ui.AppManager;
import com.dradato.ui.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

class ChatDetailLoadTask extends AsyncTask {
    final ChatDetailActivity activity;

    ChatDetailLoadTask(final ChatDetailActivity activity){
        super();
        this.activity = activity;
    }

    protected ArrayList loadDetail(String... params) {
        ApiClient client = new ApiClient(this.activity.context);
        // Needs at least five params; fewer throw ArrayIndexOutOfBoundsException on the worker
        // thread.
        return client.fetchReplies(params[0], params[1], params[2], params[3], params[4]);
    }

    protected void showDetail(ArrayList infos) {
        if (infos == null) {
            ToastUtil.showToast(this.activity.context, "链接错误，请检查当前网络");
        } else {
            // Reversing and then inserting at index 0 puts the batch above the current messages in
            // the opposite of the order it arrived.
            Collections.reverse(infos);
            this.activity.messages.addAll(0, infos);
            this.activity.adapter = new ChatDetailAdapter(this.activity);
            this.activity.listView.setAdapter(this.activity.adapter);
            this.activity.listView.resetHeader();
            // Selecting index infos.size() keeps the former first message in view: with 10 loaded,
            // row 10 is selected.
            this.activity.listView.setSelection(infos.size());
            // A batch under 10 rows is treated as the last one, so pulling for more is turned off.
            if (infos.size() < 10) {
                this.activity.listView.setPullRefreshEnable(false);
            }
        }

        // Runs on failure too, so the refresh and load-more indicators always stop.
        this.activity.listView.stopRefresh();
        this.activity.listView.stopLoadMore();
        this.activity.listView.setRefreshTime(AppManager.formatDate(new Date(), "HH:mm:ss MM-dd"));
    }

    @Override
    protected void onPreExecute() {}

    @Override
    protected Object doInBackground(Object... objects) {
        return loadDetail((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        showDetail((ArrayList) result);
    }
}
