/*
 * Shows one row per order in a recycler list and turns row taps into callbacks carrying the tapped
 * view and the adapter position. onCreateViewHolder inflates the row and the holder binds its
 * widgets. onBindViewHolder picks button labels from the order's pay and invoice flags and fills
 * the text and icon. onViewClicked hands taps on the delete icon and both buttons to the listener
 * given to the constructor.
 */
package com.ixdelio.ddsafety.ui.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.order.MakeOrderEntity;

public class MyOrderAdapter extends AbstractRecyclerViewAdapter<MakeOrderEntity> {

    /**
     * The listener is shared by every holder's click handler; when it is null, taps are ignored.
     */
    protected MyOrderAdapter(Context context, OnItemViewClickListener onItemViewClickListener) {
        super(context);
        this.onItemViewClickListener = onItemViewClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_order_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The superclass runs first, then only holders of this class are filled, so other holder
        // types pass through untouched.
        super.onBindViewHolder(holder, position);
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            MakeOrderEntity entity = getItem(position);

            // Pay flag 1 gives the after-sale and invoice labels, with invoice flag 1 choosing the
            // already-applied text; any other pay value gives the cancel and pay labels.
            // MyOrderFragment compares these exact strings to decide what a tap does, so edit both
            // together.
            if (entity.getPay() == 1) {
                if (entity.getInvoice() == 1) {//申请发票
                    viewHolder.btn2.setText("发票已申请");
                } else {
                    viewHolder.btn2.setText("申请发票");
                }
                viewHolder.btn1.setText("售后服务");
            } else {
                viewHolder.btn1.setText("取消订单");
                viewHolder.btn2.setText("去付款");

            }

            viewHolder.tvOrderNo.setText("订单编号:" + entity.getNumber());
            GlideShowImageUtils.displayCircleNetImage(viewHolder.tvOrderNo.getContext(), entity.getPicture(), viewHolder.ivIcon, R.mipmap.ic_vip);
            viewHolder.tvOrderType.setText(entity.getName());
            viewHolder.tvPayUser.setText("购买团队:" + entity.getTeam_name());

            viewHolder.tvPrice.setText("¥" + entity.getPrice());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_order_no)
        TextView tvOrderNo;
        @Bind(R.id.iv_del)
        ImageView ivDel;
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_order_type)
        TextView tvOrderType;
        @Bind(R.id.tv_pay_user)
        TextView tvPayUser;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.btn_left)
        Button btn1;
        @Bind(R.id.btn_right)
        Button btn2;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.iv_del, R.id.btn_left, R.id.btn_right})
        public void onViewClicked(View view) {
            if (onItemViewClickListener != null) {
                // The fragment subtracts one from this position before it reads the item.
                onItemViewClickListener.onViewClick(view, getAdapterPosition());
            }
        }
    }
}
