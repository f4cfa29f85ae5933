/*
 * Reloads the study report whenever the list is pulled to refresh, by starting a new
 * StudyReportTask with the activity's userId and userUk; each pull starts its own task.
 */
package com.dradato.activity;

import com.refresh.pulltorefresh.PullToRefreshBase;
import com.refresh.pulltorefresh.PullToRefreshBase.OnRefreshListener;

class RefreshListener implements OnRefreshListener {

    final StudyReportActivity activity;

    RefreshListener(final StudyReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(final PullToRefreshBase pullToRefreshBase) {
        final StudyReportTask studyReportTask = new StudyReportTask(activity);
        studyReportTask.execute(new String[]{activity.userId, activity.userUk});
    }
}
