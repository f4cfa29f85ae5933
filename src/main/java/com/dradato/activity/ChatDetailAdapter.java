/*
 * Renders the chat detail activity's messages as list rows, reading the list, user id, image
 * loader and display options from the activity itself. Each row's type picks its layout, and a
 * ChatDetailViewHolder stored as the view's tag spares repeated view lookups when Android hands
 * back a recycled row of the same type.
 */
package com.dradato.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dradato.R;
import com.dradato.model.AccountInfo;

/**
 * Two row types: 0 for messages whose uid equals the user's id, laid out with a progress bar,
 * and 1 for all others.
 */
public class ChatDetailAdapter extends BaseAdapter {
	final ChatDetailActivity activity;

	public ChatDetailAdapter(final ChatDetailActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count is read live from the activity's list, so any change to messages needs
		// notifyDataSetChanged before the list redraws.
		return this.activity.messages.size();
	}
	
	@Override
	public Object getItem(int position) {
		return this.activity.messages.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when ChatDetailLoadTask inserts older
		// messages at the front.
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		AccountInfo account = (AccountInfo) this.activity.messages.get(position);
		// Must agree with the type computed in getView, because Android only passes back a
		// recycled view built for the same type.
		return account.getUid().equals(this.activity.userId) ? 0 : 1;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AccountInfo item = (AccountInfo) activity.messages.get(position);
		int type = item.getUid().equals(activity.userId) ? 0 : 1;
		ChatDetailViewHolder holder = null;
		if (convertView == null) {
			holder = new ChatDetailViewHolder();
			
			if (type == 0) {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.activity_chat_detail_item_user, null);
				holder.progress = (ProgressBar) convertView
						.findViewById(R.id.rightProgressBar);
				
			} else {
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.activity_chat_detail_item_system, null);
				
			}
			// Both layouts must hold these four ids, since the lookups run for either type; only
			// the user layout supplies the progress bar, so holder.progress stays null on type 1
			// rows.
			holder.title = (TextView) convertView.findViewById(R.id.leftItemTitle);
			holder.content = (TextView) convertView.findViewById(R.id.leftItemContent);
			holder.time = (TextView) convertView.findViewById(R.id.leftItemTimestamp);
			holder.avatar = (ImageView) convertView.findViewById(R.id.leftItemAvata);
			convertView.setTag(holder);
		} else {
			// A reused view always carries the holder set on first inflation, and its type matches
			// this row's type.
			holder = (ChatDetailViewHolder) convertView.getTag();
		}
		holder.title.setText(item.getDateline());
		holder.content.setText(item.getAuthor());
		holder.time.setText(item.getMessage());
		activity.imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
		activity.imageLoader.displayImage(item.getAvatar(), holder.avatar, activity.displayOptions);
		// A sent message hides its progress bar, and an unsent one keeps it visible. Only
		// type 0 has the bar.
		if (type == 0) {
			if (item.isSent()) {
				holder.progress.setVisibility(View.GONE);
			} else {
				holder.progress.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		// Two types, matching the 0 and 1 that getItemViewType returns.
		return 2;
	}
}
