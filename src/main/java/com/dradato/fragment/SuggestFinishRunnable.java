/*
 * After a successful submit, starts SetActivity from the host activity and finishes the host, so
 * the settings screen replaces the suggestion screen.
 */
package com.dradato.fragment;

import android.content.Intent;

import com.dradato.activity.SetActivity;

class SuggestFinishRunnable implements Runnable{
	//外部类的引用
	final SuggestFragment fragment;
	
	SuggestFinishRunnable(SuggestFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public void run()
	{	
		Intent intent=new Intent(fragment.getActivity(), SetActivity.class);
		fragment.getActivity().startActivity(intent);
		fragment.getActivity().finish();
	}//run
}//SuggestFinishRunnable
