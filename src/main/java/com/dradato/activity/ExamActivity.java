/*
 * Runs an exam screen. onCreate reads the stored user id and key, sets the title from the current
 * subject and starts one of two background tasks to fetch the questions. parseExamJson turns the
 * fetched JSON into Article objects in questionList and hands that list to QuestionCache under
 * "EXAM", and the pager built by setupPager shows them. The menu key slides a calculator panel in
 * and out. Finishing goes through showResultDialog, and leaving goes through an "Exit"
 * confirmation from either Back or the back key.
 */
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
	 * Static, so it is shared by every instance and kept for the life of the process. It stays 0
	 * until checkAllAnswered finds an unanswered question, and showCurrentPage jumps the pager to
	 * it.
	 */
	private static int firstUnfinishedIndex = 0;

	/**
	 * Public and static so code outside the activity can reach the pager and the running activity;
	 * onCreate assigns both, replacing any earlier instance.
	 */
	public static ViewPager viewPager;
	public static ExamActivity instance;

	ProgressBar progressBar;
	TextView progressText;

	private FragmentManager fragmentManager;

	RelativeLayout panelLayout;
	public ArrayList questionList;

	private LinearLayout titleBarLayout;

	TipsDialog tipsDialog;

	/**
	 * onCreate always creates this task but executes it only when the cached exam code does not
	 * match. Back and a held back key cancel it in either case.
	 */
	ExamRequestTask loadTask;

	private Button clearButton;
	private Button divideButton;
	private Button multiplyButton;
	private Button minusButton;
	private Button plusButton;
	private Button equalsButton;
	private Button dotButton;
	private Button signButton;
	private Button digit1Button;
	private Button digit2Button;
	private Button digit3Button;
	private Button digit4Button;
	private Button digit5Button;
	private Button digit6Button;
	private Button digit7Button;
	private Button digit8Button;
	private Button digit9Button;
	private Button digit0Button;
	private ImageButton panelToggleButton;
	private ImageButton backspaceButton;

	private View overlay;

	private EditText calculatorInput;

	String userId = "";
	String userUk = "";

	private String loginState = "";

	private TextView titleView;

	private SharedPreferences prefs;

	boolean dataLoaded = false;

	private boolean allAnswered = false;

	Context context;

	/**
	 * 0 while the panel is hidden and 1 while it is shown; onKeyDown flips it together with the
	 * panel's visibility.
	 */
	int panelVisibleState = 0;

	LoadingDialog loadingDialog = null;

	/**
	 * Each array element yields one Article, and every question gets the same score from the
	 * header's "integral". "detail", and the "option" entry inside it, are JSON carried as
	 * strings, so each needs a second parse. Options keep array order and pair "name" with
	 * "optionid". A JSONException stops the loop: questions already added stay in questionList,
	 * but QuestionCache.init is skipped. questionList must already exist, which onCreate ensures.
	 */
	void parseExamJson(JSONArray array, JSONObject header) {

		try {
			for (int i = 0; i < array.length(); i++) {
				Article question = new Article();

				JSONObject questionObject = array.getJSONObject(i);

				question.setId(questionObject.optString("questionid"));

				question.setKnowledge(questionObject.optString("knowledge"));

				question.setType(questionObject.optString("qtype"));

				question.setDescription(questionObject.optString("description"));

				question.setIntegral(header.optInt("integral"));

				String detail = questionObject.optString("detail");

				JSONObject detailObject = new JSONObject(detail);

				question.setSubject(detailObject.optString("subject"));
				question.setAnswer(detailObject.optString("answer"));

				String optionText = detailObject.optString("option");

				JSONArray optionArray = new JSONArray(optionText);

				for (int j = 0; j < optionArray.length(); j++) {
					JSONObject optionObject = optionArray.getJSONObject(j);
					Option option = new Option(optionObject.optString("name"),
							optionObject.optString("optionid"));
					question.getOptions().add(option);
				}

				questionList.add(question);
			}

			QuestionCache.init("EXAM", questionList);

		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	private void initViews() {

		overlay = findViewById(R.id.exam_panel_view);
		panelToggleButton = (ImageButton) findViewById(R.id.btn_toggle_exam_panel);

		panelLayout = (RelativeLayout) findViewById(R.id.ll_exam_time);
		panelLayout.setVisibility(View.GONE);

		// Each field gets its view id only here. CalculatorUi.bindButtons then receives the fields
		// in its argument order, so moving a lookup to another field moves that view to another
		// argument.
		clearButton = (Button) findViewById(R.id.btn_1);
		signButton = (Button) findViewById(R.id.btn_8);
		backspaceButton = (ImageButton) findViewById(R.id.btn_pm);
		divideButton = (Button) findViewById(R.id.btn_2);

		multiplyButton = (Button) findViewById(R.id.btn_3);
		plusButton = (Button) findViewById(R.id.btn_5);
		minusButton = (Button) findViewById(R.id.btn_4);
		equalsButton = (Button) findViewById(R.id.btn_6);
		dotButton = (Button) findViewById(R.id.btn_7);
		digit1Button = (Button) findViewById(R.id.btn_9);
		digit2Button = (Button) findViewById(R.id.pt);
		digit3Button = (Button) findViewById(R.id.cancle);
		digit4Button = (Button) findViewById(R.id.ok);
		digit5Button = (Button) findViewById(R.id.btn_dot);
		digit6Button = (Button) findViewById(R.id.btn_0);
		digit7Button = (Button) findViewById(R.id.btn_00);
		digit8Button = (Button) findViewById(R.id.btn_del);
		digit9Button = (Button) findViewById(R.id.btn_clear_all);
		digit0Button = (Button) findViewById(R.id.btn_back);

		calculatorInput = (EditText) findViewById(R.id.et_time);
		// The calculator input starts at "0", and the panel above starts GONE, which matches
		// panelVisibleState 0.
		calculatorInput.setText("0");

		panelToggleButton.setOnClickListener(new ExamPanelToggleListener(this));
		calculatorInput.setOnClickListener(new HidePanelClickListener(this));
		overlay.setOnClickListener(new HidePanelClickListener(this));

		CalculatorUi.bindButtons(clearButton, divideButton, multiplyButton,
				minusButton, plusButton, equalsButton, dotButton,
				signButton, digit1Button, digit2Button, digit3Button,
				digit4Button, digit5Button, digit6Button, digit7Button,
				digit8Button, digit9Button, digit0Button,
				backspaceButton, calculatorInput, context);

	}

	/**
	 * checkAllAnswered runs first, so firstUnfinishedIndex is current before the dialog opens. The
	 * dialog key is "EXAM_FINISH" when every question has a non-empty answer and "EXAM_UNFINISH"
	 * otherwise.
	 */
	final void showResultDialog() {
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

		// An empty list, as before any questions load, counts as all answered.
		for (int i = 0; i < questionList.size(); i++) {

			// An empty answer means the question has no answer. If every question is answered,
			// firstUnfinishedIndex keeps its earlier value.
			if (((Article) questionList.get(i)).getUserAnswer().equals("")) {
				firstUnfinishedIndex = i;
				return false;
			}

		}

		return true;
	}

	/**
	 * Cancels the request task as soon as the "Exit" confirmation is shown, whatever the user then
	 * picks.
	 */
	public void Back(View v) {

		DialogFragment dialogFragment = ConfirmDialogFragment.newInstance(
				"Exit", "ExamActivity");

		dialogFragment.show(fragmentManager, "TitleID");

		loadTask.cancel(true);
	}

	/**
	 * Looks up the support fragment manager itself rather than using the field that onCreate sets
	 * last.
	 */
	public void setupPager() {

		FragmentManager fragmentManager = getSupportFragmentManager();
		viewPager.setAdapter(new ExamPagerAdapter(this, fragmentManager));
		viewPager.setOnPageChangeListener(new ExamPageChangeListener(this));
	}

	/**
	 * Because the index is static, a value left by an earlier exam screen carries over until
	 * checkAllAnswered runs again.
	 */
	public void showCurrentPage() {
		viewPager.setCurrentItem(firstUnfinishedIndex);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_exam);

		context = this;

		// Missing keys give "" for the id and key and "0" for the login flag.
		prefs = context.getSharedPreferences("duolian",
				Context.MODE_APPEND);
		userId = prefs.getString("UserID", "");
		userUk = prefs.getString("userUK", "");

		loginState = prefs.getString("IsLogin", "0");

		AppManager.getInstance().addActivity(this);

		instance = this;

		initViews();

		// Releases a leftover AnswerActivity and clears its static reference before this exam
		// loads.
		if (AnswerActivity.instance != null) {

			AnswerActivity.instance.release();
			AnswerActivity.instance = null;
		}

		titleBarLayout = (LinearLayout) findViewById(R.id.layout_exam_top);
		// Relies on the layout shape: the title bar's first child must be a RelativeLayout whose
		// first child is the title TextView, or these casts throw ClassCastException.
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

		tipsDialog = new TipsDialog(this);

		loadTask = new ExamRequestTask(this);

		// On a match, a local ExamListLoadTask that shadows the field runs with the stored code
		// and today's date. Otherwise the field task runs with the subject's code and the user's
		// id and key.
		if (AppConfig.examCode.equals(SubjectCodes
				.examCode(MainFragment.currentSubject))) {

			ExamListLoadTask loadTask = new ExamListLoadTask(this);
			loadTask.execute(AppConfig.examCode, AppManager.getToday());

		} else {
			loadTask.execute(
					SubjectCodes.examCode(MainFragment.currentSubject), userId,
					userUk);
		}

		// Set after the tasks start; the dialogs in showResultDialog, Back and onKeyDown depend on
		// it.
		fragmentManager = getSupportFragmentManager();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean flag = true;

		// A first back press shows the "Exit" confirmation and returns true, so the system does
		// not close the activity. Unlike Back, it leaves the request task running.
		if ((keyCode == KeyEvent.KEYCODE_BACK)

				&& (event.getRepeatCount() == 0)) {

			DialogFragment dialogFragment = ConfirmDialogFragment
					.newInstance("Exit", "ExamActivity");

			dialogFragment.show(fragmentManager, "TitleID");

		} else if (keyCode == KeyEvent.KEYCODE_MENU) {

			if (panelVisibleState == 0) {

				// The animation is attached before the visibility change so it plays as the panel
				// appears or disappears. The menu key is consumed either way.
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
