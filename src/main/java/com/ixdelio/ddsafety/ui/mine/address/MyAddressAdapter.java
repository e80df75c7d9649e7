/*
 * Turns AddressEntity items into address rows for a RecyclerView. onCreateViewHolder inflates
 * item_address_edit and wraps it in an AddressHolder, whose constructor binds the row's views
 * through ButterKnife. Filling the row with data is left to the base adapter's onBindViewHolder.
 * Taps on the delete, edit and default-address views reach the holder's onClick. That method
 * passes the tapped view and the row's position to the base adapter's onItemViewClickListener, if
 * one is set.
 */
package com.ixdelio.ddsafety.ui.mine.address;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.AbstractRecyclerViewAdapter;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.mine.AddressEntity;

public class MyAddressAdapter extends AbstractRecyclerViewAdapter<AddressEntity> {

    protected MyAddressAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated against the parent with attachToRoot false. This gives it the
        // parent's layout params without adding it, since RecyclerView adds the view itself.
        return new AddressHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_address_edit,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    class AddressHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_phone)
        TextView tvPhone;
        @Bind(R.id.tv_address_content)
        TextView tvAddressContent;
        @Bind(R.id.tv_delete)
        TextView tvDelete;
        @Bind(R.id.tv_eidt)
        TextView tvEdit;
        @Bind(R.id.rb_default_address)
        LinearLayout layoutDefault;
        @Bind(R.id.v_item_diveder)
        View viewItemDivider;
        @Bind(R.id.iv_default)
        ImageView ivDefault;
        @Bind(R.id.tv_setting_default)
        TextView tvSettingDefault;

        public AddressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @OnClick({R.id.tv_delete,R.id.tv_eidt,R.id.rb_default_address})
        public void onClick(View view){
            if (null != onItemViewClickListener) {
                // The position is read when the click happens, so it reflects where the row sits
                // now, even after inserts or removals. It can be NO_POSITION (-1) while the row is
                // being removed.
                onItemViewClickListener.onViewClick(view, getAdapterPosition());
            }
        }
    }
}
