package com.dradato.fragment;

import android.widget.CompoundButton;

import com.dradato.R;
import com.dradato.model.Option;

/**
 * Builds a multiple-choice answer from four boxes. Each box owns one slot, and the slots are
 * always joined in A–D order, whatever order they were clicked in.
 */
class FilterCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final ExamFragment owner;
	
	FilterCheckListener(ExamFragment fragment)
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
					owner.spareText2=((Option)owner.question.getOptions().get(0)).getId();				
					}
				else
					{
					owner.spareText2=""; 
					}
				break;
			
			case R.id.exam_option_check2:				
				if (isChecked)
					{
					owner.spareText3=","+((Option)owner.question.getOptions().get(1)).getId();				
					}
				else
					{
					owner.spareText3=""; 
					}
				break;
				
			case R.id.exam_option_check3:				
				if (isChecked)
					{
					owner.spareText4=","+((Option)owner.question.getOptions().get(2)).getId();				
					}
				else
					{
					owner.spareText4=""; 
					}
				break;
			
			case R.id.exam_option_check4:				
				if (isChecked)
					{
					owner.spareText5=","+((Option)owner.question.getOptions().get(3)).getId();				
					}
				else
					{
					owner.spareText5=""; 
					}
				break;
			}
		// Example: with only B and D checked, ",B" + ",D" gives ",B,D", which becomes "B,D" below.
		// With nothing checked the answer is "".
		owner.spareText1=owner.spareText2+owner.spareText3+owner.spareText4+owner.spareText5;
		
		// drop the leading separator when the first option is not checked
		if (!owner.spareText1.equals("") && owner.spareText1.charAt(0)==',')
			{
			owner.spareText1=owner.spareText1.substring(1, owner.spareText1.length());
			}
		
		owner.question.setUserAnswer(owner.spareText1);
		
		}
}
