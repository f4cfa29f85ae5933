/*
 * On every change, sets EditNameFragment's label to 11 minus the current text length. For example,
 * a 4-character nickname shows 7. The before and after callbacks do nothing.
 */
package com.dradato.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class NameTextWatcher
    implements TextWatcher
{
    private final EditNameFragment fragment;
     NameTextWatcher(EditNameFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        fragment.countText.setText("你还可以输入"+(11 - fragment.inputEdit.getText().toString().length())+"个字符");
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void afterTextChanged(Editable s)
    {
    }
}
