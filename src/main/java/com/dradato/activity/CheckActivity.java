/*
 * Screen that hosts an AnswerQueryFragment. On creation it closes any open AnswerActivity through
 * that class's static instance and then clears the reference. Both the back key and the Back
 * button open ResultActivity and finish this screen instead of returning to the previous one.
 */
package com.dradato.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.dradato.fragment.AnswerQueryFragment;
import com.dradato.ui.AppManager;
import com.umeng.analytics.MobclickAgent;

public class CheckActivity extends BaseFragmentActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		if (AnswerActivity.instance != null) {
			AnswerActivity.instance.close();
		}
		AnswerActivity.instance = null;
	}
	
	@Override
	protected Fragment createFragment() {
		return new AnswerQueryFragment();
	}

	//物理按键事件的响应
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean keyDown = true;
		// Only a first back press, not a key repeat, is handled here; other keys go to the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			Intent intent = new Intent();
			intent.setClass(this, ResultActivity.class);
			startActivity(intent);
			this.finish();
		} else {
			keyDown = super.onKeyDown(keyCode, event);
		}
		return keyDown;
	}
	
	//返回按钮点击事件
	public void Back(View view) {
		Intent intent = new Intent();
		intent.setClass(this, ResultActivity.class);
		startActivity(intent);
		this.finish();
	}
	
	@Override  
	protected void onPause() {  
		super.onPause();  
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()  {  
		super.onResume();  
		MobclickAgent.onResume(this);
	}

}
