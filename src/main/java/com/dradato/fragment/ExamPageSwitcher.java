/*
 * Runnable that moves the host's static pager to the page after the fragment's position. It picks
 * ExamActivity.viewPager or EverydayActivity.pager by activityTag, and drops any exception from
 * the move.
 */
package com.dradato.fragment;

import com.dradato.activity.EverydayActivity;
import com.dradato.activity.ExamActivity;

class ExamPageSwitcher implements Runnable
{
	final private ExamFragment fragment;
	
	ExamPageSwitcher(ExamFragment examFragment)
	{
		fragment = examFragment;
	}
	
	@Override
	public void run()
	{
		if(fragment.activityTag.equals("ExamActivity")){
			try {
			ExamActivity.viewPager.setCurrentItem(fragment.position + 1);
			}catch (Exception e){}
		}else if(fragment.activityTag.equals("EverydayActivity")){
			try {
				EverydayActivity.pager.setCurrentItem(fragment.position + 1);
				}catch (Exception e){}	
		}
		
	}
	
}
