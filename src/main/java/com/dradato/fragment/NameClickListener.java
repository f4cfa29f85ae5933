package com.dradato.fragment;

import android.view.View;

class NameClickListener implements android.view.View.OnClickListener
{
    private final EditNameFragment fragment;
    NameClickListener(EditNameFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Order must match updateInfo. The nickname goes untrimmed, exactly as
     * NameSubmitTask later saves it.
     */
    public void onClick(View v) {
        (new NameSubmitTask(fragment)).execute(new String[] {
            fragment.userId, fragment.userUk, "nickname", fragment.inputEdit.getText().toString()
        });
    }
}
