/*
 * Lists notices in a pull-to-refresh list. The first page is loaded through NoticeLoadTask and
 * later reloads go through NoticeRefreshListener, and both are given this activity. The adapter is
 * built over the shared noticeList and the list view. Tapping a row opens NoticeInfoActivity with
 * that row's PersonName. Leaving the screen opens WelcomeActivity first when its static appStarted
 * is still 0.
 */
package com.dradato.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradato.R;
import com.dradato.adapter.NoticeListAdapter;
import com.dradato.model.PersonName;
import com.dradato.ui.AppManager;
import com.dradato.view.LoadingDialog;
import com.refresh.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends Activity implements AdapterView.OnItemClickListener{
	PullToRefreshListView listView;
	NoticeListAdapter noticeAdapter;
	Context context;
	List noticeList;
	
	
	private LinearLayout titleBar;
	private TextView titleView;
	
	/**
	 * Paging values are passed to the load task as strings, so the first request asks for page "1"
	 * with "10" items.
	 */
	int loadState=0;
	int pageSize=10;
	int pageIndex=1;
	/**
	 * loadingDialog载入层
	 */
	LoadingDialog loadingDialog=null;
	
	
	/**
	 * 返回
	 * @param view
	 */
	public void Back(View view){
		Log.i("kkkkkkk","------KjApplication.new_str-------"+WelcomeActivity.appStarted);
		 // When appStarted is 0, the welcome screen is started before this one finishes, so
		 // closing the list lands there; otherwise the screen simply finishes.
		 if (WelcomeActivity.appStarted==0){
			 startActivity(new Intent(context, WelcomeActivity.class));
			 finish();
		 }
		 else{
			 finish();
		 }
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice_list);
		 
		context=this;
		AppManager.getInstance().addActivity(this); 
		
		titleBar=(LinearLayout) findViewById(R.id.title_bar);
		titleView=(TextView) ((RelativeLayout)titleBar.getChildAt(0)).getChildAt(0);
		titleView.setText("通知中心");
		listView=(PullToRefreshListView) findViewById(R.id.notice_list_lv);
		 
		noticeList=new ArrayList();
		noticeAdapter=new NoticeListAdapter(context, noticeList,listView);
		listView.setAdapter(noticeAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new NoticeRefreshListener(this));
			
		String pageStr=String.valueOf(pageIndex);
		String pageSizeStr=String.valueOf(pageSize);
		(new NoticeLoadTask(this)).execute(pageStr,pageSizeStr);
		
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		PersonName notice=new PersonName();
		notice=(PersonName) parent.getItemAtPosition(position);
		 
		Intent intent=new Intent(context,NoticeInfoActivity.class);
		 
		Bundle bundle=new Bundle();
		// The key NoticeBean must match the key that NoticeInfoActivity reads in its onCreate.
		bundle.putSerializable("NoticeBean", notice);
		
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean reVal=true;
		// Mirrors Back. Because reVal is false, the && skips super.onKeyDown, so the back event is
		// reported as unhandled after the screen finishes.
		if (keyCode==KeyEvent.KEYCODE_BACK){
			reVal=false;
			Log.i("kkkkkkk","------2222222222222-------"+WelcomeActivity.appStarted);
			 if (WelcomeActivity.appStarted==0){
			 startActivity(new Intent(context, WelcomeActivity.class));
			 finish();
			 }
			 else{
			 finish();
			 }
			
		}
		return reVal && super.onKeyDown(keyCode, event);
	}

}
