/*
 * Pull-to-refresh callbacks for NiceQuestionFragment. Pulling down hides the placeholder. When
 * online it restarts at page 1 from the server; offline it clears the list and reloads from the
 * local cache. Pulling up requests the next server page.
 */
package com.dradato.fragment;

import android.view.View;

import com.dradato.ui.AppManager;
import com.dradato.ui.SubjectCodes;
import com.refresh.pulltorefresh.PullToRefreshBase;
import com.refresh.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

class NiceRefreshListener implements OnRefreshListener2 {
    final NiceQuestionFragment owner;

    NiceRefreshListener(NiceQuestionFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        owner.emptyLayout.setVisibility(View.GONE);
        if (AppManager.isNetworkAvailable(owner.getActivity())) {
            owner.pageNo = 1;
            String pageNoText = String.valueOf(owner.pageNo);
            String pageSizeText = String.valueOf(owner.pageSize);
            (new NiceNetLoadTask(owner)).execute(new String[] {
                    owner.userId, SubjectCodes.examCode(MainFragment.currentSubject), pageNoText, pageSizeText
            });
            return;
        } else {
            // Cleared here because NiceLocalLoadTask appends rather than replaces.
            owner.items.clear();
            (new NiceLocalLoadTask(owner)).execute(new String[0]);
            return;
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    	// pageNo advances before the request and is not rolled back if that page comes back empty.
    	// No network check is made on this path.
    	owner.pageNo = owner.pageNo + 1;
        String pageNoText = String.valueOf(owner.pageNo);
        String pageSizeText = String.valueOf(owner.pageSize);
        (new NiceNetLoadTask(owner)).execute(new String[] {
                owner.userId, SubjectCodes.examCode(MainFragment.currentSubject), pageNoText, pageSizeText
        });
    }
}
