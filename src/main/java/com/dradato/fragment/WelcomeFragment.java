/*
 * Drives the splash screen. On creation it checks connectivity, enables push, installs the bundled
 * databases, starts a 1500 ms timer that later opens the intro or main screen, and loads the saved
 * credentials. When the stored login flag is "1", it starts AutoLoginTask and one ExamQuestionTask
 * per subject code with no cached questions for today. In every case it clears the practice cache
 * and starts a DailyQuestionTask for the current subject. The tasks call back into the save
 * methods, which parse question JSON into the shared questions list and write it through
 * questionCache.
 */
package com.dradato.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradato.R;
import com.dradato.activity.MainActivity;
import com.dradato.activity.TeachActivity;
import com.dradato.data.AppConfig;
import com.dradato.data.AppPrefs;
import com.dradato.database.QuestionDatabaseHelper;
import com.dradato.model.Article;
import com.dradato.model.Option;
import com.dradato.ui.AppManager;
import com.dradato.ui.DateUtil;
import com.dradato.ui.DbInstaller;
import com.dradato.ui.SubjectCodes;
import com.dradato.ui.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeFragment extends Fragment{

	/**
	 * Set in onStop and read by SplashTimerTask on the timer thread to skip navigation once the
	 * fragment has stopped.
	 */
	boolean stopped = false;
	private Timer timer;
	private TimerTask splashTask;
	private boolean isNew = true;
	/**
	 * Assigned in onCreate before AutoLoginTask runs, because that task reads the credentials from
	 * it in the background.
	 */
	SharedPreferences prefs;
	String userName = "";
	String password = "";
	private String userId = "";
	private String userKey="";
	/**
	 * Subject codes used both as the cache lookup key for today's questions and as the first
	 * request parameter.
	 */
	private String code301 = "301";
	private String code302 = "302";
	private String code303 = "303";
	private String code305 = "305";
	QuestionDatabaseHelper questionCache;
	/**
	 * Each question task replaces this with a new list before calling a save method, because the
	 * save methods append to it and insert the whole list.
	 */
	public ArrayList questions;
    
	/**
	 * Builds one Article per array entry. Id, knowledge, type and description come from the entry,
	 * while integral comes from the top-level listJson, so every question gets the same value.
	 * Subject, answer and options come from the entry's "detail" field, a JSON string parsed a
	 * second time. Insertion happens after the loop, so a JSONException on any entry aborts the
	 * whole batch before anything is written. A missing "detail", which reads as an empty string,
	 * is one such case.
	 */
	void saveEverydayQuestions(JSONArray questionArray, JSONObject listJson, int examId, String subjectCode) {
		Article question;		
		try {
			for (int i=0; i<questionArray.length(); i++) {
				
				question = new Article();
				JSONObject questionJson = questionArray.getJSONObject(i);
				question.setId(questionJson.optString("questionid"));
				question.setKnowledge(questionJson.optString("knowledge"));
				question.setType(questionJson.optString("qtype"));
				question.setDescription(questionJson.optString("description"));
				question.setIntegral(listJson.optInt("integral"));
				
				String detail = questionJson.optString("detail");
				JSONObject detailJson = new JSONObject(detail);
				question.setSubject(detailJson.optString("subject"));
				question.setAnswer(detailJson.optString("answer"));
				
				String optionJson = detailJson.optString("option");
				JSONArray optionArray = new JSONArray(optionJson);
				for (int j=0; j<optionArray.length(); j++) {
					JSONObject optionItem = optionArray.getJSONObject(j);
					Option option = new Option(optionItem.optString("name"), optionItem.optString("optionid"));
					question.getOptions().add(option);
				}
				
				questions.add(question);								
			}
			
            List list = new ArrayList();
            // The cache returns one status string per question; "true" counts as a success and
            // anything else as a failure. For example, true, false, true logs 3 total, 2 succeeded
            // and 1 failed.
            list = questionCache.insertEverydayQuestions(subjectCode, String.valueOf(examId), questions);
            
            int sucNum = 0;
            int failNum = 0;
            for (int k=0; k<list.size(); k++) {
            	if (((String)list.get(k)).equals("true")) {
            		sucNum++;
            	} else {
            		failNum++;
            	}
            }
            Log.i("kkkkkkk", subjectCode+"---------"+"同步题目共"+list.size()+"条,"+"其中成功"+sucNum+"条,失败"+failNum+"条");
		} catch (JSONException e) { 
			e.printStackTrace();
		} 
	}	
	

	/**
	 * Same parsing as saveEverydayQuestions, but the batch goes into the random practice table
	 * through insertRandQuestions, and the log line is labelled as daily practice.
	 */
	final void saveDailyQuestions(JSONArray questionArray, JSONObject listJson, int examId, String subjectCode) {
		Article question;		
		try {
			for (int i=0; i<questionArray.length(); i++) {
				
				question = new Article();
				JSONObject questionJson = questionArray.getJSONObject(i);
				question.setId(questionJson.optString("questionid"));
				question.setKnowledge(questionJson.optString("knowledge"));
				question.setType(questionJson.optString("qtype"));
				question.setDescription(questionJson.optString("description"));
				question.setIntegral(listJson.optInt("integral"));
				
				String detail = questionJson.optString("detail");
				JSONObject detailJson = new JSONObject(detail);
				question.setSubject(detailJson.optString("subject"));
				question.setAnswer(detailJson.optString("answer"));
				
				String optionJson = detailJson.optString("option");
				JSONArray optionArray = new JSONArray(optionJson);
				for (int j=0; j<optionArray.length(); j++) {
					JSONObject optionItem = optionArray.getJSONObject(j);
					Option option = new Option(optionItem.optString("name"), optionItem.optString("optionid"));
					question.getOptions().add(option);
				}
				
				questions.add(question);								
			}
			
            List list = new ArrayList();
            list = questionCache.insertRandQuestions(subjectCode, String.valueOf(examId), questions);
            
            int sucNum = 0;
            int failNum = 0;
            for (int k=0; k<list.size(); k++) {
            	if (((String)list.get(k)).equals("true")) {
            		sucNum++;
            	} else {
            		failNum++;
            	}
            }
            Log.i("kkkkkkk", subjectCode+"-----每日练习----"+"同步题目共"+list.size()+"条,"+"其中成功"+sucNum+"条,失败"+failNum+"条");
		} catch (JSONException e) { 
			e.printStackTrace();
		} 
	}	
	  
	  @Override  
	  public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		  return inflater.inflate(R.layout.welcome, container,false);
	  }
	  
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);	
		  
		  //检测网络是否可用
		  if (!isNetworkAvailable()) {
			  ToastUtil.showToast(getActivity(), "检测到你没有联网,部分功能将无法使用");
			  AppPrefs.getInstance(getActivity()).setString("IsLogin", "0");
		  }
		  
		  //推送
		  PushAgent mPushAgent = PushAgent.getInstance(getActivity());
		  mPushAgent.enable();		
		  
		  // Runs before the timer starts and before any cache or task is created.
		  DbInstaller.installDatabases(getActivity());		  
		
		  // The timer starts before the login and question requests, so navigation after 1500 ms
		  // does not wait for them to finish.
		  startSplashTimer();
		  
		  //读取本地账号密码并自动登录
		  prefs = getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);		
		  userName = prefs.getString("name", "");
		  password = prefs.getString("passw", "");
		  userId = prefs.getString("UserID", "");
          userKey = prefs.getString("userUK", "");
          
   		  // A stored subject of "*" selects subject 1. Any other value must be an integer string,
   		  // or valueOf throws NumberFormatException.
   		  if (AppPrefs.getInstance(getActivity()).getStringEntry("MSUB").get("MSUB").equals("*")) {
   			  MainFragment.currentSubject =1;
   		  } else {
   		      MainFragment.currentSubject = Integer.valueOf(AppPrefs.getInstance(getActivity()).getStringEntry("MSUB").get("MSUB"));
   		  }
   		  
   		  // Created before any task starts, because the save methods called from the tasks'
   		  // onPostExecute write through it.
   		  questionCache = new QuestionDatabaseHelper(getActivity());
		  if (prefs.getString("IsLogin", "0").equals("1")) {            
			   autoLogin();
			   
			   // Only the 301 check clears the everyday tables before downloading. The other codes
			   // just download when nothing is cached for today.
			   if (questionCache.queryEverydayQuestions(code301, AppManager.getToday()).size()==0) {
				   questionCache.clearEveryday();
				   questionCache.clearEverydayOk();
				   new ExamQuestionTask(this).execute(new String[]{code301, userId, userKey});
			   }
			   if (questionCache.queryEverydayQuestions(code302, AppManager.getToday()).size()==0) {
				   new ExamQuestionTask(this).execute(new String[]{code302, userId, userKey});
			   }
			   if (questionCache.queryEverydayQuestions(code303, AppManager.getToday()).size()==0) {
				   new ExamQuestionTask(this).execute(new String[]{code303, userId, userKey});
			   }
			   if (questionCache.queryEverydayQuestions(code305, AppManager.getToday()).size()==0) {
				   new ExamQuestionTask(this).execute(new String[]{code305, userId, userKey});
			   }			   
				   
		   }
   		   
   		   //更新每日练习题
   		   questionCache.clearRandQuestions();
   		   // Runs whether or not the user is logged in, with empty id and key strings when not
   		   // logged in. The exam code is derived from the currentSubject set above and kept in
   		   // AppConfig.
   		   AppConfig.examCode = SubjectCodes.examCode(MainFragment.currentSubject);
   		   new DailyQuestionTask(this).execute(new String[]{AppConfig.examCode, userId, userKey});		   
	  }
	  
	  /**
	    * 检测网络是否可用
	    */
	   public boolean isNetworkAvailable() {
	   // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
	   ConnectivityManager connectivity = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
	   // A missing connectivity service, no active network, or an unavailable one all count as
	   // offline.
	   if (connectivity == null) {
	   return false;
	   } else {
	   // 获取网络连接管理的对象
	   NetworkInfo info = connectivity.getActiveNetworkInfo();
	   
	   if (info != null && info.isAvailable()) {   
		   return true;
	   }
	   }
	   return false;
	   }
	  	  
	  
	    private void autoLogin() {
	    	 // An empty String[] is passed so the background cast succeeds; the credentials come
	    	 // from prefs instead.
	    	 new AutoLoginTask(this).execute(new String[0]);
	    }
	    
	    private void startSplashTimer() {
	    	timer = new Timer();
	    	splashTask = new SplashTimerTask(this);
	    	// Fires once, 1500 ms after scheduling, on the Timer's own thread.
	    	timer.schedule(splashTask, 1500);	
	    }

		/**
		 * Called from the timer thread; it records the start time before choosing the next screen.
		 * It opens TeachActivity when the "isNew" flag parses as true and MainActivity otherwise,
		 * then finishes the splash activity. Boolean.parseBoolean treats anything but "true"
		 * (ignoring case), including null, as false.
		 */
		final void enterNextScreen()   {  
			AppPrefs.getInstance(getActivity()).setStartAppTime(DateUtil.nowString());
			// 第一次进入该版本，显示该版本的功能简介界面，不是，则进入主页面 
			Intent intent = new Intent();
			isNew = Boolean.parseBoolean((String)AppPrefs.getInstance(getActivity()).getNewFlags().get("isNew"));
			
			if (isNew) {		
				intent.setClass(getActivity(), TeachActivity.class);
			} else {
				  intent.setClass(getActivity(), MainActivity.class);
			} 
			startActivity(intent);
			getActivity().finish();
		}

		@Override
	 	public void onResume() {
			super.onResume();
		    MobclickAgent.onPageStart("WelcomeFragment"); 
		}
		
		@Override
		public void onPause() {
		    super.onPause();
		    MobclickAgent.onPageEnd("WelcomeFragment"); 
		}	
		
		@Override
		public void onStop() {
			super.onStop();			
			// Stops a pending splash timer from navigating after the user has left the screen.
			stopped = true;			
		}
}
