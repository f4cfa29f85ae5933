/*
 * Offline loader for WrongQuestionFragment. On a worker thread it reads cached wrong-question rows
 * for the current user and subject, then shows the placeholder or appends the rows. On the
 * fragment's first load it shows a loading dialog before the query and dismisses it afterwards. It
 * shares the owner's firstLoadDone flag and loadingDialog field with WrongNetLoadTask.
 */
package com.dradato.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.dradato.ui.SubjectCodes;
import com.dradato.view.LoadingDialog;

import java.util.List;

class WrongLocalLoadTask extends AsyncTask {
	final WrongQuestionFragment owner;

	WrongLocalLoadTask(WrongQuestionFragment fragment) {
		super();
		owner = fragment;
	}

	/**
	 * The params array is ignored; the keys come from owner.userId and
	 * MainFragment.currentSubject.
	 */
	protected List requestPage(String params[]) {
		return owner.cacheHelper.queryWrongQuestions(owner.userId,
				SubjectCodes.examCode(MainFragment.currentSubject));
	}

	protected void onPageLoaded(List list) {
		// firstLoadDone becomes 1 after the first result, local or network, so later refreshes run
		// without the dialog.
		if (owner.firstLoadDone == 0) {
			if (owner.loadingDialog != null) {
				owner.loadingDialog.dismiss();
				owner.loadingDialog = null;
			}
			owner.firstLoadDone = 1;
		}
		if (list == null || list.size() == 0) {
			owner.emptyLayout.setVisibility(View.VISIBLE);
			owner.emptyText.setText("\u8BE5\u79D1\u76EE\u6682\u65E0\u672C\u5730\u7F13\u5B58\uFF0C\u8BF7\u8054\u7F51\u64CD\u4F5C");
		} else {
			// Appends only; the offline pull-down path clears items before starting this task.
			owner.items.addAll(list);
			owner.adapter.notifyDataSetChanged();
		}
		// The cache is never paged, so the mode is always PULL_FROM_START here.
		owner.listView.setMode(com.refresh.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
		owner.listView.onRefreshComplete();
	}

	@Override
	protected Object doInBackground(Object params[]) {
		return requestPage((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onPageLoaded((List) result);
	}

	@Override
	protected void onPreExecute() {
		// With no braces, the if-else below is the whole body of this if, so nothing happens once
		// firstLoadDone is 1. Both inner branches show a new dialog, and the else drops the old
		// reference without dismissing it.
		if (owner.firstLoadDone == 0)
			if (owner.loadingDialog == null) {
				owner.loadingDialog = LoadingDialog.create(owner.getActivity());
				owner.loadingDialog
						.setMessage("\u6B63\u5728\u52A0\u8F7D\u6570\u636E\uFF0C\u8BF7\u7A0D\u540E...");
				owner.loadingDialog.show();
				return;
			} else {
				owner.loadingDialog = null;
				owner.loadingDialog = LoadingDialog.create(owner.getActivity());
				owner.loadingDialog
						.setMessage("\u6B63\u5728\u52A0\u8F7D\u6570\u636E\uFF0C\u8BF7\u7A0D\u540E...");
				owner.loadingDialog.show();
				return;
			}
	}
}
