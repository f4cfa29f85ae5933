package com.dradato.activity;

import android.os.AsyncTask;

import com.dradato.model.AccountInfo;
import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;
import com.dradato.ui.ToastUtil;

class SendMessageTask extends AsyncTask {
    final ChatDetailActivity activity;

    SendMessageTask(final ChatDetailActivity activity){
        super();
        this.activity = activity;
    }

    /**
     * Needs five params, in the order addDiscuss takes them.
     */
    protected ContactDetails sendMessage(String... params) {
        ApiClient client = new ApiClient(this.activity.context);
        return client.addDiscuss(params[0], params[1], params[2], params[3], params[4]);
    }

    protected void handleSendResult(ContactDetails details) {
        // A status of "1" means sent. The last entry in messages is marked sent, which hides its
        // progress bar in ChatDetailAdapter. This relies on the sent message still being last.
        if (details.getStatus().equals("1")) {
            AccountInfo currentItem = (AccountInfo) this.activity.messages.get(this.activity.messages.size() - 1);
            currentItem.setSent(true);
            this.activity.adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(this.activity, "发送失败，请重新发送！");
        }
    }

    @Override
    protected void onPreExecute() {}

    @Override
    protected Object doInBackground(Object... objects) {
        return sendMessage((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleSendResult((ContactDetails) result);
    }
}
