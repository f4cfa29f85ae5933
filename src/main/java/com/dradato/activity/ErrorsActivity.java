/*
 * Lets a user report a problem with one question. onCreate takes the Article passed under
 * "mTitlesModel" and sets the header title. It wires the five option buttons and the submit button
 * to listener objects that each receive this activity, and starts the feedback box with focus
 * disabled. userId is read from preferences in onCreate and again in onResume, so a login made
 * through redirectToLogin is seen when this screen comes back.
 */
package com.dradato.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradato.fragment.LoginFragment;
import com.dradato.model.Article;
import com.dradato.ui.AppManager;
import com.dradato.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class ErrorsActivity extends Activity {
	
	Context context;
	private LinearLayout titleBar;
	private TextView titleText;
	Article question;
	private SharedPreferences prefs;
	String selectedOption = "";
	String userId = "";
	
	RadioButton optionA;
	RadioButton optionB;
	RadioButton optionC;
	RadioButton optionD;
	RadioButton optionE;
	
	private Button submitButton;
	EditText feedbackInput;
	LoadingDialog loadingDialog = null;
	
	//重定向到登录页面
	final void redirectToLogin(Class target) {
		LoginFragment.targetClass = target;
		Intent intent = new Intent();
		intent.setClass(context, LoginActivity.class);
		// Request code 1 opens the login screen; the new login is picked up by onResume, which
		// re-reads userId when this screen returns.
		startActivityForResult(intent, 1);
	}
	
	//返回按钮的点击响应
	public void Back(View view) {
		finish();
	}
	
	
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_errors);
		context = this;
		
		AppManager.getInstance().addActivity(this);
		//初始化控件
		titleBar = (LinearLayout)findViewById(R.id.header_layout); 
		RelativeLayout headerView = (RelativeLayout)titleBar.getChildAt(0);  
		titleText =(TextView)headerView.getChildAt(0);
		titleText.setText("错题反馈");
		
		//初始化变量
		prefs = context.getSharedPreferences("duolian", Context.MODE_APPEND);
		userId = prefs.getString("UserID", "");
		submitButton = (Button)findViewById(R.id.button_shift);
		feedbackInput = (EditText)findViewById(R.id.text_feedback);
		optionA = (RadioButton)findViewById(R.id.option10);
		optionB = (RadioButton)findViewById(R.id.option11);
		optionC = (RadioButton)findViewById(R.id.option12);
		optionD = (RadioButton)findViewById(R.id.option13);
		optionE = (RadioButton)findViewById(R.id.option14);
		// getExtras() must not be null: the caller has to start this screen with the question
		// attached.
		question = ((Article)this.getIntent().getExtras().getSerializable("mTitlesModel"));
        // Both focus flags are cleared, so a touch alone does not focus the box while they stay
        // off.
        feedbackInput.setFocusable(false);
        feedbackInput.setFocusableInTouchMode(false);
        
        //选项勾选事件
		optionA.setOnClickListener(new ErrorsOptionAListener(this));
		optionB.setOnClickListener(new ErrorsOptionBListener(this));
		optionC.setOnClickListener(new ErrorsOptionCListener(this));
		optionD.setOnClickListener(new ErrorsOptionDListener(this));
		optionE.setOnClickListener(new ErrorsOptionEListener(this));
		//提交按钮事件
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));								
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
		// Runs again after returning from the login screen, so userId reflects a login made there.
		userId = prefs.getString("UserID", "");
	}
}
