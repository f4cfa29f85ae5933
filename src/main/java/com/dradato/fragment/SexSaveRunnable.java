/*
 * Runs after a successful sex save. It returns fragment.selectedSex under the "Sex" extra with
 * result code 3 and finishes the activity.
 */
package com.dradato.fragment;

import android.content.Intent;

import com.dradato.activity.HomeActivity;

class SexSaveRunnable
    implements Runnable
{
    private final EditSexFragment fragment;
        SexSaveRunnable(EditSexFragment fragment)
    {
        this.fragment = fragment;
    }

    public void run()
    {
        Intent intent = new Intent(fragment.getActivity(), HomeActivity.class);
        intent.putExtra("Sex", fragment.selectedSex);
        fragment.getActivity().setResult(3, intent);
        fragment.getActivity().finish();
    }
}
