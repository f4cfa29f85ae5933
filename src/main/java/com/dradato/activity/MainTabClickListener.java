/*
 * Handles clicks on MainActivity's fourteen subject labels. It removes the marker icon from the
 * previously selected label and records the clicked one as selectedLabel. It then puts
 * selectedIcon on the matching subjectLabel and passes the subject number, 1 to 14, to
 * selectSubject.
 */
package com.dradato.activity;

import android.view.View;
import android.widget.TextView;

import com.dradato.R;

class MainTabClickListener implements View.OnClickListener {

    final MainActivity activity;

    MainTabClickListener(MainActivity a) {
        activity = a;
    }

	@Override
	public void onClick(View view) {
		// subject stays 0 if the clicked id matches no case, and selectSubject then receives 0.
		int subject = 0;
		// When the clicked label is already selected, its icon is not cleared; the switch below
		// just sets it again.
		if(activity.selectedLabel.getId() != view.getId()) {
			activity.selectedLabel.setCompoundDrawables(null, null, null, null);
			// The label is looked up in the activity by the clicked view's id, not cast from the
			// view argument.
			activity.selectedLabel = (TextView) activity.findViewById(view.getId());
        }
		// Each case's number matches its id suffix. For example, textViewSubject7 gives subject 7
		// and puts the icon on subjectLabel7.
		switch (view.getId()) {
		case R.id.textViewSubject1:
			subject = 1;
			activity.subjectLabel1.setCompoundDrawables(null, null, activity.selectedIcon, null);
			break;
		case R.id.textViewSubject2:
			subject = 2;
			activity.subjectLabel2.setCompoundDrawables(null, null, activity.selectedIcon, null);
			break;
		case R.id.textViewSubject3:
			subject = 3;
			activity.subjectLabel3.setCompoundDrawables(null, null, activity.selectedIcon, null);
			break;
		case R.id.textViewSubject4:
			subject = 4;
			activity.subjectLabel4.setCompoundDrawables(null, null, activity.selectedIcon, null);
			break;
		case R.id.textViewSubject5:
			subject = 5;
			activity.subjectLabel5.setCompoundDrawables(null, null, activity.selectedIcon, null);
			break;
		case R.id.textViewSubject6:
			subject = 6;
			activity.subjectLabel6.setCompoundDrawables(null, null, activity.selectedIcon, null);
			break;
		case R.id.textViewSubject7:
			subject = 7;
			activity.subjectLabel7.setCompoundDrawables(null, null, activity.selectedIcon, null);
			break;
		case R.id.textViewSubject8:
			subject = 8;
			activity.subjectLabel8.setCompoundDrawables(null, null, activity.selectedIcon, null);
			break;
		case R.id.textViewSubject9:
			subject = 9;
			activity.subjectLabel9.setCompoundDrawables(null, null, activity.selectedIcon, null);
			break;
		case R.id.textViewSubject10:
			subject = 10;
			activity.subjectLabel10.setCompoundDrawables(null, null, activity.selectedIcon, null);
			break;
		case R.id.textViewSubject11:
			subject = 11;
			activity.subjectLabel11.setCompoundDrawables(null, null, activity.selectedIcon, null);
			break;
		case R.id.textViewSubject12:
			subject = 12;
			activity.subjectLabel12.setCompoundDrawables(null, null, activity.selectedIcon, null);
			break;
		case R.id.textViewSubject13:
			subject = 13;
			activity.subjectLabel13.setCompoundDrawables(null, null, activity.selectedIcon, null);
			break;
		case R.id.textViewSubject14:
			subject = 14;
			activity.subjectLabel14.setCompoundDrawables(null, null, activity.selectedIcon, null);
			break;
		}
		// Runs on every click, including a click on the label that was already selected.
		activity.selectSubject(subject);
	}

}
