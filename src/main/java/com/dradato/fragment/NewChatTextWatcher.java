/*
 * After every edit, sets the counter label to 30 minus the current text length, so 12 typed
 * characters show 18 remaining. The before and after callbacks do nothing.
 */
package com.dradato.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class NewChatTextWatcher implements TextWatcher
{
	//外部类的引用
	final NewChatFragment fragment;
	
	NewChatTextWatcher(NewChatFragment fragment)
	{
		this.fragment=fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
	

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {	
		int inputCount=fragment.contentInput.getText().toString().length();
		fragment.countView.setText("你还可以输入"+(30-inputCount)+"个字");
	}

}//NewChatTextWatcher
