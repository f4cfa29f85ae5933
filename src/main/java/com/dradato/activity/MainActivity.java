/*
 * Hosts MainFragment beside a right-side SlidingMenu that holds 14 subject labels, the user's name
 * and the avatar. onCreate sets image options, push and update agents, reads login state from the
 * "duolian" prefs, builds the menu, opens it once on first run, restores the subject from "MSUB"
 * and marks its label. selectSubject changes the subject, tells MainFragment, closes the menu and
 * saves the id. Back needs a second press: the first sets exitPending and posts a delayed message
 * to MainHandler, and the second reports usage time if logged in, then exits through AppManager.
 */
package com.dradato.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.dradato.R;
import com.dradato.data.AppPrefs;
import com.dradato.fragment.LoginFragment;
import com.dradato.fragment.MainFragment;
import com.dradato.ui.AppManager;
import com.dradato.ui.DateUtil;
import com.dradato.ui.SubjectCodes;
import com.dradato.ui.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.update.UmengUpdateAgent;

/**
 * Main screen with a right-side sliding menu of 14 subjects. The chosen subject id lives in
 * MainFragment.currentSubject (1–14) and is persisted as a string under "MSUB".
 */
public class MainActivity extends BaseFragmentActivity {
	

	SlidingMenu slidingMenu;

	Context context;

	/**
	 * Static, so it is shared by every MainActivity instance. The first back press sets it, and
	 * handler receives message 0 after 2000 ms.
	 */
	static boolean exitPending = false;


	TextView subjectLabel2;
	TextView subjectLabel3;
	TextView subjectLabel4;
	TextView subjectLabel5;
	TextView subjectLabel6;
	TextView subjectLabel7;
	TextView subjectLabel8;
	TextView subjectLabel9;
	TextView subjectLabel10;
	TextView subjectLabel11;
	TextView subjectLabel12;
	TextView subjectLabel13;
	TextView subjectLabel14;
	TextView subjectLabel1;
	/**
	 * Starts as subjectLabel1 and is then set by highlightSubject.
	 */
	TextView selectedLabel;
	Drawable selectedIcon;
	private SlidingMenu.CanvasTransformer mTransformer;
	/**
	 * downX, upX and deltaX only serve onTouchEvent to measure a horizontal swipe.
	 */
	private float downX;
	private float upX;
	private float deltaX;

	private MainFragment mMainFragment;

	private SharedPreferences prefs;

	private TextView nameText;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageView avatarView;
	Handler handler = new MainHandler(this);
	private String name = "";
	private String avatarUrl = "";
	private String isLogin = "";
	DisplayImageOptions displayOptions;

	/**
	 * If mMainFragment is null, the log call throws and the catch restarts MainActivity and
	 * finishes this one. The menu is still closed and the id still saved either way. Choosing 5
	 * stores "5" under "MSUB", which onCreate reads back with Integer.valueOf.
	 */
	final void selectSubject(int id) {
		MainFragment.currentSubject = id;
		try {
			Log.i("kkkkkkk", "mMainFragment------------1111------------"+mMainFragment.toString());
			mMainFragment.showSubject(SubjectCodes.subjectName(id));
		} catch (Exception e) {
			startActivity(new Intent(context,MainActivity.class));
			this.finish();
		}
		slidingMenu.showContent();
		AppPrefs.getInstance(context).setString("MSUB", MainFragment.currentSubject + "");
	}

	private void toggleMenu() {
		slidingMenu.toggle();
	}

	
	/**
	 * Re-reads name, avatar and login state from prefs. nameText and avatarView must already be
	 * found, which onCreate does before calling this.
	 */
	final void refreshUser() {
		prefs = context.getSharedPreferences("duolian", Context.MODE_APPEND);
		name = prefs.getString("m_name", "");
		avatarUrl = prefs.getString("m_avatar", "");
		isLogin = prefs.getString("IsLogin", "0");
		// If logged in with an empty name or the literal "null", the label prompts for a nickname.
		// If logged in otherwise, it shows the name. If not logged in, it shows "登录".
		if ((name.equals("null") || name.equals("")) && isLogin.equals("1")) {
			nameText.setText("请修改您的昵称");
		}
		else if(isLogin.equals("1")){
			nameText.setText(name);
		}
		else
			nameText.setText("登录");
		
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// The avatar URL is evicted from the memory and disk caches first, so a new picture stored
		// at the same URL is fetched again.
		MemoryCacheUtils.removeFromCache(avatarUrl, imageLoader.getMemoryCache());
		DiskCacheUtils.removeFromCache(avatarUrl, imageLoader.getDiskCache());
		imageLoader.displayImage(avatarUrl, avatarView, displayOptions);
	}
	/**
	 * onCreate calls this before it looks up the name, avatar and subject views.
	 */
	private void initSlidingMenu() {
		mTransformer = new SlidingMenuTransformer(this);
		slidingMenu = new SlidingMenu(this);

		slidingMenu.setMode(SlidingMenu.RIGHT);
		// Touching the content starts out unable to drag the menu open; onTouchEvent switches this
		// after a horizontal swipe.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset_small);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.activity_slider_main);

		slidingMenu.setBehindCanvasTransformer(mTransformer);

	}

