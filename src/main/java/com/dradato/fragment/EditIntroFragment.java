/*
 * Lets the user edit the profile intro, sent to the server as the "intro" field, with a label
 * counting down from 140 characters. onCreateView fills the field from the stored "m_edit" value
 * and attaches IntroTextWatcher to keep the label current. It also attaches IntroClickListener,
 * which starts IntroSubmitTask. When that task gets a success status, it stores the trimmed text
 * and calls finishDelayed(), which posts IntroSaveRunnable to hand the intro back and close the
 * activity. The package-visible fields userId, userUk, inputEdit, countText, prefs and
 * loadingDialog are the state these helper classes read and write.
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

public class EditIntroFragment extends Fragment {
	TextView countText;
	EditText inputEdit;
	/**
	 * Owned by IntroSubmitTask: onPreExecute creates and shows it, and onResult dismisses it and
	 * sets it back to null.
	 */
	LoadingDialog loadingDialog=null;
	private LinearLayout container;
	private Button submitButton,hiddenButton;
	private TextView title;
	SharedPreferences prefs;
	private final int zeroValue=0,oneValue=1;
	private String savedIntro="";
	String userId="",userUk="";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.ui_edit_introduction, container, false); 
		
		// The user ids and the last saved intro come from the "duolian" preferences. onResume() re-reads
		// the same keys.
		prefs=getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);
		userId=prefs.getString("UserID", "");
		userUk=prefs.getString("userUK", "");
		savedIntro=prefs.getString("m_edit","");
		this.container=(LinearLayout)rootView.findViewById(R.id.intro_container);
		submitButton=(Button)rootView.findViewById(R.id.submit_button);
		// The header row is the container's first child. Its child 0 is the title and its child 2
		// is a button that this screen hides.
		RelativeLayout layout = (RelativeLayout)this.container.getChildAt(zeroValue);
		title = (TextView)layout.getChildAt(zeroValue);
		title.setText("简介");
		inputEdit=(EditText)rootView.findViewById(R.id.intro_input);
		// A stored literal "null" is handled like an empty value, so the field starts blank
		// instead of showing that word.
		if((!TextUtils.isEmpty(savedIntro))  && (!savedIntro.equals("null"))){
			inputEdit.setText(savedIntro);
			// Puts the caret after the restored text, so typing continues at the end.
			inputEdit.setSelection(savedIntro.length());
		}
		countText=(TextView)rootView.findViewById(R.id.intro_count);
		// Example: a stored intro of 20 characters shows 120. IntroTextWatcher repeats this
		// formula on every edit.
		countText.setText("你还可以输入"+(140-inputEdit.getText().toString().length())+"个字符");
		inputEdit.addTextChangedListener(new IntroTextWatcher(this));
		hiddenButton=(Button)layout.getChildAt(2);
		hiddenButton.setVisibility(View.INVISIBLE);
		submitButton.setOnClickListener(new IntroClickListener(this));
			
		return rootView;
	}
	/**
	 * Called by IntroSubmitTask after a successful save. The Handler binds to the calling thread's
	 * looper, and IntroSaveRunnable closes the activity 300 ms later.
	 */
	public void finishDelayed(){
		new Handler().postDelayed(new IntroSaveRunnable(this),300);

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Re-reads the ids and the saved intro, then starts page tracking under "EditIntroFragment",
	 * which onPause() ends.
	 */
	public void onResume(){
		super.onResume();
		prefs=getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);
		userId=prefs.getString("UserID", "");
		userUk=prefs.getString("userUK", "");
		savedIntro=prefs.getString("m_edit","");
		MobclickAgent.onPageStart("EditIntroFragment");
	}

	/**
	 * Uses the same page name as onResume(), so each start has a matching end.
	 */
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("EditIntroFragment");

	}
}
