/*
 * Drives a practice screen: a ViewPager of questions for MainFragment.currentSubject, a built-in
 * calculator panel and a popup menu toggled by the menu key. onCreate wires the calculator, reads
 * login values from the "duolian" prefs, saves a start timestamp under the subject's exam code in
 * AppPrefs, sets the title and starts LearnInitTask. loadQuestions fills questions from title.db,
 * and loadPages builds the pager from that list, so loadPages needs questions set first.
 * saveQuestions parses downloaded JSON into Article beans and stores them through TitleDao. Back
 * and the back key both write savedPosition under the position key before finishing.
 */
package com.dradato.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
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

import com.dradato.R;
import com.dradato.model.Article;
import com.dradato.model.Option;
import com.dradato.data.AppPrefs;
import com.dradato.data.TitleDao;
import com.dradato.fragment.MainFragment;
import com.dradato.ui.AppManager;
import com.dradato.ui.CalculatorUi;
import com.dradato.ui.DbInstaller;
import com.dradato.ui.SubjectCodes;
import com.dradato.ui.TipsDialog;
import com.dradato.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Practice screen for the subject in MainFragment.currentSubject. Questions load in LearnInitTask. The page
 * position is kept in prefs under currentSubject + "_Learn", e.g. "3_Learn" for subject 3.
 */
public class LearnActivity extends FragmentActivity {
	/**
	 * Set to the newest LearnActivity in onCreate.
	 */
	public static LearnActivity instance = null;
	private ViewPager viewPager;
	Context context;
	private LinearLayout titleBar;
	private LinearLayout bottomBar;
	private TextView titleView;
	ProgressBar progressBar;
	TextView pageIndicator;
	private SQLiteDatabase database;
	private String currentTime;
	private FragmentManager fragmentManager;
	/**
	 * Stays false unless other code sets it. While it is false, onKeyDown passes the back key to
	 * super and writes no position.
	 */
	boolean exitOnBack = false;
	SharedPreferences prefs;
	String userId;
	String userUk;
	/**
	 * Read from prefs in loadPages and written back by Back and onKeyDown.
	 */
	int savedPosition = 0;
	private String isLogin = "";
	/**
	 * Written unchanged to prefs by saveQuestions under the exam code plus "learn_add".
	 */
	int addedCount = 0;

	/**
	 * Raw list from TitleDao.loadAllTitles. loadPages removes its null entries, and onDestroy sets
	 * it to null.
	 */
	public ArrayList questions;

	/**
	 * Must be non-null before saveQuestions runs, since saveQuestions appends to it and hands the
	 * whole list to TitleDao.
	 */
	public ArrayList questionBeans;

	LoadingDialog dialog = null;

	/**
	 * Removes nulls from questions, sizes the progress bar and the "1/N" indicator by what
	 * remains, then attaches the adapter and restores the saved page.
	 */
	final void loadPages() {
		viewPager = (ViewPager) findViewById(R.id.vpPager);
		for (int i = 0; i < questions.size(); i++) {

			// The i-- after remove keeps the index on the element that shifted down. For [a, null,
			// null, b], i=1 removes the first null, i drops to 0, then ++ rechecks index 1 and
			// removes the second null.
			if (questions.get(i) == null) {
				questions.remove(i--);
			}
		}
		progressBar = (ProgressBar) findViewById(R.id.ProgressBar09);
		// The maximum is the count left after nulls are removed. Progress starts at 1 to match the
		// "1/N" text.
		progressBar.setMax(questions.size());
		progressBar.setProgress(1);
		pageIndicator = (TextView) findViewById(R.id.PageIndicator09);
		pageIndicator.setText("1/" + questions.size());
		fragmentManager = getSupportFragmentManager();
		viewPager.setAdapter(new LearnPagerAdapter(this, fragmentManager));
		viewPager.setOnPageChangeListener(new LearnPageChangeListener(this));
		// The position is restored after the adapter is set, because setCurrentItem needs an
		// adapter. For subject 3 the key is "3_Learn", with a default of 0.
		savedPosition = prefs.getInt(MainFragment.currentSubject+"_Learn", 0);
		Log.i("k", "----------------------------------MainFragment.currentSubject="+MainFragment.currentSubject);
		Log.i("k", "----------------------------------finish_pos2="+savedPosition);
		viewPager.setCurrentItem(savedPosition);
	}

