package com.dradato.ui;

/**
 * 弹出框的回调接口
 */
public interface ChoiceCallback {

	/**
	 * @param which
	 *            1 确认 0 取消
	 */
	void onChoice(int which);
}
