/*
 * Shows one cached exam question as a page. The header holds the subject, a type icon with its
 * label and a 1-based number, followed by the options as radio buttons or checkboxes. newInstance
 * stores the page position and the host tag as arguments. onCreate reads them back and fetches the
 * question from QuestionCache, then onCreateView binds the header and the options.
 * ExamRadioListener and ExamCheckListener receive this fragment for option changes.
 * scheduleAdvance posts ExamPageSwitcher, which uses position and activityTag to move the host's
 * pager forward one page.
 */
package com.dradato.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dradato.R;
import com.dradato.data.QuestionCache;
import com.dradato.model.Article;
import com.dradato.model.Option;
import com.umeng.analytics.MobclickAgent;

public class ExamFragment extends Fragment {

	/**
	 * ExamPageSwitcher compares this tag with "ExamActivity" and "EverydayActivity" to pick a
	 * pager. Any other value makes the switch do nothing.
	 */
	String activityTag="";
	/**
	 * Zero-based index used both for the QuestionCache lookup and as the page number shown as
	 * position + 1.
	 */
	int position;
	private RadioGroup optionGroup;
	private RadioButton optionA,optionB,optionC,optionD;
	private CheckBox checkA,checkB,checkC,checkD;
	Article question;
	private View rootView;
	String checkedAnswers="",checkedA="",checkedB="",checkedC="",checkedD="";
	
	
	/**
	 * The question type comes from getType(). "多项选择" uses the checkbox block, and every other type
	 * uses the radio group. Items 0 to 3 map to A to D, and any further items are ignored. An item
	 * with empty content is never looked up or shown, so its field stays null.
	 */
	private void bindOptions() {
		optionGroup=(RadioGroup)rootView.findViewById(R.id.exam_options);
		LinearLayout layout=(LinearLayout)rootView.findViewById(R.id.exam_options_multiple);
			// The checkbox listener goes on each shown checkbox, and the radio listener goes on
			// the whole group.
			ExamRadioListener listener=new ExamRadioListener(this);
			ExamCheckListener checkListener=new ExamCheckListener(this);
			
			 	if(question.getType().equals("多项选择")){
			 		optionGroup.setVisibility(View.GONE);
			 		layout.setVisibility(View.VISIBLE);
			 		for(int i=0;i<question.getOptions().size();i++){
			 			if(!question.getOptions().get(i).getText().equals("")){
			 			switch(i){
			 			case 0:
			 				checkA=(CheckBox)rootView.findViewById(R.id.exam_option_check1);
				 			checkA.setText(Html.fromHtml("A、"+question.getOptions().get(i).getText()));
				 			checkA.setVisibility(View.VISIBLE);
				 			checkA.setBackgroundResource(R.drawable.option_normal);
				 			checkA.setOnCheckedChangeListener(checkListener); 
				 			break;
			 			case 1:
				 			checkB=(CheckBox)rootView.findViewById(R.id.exam_option_check2);
				 			checkB.setText(Html.fromHtml("B、"+question.getOptions().get(i).getText()));
				 			checkB.setVisibility(View.VISIBLE);
				 			checkB.setBackgroundResource(R.drawable.option_normal);
				 			checkB.setOnCheckedChangeListener(checkListener); 
				 			break;
			 			case 2:
				 			checkC=(CheckBox)rootView.findViewById(R.id.exam_option_check3);
				 			checkC.setText(Html.fromHtml("C、"+question.getOptions().get(i).getText()));
				 			checkC.setVisibility(View.VISIBLE);
				 			checkC.setBackgroundResource(R.drawable.option_normal);
				 			checkC.setOnCheckedChangeListener(checkListener); 
				 			break;
			 			case 3:
				 			checkD=(CheckBox)rootView.findViewById(R.id.exam_option_check4);
				 			checkD.setText(Html.fromHtml("D、"+question.getOptions().get(i).getText()));
				 			checkD.setVisibility(View.VISIBLE);
				 			checkD.setBackgroundResource(R.drawable.option_normal);
				 			checkD.setOnCheckedChangeListener(checkListener); 
				 			break;
				 			default:
				 				break;
				 		}
			 			}
			 		}
			 		// Returning here keeps the radio setup below from running for multi-choice
			 		// questions, so their radio group stays hidden.
			 		return;
			 	}
				optionGroup.setVisibility(View.VISIBLE);
				optionGroup.setOnCheckedChangeListener(listener);
				layout.setVisibility(View.GONE);
				// Example: options whose texts are "x", "" and "y" show A and C. B keeps its
				// layout state because its item is skipped.
				for(int i=0;i<question.getOptions().size();i++){
					if(!question.getOptions().get(i).getText().equals("")){
					switch(i){
					case 0:
							optionA=(RadioButton)rootView.findViewById(R.id.exam_option_a);
							optionA.setText(Html.fromHtml("A、"+question.getOptions().get(i).getText()));
							optionA.setVisibility(View.VISIBLE);
							optionA.setBackgroundResource(R.drawable.option_normal);
						
						break;
					case 1:
							optionB=(RadioButton)rootView.findViewById(R.id.exam_option_b);
							optionB.setText(Html.fromHtml("B、"+question.getOptions().get(i).getText()));
							optionB.setVisibility(View.VISIBLE);
							// For "判断题" questions the second option starts with the option_correct
							// background. All other radio options start as option_normal.
							if(question.getType().equals("判断题")){
								optionB.setBackgroundResource(R.drawable.option_correct); 
							}else{
								optionB.setBackgroundResource(R.drawable.option_normal);
							}
							
						break;
					case 2:
							optionC=(RadioButton)rootView.findViewById(R.id.exam_option_c);
							optionC.setText(Html.fromHtml("C、"+question.getOptions().get(i).getText()));
							optionC.setVisibility(View.VISIBLE);
							optionC.setBackgroundResource(R.drawable.option_normal);
						
						break;
					case 3:
							optionD=(RadioButton)rootView.findViewById(R.id.exam_option_d);
							optionD.setText(Html.fromHtml("D、"+question.getOptions().get(i).getText()));
							optionD.setVisibility(View.VISIBLE);
							optionD.setBackgroundResource(R.drawable.option_normal);
						
						break;
					default:
						break;
				}
					}
				}
				
				
	}



	


