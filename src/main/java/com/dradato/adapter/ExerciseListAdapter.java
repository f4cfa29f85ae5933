/*
 * Maps a raw list to rows. getView reuses a recycled row when one is given and looks up its two
 * text views on every call. Each item's position also serves as its id.
 */
package com.dradato.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dradato.R;
import com.dradato.model.Article;
import com.refresh.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * Rows of the wrong-book and favourites lists: the question text, then its type and date. The
 * caller fills the list and calls notifyDataSetChanged.
 */
public class ExerciseListAdapter extends BaseAdapter {

	private final Context context;
	private final List items;

	public ExerciseListAdapter(Context context, List items, PullToRefreshListView listView) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when rows are added or removed above it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// attachToRoot is false so the list view can attach the row itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.exercise_list_item, parent, false);
		}
		// Every item must be an Article; any other object throws ClassCastException here.
		Article article = (Article) items.get(position);
		TextView subject = (TextView) convertView.findViewById(R.id.exercise_item_subject);
		TextView info = (TextView) convertView.findViewById(R.id.exercise_item_info);
		// The subject is parsed as HTML, so its markup is rendered instead of shown as text.
		subject.setText(Html.fromHtml(article.getSubject()));
		// Type and date are joined with two spaces; a null value prints as "null".
		info.setText(article.getType() + "  " + article.getCreated());
		return convertView;
	}
}
