/*
 * Shows a fixed explanation of how to ask questions through an official WeChat account, with a
 * single button. The text is HTML rendered through Html.fromHtml. Clicks on the button go to a
 * ShareClipboardListener that is given this activity.
 */
package com.dradato.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradato.R;
import com.dradato.ui.AppManager;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;

public class OlToWeiXinActivity extends Activity{

	
	private Button button;
	private TextView contentView;
	
	Context context;
	
	IWXAPI wxApi;
	public String appId = "YOUR_WECHAT_APP_ID";
	
	
	private LinearLayout titleBar;
	private TextView titleView;
	 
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
		setContentView(R.layout.activity_ol_to_wei_xin);
		
		
		context=this;
		AppManager.getInstance().addActivity(this); 
		
		titleBar=(LinearLayout) findViewById(R.id.title_bar);
		// Same title bar layout assumption as the other screens: child 0 is a RelativeLayout that
		// holds the title TextView at its child 0.
		titleView=(TextView) ((RelativeLayout)titleBar.getChildAt(0)).getChildAt(0);
		titleView.setText("在线解答");
		
		button=(Button) findViewById(R.id.ol_to_wei_xin_to);
		contentView=(TextView) findViewById(R.id.ol_to_wei_xin_text);
		
		// Runs of eight &nbsp; indent each paragraph and <br><br> separates the paragraphs,
		// because Html.fromHtml collapses ordinary whitespace and newlines the way HTML does.
		contentView.setText(Html.fromHtml("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;示例网官方微信（wwwexamplecom）是目前国内关注人数最多、最受会计人喜欢的会计行业微信公众号，一直扮演着会计行业公众号领军角色。财务最新考试信息、财税干货、做帐经验、免费视频、海量试题、会计招聘全部轻松拿。<br><br>" +
				"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;作为第一批会计行业进驻微信公众号，示例网积累了丰富的经验，更有专业客服小E，每天解答超过3000次会计疑难问答。<br><br>" +
				"提问流程：点击“我要提问”（系统已自动复制示例网微信号） > 添加好友 > 粘贴 > 关注 > 输入问题进行提问。"));
			
		
		button.setOnClickListener(new ShareClipboardListener(this));
		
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
