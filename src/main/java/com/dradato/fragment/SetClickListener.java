/*
 * Routes clicks on the settings rows by view id. The clear, update, question and about rows open
 * ClearActivity, CheckVersionActivity, QuestionActivity and AboutActivity directly. The suggest
 * row opens SuggestActivity only when the fragment's isLogin is "1". Otherwise it stores
 * SuggestActivity as LoginFragment.targetClass and opens LoginActivity instead. Ids not listed do
 * nothing.
 */
package com.dradato.fragment;

import android.content.Intent;
import android.view.View;

import com.dradato.R;
import com.dradato.activity.AboutActivity;
import com.dradato.activity.CheckVersionActivity;
import com.dradato.activity.ClearActivity;
import com.dradato.activity.LoginActivity;
import com.dradato.activity.QuestionActivity;
import com.dradato.activity.SuggestActivity;

//事件监听类
class SetClickListener implements View.OnClickListener
{
	//外部类的引用
	final SetFragment fragment;
	
	SetClickListener(SetFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent=null;
		switch(v.getId())
		{
		case R.id.set_clear:
			intent=new Intent(fragment.getActivity(),ClearActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.set_update:
			intent=new Intent(fragment.getActivity(),CheckVersionActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.set_suggest:
			if (fragment.isLogin.equals("1")) {
				intent = new Intent(fragment.getActivity(), SuggestActivity.class);
				fragment.startActivity(intent);
			} else {
				// Set before LoginActivity is started, so the target is already in place when the
				// login screen opens.
				LoginFragment.targetClass=SuggestActivity.class;
				intent = new Intent(fragment.getActivity(), LoginActivity.class);
				fragment.startActivity(intent);
			}
			break;
		case R.id.set_question:
			intent=new Intent(fragment.getActivity(),QuestionActivity.class);
			fragment.startActivity(intent);
			break;
		case R.id.set_about:
			intent=new Intent(fragment.getActivity(),AboutActivity.class);
			fragment.startActivity(intent);
			break;
		}
		
	}

}//SetClickListener
