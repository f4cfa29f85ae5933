/*
 * Reads the login fields from the "duolian" preferences and fills a pull-to-refresh list whose
 * adapter wraps chatList. It then starts ChatListLoadTask with the subject's exam code, userId,
 * userUk and a page number string. Refresh and post clicks go through listener classes that hold
 * this activity and share loadState and pageIndex with the task. A login redirect or a posted
 * topic returns through onActivityResult, which reads the login fields again before any reload.
 */
package com.dradato.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dradato.fragment.LoginFragment;
import com.dradato.fragment.MainFragment;
import com.dradato.ui.AppManager;
import com.dradato.ui.SubjectCodes;
import com.dradato.view.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.refresh.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Discussion topics of the current subject, loaded page by page by ChatListLoadTask. A row opens
 * ChatDetailActivity; the post button opens NewChatActivity, and a posted topic reloads page 1.
 */
public class ChatActivity extends Activity {

	Context context;
	/**
	 * The adapter is built over this same list, so rows must be changed in place rather than by
	 * replacing the list.
	 */
	ArrayList chatList = new ArrayList();
	ChatListAdapter adapter;
	PullToRefreshListView listView;
	LoadingDialog loadingDialog;
	DisplayImageOptions displayOptions;
	ImageLoader imageLoader = ImageLoader.getInstance();

	/** 0 until the first page has loaded; ChatListLoadTask shows the loading dialog only then. */
	int loadState = 0;
	/** 1-based page of the last request. */
	int pageIndex = 1;

	/**
	 * These stay "" until read in onCreate; an absent preference key keeps the "" default.
	 */
	String loginState = "";
	String userId = "";
	String userUk = "";

	//重定向到登录页面
	void redirectToLogin(Class target) {
		LoginFragment.targetClass = target;
		Intent intent = new Intent();
		intent.setClass(context, LoginActivity.class);
		// Request code 1 routes the return to onActivityResult, which reads the login fields
		// again.
		startActivityForResult(intent, 1);
	}

	public void Back(View view) {
		finish();
	}

	private void loadFirstPage() {
		// Paging restarts at 1, and the request's last argument carries that page as the string
		// "1".
		pageIndex = 1;
		new ChatListLoadTask(this).execute(new String[] {
				SubjectCodes.examCode(MainFragment.currentSubject), userId, userUk, "1" });
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		AppManager.getInstance().addActivity(this);

		context = this;
		SharedPreferences prefs = getSharedPreferences("duolian", Context.MODE_APPEND);
		loginState = prefs.getString("IsLogin", "");
		userId = prefs.getString("UserID", "");
		userUk = prefs.getString("userUK", "");

		// Images are cached in memory and on disk and decoded as RGB_565, which uses two bytes per
		// pixel.
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		listView = (PullToRefreshListView) findViewById(R.id.chat_listview);
		adapter = new ChatListAdapter(this, chatList);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new ChatRefreshListener(this));
		findViewById(R.id.chat_post).setOnClickListener(new PostTopicClickListener(this));

		loadFirstPage();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Back from the login screen too: reads the login again, so the user may post now.
		SharedPreferences prefs = getSharedPreferences("duolian", Context.MODE_APPEND);
		loginState = prefs.getString("IsLogin", "");
		userId = prefs.getString("UserID", "");
		userUk = prefs.getString("userUK", "");
		// NewChatFinishRunnable answers request 1 with result 1 once a topic is posted.
		if (requestCode == 1 && resultCode == 1) {
			// The first page is fetched again, so the new topic shows without a manual refresh.
			loadFirstPage();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
