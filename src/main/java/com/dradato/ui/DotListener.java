package com.dradato.ui;

import android.view.View;
import android.widget.EditText;

/**
 * Dot button click handler
 */
class DotListener implements View.OnClickListener {

	private final EditText input;

	DotListener(EditText input) {
		this.input = input;
	}

	@Override
	public void onClick(final View btn) {
		// Right after an operator or equals, the dot starts a new number, as a digit does.
		if (CalculatorUi.waitingNext == 1) {
			CalculatorUi.display = "0";
			CalculatorUi.waitingNext = 0;
		}
		if (CalculatorUi.display != "") {
			final char[] ch = CalculatorUi.display.toCharArray();
			int dotCount = 0;
			for (int i = 0; i < ch.length; i++) {
				if (ch[i] == '.')
					dotCount++;
			}
			// Allows at most one decimal point; e.g. "3.1" ignores a further press.
			if (dotCount == 0) {
				CalculatorUi.display += ".";
				input.setText(CalculatorUi.display);
			}
		} else {
			CalculatorUi.display += ".";
			input.setText(CalculatorUi.display);
		}
	}
}
