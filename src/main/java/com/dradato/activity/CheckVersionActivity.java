/*
 * Asks the server for the latest app version on an update screen. onCreate reads the user id and
 * key from preferences and the installed versionCode, then starts a CheckVersionTask.
 * requestVersion posts the id and key, blocks until the reply arrives and, on success, stores the
 * server's version in AppConfig.latestVersion.
 */
package com.dradato.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradato.data.AppConfig;
import com.dradato.model.Parameter;
import com.dradato.ui.AppManager;
import com.dradato.ui.FormHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CheckVersionActivity extends android.support.v4.app.FragmentActivity {

	LinearLayout updateLayout;
	Button positiveButton;
	Button negativeButton;
	TextView messageView;
	int versionCode;
	private Context context;
	private SharedPreferences prefs;
	private final int resultFailed = 0;
	private final int resultOk = 1;
	private String userId = "";
	private String userUk = "";
	
	//请求服务器上的版本号
	public int requestVersion() {
		String response = "";
		// Any failure leaves resultFailed (0) as the answer: a network error, JSON that cannot be
		// parsed, or a status other than "1".
		int result = resultFailed;
		FormHttpClient httpClient = new FormHttpClient();
		try {
			List<Parameter> nameValuePairs = new ArrayList<Parameter>();
			nameValuePairs.add(new Parameter("uid", userId));
			nameValuePairs.add(new Parameter("uk", userUk));	
			response = httpClient.postForm("https://app.example/exam/api/category", nameValuePairs);
			JSONObject object = new JSONObject(response);
			String status = object.getString("status");
			// 如果请求成功
			if (status.equals("1")) {
				// Every "v" becomes "0", so "v2.1" is stored as "02.1".
				AppConfig.latestVersion = object.getString("version").replace("v", "0");
				result = resultOk;
			}
		} catch (Exception e) {	
		}
		return result;
	}
	
	//初始化控件
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);
		AppManager.getInstance().addActivity(this);
		
		context = this;
		prefs = context.getSharedPreferences("duolian", Context.MODE_APPEND);
		userId = prefs.getString("UserID", "");
		userUk = prefs.getString("userUK", "");
		
		PackageManager packageManager = getPackageManager();
		try {
			PackageInfo packageInfo = packageManager
					.getPackageInfo(getPackageName(), 0);
			// If the package lookup fails, versionCode keeps its default of 0.
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		messageView = (TextView)findViewById(R.id.message);
		updateLayout = (LinearLayout)findViewById(R.id.update_layout);
		positiveButton = (Button)findViewById(R.id.positiveButton);
		negativeButton = (Button)findViewById(R.id.negativeButton);
		
		CheckVersionTask versionTask = new CheckVersionTask(this);
		versionTask.execute();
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
