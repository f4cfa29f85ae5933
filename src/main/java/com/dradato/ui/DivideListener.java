/*
 * Handles the divide key like the other operator keys. Right after an operator it only switches
 * the pending code to 4. Otherwise it evaluates the display against the earlier pending operation,
 * shows the result and arms division. Example: 8 ÷ 2 = gives 4.0, and dividing by 0 gives Infinity
 * under double arithmetic.
 */
package com.dradato.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Division button click handler
 */
class DivideListener implements View.OnClickListener {

	private final Button addButton;
	private final Button subtractButton;
	private final Button multiplyButton;
	private final Button divideButton;
	private final EditText input;

	DivideListener(Button addButton, Button subtractButton, Button multiplyButton, Button divideButton,
			EditText input) {
		this.addButton = addButton;
		this.subtractButton = subtractButton;
		this.multiplyButton = multiplyButton;
		this.divideButton = divideButton;
		this.input = input;
	}

	@Override
	public void onClick(final View btn) {
		if (CalculatorUi.display != "") {
			if (CalculatorUi.lastClicked == addButton
					|| CalculatorUi.lastClicked == subtractButton
					|| CalculatorUi.lastClicked == multiplyButton
					|| CalculatorUi.lastClicked == divideButton) {
				CalculatorUi.pendingOp = 4;
			} else {
				CalculatorUi.operand = Double.parseDouble(CalculatorUi.display);
				CalculatorUi.compute();
				CalculatorUi.display = "" + CalculatorUi.result;
				input.setText(CalculatorUi.display);
				CalculatorUi.pendingOp = 4;
				CalculatorUi.waitingNext = 1;
				CalculatorUi.lastClicked = btn;
			}
		}
	}
}
