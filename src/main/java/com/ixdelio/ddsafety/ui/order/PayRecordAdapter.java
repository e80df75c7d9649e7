/*
 * Binds one payment record per row of a RecyclerView from ConsumptionEntity items that the base
 * adapter holds and hands out through getItem. Each row shows the good's name, a labelled order
 * number, the payment type followed by the payment time, and the price with a minus sign in front.
 */
package com.ixdelio.ddsafety.ui.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.utils.DateUtil;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.order.ConsumptionEntity;

/**
 * Consumption records: the good, the order number, when and how it was paid, and the amount.
 */
public class PayRecordAdapter extends AbstractRecyclerViewAdapter<ConsumptionEntity> {

    public PayRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pay_record_item, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough here; it
        // caches no views, so every bind looks each TextView up again.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base adapter's own binding runs for every row before this class sets the row's text.
        super.onBindViewHolder(holder, position);
        ConsumptionEntity entity = getItem(position);
        // pay_time is multiplied by the long literal 1000L, so the product is computed in long
        // arithmetic and cannot overflow int; 1500000000 seconds becomes 1500000000000 ms before
        // formatting. The price is appended as getPrice returns it, with no rounding or padding.
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.tv_name)).setText(entity.getName());
        ((TextView) v.findViewById(R.id.tv_order_no)).setText("订单编号:" + entity.getNumber());
        ((TextView) v.findViewById(R.id.tv_time)).setText(entity.getPay_type() + "  "
                + DateUtil.formatDateTime(entity.getPay_time() * 1000L, "yyyy-MM-dd HH:mm"));
        ((TextView) v.findViewById(R.id.tv_price)).setText("-¥" + entity.getPrice());
    }
}
