/*
 * Shows the answer-lookup screen: it titles the header, shows the current subject's name and fills
 * a grid from the question cache through an index adapter and a click listener. It reads static
 * fields set by other screens (MainFragment's subject, ConfirmDialogFragment's caller tag,
 * ResultFragment's correct count), so these must be set before the view is built.
 */
package com.dradato.fragment;

import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradato.R;
import com.dradato.data.QuestionCache;
import com.dradato.ui.SubjectCodes;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class AnswerQueryFragment extends Fragment
	{	
	private LinearLayout headerLayout;
	private TextView titleView;	
	private View rootView;
	
	public ArrayList questions;	
	private GridView gridView;
	private TextView hintView;
	private ImageView iconView;
	private LevelListDrawable levelDrawable;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
		{
		rootView=inflater.inflate(R.layout.query_layout, container, false);
		
		headerLayout = (LinearLayout)rootView.findViewById(R.id.header);
		// The title is found by position, not id: the header's first child must be a
		// RelativeLayout whose first child is a TextView, or the casts fail.
		RelativeLayout leftLayout=(RelativeLayout)headerLayout.getChildAt(0);
		titleView=(TextView)leftLayout.getChildAt(0);
		titleView.setText("答案查询");
		
		// Public and refilled on each view creation; the adapter and click listener both receive
		// this fragment.
		questions=QuestionCache.getInstance().getQuestions();
		
		gridView=(GridView)rootView.findViewById(R.id.question_index);		
		
		hintView=(TextView)rootView.findViewById(R.id.exam_hint);
		hintView.setText(SubjectCodes.subjectName(MainFragment.currentSubject));
		
		iconView=(ImageView)rootView.findViewById(R.id.exam_icon);
		levelDrawable=(LevelListDrawable)iconView.getDrawable();
				
		// the result icon is only shown when coming from an exam
		if (ConfirmDialogFragment.callerTag.equals("ExamActivity"))
			{
			// A LevelListDrawable shows the item whose level range holds the value, so the correct
			// count picks the icon; callerTag must be non-null for the check above.
			levelDrawable.setLevel(ResultFragment.correctCount);
			}
		else
			{
			iconView.setVisibility(View.GONE);
			}
				
		QuestionIndexAdapter adapter=new QuestionIndexAdapter(this);
		gridView.setAdapter(adapter);
			
		gridView.setOnItemClickListener(new QuestionItemClickListener(this));		
		
		return rootView;
		}	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
		{
		super.onCreate(savedInstanceState);
		}
	
	
	@Override
	public void onResume()
		{
		super.onResume();		
		// Must match the name passed to onPageEnd in onPause(), so the analytics start and end form one
		// page.
		MobclickAgent.onPageStart("CheckFragment");
		}
	
	
	@Override
	public void onPause()
		{
		super.onPause();
		MobclickAgent.onPageEnd("CheckFragment");		
		}

	}
