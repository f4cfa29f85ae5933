/*
 * Builds the login screen. onCreateView inflates the layout, titles its header, and wires the
 * login button and the register and forgot-password links to listeners that hold this fragment.
 * LoginClickListener reads the username and password inputs directly through package-private
 * fields, and onCreateView assigns those fields before it attaches the listener. onResume and
 * onPause bracket the page for MobclickAgent tracking.
 */
package com.dradato.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradato.R;
import com.dradato.view.LoadingDialog;
import com.dradato.view.ScrollLayout;
import com.umeng.analytics.MobclickAgent;

public class LoginFragment extends Fragment {
	private TextView titleView;
	private LinearLayout headerLayout;
	private TextView registerLink;
	private TextView forgetPasswordLink;
	ScrollLayout scrollLayout;
	EditText usernameInput;
	EditText passwordInput;
	private Button loginButton;

	public static Class targetClass;

	LoadingDialog progressDialog = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_login, container, false);
		this.headerLayout = ((LinearLayout) view
				.findViewById(R.id.ll_fragment_top_navigation));

		// The title view is found by position, as the first child of the header's first child, so
		// reordering that nesting in the layout breaks these casts.
		RelativeLayout navLayout = (RelativeLayout) this.headerLayout
				.getChildAt(0);
		this.registerLink = ((TextView) view.findViewById(R.id.register_link));

		this.forgetPasswordLink = ((TextView) view
				.findViewById(R.id.forget_password_link));

		this.titleView = ((TextView) navLayout.getChildAt(0));
		this.titleView.setText("登录");

		this.scrollLayout = ((ScrollLayout) view
				.findViewById(R.id.svgl_login));

		this.usernameInput = ((EditText) view
				.findViewById(R.id.et_login_username));
		this.passwordInput = ((EditText) view
				.findViewById(R.id.et_login_password));
		this.loginButton = ((Button) view.findViewById(R.id.btn_login));
		this.loginButton.setOnClickListener(new LoginClickListener(this));
		this.registerLink.setOnClickListener(new RegisterClickListener(this));
		forgetPasswordLink.setOnClickListener(new ForgetPasswordClickListener(this));
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name must match the one passed to onPageEnd in onPause so the tracking calls
		// pair up.
		MobclickAgent.onPageStart("LoginFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LoginFragment");
	}
}
