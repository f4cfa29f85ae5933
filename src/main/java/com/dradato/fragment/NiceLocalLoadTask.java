/*
 * Offline loader for NiceQuestionFragment's list. On a worker thread it reads cached rows for the
 * current user and subject from the owner's QuestionDatabaseHelper. On the main thread it then
 * shows the empty placeholder or appends the rows and notifies the adapter, and it always ends the
 * refresh.
 */
package com.dradato.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.dradato.activity.MyWrongActivity;
import com.dradato.ui.SubjectCodes;

import java.util.List;

class NiceLocalLoadTask extends AsyncTask {
    final NiceQuestionFragment owner;

    NiceLocalLoadTask(NiceQuestionFragment fragment) {
        super();
        owner = fragment;
    }

    /**
     * The params array is ignored. The query keys are owner.userId and the code derived from
     * MainFragment.currentSubject.
     */
    protected List requestPage(String[] params) {
        return owner.cacheHelper.queryNiceQuestions(owner.userId, SubjectCodes.examCode(MainFragment.currentSubject));
    }

    protected void onPageLoaded(List list) {
        if (list == null || list.size() == 0) {
            // Both tab branches set the same placeholder text.
            if (MyWrongActivity.selectedTab == 0) {
                owner.emptyLayout.setVisibility(View.VISIBLE);
                owner.emptyText.setText("\u8BE5\u79D1\u76EE\u6682\u65E0\u672C\u5730\u7F13\u5B58\uFF0C\u8BF7\u8054\u7F51\u64CD\u4F5C");
            } else {
                owner.emptyLayout.setVisibility(View.VISIBLE);
                owner.emptyText.setText("\u8BE5\u79D1\u76EE\u6682\u65E0\u672C\u5730\u7F13\u5B58\uFF0C\u8BF7\u8054\u7F51\u64CD\u4F5C");
            }
        } else {
            // Rows are appended, not replaced. Both callers start from an empty items list:
            // onCreateView creates it, and the offline pull-down path clears it first.
            owner.items.addAll(list);
            owner.adapter.notifyDataSetChanged();
        }
        // Cache results are never paged, so the mode is always PULL_FROM_START here.
        owner.listView.setMode(com.refresh.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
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
