/*
 * Plain holder that pairs a result ImageView with a number TextView; it has no behavior of its
 * own.
 */
package com.dradato.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView resultIcon;
	TextView numberView;
}
