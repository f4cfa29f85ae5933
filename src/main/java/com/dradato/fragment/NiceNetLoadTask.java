/*
 * Online page loader for NiceQuestionFragment. doInBackground passes user id, subject code, page
 * number and page size, built in that order by the fragment and NiceRefreshListener, to
 * ApiClient.fetchFavoriteQuestions. onPostExecute merges the page into owner.items, sets the pull
 * mode that allows or blocks loading more, saves the page to the cache and ends the refresh.
 * owner.pageNo is read at completion, so the value the listener set before starting decides
 * between replace and append.
 */
package com.dradato.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.dradato.activity.MyWrongActivity;
import com.dradato.net.ApiClient;
import com.dradato.ui.SubjectCodes;

import java.util.List;

class NiceNetLoadTask extends AsyncTask {
    final NiceQuestionFragment owner;

    NiceNetLoadTask(NiceQuestionFragment fragment) {
        super();
        owner = fragment;
    }

    protected List requestPage(String params[]) {
        ApiClient apiClient = new ApiClient(owner.getActivity());
        return apiClient.fetchFavoriteQuestions(params[0], params[1], params[2], params[3]);
    }

    protected void onPageLoaded(List list) {

        if (list == null || list.size() == 0) {
            // An empty first page clears the list and shows the placeholder. An empty later page
            // changes neither items nor the mode, and owner.pageNo stays advanced.
            if (owner.pageNo == 1) {
                owner.items.clear();
                owner.adapter.notifyDataSetChanged();
                if (MyWrongActivity.selectedTab == 0) {
                    owner.emptyLayout.setVisibility(View.VISIBLE);
                    owner.emptyText.setText("\u6682\u65E0\u6570\u636E\uFF0C\u70B9\u51FB\u5237\u65B0\u5217\u8868");
                } else {
                    owner.emptyLayout.setVisibility(View.VISIBLE);
                    owner.emptyText.setText("\u6682\u65E0\u6570\u636E\uFF0C\u70B9\u51FB\u5237\u65B0\u5217\u8868");
                }
                owner.listView.setMode(com.refresh.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
            }
        } else {
            // Page 1 replaces the list, and later pages append: a first page of 10 followed by a
            // second of 10 gives 20 items.
            if (owner.pageNo == 1) {
                owner.items.clear();
            }
            owner.items.addAll(list);
            owner.adapter.notifyDataSetChanged();
            // Compares with a literal 10, not owner.pageSize. A shorter page sets PULL_FROM_START; a full page
            // sets BOTH.
            if (list.size() < 10) {
                owner.listView.setMode(com.refresh.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                owner.listView.setMode(com.refresh.pulltorefresh.PullToRefreshBase.Mode.BOTH);
            }
            // The page is saved through saveEverydayQuestions. Any exception is dropped, so
            // onRefreshComplete below still runs.
            try {
				owner.cacheHelper.saveEverydayQuestions(list, owner.getActivity(),SubjectCodes.examCode(MainFragment.currentSubject));
			} catch (Exception e) {
			}

        }
        // Runs in every case, including an empty later page, so the pull indicator always stops.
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
    }
}
