/*
 * Shows the study report and lets the user share it or pull to refresh. onCreate reads the stored
 * user id and key, binds the five report TextViews and the pull-to-refresh scroll view, then
 * starts StudyReportTask with those two values. The share link copies whatever the five TextViews
 * show at that moment into extras for ShareStudyReportActivity. Both userId and userUk fall back
 * to "" when the preferences hold no value, and they are passed to the task unchanged.
 */
package com.dradato.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dradato.ui.AppManager;
import com.dradato.view.LoadingDialog;
import com.refresh.pulltorefresh.PullToRefreshBase;
import com.refresh.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.refresh.pulltorefresh.PullToRefreshScrollView;
import com.umeng.analytics.MobclickAgent;

public class StudyReportActivity extends Activity {

	Context context;
	TextView shareText,scoreText,rankText,timeText,accuracyText,rateText;
	PullToRefreshScrollView scrollView;
	
	int loadState = 0;
	String userId = "";
	String userUk = "";
	int[] scores = new int[6];
	private SharedPreferences prefs;
	/**
	 * Built with the activity on the UI thread, so anything posted through it runs on that thread.
	 */
	Handler handler = new Handler();
	Runnable refreshTask = new Runnable() {
		public void run() {
			scrollView.onRefreshComplete();
		}
	};

	int[] shownScores;

	LoadingDialog progressDialog = null;

	public void Back(View view) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_studyreport);

		context = this;
		AppManager.getInstance().addActivity(this);
		
		prefs = context.getSharedPreferences("duolian",
				Context.MODE_APPEND);
		userId = prefs.getString("UserID", "");
		userUk = prefs.getString("userUK", "");
		shareText = (TextView) findViewById(R.id.shareText);
		scoreText = (TextView) findViewById(R.id.textView3);
		rankText = (TextView) findViewById(R.id.textView4);
		timeText = (TextView) findViewById(R.id.textView5);
		accuracyText = (TextView) findViewById(R.id.textView6);
		rateText = (TextView) findViewById(R.id.textView7);
		shareText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent shareIntent = new Intent(context,
						ShareStudyReportActivity.class);
				// Values are read as the text displayed at tap time, so a tap before the report
				// loads forwards the layout's initial text.
				shareIntent.putExtra("score", scoreText.getText().toString());
				shareIntent.putExtra("rank", rankText.getText().toString());
				shareIntent.putExtra("time", timeText.getText().toString());
				shareIntent.putExtra("accuracy",
						accuracyText.getText().toString());
				shareIntent.putExtra("rate", rateText.getText().toString());
				startActivity(shareIntent);
			}
		});
		scrollView = (PullToRefreshScrollView) findViewById(R.id.scroll_view);
		// Replaced below by RefreshListener, which reloads the report; refreshTask becomes the
		// count-up that StudyReportTask posts.
		scrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				handler.postDelayed(refreshTask, 2000);
			}

		});
		scrollView.setOnRefreshListener(new RefreshListener(this));
		refreshTask = new CountUpRunnable(this);

		StudyReportTask reportTask = new StudyReportTask(
				StudyReportActivity.this);
		// Runs once per onCreate, so a recreated activity starts a new request.
		reportTask.execute(new String[]{userId, userUk});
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
