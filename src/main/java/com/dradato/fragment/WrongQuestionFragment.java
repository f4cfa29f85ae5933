/*
 * Shows a pull-to-refresh list of wrong questions for the stored user and the current subject. The
 * list comes from the server when a network is available and from QuestionDatabaseHelper
 * otherwise. onCreateView wires the list, adapter, WrongRefreshListener and
 * WrongEmptyViewClickListener, then starts WrongNetLoadTask for page 1 or WrongLocalLoadTask.
 * Those helpers write straight into the package-private fields, including firstLoadDone and
 * loadingDialog for the first-load dialog. Tapping a row opens ExerciseInfoActivity, and a
 * reloadFlag of 1 at resume removes that row.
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
import com.dradato.view.LoadingDialog;
import com.refresh.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class WrongQuestionFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	private View rootView;
	/**
	 * Static, so the last tapped row stays reachable from outside the fragment; replaced on every
	 * tap.
	 */
	public static Article selectedItem;

	QuestionDatabaseHelper cacheHelper = null;
	private SharedPreferences prefs;

	PullToRefreshListView listView;
	LinearLayout emptyLayout;
	TextView emptyText;

	ExerciseListAdapter adapter;
	/**
	 * Backing list shared with the adapter; the load tasks and the refresh listener change it
	 * directly before notifying.
	 */
	List items;
	String userId;
	/**
	 * 0 until the first load task finishes, then 1. While it is 0, the tasks show and dismiss the
	 * loading dialog.
	 */
	int firstLoadDone = 0;
	/**
	 * Sent as text in each request; the tasks' full-page check compares with a literal 10, which
	 * equals this default.
	 */
	int pageSize = 10;
	/**
	 * 1-based page counter. It is reset on pull-down, incremented on pull-up, and read by
	 * WrongNetLoadTask to replace or append.
	 */
	int pageNo = 1;
	/**
	 * Static flag checked in onResume; when it is 1, the last clicked row is removed and the flag
	 * cleared. This class never sets it to 1.
	 */
	public static int reloadFlag = 0;
	private int clickedPosition=0;
	/**
	 * Set and cleared only by the load tasks during the first load.
	 */
	LoadingDialog loadingDialog = null;

	

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.nice_fragment, null);

		cacheHelper = new QuestionDatabaseHelper(getActivity());
		prefs = getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);
		// UserID falls back to an empty string when it is absent.
		userId = prefs.getString("UserID", "");
		listView = (PullToRefreshListView) rootView.findViewById(R.id.list);
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_view);
		emptyText = (TextView) rootView.findViewById(R.id.empty_text);
		// The tasks make it visible when the list is empty.
		emptyLayout.setVisibility(View.GONE);
		items = new ArrayList();

		adapter = new ExerciseListAdapter(getActivity(), items, listView);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new WrongRefreshListener(this));
		emptyLayout.setOnClickListener(new WrongEmptyViewClickListener(this));
		// Only page 1 is requested here; later pages come from pull-up in WrongRefreshListener.
		boolean isNetworkAvailable = AppManager.isNetworkAvailable(getActivity());
		if (isNetworkAvailable) {
			String pageNoText = String.valueOf(pageNo);
			String pageSizeText = String.valueOf(pageSize);
			(new WrongNetLoadTask(this)).execute(new String[] { userId,
					SubjectCodes.examCode(MainFragment.currentSubject), pageNoText, pageSizeText });
		} else {
			(new WrongLocalLoadTask(this)).execute(new String[0]);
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
		// The position goes out as "mId" and the list kind as "wrong".
		extras.putInt("mId",position);
		extras.putString("type", "wrong");
		intent.putExtras(extras);
		startActivity(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyWrongWrongFragment"); // 统计页面
		// An exception here, such as an out-of-range clickedPosition after a reload, is swallowed
		// and leaves reloadFlag at 1.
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
		MobclickAgent.onPageEnd("MyWrongWrongFragment");
	}
}
