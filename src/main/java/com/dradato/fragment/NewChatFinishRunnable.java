/*
 * After a successful topic post, sets result code 1 on the host activity, with an intent naming
 * ChatActivity, and then finishes that activity.
 */
package com.dradato.fragment;

import android.content.Intent;

import com.dradato.activity.ChatActivity;

class NewChatFinishRunnable implements Runnable{
	//外部类的引用
	final NewChatFragment fragment;
	
	NewChatFinishRunnable(NewChatFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public void run()
	{	
		Intent intent=new Intent(fragment.getActivity(), ChatActivity.class);
		fragment.getActivity().setResult(1, intent);
		fragment.getActivity().finish();
	}//run
}//NewChatFinishRunnable
