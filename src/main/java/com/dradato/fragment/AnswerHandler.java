/*
 * Turns the result codes sent by SubmitClickListener into changes on the fragment. Code 1 hides
 * submit, shows the result panel and analysis, and locks and marks the options; codes 2 and 3 show
 * a warning toast.
 */
package com.dradato.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dradato.ui.ToastUtil;

class AnswerHandler extends Handler {
	final QuestionFragment fragment;

	AnswerHandler(QuestionFragment questionFragment) {
		this.fragment = questionFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.fragment.submitButton.setVisibility(View.GONE);
			this.fragment.resultLayout.setVisibility(View.VISIBLE);
			this.fragment.showAnalysis();
			this.fragment.refreshViews();
			break;
		case 2:
			ToastUtil.showToast(fragment.getActivity(), "答案不能为空");
			break;
		case 3:
			ToastUtil.showToast(fragment.getActivity(), "请最少选择2个选项");
			break;
		}
	}
}
