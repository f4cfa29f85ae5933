/*
 * Keeps ExamActivity's progress bar and text in step with the selected page, and uses the
 * dataLoaded flag to detect an overscroll at the last page. A drag clears the flag and a settle
 * sets it. Reaching idle on the last page with the flag still clear therefore means a drag ended
 * without any settling, as at the end edge, and this opens the result dialog.
 */
package com.dradato.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

class ExamPageChangeListener implements OnPageChangeListener {

	private final ExamActivity activity;
	ExamPageChangeListener(ExamActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onPageSelected(int position) {
		// position is zero-based, so page 0 of 20 shows as 1/20.
		activity.progressBar.setProgress(position + 1);
		activity.progressText.setText((position + 1) + "/" + activity.questionList.size() );
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		switch(state)
        {
        case ViewPager.SCROLL_STATE_DRAGGING:  
            //用户正在滑动进行时       
        	activity.dataLoaded = false;
            break;  
        case ViewPager.SCROLL_STATE_SETTLING:  
            //滑动后释放手指时  
        	activity.dataLoaded = true;
            break;  
        case ViewPager.SCROLL_STATE_IDLE:  
            //啥都没干，默认              
        	if(activity.viewPager.getCurrentItem()==activity.viewPager.getAdapter().getCount()-1
        		    && !activity.dataLoaded) 
        	{     
        		activity.showResultDialog();
        	}
        	activity.dataLoaded = true;
        	break;
        default:
            break;
        }
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
}
