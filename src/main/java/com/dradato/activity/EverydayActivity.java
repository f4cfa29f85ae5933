/*
 * Runs a daily quiz screen. onCreate starts an EverydayLoadTask, and parseQuestions turns a JSON
 * array into Article objects in the questions list, also cached in QuestionCache under "EXAM".
 * setupPager shows the questions in the static ViewPager. A calculator panel is toggled by the
 * menu button or the menu key and hidden by tapping the overlay or the input. updateFinishState
 * checks that every question has an answer and records the first unanswered one in the static
 * currentIndex, which showCurrentPage jumps to. Leaving through Back or the back key goes through
 * an "Exit" confirmation dialog.
 */
package com.dradato.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import com.dradato.data.QuestionCache;
import com.dradato.database.QuestionDatabaseHelper;
import com.dradato.fragment.ConfirmDialogFragment;
import com.dradato.model.Article;
import com.dradato.model.Option;
import com.dradato.ui.AppManager;
import com.dradato.ui.CalculatorUi;
import com.dradato.ui.TipsDialog;
import com.dradato.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EverydayActivity extends android.support.v4.app.FragmentActivity {
	
	private android.support.v4.app.FragmentManager fragmentManager;
	public ArrayList questions;
	QuestionDatabaseHelper dbHelper;

	TipsDialog tipsDialog;
	
	private LinearLayout titleBar;
	private TextView titleText;
	private SharedPreferences prefs;
	ProgressBar progressBar;
	TextView progressText;

	/**
	 * Static, so shared across instances: allAnswered writes the first unanswered index here and
	 * showCurrentPage moves the pager to it.
	 */
	private static int currentIndex = 0;
	/**
	 * Static references to the current pager and screen; every onCreate overwrites them.
	 */
	public static ViewPager pager;
	public static EverydayActivity instance;
	
	Context context;
	Button submitButton;
	
	/**
	 * Result of the last allAnswered check, refreshed by updateFinishState.
	 */
	private boolean finished = false;
	boolean loaded = false;
	
	RelativeLayout menuPanel;
	private ImageButton backspaceButton;
	private ImageButton menuButton;
	private Button clearButton;
	private Button signButton;
	private Button divideButton;
	private Button multiplyButton;
	private Button minusButton;
	private Button plusButton;
	private Button equalsButton;
	private Button dotButton;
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
	private EditText calculatorInput;
	private View overlay;
	
	String userId = "";
	String userUk = "";
	LoadingDialog loadingDialog = null;

	/**
	 * True when every question has a non-empty answer. On the first empty answer it stores that index in
	 * currentIndex and stops. An empty list counts as all answered. A null answer would throw, so
	 * answers must never be null.
	 */
	private boolean allAnswered() {
		boolean answered = true;
		for (int i = 0; i < this.questions.size(); i++) {
			Article q = (Article)this.questions.get(i);
			if(q.getUserAnswer().equals("")) {
				currentIndex = i;
				answered = false;
				break;
			}
		}
		return answered;
	}
	
	final void updateFinishState() {
		// The dialog key tells ConfirmDialogFragment whether the exam is complete. With three
		// questions and the second left blank, finished is false, currentIndex becomes 1 and the
		// "EXAM_UNFINISH" dialog is shown.
		this.finished = allAnswered();
		
		ConfirmDialogFragment fragment;
		if(this.finished) { 
			fragment = ConfirmDialogFragment.newInstance("EXAM_FINISH", "EverydayActivity");
		} else {
			fragment = ConfirmDialogFragment.newInstance("EXAM_UNFINISH", "EverydayActivity");
		}
		fragment.show(fragmentManager, "TitleID");			
	}
	
	//解析题目列表并加入缓存
	void parseQuestions(JSONArray array, JSONObject parent) {

		Article question;
		Option option;

		try{
			// Each element's "detail" field is itself a JSON string and is parsed a second time,
			// and its "option" field is a further string holding the options array.
			for(int i = 0; i < array.length(); i++) {
				question = new Article();
				JSONObject object = array.getJSONObject(i);
				question.setId(object.getString("questionid"));
				question.setKnowledge(object.getString("knowledge"));	
				question.setType(object.getString("qtype"));
				question.setDescription(object.getString("description"));	
				// The integral comes from the parent object, so every question in one call gets
				// the same value.
				question.setIntegral(parent.getInt("integral"));	
				String detail = object.getString("detail");
				JSONObject detailObject = new JSONObject(detail);
				question.setSubject(detailObject.getString("subject"));
				question.setAnswer(detailObject.getString("answer"));
				String optionText = detailObject.getString("option");
				JSONArray optionArray = new JSONArray(optionText);
				for(int j = 0; j < optionArray.length(); j++) {
					JSONObject optionObject = optionArray.getJSONObject(j);
					option = new Option(optionObject.getString("name"),optionObject.getString("optionid"));
					question.getOptions().add(option);
				}	
				// Questions are appended, not replaced, so calling this twice with the same array
				// doubles the list.
				this.questions.add(question);
			}
			//为用户保存本次测试题目到内存
			QuestionCache.init("EXAM", this.questions);
		} catch (JSONException e) {
			// A malformed entry stops parsing. Questions added before it stay in the list, but
			// QuestionCache.init is skipped.
			e.printStackTrace();
		}
	}

	private void initViews() {
		overlay = findViewById(R.id.overlay);
		menuButton = (ImageButton)this.findViewById(R.id.button_menu);
		menuPanel = (RelativeLayout)this.findViewById(R.id.panel_menuop);
		menuPanel.setVisibility(View.GONE);
		clearButton = (Button)this.findViewById(R.id.button1);
		signButton = (Button)this.findViewById(R.id.button2);
		backspaceButton = (ImageButton)this.findViewById(R.id.button_back);
		divideButton = (Button)this.findViewById(R.id.button3);
		multiplyButton = (Button)this.findViewById(R.id.button7);
		plusButton = (Button)this.findViewById(R.id.button15);
		minusButton = (Button)this.findViewById(R.id.button11);
		equalsButton = (Button)this.findViewById(R.id.button18);
		dotButton = (Button)this.findViewById(R.id.button17);
		digit1Button = (Button)this.findViewById(R.id.button16);
		digit2Button = (Button)this.findViewById(R.id.button12);
		digit3Button = (Button)this.findViewById(R.id.button13);
		digit4Button = (Button)this.findViewById(R.id.button14);
		digit5Button = (Button)this.findViewById(R.id.button8);
		digit6Button = (Button)this.findViewById(R.id.button9);
		digit7Button = (Button)this.findViewById(R.id.button10);
		digit8Button = (Button)this.findViewById(R.id.button4);
		digit9Button = (Button)this.findViewById(R.id.button5);
		digit0Button = (Button)this.findViewById(R.id.button6);
		calculatorInput = (EditText)this.findViewById(R.id.edit_nundber);
		// The calculator input starts at "0".
		calculatorInput.setText("0");

		// The menu button toggles the calculator panel; tapping the input or the overlay hides it.
		menuButton.setOnClickListener(new EverydayPanelToggleListener(this));
		calculatorInput.setOnClickListener(new EverydayPanelHideListener(this));
		overlay.setOnClickListener(new EverydayPanelHideListener(this));
		//为每个按钮绑定事件
		CalculatorUi.bindButtons(clearButton, divideButton, multiplyButton, minusButton, plusButton, equalsButton, dotButton, signButton, digit1Button, digit2Button,
				digit3Button, digit4Button, digit5Button, digit6Button, digit7Button,digit8Button, digit9Button, digit0Button, backspaceButton, calculatorInput, context);	
	}

	public void Back(View view) {
		ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance("Exit", "EverydayActivity");
		fragment.show(fragmentManager, "TitleID");	
	}
	
	/**
	 * 0 while the calculator panel is hidden and 1 while it is shown. The menu-key branch in
	 * onKeyDown reads it to choose the slide-in or slide-out animation and then flips it.
	 */
	int menuState = 0;
	
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_everyday);

		AppManager.getInstance().addActivity(this);
		
		// context must be set before initViews, which passes it to CalculatorUi.bindButtons.
		context = this;
		// 初始化一些控件和变量
		prefs = context.getSharedPreferences("duolian", Context.MODE_APPEND);
		userId = prefs.getString("UserID", "");
		userUk = prefs.getString("userUK", "");
		dbHelper = new QuestionDatabaseHelper(this.context);
		instance = this;

		initViews();

		titleBar = (LinearLayout)findViewById(R.id.header_layout);
		RelativeLayout headerView = (RelativeLayout)titleBar.getChildAt(0);
		titleText =(TextView)headerView.getChildAt(0);
		titleText.setText("每日抢答");

		progressBar = (ProgressBar)findViewById(R.id.myprogress);
		progressBar.setProgress(1);
		progressText = (TextView)findViewById(R.id.progressText);
		submitButton = (Button)findViewById(R.id.button_shift);
		
		pager = (ViewPager)findViewById(R.id.viewPager);
		this.questions = new ArrayList();
		
		this.tipsDialog = new TipsDialog(this);
		new EverydayLoadTask(this).execute();
		
		// Assigned after the load task has started. The dialogs in Back, onKeyDown and
		// updateFinishState are all shown through this manager.
		this.fragmentManager = this.getSupportFragmentManager();
		
		submitButton.setOnClickListener(new EverydaySubmitListener(this));
	}
	
	/**
	 * Attaches a pager adapter and a page-change listener, each built with this activity.
	 */
	public void setupPager() {
		android.support.v4.app.FragmentManager fm = this.getSupportFragmentManager();
		EverydayPagerAdapter adapter = new EverydayPagerAdapter(this, fm);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new EverydayPageChangeListener(this));
	}
	
	public void showCurrentPage() {
		pager.setCurrentItem(currentIndex);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean keyDown = true;
		// A first back press asks for confirmation through the "Exit" dialog instead of closing,
		// the menu key slides the calculator panel in or out, and other keys go to the default
		// handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance("Exit",  "EverydayActivity");
			fragment.show(fragmentManager, "TitleID");	
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			if(menuState == 0) {
				Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_in);
				this.menuPanel.setAnimation(animation);
				this.menuPanel.setVisibility(View.VISIBLE);	
				menuState = 1;
			} else {
				Animation animation= AnimationUtils.loadAnimation(context, R.anim.push_out);
				this.menuPanel.setAnimation(animation);
				this.menuPanel.setVisibility(View.GONE);	
				menuState = 0;
			}
		} else {
			keyDown = super.onKeyDown(keyCode, event);
		}
		return keyDown;
	}
	
	@Override  
	protected void onPause() {  
		super.onPause();  
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()  {  
		super.onResume();  
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
