/*
 * Lets the user edit the nickname, sent as the "nickname" field, with a label counting down from
 * 11 characters. onCreateView restores the stored "m_name" value and attaches NameClickListener
 * and NameTextWatcher. NameSubmitTask uploads the text and, on a success status, stores it
 * untrimmed. It then calls finishDelayed(), whose NameSaveRunnable returns the nickname and closes
 * the activity. The package-visible fields are the state shared with those helper classes.
 */
package com.dradato.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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

public class EditNameFragment extends Fragment {
	TextView countText;
	EditText inputEdit;
	/**
	 * Created and shown by NameSubmitTask before the request, then dismissed and reset to null
	 * when the result arrives.
	 */
	LoadingDialog loadingDialog=null;
	private LinearLayout container;
	private Button submitButton,hiddenButton;
	private TextView title;
	private final int zeroValue=0,oneValue=1;
	String userId="",userUk="";
	private String savedName="";
	SharedPreferences prefs;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.ui_edit_name, container, false); 
		// The user ids and the last saved name come from the "duolian" preferences. onResume() re-reads
		// the same keys.
		prefs=getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);
		userId=prefs.getString("UserID", "");
		userUk=prefs.getString("userUK", "");
		savedName=prefs.getString("m_name","");
		this.container=(LinearLayout)rootView.findViewById(R.id.name_container);
		submitButton=(Button)rootView.findViewById(R.id.submit_button);
		// Same header layout as the other edit screens: child 0 is the title, and child 2 is a
		// button kept invisible here.
		RelativeLayout layout = (RelativeLayout)this.container.getChildAt(zeroValue);
		title = (TextView)layout.getChildAt(zeroValue);
		title.setText("昵称");
		hiddenButton=(Button)layout.getChildAt(2);
		hiddenButton.setVisibility(View.INVISIBLE);
		submitButton.setOnClickListener(new NameClickListener(this));

		inputEdit=(EditText)rootView.findViewById(R.id.name_input);
		// An empty value or the literal string "null" leaves the field blank.
		if((!TextUtils.isEmpty(savedName)) && (!savedName.equals("null"))){
			inputEdit.setText(savedName);
			inputEdit.setSelection(savedName.length());
		}
		countText=(TextView)rootView.findViewById(R.id.name_count);
		// Example: a stored nickname of 4 characters gives 7. NameTextWatcher recomputes this on
		// each change.
		countText.setText("你还可以输入"+(11-inputEdit.getText().toString().length())+"个字符");
		inputEdit.addTextChangedListener(new NameTextWatcher(this));
		
		

		return rootView;
	}
	/**
	 * Only NameSubmitTask's success path calls this. The 300 ms delay runs on the caller's looper
	 * before NameSaveRunnable finishes the activity.
	 */
	public void finishDelayed(){
		new Handler().postDelayed(new NameSaveRunnable(this),300);

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Re-reads the ids and the saved name, then starts page tracking that onPause() ends.
	 */
	public void onResume(){
		super.onResume();
		prefs=getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);
		userId=prefs.getString("UserID", "");
		userUk=prefs.getString("userUK", "");
		savedName=prefs.getString("m_name","");
		MobclickAgent.onPageStart("EditNameFragment");
	}

	/**
	 * Ends tracking under the same page name that onResume() started.
	 */
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("EditNameFragment");

	}
}
