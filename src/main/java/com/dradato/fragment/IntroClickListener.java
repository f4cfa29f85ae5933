package com.dradato.fragment;

import android.view.View;

class IntroClickListener implements android.view.View.OnClickListener
{
    private final EditIntroFragment fragment;
    IntroClickListener(EditIntroFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Order must match updateInfo: user id, userUk, field name, then the trimmed intro.
     */
    public void onClick(View v) {
        (new IntroSubmitTask(fragment)).execute(new String[] {
            fragment.userId, fragment.userUk, "intro", fragment.inputEdit.getText().toString().trim()
        });
    }
}
