/*
 * Displays one tab whose only content is a background image chosen by index. newInstance stores
 * the index in the arguments bundle, onCreate reads it into tabIndex, and onCreateView applies
 * backgroundResIds[tabIndex].
 */
package com.dradato.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradato.R;
import com.umeng.analytics.MobclickAgent;

public class TeachFragment extends Fragment {
	private int tabIndex = 0;
	
	private int[] backgroundResIds = { 
	        R.drawable.tab_bg_1, R.drawable.tab_bg_2,
			R.drawable.tab_bg_3 };
			
	/**
	 * The type must be 0, 1 or 2, since it indexes a three-entry array; for example, 1 selects
	 * tab_bg_2.
	 */
	public static Fragment newInstance(int type){
		Bundle args = new Bundle();
		args.putInt("dradato.teachfragment", type);
		TeachFragment fragment = new TeachFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_teach, container, false);
		TextView teachView = (TextView)view.findViewById(R.id.tab_teach_view);
		teachView.setBackgroundResource(backgroundResIds[tabIndex]);
		return view;
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires creation through newInstance; otherwise there are no arguments to read.
		tabIndex = getArguments().getInt("dradato.teachfragment");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TeachFragment"); 
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TeachFragment");
	}
	
	

}
