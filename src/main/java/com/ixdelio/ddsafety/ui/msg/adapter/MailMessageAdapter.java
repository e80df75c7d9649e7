/*
 * Lists mail messages from the base adapter's items, showing a marker for status 0, the title, and
 * the creation date as yyyy-MM-dd. Tapping a row hides its marker at once and reports the click,
 * with the row position, to the base class's onItemViewClickListener.
 */
package com.ixdelio.ddsafety.ui.msg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.utils.DateUtil;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.MessageEntity;

public class MailMessageAdapter extends AbstractRecyclerViewAdapter<MessageEntity> {

    @Override
    public int getItemCount() {
        // Counts items directly instead of going through the base class, so items must be non-null
        // whenever the list asks for its size.
        return items.size();
    }

    public MailMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mail_message, parent, false);
        return new MailMessageViewHoder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder != null) {
            final MailMessageViewHoder viewHoder = (MailMessageViewHoder) holder;
            MessageEntity messageEntity = items.get(position);
            // A null entry skips all binding for that row.
            if (messageEntity != null) {
                // Status 0 is the only value that shows the marker. INVISIBLE hides it for other
                // values but keeps its space in the layout.
                if (messageEntity.getStatus() == 0) {
                    viewHoder.ivMailState.setVisibility(View.VISIBLE);
                } else {
                    viewHoder.ivMailState.setVisibility(View.INVISIBLE);
                }
                viewHoder.tvMailTitle.setText(messageEntity.getTitle());
                // Multiplying by 1000L does the product in long arithmetic, so a seconds value
                // such as 1500000000 becomes 1500000000000 milliseconds for DateUtil without
                // overflowing an int.
                viewHoder.tvMailDate.setText(DateUtil.formatDateTime(messageEntity.getCreate_time() * 1000L, "yyyy-MM-dd"));
                viewHoder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the view changes here; the status that decides the marker on the
                        // next bind is left to the listener.
                        viewHoder.ivMailState.setVisibility(View.INVISIBLE);
                        onItemViewClickListener.onViewClick(v, position);
                    }
                });
            }
        }
    }

    class MailMessageViewHoder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_mail_state)
        ImageView ivMailState;
        @Bind(R.id.tv_mail_title)
        TextView tvMailTitle;
        @Bind(R.id.tv_mail_date)
        TextView tvMailDate;

        public MailMessageViewHoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
