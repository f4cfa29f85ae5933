/*
 * Turns the message codes sent by SubmitAnswerClickListener into UI actions on
 * ExerciseInfoActivity: 1 reveals the analysis and refreshes, 2 and 3 show validation toasts, and
 * other codes are ignored.
 */
package com.dradato.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dradato.ui.ToastUtil;

class ExerciseInfoHandler extends Handler {

	private final ExerciseInfoActivity activity;
	ExerciseInfoHandler(ExerciseInfoActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) 
	{
	   switch(msg.what)
	   {
	   case 1:
		   // The submit button is hidden once the analysis is shown.
		   activity.submitButton.setVisibility(View.GONE);
		   activity.showAnalysis();
		   activity.refresh();
		   break;
	   case 2:
		   ToastUtil.showToast(activity.context, "答案不能为空");
		   break;
	   case 3:
		   ToastUtil.showToast(activity.context, "请最少选择2个选项");
		   break;
	   }
	}

}
