/*
 * Pages through the questions held by QuestionCache with a ViewPager and a progress bar whose
 * maximum is the list size. Three overlay views are toggled by listener classes that read and
 * write the activity's int state fields. An accelerometer listener is registered in onResume and
 * removed in onPause. A strong movement shows a loading dialog, blanks AppConfig.examCode and
 * calls AnswerCompleteListener. The static loadingDialog is the guard: while it is non-null,
 * further movements are ignored until finishAnswer clears it.
 */
package com.dradato.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dradato.data.AppConfig;
import com.dradato.data.AppPrefs;
import com.dradato.data.QuestionCache;
import com.dradato.fragment.ConfirmDialogFragment;
import com.dradato.ui.AppManager;
import com.dradato.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Answer review of the last exam, opened from the answer grid at extra "POSITION". Every page
 * shows the answer and analysis. A shake opens a new exam through AnswerCompleteListener, which
 * fetches a new random set.
 */
public class AnswerActivity extends FragmentActivity implements SensorEventListener {

	/** Acceleration magnitude (m/s², gravity included) above which a movement counts as a shake. */
	private static final double SHAKE_LIMIT = 19;

	/** Static, so CheckActivity and ExamActivity can close the review left behind them. */
	public static AnswerActivity instance;
	/** Shown once a shake is taken; null before. */
	static LoadingDialog loadingDialog;

	Context context;
	/**
	 * A raw list shared with QuestionCache; its size sets the progress bar's maximum in onCreate.
	 */
	ArrayList questionList;
	ProgressBar progressBar;
	TextView progressText;

	/** Help panel toggled by the bottom button; panelState 1 = shown. */
	View answerPanel;
	int panelState = 0;
	/** Shake hint shown on opening, hidden by a tap; menuState 1 = shown. */
	View popupPanel;
	int menuState = 1;
	/** Swipe hint over the pages, hidden by a tap; panelVisibleState 1 = shown. */
	View panelLayout;
	int panelVisibleState = 1;

	/** Shows the shake tip one second after opening, while the isTips preference is on. */
	CountDownTimer timer = new CountDownTimer(1000, 1000) {
		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			// The dialog gets the tip kind "Shake" and this screen's name, and is shown under the
			// fragment tag "TitleID".
			ConfirmDialogFragment.newInstance("Shake", "AnswerActivity")
					.show(getSupportFragmentManager(), "TitleID");
		}
	};

	/**
	 * Set in onCreate; the listener is added in onResume and removed in onPause and finishAnswer.
	 */
	private SensorManager sensorManager;

	/** CheckActivity closes the review it replaces. */
	void close() {
		finish();
	}

	/** ExamActivity releases the review once the new exam opens. */
	void release() {
		close();
	}

	/** Ends the review once a shake is taken: no further shakes are taken. */
	void finishAnswer() {
		sensorManager.unregisterListener(this);
		// loadingDialog is static, so clearing it keeps a later AnswerActivity from finding a
		// leftover dialog and ignoring every shake.
		loadingDialog = null;
	}

	// Back returns to the answer grid, which QuestionItemClickListener closed.
	public void Back(View view) {
		startActivity(new Intent(this, CheckActivity.class));
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled; repeats from a held key go to the default handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Back(null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer);
		AppManager.getInstance().addActivity(this);

		context = this;
		// Each new review overwrites this static reference, so it points at the latest one.
		instance = this;
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

		// With an empty list the bar's maximum is 0 and the pager has no pages.
		questionList = QuestionCache.getInstance().getQuestions();
		progressBar = (ProgressBar) findViewById(R.id.answer_progress);
		progressText = (TextView) findViewById(R.id.answer_progress_text);
		progressBar.setMax(questionList.size());

		answerPanel = findViewById(R.id.answer_panel);
		popupPanel = findViewById(R.id.answer_popup);
		panelLayout = findViewById(R.id.answer_overlay);
		findViewById(R.id.answer_toggle).setOnClickListener(new AnswerPanelToggleListener(this));
		popupPanel.setOnClickListener(new HideAnswerListener(this));
		panelLayout.setOnClickListener(new HideAnswerPanelListener(this));

		ViewPager pager = (ViewPager) findViewById(R.id.answer_pager);
		AnswerPageChangeListener pageListener = new AnswerPageChangeListener(this);
		pager.setAdapter(new AnswerPagerAdapter(this, getSupportFragmentManager()));
		pager.setOnPageChangeListener(pageListener);
		// Falls back to the first page when no POSITION extra is given.
		int position = getIntent().getIntExtra("POSITION", 0);
		pager.setCurrentItem(position);
		// setCurrentItem(0) on a new pager reports no page change, so the progress is set here.
		pageListener.onPageSelected(position);

		// The value is compared with the string "true", so a missing isTips entry leaves the tip
		// off.
		if ("true".equals(AppPrefs.getInstance(this).getTipsFlags().get("isTips"))) {
			timer.start();
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The readings include gravity, so a phone at rest reads about 9.8. For example, x=12,
		// y=10, z=11 gives sqrt(365) ≈ 19.1, which is over 19 and counts as a shake.
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// A non-null dialog means a shake is already being handled, so later readings do nothing.
		if (loadingDialog == null && Math.sqrt(x * x + y * y + z * z) > SHAKE_LIMIT) {
			loadingDialog = LoadingDialog.create(context);
			loadingDialog.setMessage("正在换题，请稍后...");
			loadingDialog.show();
			// ExamActivity fetches a new random set when the label is not the exam code.
			AppConfig.examCode = "";
			new AnswerCompleteListener(this).onDone();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	protected void onPause() {
		// The tip is not shown on a screen that has been left; the shake listens only while shown.
		timer.cancel();
		sensorManager.unregisterListener(this);
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// SENSOR_DELAY_UI sets a slower event rate than game or fastest delivery; this call is
		// paired with the unregister in onPause.
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
		MobclickAgent.onResume(this);
	}
}
