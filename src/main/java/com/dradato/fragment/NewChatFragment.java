/*
 * Screen for writing a new discussion topic. onCreateView wires the header's send button to
 * NewChatClickListener and the text box to NewChatTextWatcher. The user id and key come from the
 * "duolian" preferences and are read again in onResume, so a login made elsewhere is picked up.
 * The package-visible fields (input, counter, credentials, loadingDialog) are shared state that
 * CreateTopicTask and the helper classes read and write.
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
import com.dradato.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class NewChatFragment extends Fragment {
	private LinearLayout titleLayout;
	private TextView titleView;
	private Button sendButton;
	EditText contentInput;
	TextView countView;
	
	private SharedPreferences prefs;
	String userId="";
	String userUk="";
	
	/**
	 * Owned by CreateTopicTask: set in onPreExecute, then dismissed and cleared in handleResult.
	 */
	LoadingDialog loadingDialog=null;
	
	public void scheduleFinish()
	{
		// The Handler binds to the calling thread's looper. CreateTopicTask calls this from
		// onPostExecute, so the runnable runs on the main thread 300 ms later, after the success
		// toast has been shown.
		Handler handler = new Handler();
		handler.postDelayed(new NewChatFinishRunnable(this),300L);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_new_chat, container, false);
		
		prefs=getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);
    	userId=prefs.getString("UserID", "");
    	userUk=prefs.getString("userUK", "");
		
		titleLayout=(LinearLayout)view.findViewById(R.id.nav_con);
		// In the header's first child row, the title is at index 0 and the send button at index 2.
		RelativeLayout layout=(RelativeLayout)titleLayout.getChildAt(0);
		titleView=(TextView)layout.getChildAt(0);
		titleView.setText("讨论话题");
		
		sendButton=(Button)layout.getChildAt(2);
		sendButton.setOnClickListener(new NewChatClickListener(this));
		
		contentInput=(EditText)view.findViewById(R.id.new_chat_content);
		countView=(TextView)view.findViewById(R.id.lNumbs);
		contentInput.addTextChangedListener(new NewChatTextWatcher(this));
		
		return view;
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
    	MobclickAgent.onPageStart("NewChatFragment"); 
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NewChatFragment");
	}

}
