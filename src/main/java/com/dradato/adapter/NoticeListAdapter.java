/*
 * Builds rows with the view-holder pattern: a new row's four views are found once and stored in
 * its tag, and recycled rows take them from there. Thumbs go through the shared Universal Image
 * Loader, which is initialised in the constructor. One set of display options shows the default
 * head image while loading, for an empty URI and on failure. Every item must be a PersonName.
 */
package com.dradato.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradato.R;
import com.dradato.activity.NoticeItemHolder;
import com.dradato.model.PersonName;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.refresh.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * Notice rows: thumb, subject, description and date. A thumb of "" or "null" shows the default
 * image.
 */
public class NoticeListAdapter extends BaseAdapter {

	private final Context context;
	private final List notices;
	private final ImageLoader imageLoader = ImageLoader.getInstance();
	private final DisplayImageOptions displayOptions;

	public NoticeListAdapter(Context context, List notices, PullToRefreshListView listView) {
		this.context = context;
		this.notices = notices;
		// Initialises the shared ImageLoader singleton with the default configuration for this
		// context.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_head_img)
				.showImageForEmptyUri(R.drawable.default_head_img)
				.showImageOnFail(R.drawable.default_head_img)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when notices are inserted or removed above.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticeItemHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.notice_list_item, parent, false);
			holder = new NoticeItemHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.notice_item_icon);
			holder.title = (TextView) convertView.findViewById(R.id.notice_item_title);
			holder.subtitle = (TextView) convertView.findViewById(R.id.notice_item_subtitle);
			holder.date = (TextView) convertView.findViewById(R.id.notice_item_date);
			// The holder rides in the row's tag so a recycled row skips the view lookups.
			convertView.setTag(holder);
		} else {
			holder = (NoticeItemHolder) convertView.getTag();
		}
		PersonName notice = (PersonName) notices.get(position);
		String thumb = notice.getThumb();
		// Both "" and "null" become a null URI, which falls to the empty-URI image; for example, a
		// thumb of "null" shows default_head_img. A thumb that is null itself throws at equals.
		imageLoader.displayImage(thumb.equals("") || thumb.equals("null") ? null : thumb, holder.icon, displayOptions);
		holder.title.setText(notice.getSubject());
		holder.subtitle.setText(notice.getDescription());
		holder.date.setText(notice.getCreated());
		return convertView;
	}
}
