package com.dradato.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Updates the remaining-character counter on every edit, using the same 11 limit as the fragment.
 */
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
        // For example, 9 characters typed shows 2 remaining.
        fragment.countText.setText((new StringBuilder("\u4F60\u8FD8\u53EF\u4EE5\u8F93\u5165")).append(11 - fragment.inputEdit.getText().toString().length()).append("\u4E2A\u5B57\u7B26").toString());
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void afterTextChanged(Editable s)
    {
    }
}
