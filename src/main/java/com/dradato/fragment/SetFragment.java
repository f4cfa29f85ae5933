/*
 * Settings screen. onCreateView inflates the layout, titles the header and attaches one shared
 * SetClickListener to the five setting rows, which tells them apart by view id. The login flag
 * isLogin is read from the "duolian" preferences and read again in onResume. This way a login
 * completed in another activity is seen when the user comes back and taps the suggest row. Page
 * start and end are reported to analytics in onResume and onPause.
 */
package com.dradato.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradato.R;
import com.umeng.analytics.MobclickAgent;

public class SetFragment extends Fragment {
	
	private LinearLayout titleLayout;
	private TextView titleView;
	
	private SharedPreferences prefs;
	/**
	 * Package-visible so SetClickListener can test it. "1" means logged in; an empty string is the
	 * default when the key is absent.
	 */
	String isLogin="";
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		View view=inflater.inflate(R.layout.fragment_set, container,false);
		
		prefs=getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);
    	isLogin=prefs.getString("IsLogin", "");
		
		titleLayout=(LinearLayout)view.findViewById(R.id.set_nav_con);
		// The title text view is the first child of the header's first child row.
		RelativeLayout layout=(RelativeLayout)titleLayout.getChildAt(0);
		titleView=(TextView)layout.getChildAt(0);
		titleView.setText("设置");
		
		SetClickListener listener=new SetClickListener(this);
		RelativeLayout clearItem=(RelativeLayout)view.findViewById(R.id.set_clear);
		RelativeLayout updateItem=(RelativeLayout)view.findViewById(R.id.set_update);
		RelativeLayout suggestItem=(RelativeLayout)view.findViewById(R.id.set_suggest);
		RelativeLayout questionItem=(RelativeLayout)view.findViewById(R.id.set_question);
		RelativeLayout aboutItem=(RelativeLayout)view.findViewById(R.id.set_about);
		clearItem.setOnClickListener(listener);
		updateItem.setOnClickListener(listener);
		suggestItem.setOnClickListener(listener);
		questionItem.setOnClickListener(listener);
		aboutItem.setOnClickListener(listener);
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		prefs=getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);
    	isLogin=prefs.getString("IsLogin", "");
    	MobclickAgent.onPageStart("SetFragment"); 
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SetFragment");
	}

}
