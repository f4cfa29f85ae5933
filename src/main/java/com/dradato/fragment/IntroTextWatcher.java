/*
 * On every edit, sets EditIntroFragment's label to 140 minus the current text length, the same
 * count onCreateView sets at start. For example, 30 characters gives 110.
 */
package com.dradato.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class IntroTextWatcher implements TextWatcher
{
    private final EditIntroFragment fragment;
    IntroTextWatcher(EditIntroFragment fragment)
    {
        this.fragment = fragment;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.countText.setText("你还可以输入"+(140 - fragment.inputEdit.getText().toString().length())+"个字符");
    }

    public void afterTextChanged(Editable s) {}
}
