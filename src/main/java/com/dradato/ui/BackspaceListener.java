/*
 * Drops the last character of the shared display and shows the new text. Once one character or
 * fewer remains it falls back to "0", so "12" goes to "1" and then to "0".
 */
package com.dradato.ui;

import android.view.View;
import android.widget.EditText;

/**
 * Backspace button click handler
 */
class BackspaceListener implements View.OnClickListener {

	private final EditText input;

	BackspaceListener(EditText input) {
		this.input = input;
	}

	@Override
	public void onClick(final View btn) {
		if (CalculatorUi.display.length() > 1) {
			CalculatorUi.display = CalculatorUi.display.substring(0,
					CalculatorUi.display.length() - 1);
		} else {
			CalculatorUi.display = "0";
		}
		input.setText(CalculatorUi.display);
		CalculatorUi.lastClicked = btn;
	}
}
