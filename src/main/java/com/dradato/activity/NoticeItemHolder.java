package com.dradato.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the five views of one notice row. All of them start as null.
 */
class NoticeItemHolder {

	ImageView icon = null;
	TextView title = null;
	TextView subtitle = null;
	TextView date = null;
	TextView count = null;
	
}
