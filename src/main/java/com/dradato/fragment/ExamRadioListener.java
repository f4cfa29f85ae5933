/*
 * Handles the four radio options of an ExamFragment question. For each known id it calls the
 * fragment's scheduleAdvance, then stores the id of the option at index 0 to 3 as the question's
 * user answer.
 */
package com.dradato.fragment;

import android.widget.RadioGroup;

import com.dradato.R;

/**
 * Single choice: each change replaces the whole answer with the chosen option's value. An unknown
 * id changes nothing.
 */
class ExamRadioListener implements RadioGroup.OnCheckedChangeListener
{
	final ExamFragment owner;
	
	ExamRadioListener(ExamFragment fragment)
		{
		owner=fragment;		
		}

	@Override
	public void onCheckedChanged(RadioGroup group, int radioId)
		{		
		// RadioGroup reports -1 when its check is cleared; -1 matches no case and changes nothing.
		switch (radioId)
			{
			case R.id.exam_option_a:
				try
					{
					// The advance is scheduled before the answer is set. Any exception, such as a
					// missing option, is dropped and leaves the previous answer in place.
					owner.scheduleAdvance();
					owner.question.setUserAnswer(owner.question.getOptions().get(0).getId());
					}catch (Exception e){}							
				break;
				
			case R.id.exam_option_b:
				try
					{
					owner.scheduleAdvance();
					owner.question.setUserAnswer(owner.question.getOptions().get(1).getId());
					}catch (Exception e){}					
				break;				
				
			case R.id.exam_option_c:
				try
					{
					owner.scheduleAdvance();
					owner.question.setUserAnswer(owner.question.getOptions().get(2).getId());
					}catch (Exception e){}					
				break;
				
			case R.id.exam_option_d:
				try
					{
					owner.scheduleAdvance();
					owner.question.setUserAnswer(owner.question.getOptions().get(3).getId());
					}catch (Exception e){}					
				break;				
								
			}			
		}
}
