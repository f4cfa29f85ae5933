/*
 * Shows a message screen and, one second after onCreate, runs ClearCacheRunnable on the main
 * thread through a Handler. messageView is looked up before the delay starts.
 */
package com.dradato.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.dradato.ui.AppManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

@SuppressLint("HandlerLeak")
public class ClearActivity extends android.support.v4.app.FragmentActivity {

	File cacheFile;
	TextView messageView;
	Handler handler = new ClearHandler(this);

	//获取提示文本控件，并在一秒后开始清理
	private void startClearing() {
		messageView = (TextView)findViewById(R.id.message);
		Handler handler = new Handler();
		// The runnable is posted with a 1000 ms delay, so the message layout is shown before it
		// runs.
		handler.postDelayed(new ClearCacheRunnable(this), 1000);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delete);
		AppManager.getInstance().addActivity(this);
		startClearing();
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
