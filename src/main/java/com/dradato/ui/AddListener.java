/*
 * Handles the plus key for the shared CalculatorUi state. Pressed right after any operator key, it
 * only swaps the pending operation to addition. Otherwise it parses the display as the operand,
 * runs compute with the earlier pending operation, shows the result and arms addition. Example: 2
 * + 3 + shows 2.0 and then 5.0.
 */
package com.dradato.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Addition button click handler
 */
class AddListener implements View.OnClickListener {

	private final Button addButton;
	private final Button subtractButton;
	private final Button multiplyButton;
	private final Button divideButton;
	private final EditText input;

	AddListener(Button addButton, Button subtractButton, Button multiplyButton, Button divideButton,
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
				CalculatorUi.pendingOp = 1;
			} else {
				CalculatorUi.operand = Double.parseDouble(CalculatorUi.display);
				CalculatorUi.compute();
				CalculatorUi.display = "" + CalculatorUi.result;
				input.setText(CalculatorUi.display);
				CalculatorUi.pendingOp = 1;
				CalculatorUi.waitingNext = 1;
				CalculatorUi.lastClicked = btn;
			}
		}
	}
}
