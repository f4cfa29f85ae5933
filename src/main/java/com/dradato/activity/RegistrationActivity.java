/*
 * First registration step: collects a name, phone and password in three fields. The register
 * button is handed to a RegisterClickListener that is given this activity. The static instance
 * holds the most recently created screen, and nothing in this class clears it.
 */
package com.dradato.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradato.R;
import com.dradato.ui.AppManager;
import com.dradato.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class RegistrationActivity extends Activity{

	Context context;
	private LinearLayout titleBar;
	private TextView titleView;

	private Button registerButton;
	
	EditText nameInput,phoneInput,passwordInput;
	
	public static RegistrationActivity instance;
	
	LoadingDialog progressDialog=null;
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
		setContentView(R.layout.activity_registration);

		context=this;
		instance=this;
		// Registered with AppManager like every other screen in the app.
		AppManager.getInstance().addActivity(this); 

		titleBar=(LinearLayout) findViewById(R.id.title_bar);
		titleView=(TextView) ((RelativeLayout)titleBar.getChildAt(0)).getChildAt(0);

		titleView.setText("注册");

		registerButton=(Button) findViewById(R.id.registration_register);
		nameInput=(EditText) findViewById(R.id.registration_name_input);
		phoneInput=(EditText) findViewById(R.id.registration_tel_input);
		passwordInput=(EditText) findViewById(R.id.registration_pw_input);

		// This class only wires the views; whatever the button does happens in the listener.
		registerButton.setOnClickListener(new RegisterClickListener(this));

		
		 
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