	/**
	 * Posts the move to the next page after 200 ms, but only while the question's user answer is the empty
	 * string. Any other answer leaves the page where it is. Call this on the main thread, because the
	 * Handler binds to the calling thread's looper.
	 */
	final void scheduleAdvance() {
		if (question.getUserAnswer().equals("")) {
			new Handler().postDelayed(new ExamPageSwitcher(this), 200);
		}
	}
	/**
	 * Use this factory instead of the constructor. onCreate reads "Pos" and "TagActivity" back
	 * from the arguments, which the framework keeps when it re-creates the fragment.
	 */
	public static ExamFragment newInstance(int pos,String tag) {
		Bundle args = new Bundle();
		args.putInt("Pos",pos);
		args.putString("TagActivity", tag);
		ExamFragment fragment = new ExamFragment();
		fragment.setArguments(args);
		return fragment;
	}

	
	private void bindHeader() {
		TextView summaryText=(TextView)rootView.findViewById(R.id.exam_summary);
		summaryText.setText(Html.fromHtml(question.getSubject()));
		ImageView typeIcon = (ImageView) rootView
				.findViewById(R.id.exam_state_icon);
		TextView typeText = (TextView) rootView.findViewById(R.id.exam_state);
		// Only "多项选择" and "单项选择" get their own icon and label. Any other type, unknown ones
		// included, shows the true/false icon and label.
		int iconRes = 0;
		String typeString = "";
		if(question.getType().equals("多项选择")) {
			iconRes =R.drawable.multi_choice_icon;
			typeString="多选";
		}else if(question.getType().equals("单项选择")) {
			iconRes =R.drawable.single_choice_icon;
			typeString="单选";
		}else{
			iconRes =R.drawable.true_or_false_icon;
			typeString="判断";
		}
		
		typeIcon.setBackgroundResource(iconRes);
		typeText.setText(typeString);
		TextView numberIndex = (TextView) rootView.findViewById(R.id.exam_number);
		// A zero-based position of 0 is shown as 1.
		numberIndex.setText(String.valueOf(position + 1));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView must be set before bindHeader() and bindOptions(), because both look up their
		// views through it.
		rootView = inflater.inflate(R.layout.ui_exam_body, container, false);
		bindHeader();
		bindOptions();
		
		return rootView;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception here is dropped. Fields assigned before the failure keep their values, and
		// the rest keep their defaults: position 0, activityTag "" and question null.
		try{
			position = getArguments().getInt("Pos");
			activityTag=getArguments().getString("TagActivity");

			question = QuestionCache.getInstance().getQuestion(position);
		}
		catch (Exception e) {
		}
			
	}
	
	/**
	 * Starts page tracking under "ExamFragment", which onPause() ends.
	 */
	public void onResume(){
		super.onResume();		
		MobclickAgent.onPageStart("ExamFragment"); 
	}

	/**
	 * Ends tracking under the same page name as onResume().
	 */
	public void onPause() {
		super.onPause();
	    MobclickAgent.onPageEnd("ExamFragment");
		
	}
}
