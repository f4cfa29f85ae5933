/*
 * Shows a three-page introduction in a ViewPager, with three indicator dots and a start button
 * that opens MainActivity. The adapter builds a TeachFragment for each position below pageCount,
 * and a page-change listener keeps the dots in step with the visible page. updateIndicators marks
 * its first argument as the current page, shows all three dots and hides the start button.
 * startMainActivity finishes this screen after launching MainActivity, so Back does not return to
 * the introduction.
 */
package com.dradato.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.dradato.fragment.TeachFragment;
import com.dradato.ui.AppManager;
import com.umeng.analytics.MobclickAgent;

public class TeachActivity extends FragmentActivity {

	private ViewPager pager;
	ImageView dot1,dot2,dot3;
	Button startButton;
	/**
	 * Sets the adapter length; updateIndicators handles exactly three dots, so changing this also
	 * needs matching dots.
	 */
	int pageCount = 3;

	/**
	 * 指示器样式更新
	 */
	void updateIndicators(ImageView indicator1,
			ImageView indicator2, ImageView indicator3) {
		// Every call hides the start button; nothing in this method shows it again.
		if(startButton.getVisibility()==View.VISIBLE){
			startButton.setVisibility(View.GONE);
		}
		if(indicator1.getVisibility()==View.GONE){
			indicator1.setVisibility(View.VISIBLE);
		}
		if(indicator2.getVisibility()==View.GONE){
			indicator2.setVisibility(View.VISIBLE);
		}
		if(indicator3.getVisibility()==View.GONE){
			indicator3.setVisibility(View.VISIBLE);
		}
		// Whichever dot is passed first gets the on image and the other two get the off image, so
		// callers choose the current page by argument order.
		indicator1.setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_on));
		indicator2.setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_off));
		indicator3.setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_off));
	}

	private void initViews() {
		setContentView(R.layout.activity_teach);
		pager = (ViewPager) findViewById(R.id.vpager);
		
		dot1 = (ImageView) findViewById(R.id.teach_dots_1st);
		dot2 = (ImageView) findViewById(R.id.teach_dots_2st);
		dot3 = (ImageView) findViewById(R.id.teach_dots_3st);
		
		startButton = (Button) findViewById(R.id.StartText);
		startButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startMainActivity();
			}
		});

		FragmentManager manager = getSupportFragmentManager();
		// FragmentStatePagerAdapter keeps only the saved state of pages that leave the screen, so
		// a new TeachFragment is built whenever such a page is needed again.
		pager.setAdapter(new FragmentStatePagerAdapter(manager) {
			@Override
			public Fragment getItem(int position) {
				return TeachFragment.newInstance(position);
			}

			@Override
			public int getCount() {
				return pageCount;
			}
		});
		pager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) { // 新的页面被选中时调用
				switch (position) {
				case 0:
					updateIndicators(dot1, dot2, dot3);
					break;
				case 1:
					updateIndicators(dot2, dot1, dot3);
					break;
				case 2:
					updateIndicators(dot3, dot1, dot2);
					break;
				}
			}

		});
		// ViewPager keeps only the listener given last to setOnPageChangeListener, so
		// TeachPageChangeListener replaces the inline listener above.
		pager.setOnPageChangeListener(new TeachPageChangeListener(this));
	}

	/**
	 * 启动应用程序主界面
	 */
	final void startMainActivity() {
		Intent intent = new Intent(TeachActivity.this, MainActivity.class);
		startActivity(intent);
		TeachActivity.this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		// initViews calls setContentView, so it has to run after requestWindowFeature.
		initViews();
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
