/*
 * Shows one discussion thread and lets the logged-in user reply to it. onCreate reads the stored
 * login from the "duolian" preferences and fills the header from the ChatModel passed in the
 * intent. It then starts a ChatDetailLoadTask for page 1, and onLoadMore starts the same task for
 * each later page. SendMessage appends the reply to the messages list on screen and hands it to a
 * SendMessageTask, or sends a user who is not logged in to LoginActivity. onActivityResult reloads
 * the login fields when that screen returns.
 */
package com.dradato.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dradato.fragment.LoginFragment;
import com.dradato.fragment.MainFragment;
import com.dradato.model.AccountInfo;
import com.dradato.model.ChatModel;
import com.dradato.ui.AppManager;
import com.dradato.ui.SubjectCodes;
import com.dradato.view.OnListViewListener;
import com.dradato.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ChatDetailActivity extends android.support.v4.app.FragmentActivity implements OnListViewListener {
	
	/**
	 * Rows behind the list. SendMessage appends replies here and then calls
	 * adapter.notifyDataSetChanged() so the list redraws.
	 */
	ArrayList messages;
	Context context;
	private SharedPreferences prefs;
	private ImageView avatarView;
	private TextView nameView;
	private TextView descView;
	ChatDetailAdapter adapter;
	private TextView titleText;
	private LinearLayout titleBar;
	private EditText inputView;
	DisplayImageOptions displayOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();  
	
	/**
	 * Login flag read from preferences. SendMessage posts only when it is "1"; any other value,
	 * including the empty default, opens the login screen.
	 */
	private String loginState = "";
	String userId = "";
	private String userUk = "";
	private String userName = "";
	private String userAvatar = "";
	private String content;
	private ChatModel chatModel;
	
	XListView listView;
	/**
	 * Paging state. The load in onCreate asks for page 1, and onLoadMore increments pageIndex
	 * before each request, so requests go page 1, 2, 3 with 10 rows each.
	 */
	private int pageSize = 10;
	private int pageIndex = 1;
	
	//重定向到登录页面
	private void redirectToLogin(Class target) {
		// The target class is stored in a static field of LoginFragment before the login screen
		// starts. Request code 1 is what onActivityResult checks before reloading the login.
		LoginFragment.targetClass = target;
		Intent intent = new Intent();
		intent.setClass(context, LoginActivity.class);
		startActivityForResult(intent, 1);
	}
	
	//获取当前时间
	private String getCurrentTime() {
		// Builds "year-month-day hour:minute:second" from the device clock. Calendar.MONTH is
		// zero-based, hence the +1, and no field is zero-padded, so five minutes past nine gives
		// "9:5".
		Calendar cal = Calendar.getInstance();
		String year = String.valueOf(cal.get(Calendar.YEAR));
		String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
		String date = String.valueOf(cal.get(Calendar.DATE));
		String hour = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
		String minute = String.valueOf(cal.get(Calendar.MINUTE));
		String second = String.valueOf(cal.get(Calendar.SECOND));
		return new StringBuffer().append(year + "-" + month + "-" + date + " " + hour + ":" + minute + ":" + second).toString();
	}
	
	//返回按钮点击响应
	public void Back(View view) {
		finish();
	}
	
	//发表按钮点击响应
	public void SendMessage(View view) {
		// Blank input is ignored; only non-empty text creates and sends a reply.
		if(loginState.equals("1")) {
			content = inputView.getText().toString();
			if(content.length() > 0) {
				AccountInfo message = new AccountInfo();
				message.setDateline(getCurrentTime());
				message.setAuthor(userName);
				message.setMessage(content);
				message.setUid(userId);
				message.setAvatar(userAvatar);
				message.setSent(false);
				// The reply is added to the list and shown before the send task runs, so the user
				// does not wait for the server. Here AccountInfo carries the message: dateline holds
				// the time, message the text, uid the user id.
				messages.add(message);
				inputView.setText("");
				adapter.notifyDataSetChanged();
				// Scrolls to the newly appended last row.
				listView.setSelection(listView.getCount() - 1);	
	            SendMessageTask sendTask = new SendMessageTask(this);
	            // Task arguments in order: exam code for the current subject, user id, user key,
	            // thread id, message text.
	            sendTask.execute(new String[]{SubjectCodes.examCode(MainFragment.currentSubject), userId, userUk, chatModel.getTid(), content});
			}
		} else {
			redirectToLogin(ChatActivity.class);
		}
	}
	
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		// The no-title feature has to be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chatdetail);
		 
		displayOptions = new Builder()  
		.showImageOnLoading(R.drawable.avatar_default)
		.showImageForEmptyUri(R.drawable.avatar_default) 
		.showImageOnFail(R.drawable.avatar_default)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.RGB_565)        
		.build(); 
		
		AppManager.getInstance().addActivity(this);	
		//初始化变量
		context = this;
		prefs = context.getSharedPreferences("duolian", Context.MODE_APPEND);
		userId = prefs.getString("UserID", "");
		userUk = prefs.getString("userUK", "");
		loginState = prefs.getString("IsLogin", "");
		userName = prefs.getString("m_name", "");
		userAvatar = prefs.getString("m_avatar", "");
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The intent must carry a ChatModel, because the header and every load call read it; a
		// missing extra fails on first use.
		chatModel = (ChatModel)this.getIntent().getSerializableExtra("ChatModel");
		
		//加载对象初始化
		messages = new ArrayList();
        titleBar = (LinearLayout)findViewById(R.id.header_layout); 
        // The title TextView is the first child of the header layout's first child.
        RelativeLayout headerView = (RelativeLayout)titleBar.getChildAt(0);  
		titleText =(TextView)headerView.getChildAt(0);
		titleText.setText("讨论");
		avatarView = (ImageView)findViewById(R.id.text_ava);
		// The image loader is initialised before displayImage is called. The options built above
		// show the default avatar while loading, for an empty URI and on failure.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));  
		imageLoader.displayImage(chatModel.getAvatar(), avatarView, displayOptions); 
		nameView = (TextView)findViewById(R.id.username);
		nameView.setText(chatModel.getName());
		descView = (TextView)findViewById(R.id.userdesc);
		descView.setText(chatModel.getTitle());
		listView = (XListView)findViewById(R.id.recommend_listview);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		inputView = (EditText)findViewById(R.id.chat_input);

		String page = String.valueOf(pageIndex);
		String size = String.valueOf(pageSize);
		ChatDetailLoadTask pageTask = new ChatDetailLoadTask(this);
		// Load arguments in order: thread id, user id, user key, page, page size.
		pageTask.execute(new String[]{chatModel.getTid(), userId, userUk, page, size});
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Back from the login screen (request 1): reads the login again, so a reply goes out as
		// the user who just logged in.
		if (requestCode == 1) {
			userId = prefs.getString("UserID", "");
			userUk = prefs.getString("userUK", "");
			loginState = prefs.getString("IsLogin", "");
			userName = prefs.getString("m_name", "");
			userAvatar = prefs.getString("m_avatar", "");
		}
	}

	@Override
	public void onLoadMore() {
		pageIndex++;
		String page = String.valueOf(pageIndex);
		String size = String.valueOf(pageSize);
		ChatDetailLoadTask pageTask = new ChatDetailLoadTask(this);
		pageTask.execute(new String[]{chatModel.getTid(), userId, userUk, page, size});
	}
	
	@Override
	public void onRefresh() {
		// Pulling down does not reload any data: it only ends both indicators, resets the header
		// and records the refresh time.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.resetHeader();
		listView.setRefreshTime(AppManager.formatDate(new Date(), "HH:mm:ss MM-dd"));
	}
}
