/*
 * Clear key: resets the display to "0" and zeroes accumulator, operand and pending operation, so
 * the next entry starts a new calculation.
 */
package com.dradato.ui;

import android.view.View;
import android.widget.EditText;

/**
 * Clear button click handler
 */
class ClearListener implements View.OnClickListener {

	private final EditText input;

	ClearListener(EditText input) {
		this.input = input;
	}

	@Override
	public void onClick(final View btn) {
		CalculatorUi.display = "0";
		input.setText(CalculatorUi.display);
		CalculatorUi.accumulator = 0;
		CalculatorUi.pendingOp = 0;
		CalculatorUi.operand = 0;
		CalculatorUi.lastClicked = btn;
	}
}
