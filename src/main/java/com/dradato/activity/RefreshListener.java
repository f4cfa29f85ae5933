package com.dradato.activity;

import com.refresh.pulltorefresh.PullToRefreshBase;
import com.refresh.pulltorefresh.j;

class RefreshListener implements j {

    final StudyReportActivity activity;

    RefreshListener(final StudyReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final PullToRefreshBase pullToRefreshBase) {
        final StudyReportTask studyReportTask = new StudyReportTask(activity);
        studyReportTask.execute(activity.userId, activity.userUk);
    }
}
