/*
 * Shows a pull-to-refresh list of questions for the stored user and the current subject. The list
 * comes from the server when a network is available and from QuestionDatabaseHelper otherwise.
 * onCreateView wires the list, adapter and listeners, then starts NiceNetLoadTask for page 1 or
 * NiceLocalLoadTask. The helpers write straight into the package-private fields; items is the list
 * the adapter displays, so they change it and then call notifyDataSetChanged. Tapping a row opens
 * ExerciseInfoActivity, and a reloadFlag of 1 at resume removes that row.
 */
package com.dradato.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradato.R;
import com.dradato.activity.ExerciseInfoActivity;
import com.dradato.adapter.ExerciseListAdapter;
import com.dradato.database.QuestionDatabaseHelper;
import com.dradato.model.Article;
import com.dradato.ui.AppManager;
import com.dradato.ui.SubjectCodes;
import com.refresh.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NiceQuestionFragment extends Fragment implements AdapterView.OnItemClickListener {

	private View rootView;
	/**
	 * Static, so the last tapped row stays reachable from outside the fragment; replaced on every
	 * tap.
	 */
	public static Article selectedItem;

	QuestionDatabaseHelper cacheHelper;
	private SharedPreferences prefs;

	PullToRefreshListView listView;
	LinearLayout emptyLayout;
	TextView emptyText;

	ExerciseListAdapter adapter;
	/**
	 * Backing list shared with the adapter; the load tasks and the refresh listener mutate it
	 * directly.
	 */
	List items;

	String userId;

	/**
	 * Sent as text in each request; the tasks' full-page check uses a literal 10, which matches
	 * this default.
	 */
	int pageSize = 10;
	/**
	 * 1-based page counter. It is reset to 1 on pull-down, incremented on pull-up, and read by
	 * NiceNetLoadTask to choose between replacing and appending.
	 */
	int pageNo = 1;
	/**
	 * Static flag checked in onResume: when it is 1, the last clicked row is removed and the flag
	 * goes back to 0. This class never sets it to 1.
	 */
	public static int reloadFlag = 0;
	private int clickedPosition=0;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.wrong_fragment, null);

		cacheHelper = new QuestionDatabaseHelper(getActivity());
		// UserID falls back to an empty string when it is absent.
		prefs = getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);
		userId = prefs.getString("UserID", "");

		listView = (PullToRefreshListView) rootView.findViewById(R.id.list);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_view);
		emptyText = (TextView) rootView.findViewById(R.id.empty_text);
		// The tasks make it visible when there is nothing to show.
		emptyLayout.setVisibility(View.GONE);
		items = new ArrayList();
		adapter = new ExerciseListAdapter(getActivity(), items, listView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new NiceRefreshListener(this));
		emptyLayout.setOnClickListener(new NiceEmptyViewClickListener(this));
		// Only page 1 is requested here; later pages come from pull-up in NiceRefreshListener.
		boolean isNetworkAvailable = AppManager.isNetworkAvailable(getActivity());
		if (isNetworkAvailable) {
			String pageNoText = String.valueOf(pageNo);
			String pageSizeText = String.valueOf(pageSize);
			(new NiceNetLoadTask(this)).execute(new String[] { userId,
					SubjectCodes.examCode(MainFragment.currentSubject), pageNoText,
					pageSizeText });
		} else {
			(new NiceLocalLoadTask(this)).execute(new String[0]);
		}
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		selectedItem = new Article();
		// The Article created above is discarded at once in favour of the row held by the adapter
		// view.
		selectedItem = (Article) parent.getItemAtPosition(position);
		Intent intent = new Intent(getActivity(), ExerciseInfoActivity.class);
		Bundle extras = new Bundle();
		extras.putSerializable("TitlesModel", selectedItem);
		clickedPosition=position;
		// The row position goes out as "mId" and the list kind as "nice".
		extras.putInt("mId",position);
		extras.putString("type", "nice");
		intent.putExtras(extras);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyWrongNiceFragment"); // 统计页面
		// Any exception here, such as an out-of-range clickedPosition after the list was reloaded,
		// is swallowed and leaves reloadFlag at 1.
		try {
			if(reloadFlag==1){
				Log.i("kkkkkkk", "-----------------------"+clickedPosition);
				items.remove(clickedPosition);
				adapter.notifyDataSetChanged();
				reloadFlag=0;
			}
		} catch (Exception e) {
		}
		
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyWrongNiceFragment");
	}
}
