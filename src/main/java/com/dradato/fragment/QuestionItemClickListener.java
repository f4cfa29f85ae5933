/*
 * Opens AnswerActivity for the tapped list row, passing the row position as the "POSITION" extra.
 * It then finishes the activity hosting AnswerQueryFragment, so going back does not return to it.
 */
package com.dradato.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradato.activity.AnswerActivity;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {
	
	final AnswerQueryFragment answerQueryFragment;
	
	QuestionItemClickListener(AnswerQueryFragment fragment) {
		answerQueryFragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
	    Intent intent = new Intent(answerQueryFragment.getActivity(), AnswerActivity.class);
	    intent.putExtra("POSITION", position);			    
	    answerQueryFragment.startActivity(intent);
	    answerQueryFragment.getActivity().finish();
	}

}
