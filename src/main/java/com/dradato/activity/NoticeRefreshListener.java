package com.dradato.activity;

import com.refresh.pulltorefresh.PullToRefreshBase;
import com.refresh.pulltorefresh.k;

class NoticeRefreshListener implements k {

    final NoticeListActivity activity;

    NoticeRefreshListener(NoticeListActivity a) {
        activity = a;
    }

    @Override
    public void a(PullToRefreshBase refreshView) {
    	// Resets to page 1, so NoticeLoadTask clears the list before adding the results.
    	activity.pageIndex = 1;
        String pageSize = String.valueOf(activity.pageIndex);
        String type = String.valueOf(activity.noticeType);
        new NoticeLoadTask(activity).execute(pageSize, type);
    }

    @Override
    public void b(PullToRefreshBase refreshView) {
    	// Moves to the next page. Its results are appended to the existing list.
    	activity.pageIndex++;
    	String pageSize = String.valueOf(activity.pageIndex);
        String type = String.valueOf(activity.noticeType);
        new NoticeLoadTask(activity).execute(pageSize, type);
    }

}
