/*
 * Builds a multiple-choice answer from four checkboxes. Each box maps by position to an option of
 * the current question and stores that option's id in its own field of ExerciseInfoActivity, or an
 * empty string when unchecked.
 */
package com.dradato.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

class OptionCheckListener implements OnCheckedChangeListener {

	private final ExerciseInfoActivity activity;
	OptionCheckListener(ExerciseInfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch(buttonView.getId())
		{
		case R.id.checkbox_a :
			if(isChecked)
			{
				activity.selectedA = activity.question.getOptions().get(0).getId();
			}
			else 
			{
				activity.selectedA = "";
			}
			break;
		case R.id.checkbox_b :
			if(isChecked)
			{
				// B, C and D carry a leading comma, so concatenating the four fields in order
				// gives a comma-separated list; with A and C checked the result is "idA,idC".
				activity.selectedB = ","+activity.question.getOptions().get(1).getId();
			}
			else
			{
				activity.selectedB = "";
			}
			break;
		case R.id.checkbox_c :
			if(isChecked)
			{
				activity.selectedC = ","+activity.question.getOptions().get(2).getId();
			}
			else
			{
				activity.selectedC = "";
			}
			break;
		case R.id.checkbox_d :
			if(isChecked)
			{
				// Reading index 3 requires the question to have at least four options.
				activity.selectedD = ","+activity.question.getOptions().get(3).getId();
			}
			else
			{
				activity.selectedD = "";
			}
			break;
		}
	}

}
