package com.dradato.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradato.model.Article;

/**
 * Adapter over owner.questions. Each row shows the 1-based question number and one of two images.
 */
class QuestionIndexAdapter extends BaseAdapter {
    final AnswerQueryFragment owner;

    QuestionIndexAdapter(AnswerQueryFragment answerqueryfragment) {
        super();
        owner = answerqueryfragment;
    }

    @Override
    public int getCount() {
        return owner.questions.size();
    }

    @Override
    public Object getItem(int i) {
        return owner.questions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * Rows are recycled: the ViewHolder is stored as the tag when inflated and read back on reuse.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder viewholder;
        if (view == null) {
            view = LayoutInflater.from(owner.getActivity()).inflate(0x7f030015, null);
            viewholder = new ViewHolder();
            viewholder.nameView = (TextView) view.findViewById(0x7f070069);
            viewholder.avatarView = (ImageView) view.findViewById(0x7f07006a);
            view.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }
        Article article = (Article) owner.questions.get(i);
        // Position 0 is labelled "1".
        viewholder.nameView.setText((new StringBuilder(String.valueOf(i + 1))).toString());
        // The image depends on whether the item's user answer equals its answer. getUserAnswer() must not return
        // null, or this throws.
        if (article.getUserAnswer().equals(article.getAnswer())) {
            viewholder.avatarView.setImageResource(0x7f0200ed);
        } else {
            viewholder.avatarView.setImageResource(0x7f0201b5);
        }
        return view;
    }
}
