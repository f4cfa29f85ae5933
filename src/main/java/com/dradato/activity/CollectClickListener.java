/*
 * Click handler that starts CollectTask with the question id and user id when a network is
 * available, and otherwise only shows a no-network toast.
 */
package com.dradato.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dradato.ui.AppManager;
import com.dradato.ui.ToastUtil;

class CollectClickListener implements OnClickListener {

	private final ExerciseInfoActivity activity;
	CollectClickListener(ExerciseInfoActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		boolean isNetwork = AppManager.isNetworkAvailable(activity.context);
		if(isNetwork)
		{
			new CollectTask(activity).execute(activity.question.getId(),activity.userId);
		}
		else 
		{
			ToastUtil.showToast(activity.context, "当前没有网络");
		}
	}

}
