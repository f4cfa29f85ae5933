/*
 * Builds the share text while it fills the screen: each show call writes one labelled extra into
 * its text view and returns that line, and onCreate joins the five lines after a heading. The
 * Umeng social service is created in onCreate, and Share sets the text and opens the share panel.
 * Share therefore relies on onCreate having run. Pause and resume are reported to MobclickAgent.
 */
package com.dradato.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dradato.ui.AppManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Shows the study report numbers passed by StudyReportActivity (String extras score, rank, time,
 * accuracy, rate) and shares them through the Umeng share panel, set up as in ResultActivity.
 */
public class ShareStudyReportActivity extends Activity {

	private String shareText;
	private UMSocialService socialService;

	public void Back(View view) {
		finish();
	}

	public void Share(View view) {
		socialService.setShareContent(shareText);
		socialService.openShare(this, false);
	}

	// Shows one extra under its label and returns the shown line.
	private String show(int viewId, String label, String key) {
		// For example, label "答题数" with a rank extra of "30" gives "答题数：30". A missing extra is
		// null and prints as "null".
		String line = label + "：" + getIntent().getStringExtra(key);
		((TextView) findViewById(viewId)).setText(line);
		return line;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_study_report);
		AppManager.getInstance().addActivity(this);

		// The screen shows the same lines, in the same order, that make up the share text.
		shareText = "我的学习报告：" + show(R.id.share_score, "学习时长（分钟）", "score")
				+ "，" + show(R.id.share_rank, "答题数", "rank")
				+ "，" + show(R.id.share_time, "考试用时（分钟）", "time")
				+ "，" + show(R.id.share_accuracy, "知识点", "accuracy")
				+ "，" + show(R.id.share_rate, "正确率（%）", "rate")
				+ "。--示例网题库 http://zt.example/2014/tiku/web/";
		// The service is looked up by the descriptor "com.umeng.share" with the SOCIAL request
		// type.
		socialService = UMServiceFactory.getUMSocialService("com.umeng.share",
				RequestType.SOCIAL);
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
