/*
 * Second registration step: it receives a name, phone and password as the extras name, tel and
 * passw. It shows the phone number and a hint that a code was sent, and runs a 60-second
 * countdown. The resend and confirm buttons go to listeners that are given this activity. A
 * LocationClient reporting to RegistrationLocationListener starts in onCreate and is stopped in
 * both onStop and onDestroy.
 */
package com.dradato.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.GeofenceClient;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.dradato.R;
import com.dradato.ui.AppManager;
import com.dradato.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class RegistrationNextActivity extends Activity{

	Context context;
	private LinearLayout titleBar;
	private TextView titleView;

	private Button confirmButton;
	LinearLayout countdownLayout;
	
	EditText codeInput;
	TextView countdownText;
	
	
	Button resendView;
	private TextView phoneView,hintView;
	
	String name;
	String phone;
	String password;
	String code;
	
	SharedPreferences prefs;
	
	private GeofenceClient geofenceClient;
    private RegistrationLocationListener locationListener;
	private Vibrator vibrator;
	
	LocationClient locationClient;
	
	private LocationMode locationMode=LocationMode.Hight_Accuracy;
	private String coordType="bd09ll";
	
	/**
	 * loadingDialog载入层
	 */
	LoadingDialog progressDialog=null;
	 
	/**
	 * A field initialiser, so this timer is created and started when the activity object is
	 * constructed, before onCreate. 60000 ms in total with 1000 ms ticks gives one tick per second
	 * for 60 seconds.
	 */
	CountDownTimer countDownTimer=new SmsCountDownTimer(this,60000, 1000).start();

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
		setContentView(R.layout.activity_registration_next);

		context=this;
		AppManager.getInstance().addActivity(this); 
		
		prefs=context.getSharedPreferences("duolian",
				Context.MODE_APPEND);
		
		titleBar=(LinearLayout) findViewById(R.id.title_bar);
		titleView=(TextView) ((RelativeLayout)titleBar.getChildAt(0)).getChildAt(0);

		titleView.setText("注册");

		 
		// The location and geofence clients get the application context rather than this activity.
		locationClient=new LocationClient(getApplicationContext());
		locationListener=new RegistrationLocationListener(this);
		locationClient.registerLocationListener(locationListener);
		geofenceClient=new GeofenceClient(getApplicationContext());
        vibrator=(Vibrator)getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
		
		// Asks for high-accuracy mode, bd09ll coordinates and an address with each fix.
		LocationClientOption locationClientOption=new LocationClientOption();
		locationClientOption.setLocationMode(locationMode); 
		locationClientOption.setCoorType(coordType); 
		
		// Requests a fix every 1000 ms; the client keeps reporting to the listener until stop is
		// called.
		int span=1000; 
		locationClientOption.setScanSpan(span); 
		locationClientOption.setIsNeedAddress(true);  
		locationClient.setLocOption(locationClientOption);
		locationClient.start(); 
		
		// The keys name, tel and passw must match those set by the starting intent; a missing key
		// gives null.
		name=this.getIntent().getStringExtra("name");
		phone=this.getIntent().getStringExtra("tel");
		password=this.getIntent().getStringExtra("passw");
		 
		countdownLayout=(LinearLayout) findViewById(R.id.registration_next_info_layout);
		resendView=(Button) findViewById(R.id.registration_next_resend);
		confirmButton=(Button) findViewById(R.id.registration_next_confirm_code);
		codeInput=(EditText) findViewById(R.id.registration_next_code_input);
		countdownText=(TextView) findViewById(R.id.registration_next_timer);
		phoneView=(TextView) findViewById(R.id.registration_next_phone);
		hintView=(TextView) findViewById(R.id.registration_next_hint);
		
		// Html.fromHtml colours the phrase inside the font tag #549FE0.
		hintView.setText(Html.fromHtml("我们已经发送<font color=#549FE0>验证码短信</font>到这个号码"));
		phoneView.setText(phone);
		
		countDownTimer.start();
		
		resendView.setOnClickListener(new ResendCodeClickListener(this));
		
		confirmButton.setOnClickListener(new ConfirmCodeClickListener(this));

		 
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
	protected void onStop() {
		// Stops location updates once the screen is no longer visible. onDestroy calls stop as
		// well.
		locationClient.stop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		locationClient.stop(); 
		super.onDestroy();
	}
	

	 
}
