/*
 * Shows each FAQListEntity as a row with both its title and its content, inflating item_faq_detail
 * for each holder. It takes no click listener and never calls the superclass's onBindViewHolder,
 * so a row gets only its two texts.
 */
package com.ixdelio.ddsafety.ui.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.AbstractRecyclerViewAdapter;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.mine.FAQListEntity;

/**
 * FAQ entries with their answers: the title, then the content.
 */
public class FAQDetailAdapter extends AbstractRecyclerViewAdapter<FAQListEntity> {

    public FAQDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only this ViewHolder, whatever the view
        // type.
        ViewHolder vh = (ViewHolder) holder;
        vh.tvQuestion.setText(getItem(position).getTitle());
        vh.tvContent.setText(getItem(position).getContent());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuestion;
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            tvQuestion = (TextView) view.findViewById(R.id.tv_question);
            // Both ids must exist in item_faq_detail. They are looked up once per holder, and
            // every later bind of that holder reuses them.
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
