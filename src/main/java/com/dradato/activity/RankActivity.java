package com.dradato.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.dradato.R;
import com.dradato.fragment.MainFragment;
import com.dradato.model.LoginInfo;
import com.dradato.ui.AppManager;
import com.dradato.ui.SubjectCodes;
import com.dradato.view.LoadingDialog;
import com.refresh.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class RankActivity  extends FragmentActivity{
	PullToRefreshListView listView;
	Context context;
	ArrayList items;
	
	
	private LinearLayout titleBar;
	private TextView titleView;
	
	
	int page=0;
	private SharedPreferences preferences;
	
	/**
	 * loadingDialog载入层
	 */
	LoadingDialog loadingDialog=null;
	
	String userId="";
	String userUk="";
	
	d_2 displayOptions;
	protected f_2 imageLoader = f_2.a();
	/**
	 * 返回
	 * @param view
	 */
	public void Back(View view){
		 finish();
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank);
		
		context=this;
		AppManager.getInstance().addActivity(this); 
		
		preferences=context.getSharedPreferences("duolian",
				Context.MODE_APPEND);
		userId=preferences.getString("UserID","");
		userUk=preferences.getString("userUK","");
	    
	    
		displayOptions = new e_2() 
		.a(R.drawable.default_head_img)
		.b(R.drawable.default_head_img)
		.c(R.drawable.default_head_img)
		.a(true)
		.b(true)
		.a(Bitmap.Config.RGB_565)
		.a();
		
		titleBar=(LinearLayout) findViewById(R.id.rank_title_bar);
		titleView=(TextView) ((RelativeLayout)titleBar.getChildAt(0)).getChildAt(0);
		titleView.setText("本月抢答排行榜");
		
		items=new ArrayList();
		 
		listView=(PullToRefreshListView) findViewById(R.id.rank_lv);
		  
	    
		
		listView.setOnRefreshListener(new RankRefreshListener(this));

	    new RankLoadTask(this).execute(SubjectCodes.levelCode(MainFragment.currentSubject),userId,userUk);
		  
	    LoginInfo.count=0;
		 
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
