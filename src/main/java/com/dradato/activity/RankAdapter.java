/*
 * Binds ranking rows: each row shows the user's avatar, nickname, reward count and rank, with the
 * remark strip coloured by rank. Rows are read from activity.rankList by position, which
 * RankLoadTask sets to the same list it passes in here. Inflated views cache their children in a
 * NoticeItemHolder via setTag so recycled rows skip the lookups.
 */
package com.dradato.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.dradato.R;
import com.dradato.model.LoginInfo;

import java.util.ArrayList;

class RankAdapter extends ArrayAdapter<LoginInfo> {

    final RankActivity activity;

    public RankAdapter(final RankActivity activity, final ArrayList<LoginInfo> items) {
        super(activity, android.R.layout.simple_list_item_1, items);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final NoticeItemHolder noticeItemHolder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.rank_return, null);

            noticeItemHolder = new NoticeItemHolder();
            noticeItemHolder.avatarImage = (ImageView) convertView.findViewById(R.id.rank_photo);
            noticeItemHolder.nicknameText = (TextView) convertView.findViewById(R.id.rank_nickname);
            noticeItemHolder.rewardText = (TextView) convertView.findViewById(R.id.rank_reward);
            noticeItemHolder.rankText = (TextView) convertView.findViewById(R.id.myspace_rank);
            noticeItemHolder.remarkText = (TextView) convertView.findViewById(R.id.remark_text);
            convertView.setTag(noticeItemHolder);
        } else {
            noticeItemHolder = (NoticeItemHolder) convertView.getTag();
        }

        // The image loader is initialised with a default configuration before every display, then
        // loads the avatar URL into the row's image with the activity's display options.
        final LoginInfo loginInfo = activity.rankList.get(position);
        ImageLoaderConfiguration options = ImageLoaderConfiguration.createDefault(activity);
        activity.imageLoader.init(options);
        activity.imageLoader.displayImage(loginInfo.getAvatarUrl(), noticeItemHolder.avatarImage, activity.displayOptions);
        if (loginInfo.getNickname().equals("")) {
            noticeItemHolder.nicknameText.setText("用户无昵称");
        } else {
            noticeItemHolder.nicknameText.setText(loginInfo.getNickname());
        }
        noticeItemHolder.rewardText.setText("x" + loginInfo.getReward());
        noticeItemHolder.rankText.setText(loginInfo.getRank() + "");
        // A rank of "false" marks an entry without a rank: purple strip, rank "无" and reward x0.
        // Any other rank must parse as an integer, or Integer.valueOf throws; ranks 1 to 3 get red
        // and higher ones grey, e.g. "2" red and "7" grey.
        if (!loginInfo.getRank().equals("false")) {
            if (Integer.valueOf(loginInfo.getRank()).intValue() > 3) {
                noticeItemHolder.remarkText.setBackgroundColor(Color.rgb(150, 150, 150));
            } else {
                noticeItemHolder.remarkText.setBackgroundColor(Color.rgb(255, 0, 0));
            }
            // Only the user's own entry in the last row turns purple, so the same user appearing
            // higher up keeps the red or grey colour.
            if ((activity.userId).equals(loginInfo.getUserId()) && position == activity.rankList.size() - 1) {
                noticeItemHolder.remarkText.setBackgroundColor(Color.rgb(152, 85, 202));
            }
        } else {
            noticeItemHolder.remarkText.setBackgroundColor(Color.rgb(152, 85, 202));
            noticeItemHolder.rankText.setText("无");
            noticeItemHolder.rewardText.setText("x" + 0);
        }
        return convertView;
    }
}