	/**
	 * Each element needs top-level questionid, knowledge, qtype and description. "detail" is
	 * itself a JSON string holding subject, answer and option, and "option" is another JSON
	 * string: an array of objects with name and optionid. A JSONException at any point ends the
	 * method, skipping the database save and the prefs write, while beans added before it stay in
	 * questionBeans.
	 */
	void saveQuestions(JSONArray jsonArray, String subjectTitle) {
		try {

			for (int i = 0; i < jsonArray.length(); i++) {
				Article bean = new Article();
				JSONObject questionObject = jsonArray.getJSONObject(i);
				bean.setId(questionObject.optString("questionid"));
				bean.setKnowledge(questionObject.optString("knowledge"));
				bean.setType(questionObject.optString("qtype"));
				bean.setDescription(questionObject.optString("description"));
				String detail = questionObject.optString("detail");

				// optString returns "" for a missing key, and new JSONObject("") throws
				// JSONException, so a question without detail aborts the whole batch.
				JSONObject detailObject = new JSONObject(detail);
				bean.setSubject(detailObject.optString("subject"));
				bean.setAnswer(detailObject.optString("answer"));
				String optionText = detailObject.optString("option");
				JSONArray optionArray = new JSONArray(optionText);
				for (int j = 0; j < optionArray.length(); j++) {
					JSONObject optionObject = optionArray.getJSONObject(j);
					Option option = new Option(optionObject.optString("name"),
							optionObject.optString("optionid"));
					bean.getOptions().add(option);
				}

				questionBeans.add(bean);
			}
			// openOrCreateDatabase creates title.db under DbInstaller.dbDirPath if the file is
			// absent.
			database = SQLiteDatabase.openOrCreateDatabase(DbInstaller.dbDirPath + "/"
					+ "title.db", null);
			List saveResults = TitleDao.saveQuestions(database, subjectTitle,
					questionBeans);
			database.close();
			int successCount = 0;
			int failCount = 0;
			// Only entries equal to "true" count as successes. For ["true", "false", "true"], the
			// log shows 3 total, 2 succeeded, 1 failed.
			for (int i = 0; i < saveResults.size(); i++) {
				if (((String) saveResults.get(i)).equals("true")) {
					successCount++;
				} else {
					failCount++;
				}
			}
			Log.i("kkkkkkk", subjectTitle + "---------" + "同步题目共"
					+ saveResults.size() + "条,其中成功" + successCount + "条,失败"
					+ failCount + "条");
			SharedPreferences.Editor editor = prefs.edit();
			Log.i("k", "----------------------------------SubjectCodes.examCode(MainFragment.currentSubject)="+SubjectCodes.examCode(MainFragment.currentSubject));
			// This key is the subject id plus "learn_add", not currentSubject, so it differs from the
			// position key.
			editor.putInt(SubjectCodes.examCode(MainFragment.currentSubject)+"learn_add", addedCount);
			editor.commit();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private View overlay;

	private Button clearButton;
	private Button divideButton;
	private Button multiplyButton;

	private Button plusButton;
	private Button minusButton;

	private Button signButton;
	private ImageButton backspaceButton;

	private Button digit2Button;
	private Button digit3Button;
	private Button digit4Button;
	private Button digit5Button;
	private Button digit6Button;
	private Button digit7Button;
	private Button digit8Button;
	private Button digit9Button;
	private Button digit0Button;
	private Button digit1Button;
	private Button dotButton;
	private Button equalsButton;

	private EditText calculatorInput;

	/**
	 * context must already be set, because it is passed to CalculatorUi.bindButtons; onCreate
	 * assigns it before calling this. The popup panel starts hidden, which matches menuState 0.
	 */
	private void initButtons() {
		overlay = (View) findViewById(R.id.overlay);
		menuButton = (ImageButton) findViewById(R.id.ImageButton02);
		popupPanel = (RelativeLayout) findViewById(R.id.LinearLayout08);
		popupPanel.setVisibility(View.GONE);

		clearButton = (Button) findViewById(R.id.answerButton1);
		signButton = (Button) findViewById(R.id.answerButton8);
		backspaceButton = (ImageButton) findViewById(R.id.imageViewAnswer);

		divideButton = (Button) findViewById(R.id.answerButton2);

		multiplyButton = (Button) findViewById(R.id.answerButton3);
		plusButton = (Button) findViewById(R.id.answerButton5);

		minusButton = (Button) findViewById(R.id.answerButton4);
		equalsButton = (Button) findViewById(R.id.answerButton6);
		dotButton = (Button) findViewById(R.id.answerButton7);
		digit1Button = (Button) findViewById(R.id.answerButton9);

		digit2Button = (Button) findViewById(R.id.answerButton10);
		digit3Button = (Button) findViewById(R.id.answerButton11);
		digit4Button = (Button) findViewById(R.id.answerButton12);

		digit5Button = (Button) findViewById(R.id.answerButton13);
		digit6Button = (Button) findViewById(R.id.answerButton14);
		digit7Button = (Button) findViewById(R.id.answerButton15);

		digit8Button = (Button) findViewById(R.id.answerButton16);
		digit9Button = (Button) findViewById(R.id.answerButton17);
		digit0Button = (Button) findViewById(R.id.answerButton18);

		calculatorInput = (EditText) findViewById(R.id.editTextIndex);
		// The calculator display starts at "0".
		calculatorInput.setText("0");

		menuButton.setOnClickListener(new ToggleAnimListener(this));
		calculatorInput.setOnClickListener(new HideAnimListener(this));
		overlay.setOnClickListener(new HideAnimListener(this));

		CalculatorUi.bindButtons(clearButton, divideButton, multiplyButton,
				minusButton, plusButton, equalsButton, dotButton,
				signButton, digit1Button, digit2Button, digit3Button,
				digit4Button, digit5Button, digit6Button,
				digit7Button, digit8Button, digit9Button,
				digit0Button, backspaceButton, calculatorInput, context);

	}

	/**
	 * Builds year-month-day-hour-minute-second joined by "-". Calendar.MONTH is zero-based, so the
	 * first month is 0, and no field is padded, so 7 minutes gives "7", not "07".
	 */
	private String currentTimestamp() {
		Calendar cal = Calendar.getInstance();
		String year = String.valueOf(cal.get(Calendar.YEAR));
		String month = String.valueOf(cal.get(Calendar.MONTH));
		String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
		String hour = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
		String minute = String.valueOf(cal.get(Calendar.MINUTE));
		String second = String.valueOf(cal.get(Calendar.SECOND));
		final StringBuffer out = new StringBuffer();
		out.append(year + "-" + month + "-" + day + "-" + hour + "-" + minute
				+ "-" + second);
		return out.toString();
	}

	/**
	 * commit writes synchronously, so the position is stored before finish runs.
	 */
	public void Back(View v) {
		SharedPreferences.Editor ed = prefs.edit();
		Log.i("k", "----------------------------------MainFragment.currentSubject="+MainFragment.currentSubject);
		ed.putInt(MainFragment.currentSubject+"_Learn", savedPosition);
		ed.commit();
		this.finish();
	}

	int menuState = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subject_learn);

		AppManager.getInstance().addActivity(this);
		instance = this;
		context = this;

		initButtons();
		// Must be set before LearnInitTask starts, since loadPages reads the saved position from prefs.
		prefs = this.getSharedPreferences("duolian", Context.MODE_APPEND);
		userId = prefs.getString("UserID", "");
		userUk = prefs.getString("userUK", "");

		isLogin = prefs.getString("IsLogin", "0");

		currentTime = currentTimestamp();

		// The key is the subject's exam code, and the value is the currentTimestamp string.
		AppPrefs.getInstance(this).setString(
				SubjectCodes.examCode(MainFragment.currentSubject) , currentTime);

		titleBar = (LinearLayout) findViewById(R.id.titleBar);
		bottomBar = (LinearLayout) findViewById(R.id.bottomBar);
		RelativeLayout subbar = (RelativeLayout) titleBar.getChildAt(0);
		titleView = (TextView) subbar.getChildAt(0);
		

		// The title is the subject name followed by "练习".
		titleView.setText(SubjectCodes.subjectName(MainFragment.currentSubject)+"练习");
		
		tipsDialog = new TipsDialog(this);
		
		new LearnInitTask(this).execute();
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	RelativeLayout popupPanel;

	TipsDialog tipsDialog;

	/**
	 * Opens title.db, loads every title for the current subject's exam code into questions and
	 * closes the database. It does database work on whatever thread calls it and always returns 1.
	 */
	public Integer loadQuestions() {
		database = SQLiteDatabase.openOrCreateDatabase(DbInstaller.dbDirPath + "/"
				+ "title.db", null);
		questions = TitleDao
				.loadAllTitles(database, SubjectCodes.examCode(MainFragment.currentSubject));
		database.close();
		return 1;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any code that reads questions after destruction sees null.
		questions = null;
	}
	
	// Back on the last page stores the position and closes; the menu key toggles the popup panel.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = true;

		// Only the first back event (repeat count 0) is handled here, and only while exitOnBack is
		// true. It saves the same key and value that Back does.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && this.exitOnBack) {
			SharedPreferences.Editor ed = prefs.edit();
			Log.i("k", "----------------------------------MainFragment.currentSubject="+MainFragment.currentSubject);
			ed.putInt(MainFragment.currentSubject+"_Learn", savedPosition);
			ed.commit();
			this.finish();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {

			// menuState 0 means the panel is hidden and 1 means it is shown. Each menu press flips
			// it and plays the matching enter or exit animation.
			if (menuState == 0) {
				Animation animation = AnimationUtils.loadAnimation(context,
						R.anim.popup_up_enter);
				popupPanel.setAnimation(animation);
				popupPanel.setVisibility(View.VISIBLE);
				menuState = 1;
			} else {
				Animation animation = AnimationUtils.loadAnimation(context,
						R.anim.popup_up_exit);
				popupPanel.setAnimation(animation);
				popupPanel.setVisibility(View.GONE);
				menuState = 0;
			}

		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	private ImageButton menuButton;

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
