/*
 * Uploads the sex code in the background and handles the result on the main thread. onPreExecute
 * shows a new LoadingDialog held on the fragment. doInBackground sends the four strings from
 * SexClickListener through ApiClient.updateInfo. onResult dismisses the dialog. On status "1" it
 * stores selectedSex under "m_sex", shows the success toast and calls finishDelayed().
 */
package com.dradato.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;
import com.dradato.view.LoadingDialog;

class SexSubmitTask extends AsyncTask<String, Void, ContactDetails>
{
    private final EditSexFragment fragment;
        SexSubmitTask(EditSexFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    /**
     * Reads exactly four entries in updateInfo's order. A shorter array throws
     * ArrayIndexOutOfBoundsException on the background thread.
     */
    protected ContactDetails sendRequest(String params[])
    {
        return (new ApiClient(fragment.getActivity()))
            .updateInfo(params[0], params[1], params[2], params[3]);
    }

    /**
     * Runs on the main thread. Only a status of "1" counts as success. Any other value shows the
     * failure toast and leaves the screen open.
     */
    protected void onResult(ContactDetails result)
    {
        if(fragment.loadingDialog != null)
        {
            fragment.loadingDialog.dismiss();
            fragment.loadingDialog = null;
        }
        if(result.getStatus().equals("1"))
        {
            // Unlike the name and intro tasks, this one writes the preference before showing the
            // toast.
            fragment.prefs = fragment.getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);
            SharedPreferences.Editor editor = fragment.prefs.edit();
            editor.putString("m_sex", fragment.selectedSex);
            // commit() writes synchronously, so the next onCreateView reads the new code from
            // "m_sex".
            editor.commit();
            ToastUtil.showToast(fragment.getActivity(), "\u4FEE\u6539\u6210\u529F");
            fragment.finishDelayed();
        } else
        {
            ToastUtil.showToast(fragment.getActivity(), "\u4FEE\u6539\u5931\u8D25");
        }
    }

    @Override
    protected  ContactDetails doInBackground(String... params)
    {
        return sendRequest(params);
    }

    @Override
    protected void onPostExecute(ContactDetails result)
    {
        onResult(result);
    }

    @Override
    protected void onPreExecute()
    {
        // Both branches end with a new dialog shown and held in fragment.loadingDialog, which
        // onResult dismisses.
        if(fragment.loadingDialog == null)
        {
            fragment.loadingDialog = LoadingDialog.create(fragment.getActivity());
            fragment.loadingDialog.setMessage("\u6B63\u5728\u63D0\u4EA4\u6570\u636E\uFF0C\u8BF7\u7A0D\u540E...");
            fragment.loadingDialog.show();
        } else
        {
            fragment.loadingDialog = null;
            fragment.loadingDialog = LoadingDialog.create(fragment.getActivity());
            fragment.loadingDialog.setMessage("\u6B63\u5728\u63D0\u4EA4\u6570\u636E\uFF0C\u8BF7\u7A0D\u540E...");
            fragment.loadingDialog.show();
        }
    }
}
