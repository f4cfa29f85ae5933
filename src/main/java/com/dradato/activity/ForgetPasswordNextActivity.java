/*
 * Runs the second step of a password reset: a screen with a new-password field, a confirm field, a
 * show-password checkbox and a submit button. onCreate reads a serialized KeyValuePair from the
 * intent extras under "YCodeBean" into yCodeBean, sets the title, and gives the activity itself to
 * ShowPasswordCheckListener and ResetPasswordClickListener. onPause and onResume report the screen
 * to MobclickAgent.
 */
package com.dradato.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradato.R;
import com.dradato.model.KeyValuePair;
import com.dradato.ui.AppManager;
import com.dradato.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class ForgetPasswordNextActivity extends Activity {
	Context context;
	KeyValuePair yCodeBean;
	LoadingDialog loadingDialog = null;
	private LinearLayout titleBar;
	private TextView titleView;

	EditText passwordEdit;
	EditText confirmEdit;
	private Button submitButton;
	private CheckBox showPasswordCheck;
	public void Back(View v) {
		this.finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password_next);
		context = this;	
		AppManager.getInstance().addActivity(this);
		// Any failure is swallowed. If the intent has no extras, getExtras returns null and the
		// call below throws, so yCodeBean simply stays null.
		try {
		Bundle extras= getIntent().getExtras();
		yCodeBean=(KeyValuePair) extras.getSerializable("YCodeBean");
		} catch (Exception e) {}
		titleBar = (LinearLayout) findViewById(R.id.titleBar);
		// The title TextView is the first child of the first child of titleBar, so the layout must
		// keep that nesting or these casts fail.
		RelativeLayout subbar = (RelativeLayout) titleBar.getChildAt(0);
		titleView = (TextView) subbar.getChildAt(0);
		titleView.setText("修改密码");
		passwordEdit = (EditText) findViewById(R.id.EditTextPassword);
		confirmEdit = (EditText) findViewById(R.id.EditTextPassword2);
		submitButton = (Button) findViewById(R.id.ButtonLogin);
		showPasswordCheck = (CheckBox) findViewById(R.id.CheckBoxShowPassword);
		
		showPasswordCheck.setOnCheckedChangeListener(new ShowPasswordCheckListener(this));
		submitButton.setOnClickListener(new ResetPasswordClickListener(this));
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
