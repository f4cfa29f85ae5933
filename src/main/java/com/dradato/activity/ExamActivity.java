package com.dradato.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradato.data.AppConfig;
import com.dradato.data.QuestionCache;
import com.dradato.fragment.ConfirmDialogFragment;
import com.dradato.fragment.MainFragment;
import com.dradato.model.Article;
import com.dradato.model.Option;
import com.dradato.ui.AppManager;
import com.dradato.ui.CalculatorUi;
import com.dradato.ui.SubjectCodes;
import com.dradato.ui.TipsDialog;
import com.dradato.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamActivity extends FragmentActivity {

	/**
	 * Static, so it outlives this activity and carries over into the next exam unless
	 * checkAllAnswered resets it.
	 */
	private static int firstUnfinishedIndex = 0;

	/**
	 * Static so other classes can reach the current exam; each onCreate overwrites both.
	 */
	public static ViewPager viewPager;
	public static ExamActivity instance;

	ProgressBar progressBar;
	TextView progressText;

	private FragmentManager fragmentManager;

	RelativeLayout panelLayout;
	public ArrayList questionList;

	private LinearLayout titleBarLayout;

	TipsDialog session;

	ExamRequestTask loadTask;

	private Button numberButton1;
	private Button numberButton2;
	private Button numberButton3;
	private Button numberButton4;
	private Button numberButton5;
	private Button numberButton6;
	private Button numberButton7;
	private Button numberButton8;
	private Button numberButton9;
	private Button numberButton10;
	private Button numberButton11;
	private Button numberButton12;
	private Button numberButton13;
	private Button numberButton14;
	private Button numberButton15;
	private Button numberButton16;
	private Button numberButton17;
	private Button numberButton18;
	private ImageButton prevImageButton;
	private ImageButton toggleImageButton;

	private View panelView;

	private EditText scoreEditText;

	String userId = "";
	String userUk = "";

	private String loginState = "";

	private TextView titleView;

	private SharedPreferences prefs;

	boolean dataLoaded = false;

	private boolean allAnswered = false;

	Context context;

	int panelVisibleState = 0;

	LoadingDialog loadingDialog = null;

	/**
	 * Builds one Article per array entry and appends it to questionList, so questionList must
	 * already exist. Each entry's "detail" field is itself a JSON string that is parsed again, and
	 * its "option" field once more. A missing field gives optString "", which fails to parse,
	 * throws JSONException and ends the loop. Questions added before that stay in questionList,
	 * but QuestionCache.init is then skipped.
	 */
	void parseExamJson(JSONArray array, JSONObject header) {

		try {
			for (int i = 0; i < array.length(); i++) {
				Article question = new Article();

				JSONObject questionObject = array.getJSONObject(i);

				question.setTitle(questionObject.optString("questionid"));

				question.setSource(questionObject.optString("knowledge"));

				question.setLink(questionObject.optString("qtype"));

				question.setAuthor(questionObject.optString("description"));

				// Every question gets the same "integral" value, taken from the header rather than
				// from the question.
				question.setStatus(header.optInt("integral"));

				String detail = questionObject.optString("detail");

				JSONObject detailObject = new JSONObject(detail);

				question.setSummary(detailObject.optString("subject"));
				question.setCover(detailObject.optString("answer"));

				String optionStr = detailObject.optString("option");

				JSONArray optionArray = new JSONArray(optionStr);

				for (int j = 0; j < optionArray.length(); j++) {
					JSONObject subObject = optionArray.getJSONObject(j);
					Option option = new Option(subObject.optString("name"),
							subObject.optString("optionid"));
					question.getItems().add(option);
				}

				questionList.add(question);
			}

			QuestionCache.init("EXAM", questionList);

		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	private void initViews() {

		panelView = findViewById(R.id.exam_panel_view);
		prevImageButton = (ImageButton) findViewById(R.id.btn_toggle_exam_panel);

		panelLayout = (RelativeLayout) findViewById(R.id.ll_exam_time);
		panelLayout.setVisibility(View.GONE);

		numberButton1 = (Button) findViewById(R.id.btn_1);
		numberButton8 = (Button) findViewById(R.id.btn_8);
		toggleImageButton = (ImageButton) findViewById(R.id.btn_pm);
		numberButton2 = (Button) findViewById(R.id.btn_2);

		numberButton3 = (Button) findViewById(R.id.btn_3);
		numberButton5 = (Button) findViewById(R.id.btn_5);
		numberButton4 = (Button) findViewById(R.id.btn_4);
		numberButton6 = (Button) findViewById(R.id.btn_6);
		numberButton7 = (Button) findViewById(R.id.btn_7);
		numberButton9 = (Button) findViewById(R.id.btn_9);
		numberButton10 = (Button) findViewById(R.id.pt);
		numberButton11 = (Button) findViewById(R.id.cancle);
		numberButton12 = (Button) findViewById(R.id.ok);
		numberButton13 = (Button) findViewById(R.id.btn_dot);
		numberButton14 = (Button) findViewById(R.id.btn_0);
		numberButton15 = (Button) findViewById(R.id.btn_00);
		numberButton16 = (Button) findViewById(R.id.btn_del);
		numberButton17 = (Button) findViewById(R.id.btn_clear_all);
		numberButton18 = (Button) findViewById(R.id.btn_back);

		scoreEditText = (EditText) findViewById(R.id.et_time);
		// The score field starts at "0", and the panel above starts GONE, which matches
		// panelVisibleState 0.
		scoreEditText.setText("0");

		prevImageButton.setOnClickListener(new ExamPanelToggleListener(this));
		scoreEditText.setOnClickListener(new HidePanelClickListener(this));
		panelView.setOnClickListener(new HidePanelClickListener(this));

		// The buttons are passed by position, so keep this argument order.
		CalculatorUi.bindButtons(numberButton1, numberButton2, numberButton3,
				numberButton4, numberButton5, numberButton6, numberButton7,
				numberButton8, numberButton9, numberButton10, numberButton11,
				numberButton12, numberButton13, numberButton14, numberButton15,
				numberButton16, numberButton17, numberButton18,
				toggleImageButton, scoreEditText, context);

	}

	final void showResultDialog() {
		// checkAllAnswered also updates firstUnfinishedIndex, so call it before anything reads
		// that index.
		allAnswered = checkAllAnswered();
		DialogFragment dialogFragment = null;

		if (allAnswered) {

			dialogFragment = ConfirmDialogFragment.newInstance("EXAM_FINISH",
					"ExamActivity");

		} else {

			dialogFragment = ConfirmDialogFragment.newInstance("EXAM_UNFINISH",
					"ExamActivity");
		}

		dialogFragment.show(fragmentManager, "TitleID");

	}

	// Remembers the first question without an answer so the pager can jump to it.
	private boolean checkAllAnswered() {

		for (int i = 0; i < questionList.size(); i++) {

			// An empty tag means the question has no answer. If every question is answered,
			// firstUnfinishedIndex keeps its earlier value.
			if (((Article) questionList.get(i)).getTag().equals("")) {
				firstUnfinishedIndex = i;
				return false;
			}

		}

		return true;
	}

	public void Back(View v) {

		DialogFragment dialogFragment = ConfirmDialogFragment.newInstance(
				"Exit", "ExamActivity");

		dialogFragment.show(fragmentManager, "TitleID");

		// This cancels only the ExamRequestTask field. The ExamListLoadTask started in onCreate is
		// a local variable and is not reached here.
		loadTask.cancel(true);
	}

	public void setupPager() {

		FragmentManager fragmentManager = getSupportFragmentManager();
		viewPager.setAdapter(new ExamPagerAdapter(this, fragmentManager));
		viewPager.setOnPageChangeListener(new ExamPageChangeListener(this));
	}

	public void showCurrentPage() {
		// Jumps to the index recorded by the last checkAllAnswered call, which may come from an
		// earlier exam.
		viewPager.setCurrentItem(firstUnfinishedIndex);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Must come before setContentView; window features cannot be requested once content is
		// added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_exam);

		// Set before initViews, because CalculatorUi.bindButtons receives this context.
		context = this;

		prefs = context.getSharedPreferences("duolian",
				Context.MODE_APPEND);
		userId = prefs.getString("UserID", "");
		userUk = prefs.getString("userUK", "");

		loginState = prefs.getString("IsLogin", "0");

		AppManager.getInstance().addActivity(this);

		instance = this;

		initViews();

		// Releases any AnswerActivity still held in its static field and clears that field.
		if (AnswerActivity.instance != null) {

			AnswerActivity.instance.release();
			AnswerActivity.instance = null;
		}

		titleBarLayout = (LinearLayout) findViewById(R.id.layout_exam_top);
		// Assumes the title bar's first child is a RelativeLayout whose first child is a TextView;
		// otherwise the casts fail.
		RelativeLayout subLayout = (RelativeLayout) titleBarLayout
				.getChildAt(0);
		titleView = (TextView) subLayout.getChildAt(0);
		titleView.setText(SubjectCodes.subjectName(MainFragment.currentSubject)
				+ "考试");

		viewPager = (ViewPager) findViewById(R.id.viewpager);

		questionList = new ArrayList();

		progressBar = (ProgressBar) findViewById(R.id.pb);
		progressBar.setProgress(1);
		progressText = (TextView) findViewById(R.id.tv_progress);

		session = new TipsDialog(this);

		loadTask = new ExamRequestTask(this);

		if (AppConfig.label.equals(SubjectCodes
				.examCode(MainFragment.currentSubject))) {

			// This local shadows the loadTask field, so the field task is never executed on this
			// branch.
			ExamListLoadTask loadTask = new ExamListLoadTask(this);
			loadTask.execute(AppConfig.label, AppManager.getToday());

		} else {
			loadTask.execute(
					SubjectCodes.examCode(MainFragment.currentSubject), userId,
					userUk);
		}

		fragmentManager = getSupportFragmentManager();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean flag = true;

		// The first back press opens the exit dialog. Repeats from a held key return true and do
		// nothing, so the activity is never finished here.
		if ((keyCode == KeyEvent.KEYCODE_BACK)

				&& (event.getRepeatCount() == 0)) {

			DialogFragment dialogFragment = ConfirmDialogFragment
					.newInstance("Exit", "ExamActivity");

			dialogFragment.show(fragmentManager, "TitleID");

		} else if (keyCode == KeyEvent.KEYCODE_MENU) {

			// State 0 is hidden and 1 is shown. This flag and the panel's visibility must change
			// together.
			if (panelVisibleState == 0) {

				Animation show = AnimationUtils.loadAnimation(this.context,
						R.anim.show_from_top);
				panelLayout.setAnimation(show);
				panelLayout.setVisibility(View.VISIBLE);

				panelVisibleState = 1;

			} else {

				Animation hide = AnimationUtils.loadAnimation(this.context,
						R.anim.hide_up);
				panelLayout.setAnimation(hide);
				panelLayout.setVisibility(View.GONE);

				panelVisibleState = 0;
			}

		} else {
			// A held back key, which leaves through default handling, also cancels the exam request
			// task; other keys such as volume leave it loading.
			if (keyCode == KeyEvent.KEYCODE_BACK) loadTask.cancel(true);
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;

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
