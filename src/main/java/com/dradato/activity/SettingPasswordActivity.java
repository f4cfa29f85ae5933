/*
 * Lets a signed-in user change their password. onCreate reads the stored user id and key, binds
 * the three password fields, the show-password box and the submit button, and installs their
 * listeners. SettingPasswordTask sends the change in the background and, back on the UI thread,
 * dismisses the progress dialog and acts on the status code. Success shows a toast and opens
 * MainActivity after one second. "-2" reports a wrong original password, "-3" sends the user to
 * login, and any other code asks for a retry.
 */
package com.dradato.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradato.model.ContactDetails;
import com.dradato.net.ApiClient;
import com.dradato.ui.AppManager;
import com.dradato.ui.ToastUtil;
import com.dradato.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class SettingPasswordActivity extends Activity {

	EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;
	private TextView titleView;
	private LinearLayout titleBar;
	private Button submitButton;
	private CheckBox showPasswordCheck;
	/**
	 * Both default to "" and are replaced in onCreate by the stored values, or by "" again when
	 * the preferences hold none.
	 */
	String userId = "";
	String userUk = "";

	private SharedPreferences prefs;
	Context context;

	String newPassword = "";

	/**
	 * Shared by SettingPasswordTask's onPreExecute and onPostExecute; it is nulled after dismissal
	 * so the next run creates a new dialog.
	 */
	LoadingDialog progressDialog = null;

	public void Back(View view) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwdsetting);
		// Kept as a field so the inner task and anonymous listeners can reach the activity as a
		// Context.
		context = this;
		AppManager.getInstance().addActivity(this);

		// Same "duolian" file and "UserID"/"userUK" keys that StudyReportActivity reads, so both
		// screens see the same user.
		prefs = context.getSharedPreferences("duolian",
				Context.MODE_APPEND);
		userId = prefs.getString("UserID", "");
		userUk = prefs.getString("userUK", "");

		titleBar = (LinearLayout) findViewById(R.id.title_bar);
		// The title text is assumed to be the first child of a RelativeLayout that is itself the
		// first child of title_bar; a change to that layout breaks these casts.
		RelativeLayout titleLayout = (RelativeLayout) titleBar.getChildAt(0);
		titleView = (TextView) titleLayout.getChildAt(0);
		titleView.setText("修改密码");

		oldPasswordInput = (EditText) findViewById(R.id.password_old_input);
		newPasswordInput = (EditText) findViewById(R.id.password_new_input);
		confirmPasswordInput = (EditText) findViewById(R.id.password_confirm_input);
		submitButton = (Button) findViewById(R.id.pwdSettingButton);
		showPasswordCheck = (CheckBox) findViewById(R.id.password_show_check);

		showPasswordCheck
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							oldPasswordInput
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
							newPasswordInput
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
							confirmPasswordInput
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
							oldPasswordInput.setSelection(oldPasswordInput
									.getText().length());
							newPasswordInput.setSelection(newPasswordInput
									.getText().length());
							confirmPasswordInput
									.setSelection(confirmPasswordInput
											.getText().length());
						} else {
							oldPasswordInput
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_PASSWORD);
							newPasswordInput
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_PASSWORD);
							confirmPasswordInput
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_PASSWORD);
							oldPasswordInput.setSelection(oldPasswordInput
									.getText().length());
							newPasswordInput.setSelection(newPasswordInput
									.getText().length());
							confirmPasswordInput
									.setSelection(confirmPasswordInput
											.getText().length());
						}
					}
				});

		/**
		 * 提交修改资料
		 */
		submitButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String oldPassword = oldPasswordInput.getText().toString();
				String newPassword = newPasswordInput.getText().toString();
				String confirmPassword = confirmPasswordInput.getText()
						.toString();

				if (oldPassword.equals("")) {
					ToastUtil.showToast(context, "密码不能为空~");
				} else {
					if (newPassword.equals("")) {
						ToastUtil.showToast(context, "密码不能为空~");
					} else {
						if ((newPassword.length() < 6)
								|| (newPassword.length() > 15)) {
							ToastUtil.showToast(context, "密码设置 6-15为位~");
						} else {
							if (confirmPassword.equals("")) {
								ToastUtil.showToast(context, "密码不能为空~");
							} else if (!newPassword.equals(confirmPassword)) {
								ToastUtil.showToast(context, "两次密码不一致~");
							} else if (userId.equals("")) {
								startActivity(new Intent(context,
										LoginActivity.class));
							} else {
								new SettingPasswordTask().execute(userId,
										oldPassword, newPassword);
							}

						}
					}
				}
			}
		});
		// A view keeps only one listener of each kind, so these two calls replace the inline
		// listeners set above, and these are the ones that handle checkbox and submit events.
		showPasswordCheck.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
		submitButton.setOnClickListener(new ChangePasswordClickListener(this));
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

	/**
	 * Sends the change through ApiClient.resetPassword. The server's result code comes back in
	 * ContactDetails.getStatus().
	 */
	class SettingPasswordTask extends AsyncTask<String, Integer, ContactDetails> {

		// 可变长的输入参数，与AsyncTask.exucute()对应
		@Override
		protected ContactDetails doInBackground(String... params) {
			// Reads params 0, 2 and 1 with userUk placed second. For execute(userId, oldPassword,
			// newPassword), the API receives user id, key, new password and then old password.
			ApiClient apiClient = new ApiClient(context);
			ContactDetails contactDetails = apiClient
					.resetPassword(params[0], userUk, params[2], params[1]);

			return contactDetails;
		}

		@Override
		protected void onPostExecute(ContactDetails contactDetails) {
			// The dialog is dismissed before the status is checked, so it closes on every outcome.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			if (contactDetails.getStatus().equals("1")) {
				ToastUtil.showToast(context, "密码修改成功，自动跳转至首页..");
				// The Handler is created on the UI thread, so after 1000 ms MainActivity is
				// started and this screen finished there, which gives the success toast time to
				// show.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						startActivity(new Intent(context, MainActivity.class));
						finish();
					}
				}, 1000);
			} else if (contactDetails.getStatus().equals("-2")) {
				ToastUtil.showToast(context, "原始密码错误或链接错误~");
			} else if (contactDetails.getStatus().equals("-3")) {
				ToastUtil.showToast(context, "请重新登录~");
				// LoginActivity is opened without finishing this screen, so it stays underneath
				// the login screen.
				startActivity(new Intent(context, LoginActivity.class));
			} else {
				ToastUtil.showToast(context, "系统繁忙，请重试~");
			}

		}

		@Override
		// 该方法运行在UI线程当中,并且运行在UI线程当中 可以对UI空间进行设置
		protected void onPreExecute() {
			if (progressDialog == null) {
				progressDialog = LoadingDialog.create(context);
				progressDialog.setMessage("正在登录，请稍后...");
				progressDialog.show();
			} else {
				progressDialog = null;
				progressDialog = LoadingDialog.create(context);
				progressDialog.setMessage("正在登录，请稍后...");
				progressDialog.show();
			}

		}
	}
}
