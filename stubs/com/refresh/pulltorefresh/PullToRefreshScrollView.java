// Stand-in for the pull-to-refresh library's scroll view: a plain ScrollView inside
// PullToRefreshBase that holds the children declared in XML.
package com.refresh.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs, new ScrollView(context));
	}
}