	private void handleBackPress() {
		if (!exitPending) {
			exitPending = true;
			ToastUtil.showToast(context, "再按一次退出程序");
			// Message 0 reaches MainHandler 2000 ms later.
			handler.sendEmptyMessageDelayed(0, 2000);
		} else {
			if(isLogin.equals("1")){
				// Passes UserID, userUK and, as a string, the seconds between now and the stored
				// app start time. exitApp is called right after starting the task.
				new SilentPostTask(MainActivity.this).execute(prefs.getString("UserID",""),prefs.getString("userUK",""),
						""+DateUtil.diffSeconds(DateUtil.nowString(),AppPrefs.getInstance(context).getStartAppTime()));
				
			}
			AppManager.getInstance().exitApp();
		}			

	}

	

	/**
	 * A single MainTabClickListener instance serves all 14 labels.
	 */
	private void initSubjectViews() {
		MainTabClickListener clickListener = new MainTabClickListener(this);

		subjectLabel1 = (TextView) findViewById(R.id.textViewSubject1);
		subjectLabel2 = (TextView) findViewById(R.id.textViewSubject2);
		subjectLabel3 = (TextView) findViewById(R.id.textViewSubject3);
		subjectLabel4 = (TextView) findViewById(R.id.textViewSubject4);
		subjectLabel5 = (TextView) findViewById(R.id.textViewSubject5);
		subjectLabel6 = (TextView) findViewById(R.id.textViewSubject6);
		subjectLabel7 = (TextView) findViewById(R.id.textViewSubject7);
		subjectLabel8 = (TextView) findViewById(R.id.textViewSubject8);
		subjectLabel9 = (TextView) findViewById(R.id.textViewSubject9);
		subjectLabel10 = (TextView) findViewById(R.id.textViewSubject10);
		subjectLabel11 = (TextView) findViewById(R.id.textViewSubject11);
		subjectLabel12 = (TextView) findViewById(R.id.textViewSubject12);
		subjectLabel13 = (TextView) findViewById(R.id.textViewSubject13);
		subjectLabel14 = (TextView) findViewById(R.id.textViewSubject14);

		subjectLabel1.setOnClickListener(clickListener);
		subjectLabel2.setOnClickListener(clickListener);
		subjectLabel3.setOnClickListener(clickListener);
		subjectLabel4.setOnClickListener(clickListener);
		subjectLabel5.setOnClickListener(clickListener);
		subjectLabel6.setOnClickListener(clickListener);
		subjectLabel7.setOnClickListener(clickListener);
		subjectLabel8.setOnClickListener(clickListener);
		subjectLabel9.setOnClickListener(clickListener);
		subjectLabel10.setOnClickListener(clickListener);
		subjectLabel11.setOnClickListener(clickListener);
		subjectLabel12.setOnClickListener(clickListener);
		subjectLabel13.setOnClickListener(clickListener);
		subjectLabel14.setOnClickListener(clickListener);

		selectedLabel = subjectLabel1;

	}

	/**
	 * currentSubject must be 1–14, or target stays null and setCompoundDrawables throws.
	 * setCompoundDrawables uses the drawable's own bounds, so selectedIcon.setBounds must run
	 * first.
	 */
	private void highlightSubject() {
		TextView target = null;
		switch (MainFragment.currentSubject) {
		case 1:
			target = subjectLabel1;
			break;
		case 2:
			target = subjectLabel2;
			break;
		case 3:
			target = subjectLabel3;
			break;
		case 4:
			target = subjectLabel4;
			break;
		case 5:
			target = subjectLabel5;
			break;
		case 6:
			target = subjectLabel6;
			break;	
		case 7:
			target = subjectLabel7;
			break;
		case 8:
			target = subjectLabel8;
			break;
		case 9:
			target = subjectLabel9;
			break;
		case 10:
			target = subjectLabel10;
			break;
		case 11:
			target = subjectLabel11;
			break;
		case 12:
			target = subjectLabel12;
			break;
		case 13:
			target = subjectLabel13;
			break;
		case 14:
			target = subjectLabel14;
			break;	
		}

		selectedLabel = target;

		target.setCompoundDrawables(null, null, selectedIcon, null);

	}

