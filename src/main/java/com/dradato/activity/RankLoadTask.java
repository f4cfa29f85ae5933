/*
 * Loads a ranking list in the background through ApiClient.fetchRankList with three string
 * arguments and hands a non-empty result to a new RankAdapter on the activity's pull-to-refresh
 * list. loadState gates the loading dialog: it is 0 only until the first result arrives, so later
 * refreshes run without a dialog.
 */
package com.dradato.activity;

import android.os.AsyncTask;

import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;
import com.dradato.view.LoadingDialog;

import java.util.ArrayList;

class RankLoadTask extends AsyncTask<String, ArrayList, ArrayList> {

    final RankActivity activity;

    RankLoadTask(final RankActivity activity) {
        this.activity = activity;
    }

    protected ArrayList fetchRankList(final String... strings) {
        return new ApiClient(activity.context).fetchRankList(strings[0], strings[1], strings[2]);
    }

    protected void showRankList(final ArrayList rankItems) {
        if (activity.loadState == 0) {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
                activity.loadingDialog = null;
            }
            activity.loadState = 1;
        }

        // A null or empty result only shows a toast and leaves the previous list and adapter in
        // place.
        if (rankItems == null || rankItems.size() == 0) {
            ToastUtil.showToast(activity, "当前类目还没有数据！");
        } else {
            activity.rankList = rankItems;
            final RankAdapter rankAdapter = new RankAdapter(activity, activity.rankList);
            activity.rankListView.setAdapter(rankAdapter);
        }
        // Called on every outcome so the pull-to-refresh header is released even when no data came
        // back.
        activity.rankListView.onRefreshComplete();
    }

    @Override
    protected ArrayList doInBackground(final String... strings) {
        return fetchRankList(strings);
    }

    @Override
    protected void onPostExecute(final ArrayList rankItems) {
        showRankList(rankItems);
    }

    @Override
    protected void onPreExecute() {
        // Both branches end with a new dialog shown in loadingDialog, which showRankList dismisses
        // on the first result.
        if (activity.loadState == 0) {
            if (activity.loadingDialog == null) {
                activity.loadingDialog = LoadingDialog.create(activity.context);
                activity.loadingDialog.setMessage("数据加载中，请稍后...");
                activity.loadingDialog.show();
            } else {
                activity.loadingDialog = null;
                activity.loadingDialog = LoadingDialog.create(activity.context);
                activity.loadingDialog.setMessage("数据加载中，请稍后...");
                activity.loadingDialog.show();
            }
        }
    }

}
