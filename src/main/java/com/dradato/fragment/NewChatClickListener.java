/*
 * Each click starts a CreateTopicTask with the current subject's exam code, the stored user id and
 * key, an empty fourth value and the trimmed topic text.
 */
package com.dradato.fragment;

import android.view.View;

import com.dradato.ui.SubjectCodes;

//事件监听类
class NewChatClickListener implements View.OnClickListener
{
	//外部类的引用
	final NewChatFragment fragment;
	
	NewChatClickListener(NewChatFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		// 创建讨论
		new CreateTopicTask(fragment).execute(new String[]{
				SubjectCodes.examCode(MainFragment.currentSubject),
				fragment.userId,
				fragment.userUk,
				"",
				fragment.contentInput.getText().toString().trim()});	
	}

}//NewChatClickListener
