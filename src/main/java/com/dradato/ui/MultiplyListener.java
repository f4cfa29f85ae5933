/*
 * Handles the multiply key. Right after an operator it only switches the pending code to 3.
 * Otherwise it evaluates the display with the earlier pending operation, shows that result and
 * arms multiplication. Evaluation runs left to right, so 2 + 3 × shows 5.0, and then 4 = gives
 * 20.0.
 */
package com.dradato.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Multiplication button click handler
 */
class MultiplyListener implements View.OnClickListener {

	private final Button addButton;
	private final Button subtractButton;
	private final Button multiplyButton;
	private final Button divideButton;
	private final EditText input;

	MultiplyListener(Button addButton, Button subtractButton, Button multiplyButton, Button divideButton,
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
				CalculatorUi.pendingOp = 3;
			} else {
				CalculatorUi.operand = Double.parseDouble(CalculatorUi.display);
				CalculatorUi.compute();
				CalculatorUi.display = "" + CalculatorUi.result;
				input.setText(CalculatorUi.display);
				CalculatorUi.pendingOp = 3;
				CalculatorUi.waitingNext = 1;
				CalculatorUi.lastClicked = btn;
			}
		}
	}
}
