/*
 * Online page loader for WrongQuestionFragment. doInBackground sends user id, subject code, page
 * number and page size to ApiClient.fetchWrongQuestions. onPostExecute merges the page into
 * owner.items by owner.pageNo, chooses the pull mode, saves the page to the cache and ends the
 * refresh. On the fragment's first load it also brackets the request with a loading dialog,
 * sharing firstLoadDone and loadingDialog with WrongLocalLoadTask.
 */
package com.dradato.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.dradato.net.ApiClient;
import com.dradato.ui.SubjectCodes;
import com.dradato.view.LoadingDialog;

import java.util.List;

class WrongNetLoadTask extends AsyncTask {
    final WrongQuestionFragment owner;

    WrongNetLoadTask(WrongQuestionFragment fragment) {
        super();
        owner = fragment;
    }

    /**
     * params must hold four entries, in the order the fragment and WrongRefreshListener build
     * them.
     */
    protected List requestPage(String params[]) {
        ApiClient apiClient = new ApiClient(owner.getActivity());
        return apiClient.fetchWrongQuestions(params[0], params[1], params[2], params[3]);
    }

    protected void onPageLoaded(List list) {
        // The dialog is dismissed only on the first result; later pages never create one, because
        // onPreExecute checks the same flag.
        if (owner.firstLoadDone == 0) {
            if (owner.loadingDialog != null) {
                owner.loadingDialog.dismiss();
                owner.loadingDialog = null;
            }
            owner.firstLoadDone = 1;
        }
        if (list == null || list.size() == 0) {
            // An empty first page clears the list and shows the placeholder. An empty later page
            // leaves items and the mode as they were, and owner.pageNo stays advanced.
            if (owner.pageNo == 1) {
                owner.items.clear();
                owner.adapter.notifyDataSetChanged();
                owner.emptyLayout.setVisibility(View.VISIBLE);
                owner.emptyText.setText("\u6682\u65E0\u6570\u636E\uFF0C\u70B9\u51FB\u5237\u65B0\u5217\u8868");
                owner.listView.setMode(com.refresh.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            // Page 1 replaces the list, and later pages append: pages of 10 and 4 give 14 items,
            // and the short page sets PULL_FROM_START.
            if (owner.pageNo == 1) {
                owner.items.clear();
            }
            owner.items.addAll(list);
            owner.adapter.notifyDataSetChanged();
            // A literal 10, not owner.pageSize. A shorter page sets PULL_FROM_START; a full page sets BOTH.
            if (list.size() < 10) {
                owner.listView.setMode(com.refresh.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                owner.listView.setMode(com.refresh.pulltorefresh.PullToRefreshBase.Mode.BOTH);
            }
            // The page is saved through saveWrongQuestions. Exceptions are dropped so the refresh
            // below still completes.
            try {
				owner.cacheHelper.saveWrongQuestions(list, owner.getActivity(),SubjectCodes.examCode(MainFragment.currentSubject));
			} catch (Exception e) {
			}
            
        }
        // Runs on every path, so the pull indicator always stops.
        owner.listView.onRefreshComplete();
    }

    @Override
    protected Object doInBackground(Object params[]) {
        return requestPage((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onPageLoaded((List) result);
    }

    @Override
    protected void onPreExecute() {
        // Only the first load shows a dialog. Either branch ends with a new dialog shown; the else
        // drops a leftover reference without dismissing it.
        if (owner.firstLoadDone == 0) {
            if (owner.loadingDialog == null) {
                owner.loadingDialog = LoadingDialog.create(owner.getActivity());
                owner.loadingDialog.setMessage(
                        "\u6B63\u5728\u52A0\u8F7D\u6570\u636E\uFF0C\u8BF7\u7A0D\u540E...");
                owner.loadingDialog.show();
                return;
            } else {
                owner.loadingDialog = null;
                owner.loadingDialog = LoadingDialog.create(owner.getActivity());
                owner.loadingDialog.setMessage("\u6B63\u5728\u52A0\u8F7D\u6570\u636E\uFF0C\u8BF7\u7A0D\u540E...");
                owner.loadingDialog.show();
                return;
            }
        }
    }
}
