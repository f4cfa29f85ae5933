/*
 * Runs after a successful intro save. It returns the trimmed intro under the "Intro" extra with
 * result code 2, then finishes the activity.
 */
package com.dradato.fragment;

import android.content.Intent;

import com.dradato.activity.HomeActivity;

class IntroSaveRunnable
    implements Runnable
{
    private final EditIntroFragment fragment;
     IntroSaveRunnable(EditIntroFragment fragment)
    {
        this.fragment = fragment;
    }

    public void run()
    {
        Intent intent = new Intent(fragment.getActivity(), HomeActivity.class);
        intent.putExtra("Intro", fragment.inputEdit.getText().toString().trim());
        // The result codes differ per field: 1 for the nickname, 2 for the intro and 3 for the
        // sex.
        fragment.getActivity().setResult(2, intent);
        fragment.getActivity().finish();
    }
}
