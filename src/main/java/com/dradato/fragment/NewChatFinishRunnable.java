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
		Intent intent1=new Intent(fragment.getActivity(), ChatActivity.class);
		fragment.getActivity().setResult(1, intent1);
		fragment.getActivity().finish();
	}//run
}//NewChatFinishRunnable
