/*
 * Caches a list row's widgets so an adapter can reuse them without looking them up again. Every
 * field starts as null.
 */
package com.dradato.activity;

import android.widget.ImageView;
import android.widget.TextView;

public class NoticeItemHolder {

	public ImageView icon = null;
	public TextView title = null;
	public TextView subtitle = null;
	public TextView date = null;
	public TextView count = null;
	// The rank rows of RankAdapter use these five.
	ImageView avatarImage = null;
	TextView nicknameText = null, rewardText = null, rankText = null, remarkText = null;
	
}
