/*
 * Shows the quiz result fragment and sets up social sharing around it. onCreate registers the
 * activity with AppManager and calls initShareConfig, which builds the share service, the share
 * adapter and the list of five target platforms, then registers their sign-on handlers. The shake
 * listener depends on those objects, so it is registered only in onResume and released in onPause
 * and onDestroy; shakeService is null whenever no listener is active. Back, LookAnswer and
 * SharedFriend take a single View, the form Android requires for handlers bound through
 * android:onClick.
 */
package com.dradato.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;

import com.dradato.fragment.ResultFragment;
import com.dradato.ui.AppManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.scrshot.adapter.UMAppAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.CircleShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.WeiXinShareContent;
import com.umeng.socialize.sensor.UMSensor;
import com.umeng.socialize.sensor.controller.UMShakeService;
import com.umeng.socialize.sensor.controller.impl.UMShakeServiceFactory;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;

import java.util.ArrayList;
import java.util.List;

public class ResultActivity extends BaseFragmentActivity {

	private String shareText = "那么犀利，你的小伙伴造吗？--示例网题库，30天考过不是问题！";
	private String shareImageUrl = "http://img.example/fxy.jpg";
	private UMAppAdapter shareAdapter;
	private UMShakeService shakeService;
	/**
	 * Raw list of SHARE_MEDIA values, filled in initShareConfig and handed to the shake
	 * registration.
	 */
	private List shareMedias;
	private UMSocialService socialService;

	/**
	 * 初始化分享配置
	 */
	private void initShareConfig() {
		// socialService must be assigned before configurePlatforms runs, since that method reads
		// its config.
		socialService = UMServiceFactory.getUMSocialService("com.umeng.share",
				RequestType.SOCIAL);
		shareAdapter = new UMAppAdapter(ResultActivity.this);
		shareMedias = new ArrayList();

		shareMedias.add(SHARE_MEDIA.QZONE);
		shareMedias.add(SHARE_MEDIA.SINA);
		shareMedias.add(SHARE_MEDIA.WEIXIN);
		shareMedias.add(SHARE_MEDIA.QQ);
		shareMedias.add(SHARE_MEDIA.TENCENT);
		configurePlatforms();
		// Each setSsoHandler call adds one sign-on handler to the shared config; all four are in
		// place once onCreate returns, before any share click can arrive.
		socialService.getConfig().setSsoHandler(new SinaSsoHandler());

		socialService.getConfig().setSsoHandler(new TencentWBSsoHandler());

		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(
				ResultActivity.this, "YOUR_QQ_APP_ID");
		QZoneSsoHandler.setTargetUrl("http://zt.example/2014/tiku/web/");
		socialService.getConfig().setSsoHandler(qZoneSsoHandler);

		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(ResultActivity.this);
		qqSsoHandler.setTargetUrl("http://zt.example/2014/tiku/web/");
		socialService.getConfig().setSsoHandler(qqSsoHandler);
		socialService.getConfig().closeToast();
	}

	/**
	 * 开启摇一摇服务
	 */
	private void startShakeService() {
		shakeService = UMShakeServiceFactory.getShakeService("com.umeng.share");
		// The shake share text is the shareText sentence followed directly by the site address,
		// with no separator.
		shakeService.setShareContent(shareText
				+ "http://zt.example/2014/tiku/web/");
		// Needs shareAdapter and shareMedias from initShareConfig, which onCreate runs before the
		// first onResume.
		shakeService.registerShakeListender(ResultActivity.this, shareAdapter,
				2000, true, shareMedias, shakeListener);
	}

	private UMSensor.OnSensorListener shakeListener = new UMSensor.OnSensorListener() {

		@Override
		public boolean isShake2Share(SHARE_MEDIA platform) {
			return false;
		}
	};

	private void configurePlatforms() {
		socialService.getConfig().supportWXPlatform(ResultActivity.this,
				"YOUR_WEIXIN_APP_ID", "http://zt.example/2014/tiku/web/")
				.setWXTitle(shareText);
		socialService
				.getConfig()
				.supportWXCirclePlatform(ResultActivity.this,
						"YOUR_WEIXIN_APP_ID",
						"http://zt.example/2014/tiku/web/")
				.setCircleTitle(shareText);

		socialService.getConfig().supportQQPlatform(ResultActivity.this,
				"YOUR_QQ_APP_ID", "http://zt.example/2014/tiku/web/");
	}

	public void Back(View view) {
		finish();
	}

	public void LookAnswer(View view) {
		// Finishing after starting CheckActivity removes the result screen from the back stack, so
		// pressing Back from the answers does not return here.
		Intent intent = new Intent(this, CheckActivity.class);
		startActivity(intent);
		finish();
	}

	public void SharedFriend(View view) {
		// Sets a WeiXinShareContent and a CircleShareContent, each with the share image, then the
		// plain text and image for the other platforms, and only then opens the share panel.
		UMImage image = new UMImage(this, shareImageUrl);
		WeiXinShareContent weiXinContent = new WeiXinShareContent(
				image);
		weiXinContent.setShareContent(shareText);
		socialService.setShareMedia(weiXinContent);
		CircleShareContent circleContent = new CircleShareContent(
				new UMImage(this, shareImageUrl));
		circleContent.setShareContent("朋友圈");
		socialService.setShareMedia(circleContent);
		socialService.setShareContent(shareText);
		socialService.setShareMedia(new UMImage(this, shareImageUrl));
		socialService.openShare(this, false);
	}

	@Override
	protected Fragment createFragment() {
		return new ResultFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature takes effect only before the window content is set, so it comes
		// before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		initShareConfig();
	}

	@Override
	protected void onDestroy() {
		// Unregistering and clearing here and in onPause lets onResume's null check register a
		// fresh listener each time the screen returns.
		if (shakeService != null) {
			shakeService.unregisterShakeListener(ResultActivity.this);
			shakeService = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		if (shakeService != null) {
			shakeService.unregisterShakeListener(ResultActivity.this);
			shakeService = null;
		}
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// The listener is registered only when none is active, so two resumes without a pause do
		// not register a second one.
		if (shakeService == null) {
			startShakeService();
		}
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
