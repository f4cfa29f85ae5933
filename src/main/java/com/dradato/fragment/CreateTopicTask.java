/*
 * Creates a discussion topic without blocking the main thread. onPreExecute shows a loading dialog
 * and stores it on the NewChatFragment. doInBackground sends the five string parameters through
 * ApiClient.addDiscuss. onPostExecute dismisses that dialog and reports the status: on "1" it
 * toasts success and asks the fragment to close itself after a short delay, and on any other
 * status it only shows a failure toast.
 */
package com.dradato.fragment;

import android.os.AsyncTask;

import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;
import com.dradato.view.LoadingDialog;

//网络活动类
class CreateTopicTask extends AsyncTask
{
	//外部类的引用
	final NewChatFragment fragment;
	
	CreateTopicTask(NewChatFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast works only because the caller passes a String[] as the whole varargs array.
		return sendTopic((String[])params);
	}
	
	protected ContactDetails sendTopic(String... params)
	{
		ApiClient apiClient=new ApiClient(fragment.getActivity());
		// The argument order is fixed by NewChatClickListener: subject exam code, user id, user
		// key, an empty string, then the topic text.
		ContactDetails contact=apiClient.addDiscuss(params[0], params[1], params[2],params[3],params[4]);
		return contact;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		handleResult((ContactDetails)result);
	}
	
	protected void handleResult(ContactDetails details)
	{
		if(fragment.loadingDialog!=null)
        {
        	fragment.loadingDialog.dismiss();
        	fragment.loadingDialog=null;
        }
		
		String status=details.getStatus();
		if(status.equals("1"))
		{
			ToastUtil.showToast(fragment.getActivity(), "话题创建成功，稍后刷新讨论列表");
			fragment.scheduleFinish();
		}
		else
		{
			ToastUtil.showToast(fragment.getActivity(), "话题创建失败");
		}
	}
	
	@Override
	protected void onPreExecute() {
		// Both branches end with a new dialog shown and stored on the fragment, so handleResult
		// always finds one to dismiss.
		if(fragment.loadingDialog==null)
		{
			fragment.loadingDialog=LoadingDialog.create(fragment.getActivity());
			fragment.loadingDialog.setMessage("正在加载数据，请稍后...");
			fragment.loadingDialog.show();
		}
		else {
			fragment.loadingDialog=null;
			fragment.loadingDialog=LoadingDialog.create(fragment.getActivity());
			fragment.loadingDialog.setMessage("正在加载数据，请稍后...");
			fragment.loadingDialog.show();
		}
	}

}//CreateTopicTask
