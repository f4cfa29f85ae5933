/*
 * Appends the pressed key's label to the shared display and shows it. A lone "0" is dropped first.
 * When waitingNext is set, the digit replaces the display instead of appending, so after an
 * operator it starts the second operand. For example, "0" then 7 gives "7", and "5.0" followed by
 * plus and then 3 gives "3".
 */
package com.dradato.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class DigitListener implements View.OnClickListener {

	private final Button button;
	private final EditText input;

	DigitListener(Button button, EditText input) {
		this.button = button;
		this.input = input;
	}

	@Override
	public void onClick(final View btn) {
		if (CalculatorUi.display.equals("0"))
			CalculatorUi.display = "";
		if (CalculatorUi.waitingNext == 1) {
			CalculatorUi.display = "";
			CalculatorUi.display += button.getText();
			input.setText(CalculatorUi.display);
			CalculatorUi.waitingNext = 0;
		} else if (button.getText().equals("0")) {
			final char[] ch = CalculatorUi.display.toCharArray();
			if (!(ch.length == 1 && ch[0] == '0')) {
				CalculatorUi.display += button.getText();
				input.setText(CalculatorUi.display);
			}
		} else {
			CalculatorUi.display += button.getText();
			input.setText(CalculatorUi.display);
		}
		CalculatorUi.lastClicked = btn;
	}
}
