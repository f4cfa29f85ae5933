/*
 * Fetches one page of chat threads in the background and merges it into the activity's chatList.
 * loadState 0 marks the first load: onPreExecute shows a loading dialog only then, and the result
 * handler dismisses it and sets loadState to 1 so later pulls show none. Page 1 replaces the list,
 * and higher pages append.
 */
package com.dradato.activity;

import android.os.AsyncTask;

import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;
import com.dradato.view.LoadingDialog;

import java.util.ArrayList;

class ChatListLoadTask extends AsyncTask {
    final ChatActivity activity;

    ChatListLoadTask(final ChatActivity activity){
        super();
        this.activity = activity;
    }

    protected ArrayList loadChatList(String... params) {
        ApiClient client = new ApiClient(this.activity.context);
        // Needs four params: the subject's exam code, userId, userUk and the page number, as
        // ChatRefreshListener passes them.
        return client.fetchThreads(params[0], params[1], params[2], params[3]);
    }

    protected void showChatList(ArrayList chatList) {
        if (this.activity.loadState == 0) {
            if (this.activity.loadingDialog != null) {
                this.activity.loadingDialog.dismiss();
                this.activity.loadingDialog = null;
            }
            this.activity.loadState = 1;
        }

        // A null result is treated like an empty one: nothing is added, and only on page 1 does a
        // toast appear.
        if (chatList != null && chatList.size() != 0) {
            if (this.activity.pageIndex == 1) {
                this.activity.chatList.clear();
            }
            this.activity.chatList.addAll(chatList);
            this.activity.adapter.notifyDataSetChanged();
            // A page of fewer than 10 rows sets mode PULL_FROM_START. A full page of 10 or more sets BOTH.
            if (chatList.size() < 10) {
                this.activity.listView.setMode(com.refresh.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                this.activity.listView.setMode(com.refresh.pulltorefresh.PullToRefreshBase.Mode.BOTH);
            }
        } else if (this.activity.pageIndex == 1) {
            ToastUtil.showToast(this.activity.context, "未获取到相关数据");
            this.activity.listView.setMode(com.refresh.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
        }
        // Always called so the pull indicator stops, whether or not anything loaded.
        this.activity.listView.onRefreshComplete();
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return loadChatList((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        showChatList((ArrayList) result);
    }

    @Override
    protected void onPreExecute() {
        // After the first load, loadState is 1 and refreshes run with no dialog.
        if (this.activity.loadState == 0) {
            if (this.activity.loadingDialog == null) {
                this.activity.loadingDialog = LoadingDialog.create(this.activity.context);
                this.activity.loadingDialog.setMessage("数据加载中，请稍后...");
                this.activity.loadingDialog.show();
            } else {
                this.activity.loadingDialog = null;
                this.activity.loadingDialog = LoadingDialog.create(this.activity.context);
                this.activity.loadingDialog.setMessage("数据加载中，请稍后...");
                this.activity.loadingDialog.show();
            }
        }
    }
}
