/*
 * Drives chat list paging: a pull down reloads page 1 and a pull up loads the next page, each
 * through a new ChatListLoadTask for the current subject.
 */
package com.dradato.activity;

import com.dradato.fragment.MainFragment;
import com.dradato.ui.SubjectCodes;
import com.refresh.pulltorefresh.PullToRefreshBase;

class ChatRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final ChatActivity activity;

    ChatRefreshListener(final ChatActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase refreshView) {
        activity.pageIndex = 1;
        String page = String.valueOf(activity.pageIndex);
        new ChatListLoadTask(activity).execute(new String[]{SubjectCodes.examCode(MainFragment.currentSubject), activity.userId, activity.userUk, page});
    }

    @Override
    public void onPullUpToRefresh(
            PullToRefreshBase refreshView) {
        // pageIndex rises before the task runs, so the first pull up after page 1 asks for page 2;
        // it is not lowered again if that page comes back empty.
        ++this.activity.pageIndex;
        String page = String.valueOf(this.activity.pageIndex);
        new ChatListLoadTask(this.activity).execute(new String[]{SubjectCodes.examCode(MainFragment.currentSubject), this.activity.userId, this.activity.userUk, page});
    }
}
