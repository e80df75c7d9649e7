/*
 * Shows each FAQListEntity as a row holding only its title. onCreateViewHolder inflates item_faq,
 * and onBindViewHolder fills the holder's tvQuestion from the item at the row position. The
 * listener given to the constructor is stored in the inherited onItemViewClickListener field.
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
 * The questions of the FAQ list, one title a row; a row tap goes to the listener.
 */
public class FAQAdapter extends AbstractRecyclerViewAdapter<FAQListEntity> {

    public FAQAdapter(Context context, OnItemViewClickListener listener) {
        super(context);
        // The field is inherited, and the constructor is the only place this adapter sets it.
        this.onItemViewClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class's per-row binding runs before the title is set, which FAQDetailAdapter
        // does not do.
        super.onBindViewHolder(holder, position);
        ((ViewHolder) holder).tvQuestion.setText(getItem(position).getTitle());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvQuestion;

        ViewHolder(View view) {
            super(view);
            // The cast requires tv_question in item_faq to be a TextView; a missing id leaves
            // tvQuestion null and the bind fails.
            tvQuestion = (TextView) view.findViewById(R.id.tv_question);
        }
    }
}
