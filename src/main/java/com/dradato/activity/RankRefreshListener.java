package com.dradato.activity;

import com.dradato.fragment.MainFragment;
import com.dradato.ui.SubjectCodes;
import com.refresh.pulltorefresh.PullToRefreshBase;
import com.refresh.pulltorefresh.PullToRefreshBase.OnRefreshListener;

class RankRefreshListener implements OnRefreshListener {

    final RankActivity activity;

    RankRefreshListener(RankActivity a) {
        activity = a;
    }

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// Cleared before the request, so a refresh never appends to old rows.
		activity.rankList.clear();
        // The params are the level code for the current subject, then the user id and uk.
        new RankLoadTask(activity).execute(SubjectCodes.levelCode(MainFragment.currentSubject), activity.userId, activity.userUk);
	}

}
