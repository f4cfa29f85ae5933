/*
 * Shows two question lists in a swipeable ViewPager driven by a RadioGroup of tabs: wrong
 * questions on page 0 and nice questions on page 1. Checking a radio button moves the pager, and
 * page changes go to a MyWrongPageChangeListener that is given this activity. The static
 * selectedTab can be read from other classes, and both ways of leaving the screen reset it to 0.
 */
package com.dradato.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;

import com.dradato.R;
import com.dradato.adapter.MainPagerAdapter;
import com.dradato.fragment.NiceQuestionFragment;
import com.dradato.fragment.WrongQuestionFragment;
import com.dradato.ui.AppManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyWrongActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
 
	ViewPager viewPager;
	private List fragments;
	 
	private Context context;
	/**
	 * Static, so it outlives this instance. Back and the back key set it to 0, and checking the
	 * second tab sets it to 1.
	 */
	public static int selectedTab = 0;
	
	
    RadioGroup tabGroup;
    
    /**
	 * 返回
	 * @param view
	 */
	public void Back(View view){
		 finish();
		 selectedTab=0;
	}
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before super.onCreate and setContentView, because Android rejects window
		// features requested after the content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_wrong);
		context=this;
		AppManager.getInstance().addActivity(this); 

		tabGroup=(RadioGroup) findViewById(R.id.my_wrong_tab_rg);
		tabGroup.setOnCheckedChangeListener(this);
		
		viewPager=(ViewPager) findViewById(R.id.my_wrong_view_pager);
		 
		// The order fixes the page indices used in onCheckedChanged: index 0 is
		// WrongQuestionFragment and index 1 is NiceQuestionFragment.
		fragments=new ArrayList();
		fragments.add(new WrongQuestionFragment());
		fragments.add(new NiceQuestionFragment());

		viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
		viewPager.setOnPageChangeListener(new MyWrongPageChangeListener(this));		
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
		// For the back key reVal is false, so the && short-circuits and super.onKeyDown never
		// runs; the method returns false after finishing. For any other key it returns the
		// superclass result.
		if (keyCode==KeyEvent.KEYCODE_BACK){
			reVal=false;
			finish();
			selectedTab=0;
			
		}
		return reVal && super.onKeyDown(keyCode, event);
	}
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
        case R.id.my_wrong_wrong_question_rb:
        	viewPager.setCurrentItem(0);
        	break;
        case R.id.my_wrong_nice_question_rb:
        	viewPager.setCurrentItem(1);
        	selectedTab=1;
        	break;          
		}
	}
	 
}
