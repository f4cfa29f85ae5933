/*
 * Holds one chat detail row's views; progress stays null on type 1 rows.
 */
package com.dradato.activity;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ChatDetailViewHolder {
    public ProgressBar progress;
    public ImageView avatar;
    public TextView title;
    public TextView content;
    public TextView time;
}
