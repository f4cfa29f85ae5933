package com.dradato.fragment;

import com.dradato.ui.AppManager;
import com.dradato.ui.SubjectCodes;
import com.refresh.pulltorefresh.PullToRefreshBase;
import com.refresh.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

/**
 * Refresh callbacks for NiceQuestionFragment's list.
 */
class NiceRefreshListener implements OnRefreshListener2 {
    final NiceQuestionFragment owner;

    NiceRefreshListener(NiceQuestionFragment nicequestionfragment) {
        super();
        owner = nicequestionfragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pulltorefreshbase) {
        owner.emptyLayout.setVisibility(8);
        if (AppManager.isNetworkAvailable(owner.getActivity())) {
            owner.pageNo = 1;
            String s = String.valueOf(owner.pageNo);
            String s1 = String.valueOf(owner.pageSize);
            (new NiceNetLoadTask(owner)).execute(new String[] {
                    owner.userId, SubjectCodes.examCode(MainFragment.currentSubject), s, s1
            });
            return;
        } else {
            owner.items.clear();
            (new NiceLocalLoadTask(owner)).execute(new String[0]);
            return;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pulltorefreshbase) {
    	owner.pageNo = owner.pageNo + 1;
        String s = String.valueOf(owner.pageNo);
        String s1 = String.valueOf(owner.pageSize);
        (new NiceNetLoadTask(owner)).execute(new String[] {
                owner.userId, SubjectCodes.examCode(MainFragment.currentSubject), s, s1
        });
    }
}
