/*
 * Routes clicks on MainFragment's nine home buttons by view id. Six open their activity directly
 * with launch. EverydayActivity needs loginState "1", and MyWrongActivity and StudyReportActivity
 * need a non-empty userId. Otherwise they go through launchAfterLogin, which opens the login
 * screen and remembers the target. An id not listed does nothing.
 */
package com.dradato.fragment;

import android.view.View;

import com.dradato.R;
import com.dradato.activity.ChatActivity;
import com.dradato.activity.EverydayActivity;
import com.dradato.activity.ExamActivity;
import com.dradato.activity.LearnActivity;
import com.dradato.activity.MyWrongActivity;
import com.dradato.activity.NoticeListActivity;
import com.dradato.activity.OlToWeiXinActivity;
import com.dradato.activity.RankActivity;
import com.dradato.activity.StudyReportActivity;

class MainClickListener implements View.OnClickListener {
	
	final MainFragment owner;

	MainClickListener(MainFragment fragment) {
		owner = fragment;
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_learn: {
			owner.launch(LearnActivity.class);
			break;
		}

		case R.id.imgexam: {
			owner.launch(ExamActivity.class);
			break;
		}
		case R.id.imgeveryday: {
			// Uses loginState while the next two cases use userId. MainFragment.onResume refreshes
			// both from preferences.
			if(owner.loginState.equals("1")){
				owner.launch(EverydayActivity.class);
			}else{
				owner.launchAfterLogin(EverydayActivity.class);
			}
			break;
		}
		case R.id.imgrank: {
			owner.launch(RankActivity.class);
			break;
		}
		case R.id.imgchat: {
			owner.launch(ChatActivity.class);
			break;
		}
		case R.id.imgnotice: {
			owner.launch(NoticeListActivity.class);
			break;
		}
		case R.id.imgwrong: {
			if (owner.userId.equals("")) {
				owner.launchAfterLogin(MyWrongActivity.class);
			} else {
				owner.launch(MyWrongActivity.class);
			}
			break;
		}
		case R.id.imgolwx: {
			owner.launch(OlToWeiXinActivity.class);
			break;
		}
		case R.id.imgreport: {
			if (owner.userId.equals("")) {
				owner.launchAfterLogin(StudyReportActivity.class);
			} else {
				owner.launch(StudyReportActivity.class);
			}
			break;
		}
		}
	}

}