	public void Login(View v) {
		Intent intent = new Intent();
		// targetClass is set before either branch, so it is LoginActivity.class even when
		// HomeActivity opens.
		LoginFragment.targetClass=LoginActivity.class;
		if(isLogin.equals("1")){
			intent.setClass(this, HomeActivity.class);
			// Both screens start with request code 0, so onActivityResult runs refreshUser when
			// they return.
			startActivityForResult(intent, 0);
		}			
		else{
			intent.setClass(this, LoginActivity.class);
			startActivityForResult(intent, 0);
		}	
		// After 300 ms, ShowContentRunnable runs on this thread.
		delayTransition(300);
	}

	public void RightMenu(View v) {
		toggleMenu();
	}

	public void Set(View v) {
		Intent i = new Intent();		
		i.setClass(this, SetActivity.class);
		startActivity(i);
		delayTransition(300);
	}
	public void delayTransition(int delay) {
		// A Handler created here binds to the calling thread's looper, so ShowContentRunnable runs
		// delay ms later on that thread.
		new Handler().postDelayed(new ShowContentRunnable(this), delay);
	}

	@Override
	protected Fragment createFragment() {
		mMainFragment = new MainFragment();
		return mMainFragment;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request and result codes are ignored, so any returning screen refreshes the user header.
		refreshUser();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// avatar_169 shows for an empty URL or a failed load. RGB_565 uses 2 bytes per pixel and
		// has no alpha.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.avatar_169)
		.showImageOnFail(R.drawable.avatar_169)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
		AppManager.getInstance().addActivity(this);
		context = this;
		PushAgent.getInstance(context).onAppStart();
		Log.i("kkkkkkk",
				"----------------" + UmengRegistrar.getRegistrationId(context));
		prefs = context.getSharedPreferences("duolian", Context.MODE_APPEND);
		name = prefs.getString("m_name", "");
		avatarUrl = prefs.getString("m_avatar", "");
		isLogin = prefs.getString("IsLogin", "0");
		UmengUpdateAgent.update(this);
		initSlidingMenu();

		// Boolean.parseBoolean returns false for null or any text other than "true" (ignoring
		// case). Clearing the flag makes the menu open only on the first launch.
		if (Boolean.parseBoolean((String) AppPrefs.getInstance(this).getNewFlags()
				.get("isNew"))) {
			AppPrefs.getInstance(getApplicationContext()).setIsNew(false);
			toggleMenu();
		}

		nameText = (TextView) findViewById(R.id.textViewUsername);
		avatarView = (ImageView) findViewById(R.id.imageViewAvatar);
		// When not logged in, refreshUser is not called here and nameText keeps its layout text.
		if(isLogin.equals("1"))
			refreshUser();
		initSubjectViews();
		
		
		selectedIcon = getResources().getDrawable(
				R.drawable.mainmenu_item_marker_zoom);
		selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(),
				selectedIcon.getMinimumHeight());
		
		// "*" means no subject has been saved yet and maps to subject 1. Otherwise the stored text
		// is parsed, so "7" gives 7, and non-numeric text makes Integer.valueOf throw.
		if(AppPrefs.getInstance(this).getStringEntry("MSUB").get("MSUB").equals("*"))
			MainFragment.currentSubject=1;
		else
			MainFragment.currentSubject=Integer
				.valueOf(AppPrefs.getInstance(this).getStringEntry("MSUB")
						.get("MSUB"));
		// This must run after currentSubject is set, initSubjectViews has found the labels and
		// selectedIcon has its bounds.
		highlightSubject();
		slidingMenu.setOnOpenedListener(new MainMenuOpenListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		// Back returns false after being handled. Every other key goes on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
			result = false;
		}

		// Because && short-circuits, super.onKeyDown never sees the back key.
		return result && super.onKeyDown(keyCode, event);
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

	/**
	 * On release, any horizontal movement lets the content be dragged to open the menu, and zero
	 * movement turns that off again. For example, down at x=300 and up at x=120 gives deltaX of
	 * -180, which selects FULLSCREEN.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			upX = event.getX();
			deltaX = upX - downX;			
			if (deltaX < 0) { 
				slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		
			}else if (deltaX > 0) { 
				slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

			}
			else
				slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
			
			break;
		}
		return false;
	}

}
