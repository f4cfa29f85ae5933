/*
 * Each click starts a new SubmitFeedbackTask for the fragment. The task reads the text itself, so
 * no parameters are passed.
 */
package com.dradato.fragment;

import android.view.View;

//事件监听类
class SuggestClickListener implements View.OnClickListener
{
	//外部类的引用
	final SuggestFragment fragment;
	
	SuggestClickListener(SuggestFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v) {
		// 提交反馈意见
		new SubmitFeedbackTask(fragment).execute();
	}

}//SuggestClickListener
