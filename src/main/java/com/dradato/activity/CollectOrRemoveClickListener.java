/*
 * Chooses what one button does by the activity's type. For "nice" it starts CancelCollectTask to
 * unfavorite the question, and for "wrong" it starts RemoveQuestionTask with id, user id and uk.
 * Any other type does nothing, and each network action is skipped with a toast when no network is
 * available.
 */
package com.dradato.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dradato.ui.AppManager;
import com.dradato.ui.ToastUtil;

class CollectOrRemoveClickListener implements OnClickListener {

	private final ExerciseInfoActivity activity;
	CollectOrRemoveClickListener(ExerciseInfoActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// type is compared with equals, so it must not be null when the button is clicked.
		if(activity.type.equals("nice"))
		{
			boolean isNetwork = AppManager.isNetworkAvailable(activity.context);
			if(isNetwork)
			{
				new CancelCollectTask(activity).execute(activity.question.getId(),activity.userId);
			}
			else 
			{
				ToastUtil.showToast(activity.context, "当前没有网络");
			}
			
		}
		else if(activity.type.equals("wrong"))
		{
			boolean isNetwork = AppManager.isNetworkAvailable(activity.context);
			if(isNetwork)
			{
				// Flag "1" means the question is still in the wrong list. Any other flag is
				// treated as already deleted and hides removeButton.
				if(activity.question.getWrong().equals("1"))
				{
					new RemoveQuestionTask(activity).execute(activity.question.getId(),activity.userId,activity.userUk);
				}
				else {
					ToastUtil.showToast(activity.context, "当前题目已经删除");
					activity.removeButton.setVisibility(View.GONE);
				}
				
			}
			else 
			{
				ToastUtil.showToast(activity.context, "当前没有网络");
			}
		}
	}

}
