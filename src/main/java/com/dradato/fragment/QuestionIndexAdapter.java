/*
 * List adapter over AnswerQueryFragment's questions list that draws one numbered cell per question
 * with a right or wrong marker. Every call reads the owner's list, so changes to owner.questions
 * appear once the adapter is notified. A recycled row carries its ViewHolder in its tag.
 */
package com.dradato.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradato.R;
import com.dradato.model.Article;

class QuestionIndexAdapter extends BaseAdapter {
    final AnswerQueryFragment owner;

    QuestionIndexAdapter(AnswerQueryFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public int getCount() {
        return owner.questions.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A newly inflated row stores its holder in the tag; a recycled row reuses it without
        // calling findViewById again.
        if (view == null) {
            view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.answer_item, null);
            holder = new ViewHolder();
            holder.numberView = (TextView) view.findViewById(R.id.answer_text);
            holder.resultIcon = (ImageView) view.findViewById(R.id.answer_imageBtn);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Article article = (Article) owner.questions.get(position);
        // Numbers are 1-based: position 0 shows "1".
        holder.numberView.setText(String.valueOf(position + 1));
        // The image depends on whether the item's user answer equals its answer. getUserAnswer() must not return
        // null, or this throws.
        if (article.getUserAnswer().equals(article.getAnswer())) {
            holder.resultIcon.setImageResource(R.drawable.answer_index_right);
        } else {
            holder.resultIcon.setImageResource(R.drawable.answer_index_wrong);
        }
        return view;
    }
}
