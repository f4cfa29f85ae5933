/*
 * Builds a full-screen popup from a layout with two button sets: yes and no in confirm mode, or a
 * never button with a don't-remind checkbox otherwise. Each button's listener receives this popup,
 * reads its public callback and checkbox, and ends by calling dismiss. Callers set the message,
 * mode and callback, then call show with a view that is already on screen.
 */
package com.dradato.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dradato.duolian.R;

public class ChoicePopup {
	private PopupWindow popup;

	private Button yesButton;
	private Button noButton;
	private Button neverButton;
	private TextView messageView;
	CheckBox dontRemindCheck;
	public Context context;
	public View contentView;
	public View anchorView = null;
	public boolean confirmMode = true;
	public ChoiceCallback callback;

	public ChoicePopup(Context context) {
		this.context = context;
		this.contentView = LayoutInflater.from(this.context).inflate(
				R.layout.my_popup_confirm, null);

		yesButton = (Button) contentView.findViewById(R.id.confirm_yes);
		noButton = (Button) contentView.findViewById(R.id.confirm_no);
		messageView = (TextView) contentView.findViewById(R.id.confirm_message);
		neverButton = (Button) contentView.findViewById(R.id.confirm_never);
		dontRemindCheck = (CheckBox) contentView
				.findViewById(R.id.confirm_dontRemind);

		popup = new PopupWindow(contentView,
				android.view.WindowManager.LayoutParams.FILL_PARENT,
				android.view.WindowManager.LayoutParams.FILL_PARENT);

		// Applies the default confirm mode, so only the yes and no buttons start visible.
		setConfirmMode(this.confirmMode);

		bindListeners();
	}

	private void bindListeners() {
		yesButton.setOnClickListener(new ConfirmListener(this));
		noButton.setOnClickListener(new CancelListener(this));
		neverButton.setOnClickListener(new DontRemindListener(this));
	}

	public void dismiss() {
		// Does nothing unless the popup is showing, so a second call returns without effect.
		if (null != popup && popup.isShowing()) {
			popup.setFocusable(false);
			popup.dismiss();
			anchorView = null;
		}
	}

	public void show(View anchorView) {
		this.anchorView = anchorView;
		final int[] location = new int[2];
		// The anchor must be non-null, because show dereferences it before doing anything else.
		this.anchorView.getLocationOnScreen(location);

		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		// The anchor only supplies the window; Gravity.CENTER with zero offsets centres the popup
		// in that window.
		popup.showAtLocation(this.anchorView, Gravity.CENTER, 0, 0);
	}

	public void setCallback(ChoiceCallback callback) {
		this.callback = callback;
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	/**
	 * Can be called again after construction to switch between the two button sets.
	 */
	public void setConfirmMode(boolean confirm) {
		if (confirm) {
			yesButton.setVisibility(View.VISIBLE);
			noButton.setVisibility(View.VISIBLE);
			neverButton.setVisibility(View.GONE);
			dontRemindCheck.setVisibility(View.GONE);
		} else {
			yesButton.setVisibility(View.GONE);
			noButton.setVisibility(View.GONE);
			neverButton.setVisibility(View.VISIBLE);
			dontRemindCheck.setVisibility(View.VISIBLE);
		}
	}
}
