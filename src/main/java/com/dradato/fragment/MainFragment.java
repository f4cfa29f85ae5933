/*
 * Shows the home screen for the selected subject: a title, a subtitle, a background and a relative
 * "last practice" time, with nine buttons sharing one MainClickListener. The static currentSubject
 * picks the subject name, the exam code whose stored time is shown, and the background entry.
 * onCreateView and onResume read the login flag and user id from the "duolian" preferences, and
 * the listener reads those fields to choose between launch and launchAfterLogin. showSubject uses
 * views found in onCreateView, so it must not run before it.
 */
package com.dradato.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradato.R;
import com.dradato.activity.LoginActivity;
import com.dradato.data.AppPrefs;
import com.dradato.ui.SubjectCodes;
import com.dradato.view.ScrollLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class MainFragment extends Fragment {	
	
	/**
	 * 1-based: getBackgroundResource reads index currentSubject - 1, so only 1 to 14 fit the
	 * table.
	 */
	public static int currentSubject = 1;
	private SharedPreferences prefs;
	private TextView titleView;
	private TextView subtitleView;
	private LinearLayout pageContainer;
	private RelativeLayout backgroundLayout;
	private ScrollLayout scrollLayout;
	private TextView lastPracticeView;
	/**
	 * Reset to false in onCreate. The first showSubject only sets it, and later calls also animate
	 * the scroll.
	 */
	private boolean hasShown;
	
	private int[] backgroundResIds = {R.drawable.subject_1_background, R.drawable.subject_2_background, R.drawable.subject_3_background,
			R.drawable.subject_4_background, R.drawable.subject_5_background, R.drawable.subject_6_background, R.drawable.subject_7_background,
			R.drawable.subject_8_background, R.drawable.subject_9_background, R.drawable.subject_10_background, R.drawable.subject_11_background,
			R.drawable.subject_12_background, R.drawable.subject_13_background, R.drawable.subject_14_background};
	
	/**
	 * A stored "*" means no record. Otherwise the value is split on "-" into year, month, day,
	 * hour, minute and second, and only the first differing unit is shown. Example: if year and
	 * month match and the day differs by 3, the text is "3天前"; a difference of 14 gives 14 / 7 =
	 * 2, shown as "2个星期前". If all six parts match, every part stays empty and only the label
	 * remains.
	 */
	private void updateLastPracticeText(){
		String date = AppPrefs.getInstance(getActivity())
				.getStringEntry(SubjectCodes.examCode(currentSubject))
				.get(SubjectCodes.examCode(currentSubject));
		
		if(!date.equals("*")){
			String strDate = AppPrefs.getInstance(getActivity())
					.getStringEntry(SubjectCodes.examCode(currentSubject))
					.get(SubjectCodes.examCode(currentSubject));
			// Needs at least six numeric parts. Fewer parts, or parts that are not numbers, throw
			// from the indexing or Integer.valueOf.
			String []dateParts = strDate.split("-");
			Calendar now = Calendar.getInstance();
			String ydiff = "";
			String mdiff = "";
			String ddiff = "";
			String hdiff = "";
			String mindiff = "";
			String sdiff = "";
			
			// 相差值= 当前年份-已记录年份
			
			if(now.get(Calendar.YEAR) - Integer.valueOf(dateParts[0]) != 0){
				ydiff = now.get(Calendar.YEAR) - Integer.valueOf(dateParts[0]) + "年前" ;
			}else if(now.get(Calendar.MONTH) - Integer.valueOf(dateParts[1]) != 0){
				mdiff = now.get(Calendar.MONTH) - Integer.valueOf(dateParts[1]) + "个月前" ;
			}else if(now.get(Calendar.DAY_OF_MONTH) - Integer.valueOf(dateParts[2]) != 0){
				if(now.get(Calendar.DAY_OF_MONTH) - Integer.valueOf(dateParts[2]) < 7){
					ddiff = now.get(Calendar.DAY_OF_MONTH) - Integer.valueOf(dateParts[2]) + "天前" ;
				}else{
					ddiff = (now.get(Calendar.DAY_OF_MONTH) - Integer.valueOf(dateParts[2])) / 7 +"个星期前" ;
				}
				
			}else if(now.get(Calendar.HOUR_OF_DAY) - Integer.valueOf(dateParts[3]) != 0){
				hdiff = now.get(Calendar.HOUR_OF_DAY) - Integer.valueOf(dateParts[3]) + "个小时前" ;
			}else if(now.get(Calendar.MINUTE) - Integer.valueOf(dateParts[4]) != 0){
				mindiff = now.get(Calendar.MINUTE) - Integer.valueOf(dateParts[4]) + "分钟前" ;
			}else if(now.get(Calendar.SECOND) - Integer.valueOf(dateParts[5]) != 0){
				sdiff = now.get(Calendar.SECOND) - Integer.valueOf(dateParts[5]) + "秒前" ;
			}

			lastPracticeView.setText("上次练习：" + ydiff  + mdiff + ddiff
					+ hdiff + mindiff + sdiff );
		}else{
			lastPracticeView.setText("上次练习：没记录");
		}
	}
	
	//无登录
	void launch(Class clazz) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), clazz);
		startActivity(intent);
	}
	
	//有登录
	void launchAfterLogin(Class clazz) {
		// Stores the target in the static LoginFragment.targetClass, which LoginRedirect reads
		// after a successful login. The activity is started with request code 1.
		LoginFragment.targetClass = clazz;
		Intent intent = new Intent();
		intent.setClass(getActivity(), LoginActivity.class);
		startActivityForResult(intent, 1);
	}
	
	public int getBackgroundResource(){
		return backgroundResIds[currentSubject - 1];
	}
	
	/**
	 * Read by MainClickListener. Both are "" when the preference is absent.
	 */
	String loginState = "";
	String userId = "";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main, container, false);
		
		prefs = getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);
		loginState = prefs.getString("IsLogin", "");
		userId = prefs.getString("UserID", "");
		
		OnClickListener listener = new MainClickListener(this);
		//首页按钮
		Button learnBtn = (Button) view.findViewById(R.id.btn_learn);
		ImageView examBtn = (ImageView) view.findViewById(R.id.imgexam);
		ImageView everydayBtn = (ImageView) view.findViewById(R.id.imgeveryday);
		ImageView rankBtn = (ImageView) view.findViewById(R.id.imgrank);
		ImageView imgwx = (ImageView)view.findViewById(R.id.imgolwx);
		ImageView imgchat = (ImageView)view.findViewById(R.id.imgchat);
		ImageView imgnotice = (ImageView)view.findViewById(R.id.imgnotice);
		ImageView imgwrong = (ImageView)view.findViewById(R.id.imgwrong);
		ImageView imgreport = (ImageView)view.findViewById(R.id.imgreport);
		
		learnBtn.setOnClickListener(listener);
		examBtn.setOnClickListener(listener);
		everydayBtn.setOnClickListener(listener);
		rankBtn.setOnClickListener(listener);
		imgwx.setOnClickListener(listener);
		imgchat.setOnClickListener(listener);
		imgnotice.setOnClickListener(listener);
		imgwrong.setOnClickListener(listener);
		imgreport.setOnClickListener(listener);
		
		pageContainer = (LinearLayout) view.findViewById(R.id.main_container);
		// Relies on the layout's structure: the title must be the first child of the first child
		// of main_container, or the casts fail.
		titleView = (TextView) ((RelativeLayout) pageContainer.getChildAt(0)).getChildAt(0);
		
		subtitleView = (TextView) view.findViewById(R.id.subject_subtitle);
		backgroundLayout = (RelativeLayout) view.findViewById(R.id.background_container);
		
		scrollLayout = (ScrollLayout) view.findViewById(R.id.sl_main);		
		lastPracticeView = (TextView) view.findViewById(R.id.last_practice);
		// On first creation hasShown is false, so this call sets the text and background without
		// scrolling.
		showSubject(SubjectCodes.subjectName(currentSubject));
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hasShown =false;
	}
	
	public void showSubject(String subject){
		titleView.setText(subject);
		subtitleView.setText(subject + "练习");
		updateLastPracticeText();
		backgroundLayout.setBackgroundResource(getBackgroundResource());
		if(hasShown){
			// Moves the content from y = -300 by +300 over 300 ms, so it slides into place on each
			// subject change after the first.
			scrollLayout.startScroll(0, -300, 0, 300, 300);
		}else{
			hasShown = true;
		}
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so the text reflects values saved while the fragment was stopped;
		// on first creation showSubject has already called it once.
		updateLastPracticeText();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reads the preferences again so a login completed elsewhere is seen by the listener's
		// next click.
		prefs = getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);
		loginState = prefs.getString("IsLogin", "");
		userId = prefs.getString("UserID", "");
		MobclickAgent.onPageStart("MainFragment");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainFragment");
	}
}
