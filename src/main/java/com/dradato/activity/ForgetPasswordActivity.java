/*
 * Password recovery screen. onCreate sets the title, finds the phone and code inputs, the
 * send-code text and the submit button, and gives the text and the button their click listeners.
 * The resend timer is built with the activity, and Back only finishes it.
 */
package com.dradato.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradato.ui.AppManager;
import com.dradato.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class ForgetPasswordActivity extends Activity {

	Context context;

	private LinearLayout titleBarLayout;
	private TextView titleView;

	private Button submitButton;

	/**
	 * Runs 60000 ms in 1000 ms steps, which is 60 one-second ticks. Nothing in this class starts
	 * it.
	 */
	CountDownTimer countDownTimer = new ResendCodeTimer(this, 60000, 1000);

	EditText phoneInput;
	EditText codeInput;
	TextView sendCodeView;

	LoadingDialog loadingDialog = null;

	public void Back(View v) {
		ForgetPasswordActivity.this.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_forget_password);

		context = this;

		AppManager.getInstance().addActivity(this);

		titleBarLayout = (LinearLayout) findViewById(R.id.layout_forget_pwd_top);
		// The title bar's first child must be a RelativeLayout whose first child is the title
		// TextView, or these casts throw.
		RelativeLayout subLayout = (RelativeLayout) titleBarLayout
				.getChildAt(0);
		titleView = (TextView) subLayout.getChildAt(0);
		titleView.setText("找回密码");
		phoneInput = (EditText) findViewById(R.id.et_phone);
		codeInput = (EditText) findViewById(R.id.et_code);
		sendCodeView = (TextView) findViewById(R.id.tv_send_code);
		submitButton = (Button) findViewById(R.id.btn_submit_code);

		sendCodeView.setOnClickListener(new SendCodeClickListener(this));

		submitButton.setOnClickListener(new SubmitCodeClickListener(this));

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
