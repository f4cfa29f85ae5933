/*
 * Toggles a leading minus on the shared display, so "12" becomes "-12" and back. It does nothing
 * while the display is "0" or when lastClicked is the button passed in, and it leaves lastClicked
 * unchanged.
 */
package com.dradato.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Negative button click handler
 */
class NegateListener implements View.OnClickListener {

	private final Button button;
	private final EditText input;

	NegateListener(Button button, EditText input) {
		this.button = button;
		this.input = input;
	}

	@Override
	public void onClick(final View btn) {
		if (CalculatorUi.lastClicked != button
				&& !CalculatorUi.display.equals("0")) {
			if (CalculatorUi.display.charAt(0) == '-')
				CalculatorUi.display = CalculatorUi.display.substring(1);
			else
				CalculatorUi.display = "-" + CalculatorUi.display;
			input.setText(CalculatorUi.display);
		}
	}
}
