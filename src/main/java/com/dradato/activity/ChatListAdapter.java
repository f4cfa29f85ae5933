/*
 * Shows the chat activity's chatList as rows of avatar, name and title, reusing rows through a
 * ChatViewHolder tag. getView reads chatList from the activity, while ArrayAdapter counts the list
 * given to its constructor, so both must be the same list for counts and rows to agree.
 */
package com.dradato.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dradato.R;
import com.dradato.model.ChatModel;

import java.util.ArrayList;

class ChatListAdapter extends ArrayAdapter {
    final ChatActivity activity;

    public ChatListAdapter(final ChatActivity activity, ArrayList chatList) {
        // getView inflates its own row layout, so this built-in one is not used for rows.
        super(activity, android.R.layout.simple_list_item_1, chatList);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatViewHolder viewHolder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.activity_chat_item, null);
            viewHolder = new ChatViewHolder();
            viewHolder.avatar = (ImageView)
                    convertView.findViewById(R.id.listAvata);
            viewHolder.title = (TextView)
                    convertView.findViewById(R.id.itemTitle);
            viewHolder.subtitle = (TextView)
                    convertView.findViewById(R.id.itemSubtitle);
            viewHolder.container = (LinearLayout)
                    convertView.findViewById(R.id.buttonContainer);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChatViewHolder) convertView.getTag();
        }

        ChatModel chat = (ChatModel) this.activity.chatList.get(position);
        // A new listener on each bind captures the current position, so a recycled row opens the
        // chat it now shows.
        ChatItemClickListener listener = new ChatItemClickListener(this.activity, position);
        this.activity.imageLoader.init(ImageLoaderConfiguration.createDefault(this.activity));
        activity.imageLoader.displayImage(chat.getAvatar(), viewHolder.avatar, activity.displayOptions);
        viewHolder.title.setText(chat.getName());
        viewHolder.subtitle.setText(chat.getTitle());
        // Only the button container, not the whole row, responds to taps.
        viewHolder.container.setOnClickListener(listener);
        return convertView;
    }
}
