/*
 * Handles the minus key. Right after another operator it only switches the pending code to 2, so
 * pressing × then − before entering a number leaves subtraction pending without computing.
 * Otherwise it evaluates the display with the earlier pending operation, shows the result and arms
 * subtraction; for example, 9 − 4 = gives 5.0.
 */
package com.dradato.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class SubtractListener implements View.OnClickListener {

	private final Button addButton;
	private final Button subtractButton;
	private final Button multiplyButton;
	private final Button divideButton;
	private final EditText input;

	SubtractListener(Button addButton, Button subtractButton, Button multiplyButton, Button divideButton,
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
				CalculatorUi.pendingOp = 2;
			} else {
				CalculatorUi.operand = Double.parseDouble(CalculatorUi.display);
				CalculatorUi.compute();
				CalculatorUi.display = "" + CalculatorUi.result;
				input.setText(CalculatorUi.display);
				CalculatorUi.pendingOp = 2;
				CalculatorUi.waitingNext = 1;
				CalculatorUi.lastClicked = btn;
			}
		}
	}
}
