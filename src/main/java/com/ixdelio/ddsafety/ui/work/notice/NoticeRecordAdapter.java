/*
 * Renders notice rows for the list fragment, each showing the item's photo as a circular image,
 * its title, a name line, a confirmation state and the creation day. The isPush flag chosen by the
 * fragment switches between two forms. The sent form shows only the name and a blank state; the
 * received form shows name and nick name plus a state taken from feed_back. Item taps go to the
 * listener handed in by the fragment.
 */
package com.ixdelio.ddsafety.ui.work.notice;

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
import com.hy.libs.glide.GlideShowImageUtils;
import com.hy.libs.utils.DateUtil;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.work.NoticeEntity;

public class NoticeRecordAdapter extends AbstractRecyclerViewAdapter<NoticeEntity.ListBean> {
    private boolean isPush;

    /**
     * Stores the listener in the inherited onItemViewClickListener field; isPush fixes the row
     * form for the adapter's whole life.
     */
    protected NoticeRecordAdapter(Context context, AbstractRecyclerViewAdapter.OnItemViewClickListener listener,boolean isPush) {
        super(context);
        onItemViewClickListener =  listener;
        this.isPush = isPush;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notice_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binding runs first, and only holders of this class receive item data.
        super.onBindViewHolder(holder,position);
        if(holder instanceof ViewHolder){
            ViewHolder vh = (ViewHolder)holder;
            vh.bindData(getItem(position));
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_detail)
        TextView tvDetail;
        @Bind(R.id.tv_state)
        TextView tvState;
        @Bind(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindData(NoticeEntity.ListBean bean) {
            GlideShowImageUtils.displayCircleNetImage(ivIcon.getContext(), bean.getPhoto(), ivIcon,R.mipmap.default_error);
            tvTitle.setText(bean.getTitle());
            if(isPush){
                tvDetail.setText(bean.getName());
                tvState.setText("");
            }else {
                tvDetail.setText(bean.getName()+" "+bean.getNick_name());
                // For received notices, feed_back 1 shows as unconfirmed and any other value as
                // confirmed.
                if(bean.getFeed_back() == 1){
                    tvState.setText("未确认");
                }else {
                    tvState.setText("已确认");
                }
            }
            // create_time is treated as seconds and scaled to milliseconds; the 1000L literal
            // makes the multiplication long-valued.
            tvDate.setText(DateUtil.formatDateTime(bean.getCreate_time() * 1000L,"yyyy-MM-dd"));
        }
    }
}
