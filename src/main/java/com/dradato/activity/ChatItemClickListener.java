/*
 * Opens ChatDetailActivity for the chat at a fixed list position, passing that ChatModel as the
 * extra "ChatModel".
 */
package com.dradato.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class ChatItemClickListener implements View.OnClickListener {
    final ChatActivity activity;
    private int position;

    public ChatItemClickListener(final ChatActivity activity, int position){
        super();
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, ChatDetailActivity.class);
        // The entry is read at click time, so whatever chat sits at this position then is sent; it
        // must be Serializable or the cast fails.
        intent.putExtra("ChatModel", (Serializable) this.activity.chatList.get(position));
        this.activity.startActivity(intent);
    }
}
