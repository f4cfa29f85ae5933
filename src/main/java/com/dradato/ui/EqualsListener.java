/*
 * Handles the equals key. Right after an operator key it does nothing; otherwise it evaluates the
 * display with the pending operation and shows the result. Because compute clears pendingOp and
 * this key becomes lastClicked, a second press parses the shown value and returns it unchanged.
 * For example, 6 × 7 = gives 42.0, and pressing = again still gives 42.0.
 */
package com.dradato.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Equals button click handler
 */
class EqualsListener implements View.OnClickListener {

	private final Button addButton;
	private final Button subtractButton;
	private final Button multiplyButton;
	private final Button divideButton;
	private final EditText input;

	EqualsListener(Button addButton, Button subtractButton, Button multiplyButton, Button divideButton,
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
			} else {
				CalculatorUi.operand = Double.parseDouble(CalculatorUi.display);
				CalculatorUi.compute();
				CalculatorUi.display = "" + CalculatorUi.result;
				input.setText(CalculatorUi.display);
				CalculatorUi.waitingNext = 1;
				CalculatorUi.lastClicked = btn;
			}
		}
	}
}
