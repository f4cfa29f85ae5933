/*
 * Feedback screen. The header's submit button starts SubmitFeedbackTask, which calls
 * submitFeedback on a worker thread, and a SuggestTextWatcher keeps the remaining-character label
 * up to date. The user id and key are read from the "duolian" preferences in onCreateView and
 * again in onResume. On success the task calls scheduleReturnToSet to switch to the settings
 * screen.
 */
package com.dradato.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradato.R;
import com.dradato.model.Parameter;
import com.dradato.ui.FormHttpClient;
import com.dradato.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SuggestFragment extends Fragment{
	
	private View rootView;
	
	private LinearLayout titleLayout;
	private TextView titleView;
	private Button submitButton;
	
	EditText contentInput;
	TextView countView;
	
	/**
	 * Return codes of submitFeedback, matched by the switch in SubmitFeedbackTask.
	 */
	private final int statusFail=0;
	private final int statusSuccess=1;
	
	private SharedPreferences prefs;
	private String userId="";
	private String userUk="";
	
	/**
	 * Set and cleared by SubmitFeedbackTask around each submission.
	 */
	LoadingDialog loadingDialog=null;
	
	//提交建议
	public int submitFeedback()
	{
		// Starts as failure, so only a response whose status field is exactly "1" reports success.
		int status=statusFail;
		FormHttpClient apiClient=new FormHttpClient();
		try{
			List parameterList=new ArrayList();
			parameterList.add(new Parameter("uid", this.userId));
		    parameterList.add(new Parameter("uk", this.userUk));
		    // The message text is URL-encoded as UTF-8 before it is added to the form.
		    parameterList.add(new Parameter("message", URLEncoder.encode(contentInput.getText().toString(),"utf-8")));
		    String result=apiClient.postForm("http://app.exam-service.example/exam/api/feedback", parameterList);
		    JSONObject jsonObject=new JSONObject(result);
		    String statusText=jsonObject.getString("status");
			if(statusText.equals("1"))
				status=statusSuccess;
	    }catch(Exception e)
	    {
	    	// Any failure here maps to 0 instead of reaching the caller, whether it is a network
	    	// error, an encoding error or malformed JSON such as a missing status key.
	    	status=statusFail;
		}
		return status;
	}
	
	public void scheduleReturnToSet()
	{
		// Called from onPostExecute on the main thread, so the Handler uses the main looper and
		// the runnable fires 300 ms later.
		Handler handler = new Handler();
		handler.postDelayed(new SuggestFinishRunnable(this),300L);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		rootView=inflater.inflate(R.layout.fragment_suggest, container, false);
		
		prefs=getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);
    	userId=prefs.getString("UserID", "");
    	userUk=prefs.getString("userUK", "");
    	
		titleLayout=(LinearLayout)rootView.findViewById(R.id.suggest_nav_con);
		RelativeLayout layout=(RelativeLayout)titleLayout.getChildAt(0);
		titleView=(TextView)layout.getChildAt(0);
		titleView.setText("建议");
		
		// The submit button is the third child of the header row; the title sits at index 0.
		submitButton=(Button)layout.getChildAt(2);
		submitButton.setOnClickListener(new SuggestClickListener(this));
		
		contentInput=(EditText)rootView.findViewById(R.id.feedback_content);
		countView=(TextView)rootView.findViewById(R.id.feedback_count);
		// Sets the counter once before the watcher is attached; with empty input it shows 300.
		countView.setText("你还可以输入"+(300-contentInput.getText().toString().length())+"个字符");
		contentInput.addTextChangedListener(new SuggestTextWatcher(this));
		
		return rootView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		prefs=getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);
    	userId=prefs.getString("UserID", "");
    	userUk=prefs.getString("userUK", "");
    	MobclickAgent.onPageStart("SuggestFragment"); 
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SuggestFragment");
	}
	

}
