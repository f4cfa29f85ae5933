/*
 * Caches one chat row's avatar, name, title and tap container so recycled rows skip findViewById.
 */
package com.dradato.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ChatViewHolder {
    public ImageView avatar;
    public TextView title;
    public TextView subtitle;
    public LinearLayout container;
}
