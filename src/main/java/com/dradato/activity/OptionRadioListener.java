/*
 * Records the single-choice answer: the checked radio button's position, A to D, picks the option
 * at index 0 to 3 of the current question, and that option's id becomes activity.selectedSingle.
 */
package com.dradato.activity;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

class OptionRadioListener implements OnCheckedChangeListener {

	private final ExerciseInfoActivity activity;
	
	OptionRadioListener(ExerciseInfoActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other checkedId, including -1 when the group is cleared, leaves selectedSingle
		// unchanged.
		switch(checkedId)
		{
		case R.id.radio_a:
			activity.selectedSingle =  activity.question.getOptions().get(0).getId();
			break;
		case R.id.radio_b:
			activity.selectedSingle = activity.question.getOptions().get(1).getId();
			break;
		case R.id.radio_c:
			activity.selectedSingle = activity.question.getOptions().get(2).getId();
			break;
		case R.id.radio_d:
			activity.selectedSingle = activity.question.getOptions().get(3).getId();  
			break;
		}
	}

}
