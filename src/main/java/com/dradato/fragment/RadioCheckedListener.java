/*
 * Records the single-choice answer. Whenever the radio group's selection changes, the chosen
 * button picks the option at the same index, and that option's value goes into the fragment's
 * selectedAnswer.
 */
package com.dradato.fragment;

import android.widget.RadioGroup;

import com.dradato.R;

class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final QuestionFragment fragment;

	RadioCheckedListener(QuestionFragment questionFragment) {
		this.fragment = questionFragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An id outside the four buttons, including -1 when the group is cleared, leaves the
		// previous selection in place.
		switch (checkedId) {
		case R.id.rb_option_a:
			this.fragment.selectedAnswer = this.fragment.titleModel.getOptions()
					.get(0).getId();
			break;
		case R.id.rb_option_b:
			this.fragment.selectedAnswer = this.fragment.titleModel.getOptions()
					.get(1).getId();
			break;
		case R.id.rb_option_c:
			this.fragment.selectedAnswer = this.fragment.titleModel.getOptions()
					.get(2).getId();
			break;
		case R.id.rb_option_d:
			this.fragment.selectedAnswer = this.fragment.titleModel.getOptions()
					.get(3).getId();
			break;
		}
	}
}
