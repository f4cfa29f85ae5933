/*
 * Saves the selected answer and signals ExerciseInfoHandler: code 1 shows the analysis, and code 2
 * or 3 marks an empty or too-short answer. When online, it also starts RemoveQuestionTask if a
 * question in the wrong list now matches the correct answer.
 */
package com.dradato.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dradato.ui.AppManager;

class SubmitAnswerClickListener implements OnClickListener {

	private final ExerciseInfoActivity activity;
	SubmitAnswerClickListener(ExerciseInfoActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.saveAnswer();
		if(activity.question.getType().equals("多项选择"))
		{
			String answer = activity.question.getUserAnswer().trim();
			// A multiple choice needs at least two comma-separated parts: "a,b" splits into 2 and
			// passes, while "a" or an empty string gives 1 and sends code 3.
			String []answerArr = answer.split(",");
			int len = answerArr.length;
			if(len < 2)
			{
				activity.handler.sendEmptyMessage(3);
			}
			else {
				activity.handler.sendEmptyMessage(1);
			}
		}
		else
		{
			if(!activity.question.getUserAnswer().equals("")) 
			{
				activity.handler.sendEmptyMessage(1);
			} 
			else 
			{
				activity.handler.sendEmptyMessage(2);
			}
		}
		// This network check runs even after a validation message was sent.
		boolean isNetwork = AppManager.isNetworkAvailable(activity.context);
		if(isNetwork)
		{
			if(activity.question.getWrong().equals("1"))
			{
				if(activity.question.getUserAnswer().equals(activity.question.getAnswer()))
				{
					new RemoveQuestionTask(activity).execute(activity.question.getId(),activity.userId,activity.userUk);
				}
			}
		}
	}

}
