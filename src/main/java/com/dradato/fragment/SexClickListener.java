/*
 * Turns the checked radio button into sex code "1" or "2" and keeps it in fragment.selectedSex for
 * the save step. It then submits the code as the "sex" field through SexSubmitTask.
 */
package com.dradato.fragment;

import android.view.View;

class SexClickListener implements android.view.View.OnClickListener
{
    private final EditSexFragment fragment;
     SexClickListener(EditSexFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if(fragment.maleButton.isChecked())
        {
            fragment.selectedSex = "1";
        }
        if(fragment.femaleButton.isChecked())
        {
            fragment.selectedSex = "2";
        }
        (new SexSubmitTask(fragment)).execute(new String[] {
            fragment.userId, fragment.userUk, "sex", fragment.selectedSex
        });
    }
}
