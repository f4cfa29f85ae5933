/*
 * Handles the four checkbox options of an ExamFragment question. Each change updates one of the
 * fragment's four slot fields, joins all four into checkedAnswers and stores the result as the
 * question's user answer. Slot A holds a bare option id while B to D carry a leading comma, so at
 * most one leading comma ever needs trimming.
 */
package com.dradato.fragment;

import android.widget.CompoundButton;

import com.dradato.R;

/**
 * Builds a multiple-choice answer from four boxes. Each box owns one slot, and the slots are
 * always joined in A–D order, whatever order they were clicked in.
 */
class ExamCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final ExamFragment owner;
	
	ExamCheckListener(ExamFragment fragment)
	{
		owner=fragment;
	}



	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{			
		switch(buttonView.getId())
			{
			case R.id.exam_option_check1:				
				if (isChecked)
					{
					// The get(0)…get(3) calls need at least four options; a shorter list throws.
					owner.checkedA=owner.question.getOptions().get(0).getId();				
					}
				else
					{
					// An empty slot drops out of the join, so unchecking removes just that option.
					owner.checkedA=""; 
					}
				break;
			
			case R.id.exam_option_check2:				
				if (isChecked)
					{
					// The comma is stored in the slot itself, so the join needs no separators.
					owner.checkedB=","+owner.question.getOptions().get(1).getId();				
					}
				else
					{
					owner.checkedB=""; 
					}
				break;
				
			case R.id.exam_option_check3:				
				if (isChecked)
					{
					owner.checkedC=","+owner.question.getOptions().get(2).getId();				
					}
				else
					{
					owner.checkedC=""; 
					}
				break;
			
			case R.id.exam_option_check4:				
				if (isChecked)
					{
					owner.checkedD=","+owner.question.getOptions().get(3).getId();				
					}
				else
					{
					owner.checkedD=""; 
					}
				break;
			}
		// Example: with only B and D checked, ",B" + ",D" gives ",B,D", which becomes "B,D" below.
		// With nothing checked the answer is "".
		owner.checkedAnswers=owner.checkedA+owner.checkedB+owner.checkedC+owner.checkedD;
		
		// drop the leading separator when the first option is not checked
		if (!owner.checkedAnswers.equals("") && owner.checkedAnswers.charAt(0)==',')
			{
			owner.checkedAnswers=owner.checkedAnswers.substring(1, owner.checkedAnswers.length());
			}
		
		// The answer is rewritten on every change, so the question's answer follows the current
		// boxes.
		owner.question.setUserAnswer(owner.checkedAnswers);
		
		}
}
