package com.dradato.activity;

import com.dradato.fragment.MainFragment;
import com.dradato.ui.SubjectCodes;
import com.refresh.pulltorefresh.PullToRefreshBase;
import com.refresh.pulltorefresh.j;

class RankRefreshListener implements j {

    final RankActivity activity;

    RankRefreshListener(RankActivity a) {
        activity = a;
    }

	@Override
	public void a(PullToRefreshBase refreshView) {
		// Cleared before the request, so a refresh never appends to old rows.
		activity.rankList.clear();
        // The params are the level code for the current subject, then orderBy, then scope.
        new RankLoadTask(activity).execute(SubjectCodes.levelCode(MainFragment.currentSubject), activity.orderBy, activity.scope);
	}

}
