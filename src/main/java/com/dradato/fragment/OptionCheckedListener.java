/*
 * Keeps one piece of the multiple-choice answer per check box in the fragment. Ticking a box
 * stores that option's value and unticking clears it; saveSelectedAnswer later joins the four
 * pieces in A-to-D order.
 */
package com.dradato.fragment;

import android.widget.CompoundButton;

import com.dradato.R;

class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final QuestionFragment fragment;

	OptionCheckedListener(QuestionFragment questionFragment) {
		this.fragment = questionFragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cb_option_a:
			if (isChecked)
				this.fragment.checkedA = this.fragment.titleModel.getOptions()
						.get(0).getId();
			else
				this.fragment.checkedA = "";

			break;
		case R.id.cb_option_b:
			// B, C and D carry a leading comma so the joined pieces form a comma list; A has none,
			// and saveSelectedAnswer strips the leading comma when A is unticked.
			if (isChecked)
				this.fragment.checkedB = ","
						+ this.fragment.titleModel.getOptions().get(1).getId();
			else
				this.fragment.checkedB = "";

			break;
		case R.id.cb_option_c:
			if (isChecked)
				this.fragment.checkedC = ","
						+ this.fragment.titleModel.getOptions().get(2).getId();
			else
				this.fragment.checkedC = "";

			break;
		case R.id.cb_option_d:
			if (isChecked)
				this.fragment.checkedD = ","
						+ this.fragment.titleModel.getOptions().get(3).getId();
			else
				this.fragment.checkedD = "";

			break;
		}
	}
}
