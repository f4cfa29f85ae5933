/*
 * Turns the notice list's pull gestures into page loads. Pulling down restarts at page 1 and
 * pulling up asks for the next page. Both start a NoticeLoadTask with the page and pageSize as
 * strings.
 */
package com.dradato.activity;

import com.refresh.pulltorefresh.PullToRefreshBase;
import com.refresh.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

class NoticeRefreshListener implements OnRefreshListener2 {

    final NoticeListActivity activity;

    NoticeRefreshListener(NoticeListActivity a) {
        activity = a;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
    	activity.pageIndex = 1;
        String page = String.valueOf(activity.pageIndex);
        String size = String.valueOf(activity.pageSize);
        new NoticeLoadTask(activity).execute(page, size);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    	// The index is advanced before the request, for example from 2 to 3.
    	activity.pageIndex++;
    	String page = String.valueOf(activity.pageIndex);
        String size = String.valueOf(activity.pageSize);
        new NoticeLoadTask(activity).execute(page, size);
    }

}
