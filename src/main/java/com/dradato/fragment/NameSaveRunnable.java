/*
 * Runs after a successful nickname save. It returns the untrimmed nickname under the "Name" extra
 * with result code 1 and finishes the activity.
 */
package com.dradato.fragment;

import android.content.Intent;

import com.dradato.activity.HomeActivity;

class NameSaveRunnable
    implements Runnable
{
    private final EditNameFragment fragment;
    NameSaveRunnable(EditNameFragment fragment)
    {
        this.fragment = fragment;
    }

    public void run()
    {
        Intent intent = new Intent(fragment.getActivity(), HomeActivity.class);
        intent.putExtra("Name", fragment.inputEdit.getText().toString());
        fragment.getActivity().setResult(1, intent);
        fragment.getActivity().finish();
    }
}
