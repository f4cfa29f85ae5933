/*
 * Keeps the calculator's state in package-wide static fields that the key listeners read and
 * write, and wires one listener to each key. compute applies pendingOp to accumulator and operand
 * and stores the result back as accumulator, so entries chain left to right with no precedence.
 */
package com.dradato.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

/**
 * Business logic of the calculator panel.
 */
public class CalculatorUi {

	/**
	 * Holds the text being edited, which the listeners copy into the EditText after each change;
	 * bindButtons seeds it from that field.
	 */
	static String display = "0";
	static double accumulator = 0;
	static double operand = 0;
	static double result = 0;
	/**
	 * The codes are 0 for none, 1 add, 2 subtract, 3 multiply and 4 divide, matching the switch in
	 * compute.
	 */
	static int pendingOp = 0;
	/**
	 * A value of 1 means the next digit or dot starts a fresh number instead of appending.
	 */
	static int waitingNext = 0;
	/**
	 * Operator keys compare this with the four operator buttons to detect two operator presses in
	 * a row.
	 */
	static View lastClicked;

	public static double compute() {
		switch (pendingOp) {
		case 0:
			result = operand;
			break;
		case 1:
			result = accumulator + operand;
			break;
		case 2:
			result = accumulator - operand;
			break;
		case 3:
			result = accumulator * operand;
			break;
		case 4:
			result = accumulator / operand;
			break;
		}
		accumulator = result;
		// compute clears this, so each operator listener sets its own code after calling compute.
		pendingOp = 0;
		return result;
	}

	public static void bindButtons(final Button clear, final Button divide,
			final Button multiply, final Button minus, final Button plus,
			final Button eq, final Button dot, final Button neg,
			final Button digit1, final Button digit2, final Button digit3, final Button digit4,
			final Button digit5, final Button digit6, final Button digit7, final Button digit8,
			final Button digit9, final Button digit0, final ImageButton back,
			final EditText input, final Context context) {

		final Button[] digits = new Button[] { digit1, digit2, digit3, digit4, digit5, digit6, digit7, digit8, digit9,
				digit0, };

		display = input.getText().toString().trim();
		back.setOnClickListener(new BackspaceListener(input));
		clear.setOnClickListener(new ClearListener(input));
		neg.setOnClickListener(new NegateListener(dot, input));
		dot.setOnClickListener(new DotListener(input));
		for (int i = 0; i < digits.length; i++) {
			bindDigit(digits[i], input);
		}
		plus.setOnClickListener(new AddListener(plus, minus, multiply, divide, input));
		minus.setOnClickListener(new SubtractListener(plus, minus, multiply, divide,
				input));
		multiply.setOnClickListener(new MultiplyListener(plus, minus, multiply, divide,
				input));
		divide.setOnClickListener(new DivideListener(plus, minus, multiply, divide, input));
		eq.setOnClickListener(new EqualsListener(plus, minus, multiply, divide, input));
	}

	public static void bindDigit(final Button digit, final EditText input) {
		digit.setOnClickListener(new DigitListener(digit, input));
	}
}
