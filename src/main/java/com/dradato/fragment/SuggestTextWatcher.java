/*
 * On every edit, sets the remaining-character label to 300 minus the current length, so 45 typed
 * characters show 255. The other two callbacks are empty.
 */
package com.dradato.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class SuggestTextWatcher implements TextWatcher
{
	//外部类的引用
	final SuggestFragment fragment;
	
	SuggestTextWatcher(SuggestFragment fragment)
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
		fragment.countView.setText("你还可以输入"+(300-inputCount)+"个字符");
	}

}//SuggestTextWatcher
