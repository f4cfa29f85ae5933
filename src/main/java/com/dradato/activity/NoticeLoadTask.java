/*
 * Loads one page of notices for NoticeListActivity. doInBackground calls ApiClient.fetchMessages
 * with the page number and size. On the UI thread, onPostExecute closes the first-load dialog and
 * clears the list on page 1 before appending. It then sets the pull mode and ends the refresh.
 * loadState 0 marks the first load, the only one that shows the dialog, and it is set to 1
 * afterwards.
 */
package com.dradato.activity;

import android.os.AsyncTask;

import java.util.List;

import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;
import com.dradato.view.LoadingDialog;
import com.refresh.pulltorefresh.PullToRefreshBase.Mode;

class NoticeLoadTask extends AsyncTask<String, Integer, List> {

	final NoticeListActivity activity;
	
	NoticeLoadTask(NoticeListActivity a) {
		activity = a;
	}
	 
	protected List loadNotices(String... params) {
		ApiClient api = new ApiClient(activity.context);
		return api.fetchMessages(params[0], params[1]);	
	}

	protected void handleNotices(List result) {
		if(activity.loadState == 0){
			if(activity.loadingDialog != null){
				activity.loadingDialog.dismiss();
				activity.loadingDialog = null;
			}
			activity.loadState = 1;
        }
    	if(result != null && result.size() != 0){
    		// Page 1 comes from a pull-down, so the old items are cleared before the new ones are
    		// added.
    		if(activity.pageIndex == 1)
    			activity.noticeList.clear();
			activity.noticeList.addAll(result);
			activity.noticeAdapter.notifyDataSetChanged();
			// A page with fewer than 10 items is taken as the last one, so the mode becomes Mode.PULL_FROM_START. A
			// page of 10 or more sets Mode.BOTH.
			if(result.size() < 10){
				activity.listView.setMode(Mode.PULL_FROM_START);
			} else{
				activity.listView.setMode(Mode.BOTH);
			}
		} else{
			// On a later page, a null or empty result only ends the refresh and leaves the pull
			// mode unchanged.
			if(activity.pageIndex == 1){
				ToastUtil.showToast(activity.context, "未获取到相关数据");
				activity.listView.setMode(Mode.PULL_FROM_START);
			}
		}
        activity.listView.onRefreshComplete();
	}

	@Override
	protected void onPreExecute() {
		if(activity.loadState == 0){
			if(activity.loadingDialog == null){
				activity.loadingDialog = LoadingDialog.create(activity.context);
				activity.loadingDialog.setMessage("数据加载中，请稍后...");
				activity.loadingDialog.show();
			}else{
				activity.loadingDialog = null;
				activity.loadingDialog = LoadingDialog.create(activity.context);
				activity.loadingDialog.setMessage("数据加载中，请稍后...");
				activity.loadingDialog.show();
			}
		}
	}

	@Override
	protected List doInBackground(String... params) {
		return loadNotices(params);
	}
	
	@Override
	protected void onPostExecute(List result) {
		handleNotices(result);
	}
}
