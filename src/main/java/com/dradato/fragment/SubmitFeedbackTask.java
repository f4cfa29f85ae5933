/*
 * Sends the feedback form without blocking the main thread. onPreExecute shows a loading dialog
 * stored on SuggestFragment, doInBackground calls its submitFeedback, and onPostExecute dismisses
 * the dialog and acts on the returned status. Status 1 shows thanks and schedules the return to
 * the settings screen; status 0 shows a failure toast.
 */
package com.dradato.fragment;

import android.os.AsyncTask;

import com.dradato.ui.ToastUtil;
import com.dradato.view.LoadingDialog;

//网络活动类
class SubmitFeedbackTask extends AsyncTask
{
	//外部类的引用
	final SuggestFragment fragment;
	
	SubmitFeedbackTask(SuggestFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return submitInBackground(params);
	}
	
	protected Integer submitInBackground(Object... params)
	{
		return fragment.submitFeedback();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		// The result is never null here, because submitFeedback returns a primitive int that gets
		// boxed.
		onSubmitResult((Integer)result);
	}
	
	protected void onSubmitResult(Integer result)
	{
		if(fragment.loadingDialog!=null)
        {
        	fragment.loadingDialog.dismiss();
        	fragment.loadingDialog=null;
        }
		
		switch (result)
		{
		case 0:
			ToastUtil.showToast(fragment.getActivity(),"提交失败");
			break;
		case 1:
			ToastUtil.showToast(fragment.getActivity(),"提交成功，多谢你宝贵的建议！");
			fragment.scheduleReturnToSet();
			break;
		}//switch
	}
	
	@Override
	protected void onPreExecute() {
		// Both branches leave a new dialog shown and stored on the fragment, so onSubmitResult can
		// dismiss it.
		if(fragment.loadingDialog==null)
		{
			fragment.loadingDialog=LoadingDialog.create(fragment.getActivity());
			fragment.loadingDialog.setMessage("正在提交数据，请稍后...");
			fragment.loadingDialog.show();
		}
		else {
			fragment.loadingDialog=null;
			fragment.loadingDialog=LoadingDialog.create(fragment.getActivity());
			fragment.loadingDialog.setMessage("正在提交数据，请稍后...");
			fragment.loadingDialog.show();
		}
	}

}//SubmitFeedbackTask
