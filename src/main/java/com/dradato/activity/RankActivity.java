/*
 * Shows this month's rank list in a pull-to-refresh list. onCreate reads the saved user id and key
 * from the duolian preferences. It then starts RankLoadTask with the level code of MainFragment's
 * current subject plus those two values, and RankRefreshListener handles pulls. The list, context
 * and loading fields are package-private, and both helper classes receive this activity.
 */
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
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
	PullToRefreshListView rankListView;
	Context context;
	ArrayList<LoginInfo> rankList;
	
	
	private LinearLayout titleBar;
	private TextView titleView;
	
	
	int loadState=0;
	private SharedPreferences preferences;
	
	/**
	 * loadingDialog载入层
	 */
	LoadingDialog loadingDialog=null;
	
	/**
	 * Empty strings are the defaults when nothing has been saved, and they are passed to the task
	 * unchanged.
	 */
	String userId="";
	String userUk="";
	
	DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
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
	    
	    
		displayOptions = new Builder() 
		.showImageOnLoading(R.drawable.default_head_img)
		.showImageForEmptyUri(R.drawable.default_head_img)
		.showImageOnFail(R.drawable.default_head_img)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		titleBar=(LinearLayout) findViewById(R.id.rank_title_bar);
		titleView=(TextView) ((RelativeLayout)titleBar.getChildAt(0)).getChildAt(0);
		titleView.setText("本月抢答排行榜");
		
		rankList=new ArrayList<LoginInfo>();
		 
		rankListView=(PullToRefreshListView) findViewById(R.id.rank_lv);
		  
	    
		
		rankListView.setOnRefreshListener(new RankRefreshListener(this));

	    // Arguments in order: the level code of the current subject, the user id and the user key.
	    new RankLoadTask(this).execute(SubjectCodes.levelCode(MainFragment.currentSubject),userId,userUk);
		  
	    // Resets the static LoginInfo.count each time this screen is created, after the load task
	    // has been started.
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
