/*
 * Lets the user pick the profile sex with two radio buttons and submit it as the "sex" field.
 * onCreateView checks a button from the stored "m_sex" code. SexClickListener turns the checked
 * button into code "1" or "2" in selectedSex and starts SexSubmitTask. On success, that task
 * stores the code and calls finishDelayed(), and SexSaveRunnable then returns the code and closes
 * the activity.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradato.R;
import com.dradato.view.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class EditSexFragment extends Fragment {

	LoadingDialog loadingDialog=null;
	private LinearLayout container;
	private Button submitButton,hiddenButton;
	private TextView title;
	private final int zeroValue=0,oneValue=1;
	RadioButton maleButton,femaleButton;
	/**
	 * selectedSex stays null until SexClickListener sets it from the checked button. SexSubmitTask
	 * and SexSaveRunnable both read it afterwards.
	 */
	String userId="",userUk="",selectedSex=null;
	private String savedSex="";
	SharedPreferences prefs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.ui_edit_sex, container, false); 	
		// The user ids and the saved sex code come from the "duolian" preferences. onResume() re-reads
		// the same keys.
		prefs=getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);
		userId=prefs.getString("UserID", "");
		userUk=prefs.getString("userUK", "");
		savedSex=prefs.getString("m_sex","");
		this.container=(LinearLayout)rootView.findViewById(R.id.sex_container);
		submitButton=(Button)rootView.findViewById(R.id.submit_button);
		// The header row's child 0 is the title, and child 2 is a button this screen hides.
		RelativeLayout layout = (RelativeLayout)this.container.getChildAt(zeroValue);
		title = (TextView)layout.getChildAt(zeroValue);
		title.setText("性别");
		maleButton=(RadioButton)rootView.findViewById(R.id.male);
		femaleButton=(RadioButton)rootView.findViewById(R.id.female);
		// Only the code "1" selects male. Any other stored value, including an empty one, selects
		// female.
		if("1".equals(savedSex)){
			maleButton.setChecked(true);
		}else{
			femaleButton.setChecked(true);
		}
		hiddenButton=(Button)layout.getChildAt(2);
		hiddenButton.setVisibility(View.INVISIBLE);
		submitButton.setOnClickListener(new SexClickListener(this));
		
		return rootView;
	}
	/**
	 * Called after a successful save. The Handler binds to the calling thread's looper, and
	 * SexSaveRunnable runs 300 ms later.
	 */
	public void finishDelayed(){
		new Handler().postDelayed(new SexSaveRunnable(this),300);

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Re-reads the ids and the saved sex code, then starts page tracking that onPause() ends.
	 */
	public void onResume(){
		super.onResume();
		prefs=getActivity().getSharedPreferences("duolian", Context.MODE_APPEND);
		userId=prefs.getString("UserID", "");
		userUk=prefs.getString("userUK", "");
		savedSex=prefs.getString("m_sex","");
		MobclickAgent.onPageStart("EditSexFragment");
	}

	/**
	 * Uses the same page name as onResume(), so each tracking start has a matching end.
	 */
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("EditSexFragment");

	}
}
