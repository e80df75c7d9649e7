/*
 * Shows team members in a RecyclerView, one item_team_user row each, where each row has an avatar,
 * a nickname and a selection icon. A member whose administrator value is "1" gets a tip label
 * instead of the icon. Selection is kept on each TeamMemberEntity's check flag, not in the
 * adapter. Tapping a row flips that flag and swaps only that row's icon.
 */
package com.ixdelio.ddsafety.ui.msg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.msg.TeamMemberEntity;

public class TeamAdminAdapter extends AbstractRecyclerViewAdapter<TeamMemberEntity> {


    /**
     * @param context 上下文
     */
    public TeamAdminAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the RecyclerView size and attach
        // the row itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_team_user, parent, false);
        return new AdminViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Only delegates, so the count is the base adapter's item count.
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder != null) {
            final AdminViewHolder adminViewHolder = (AdminViewHolder) holder;
             // The catalog header is hidden for every row in this list.
             adminViewHolder.catalog.setVisibility(View.GONE);
            // Both branches set both views, so a recycled holder never keeps the tip or icon state
            // of the row it showed before.
            if(getItem(position).getAdministrator().equals("1")){
                adminViewHolder.tvTip.setVisibility(View.VISIBLE);
                adminViewHolder.ivSelect.setVisibility(View.GONE);
                // Labels the member whose administrator value is "1" as the group owner.
                adminViewHolder.tvTip.setText("群主");
            }else {
                adminViewHolder.tvTip.setVisibility(View.GONE);
                adminViewHolder.ivSelect.setVisibility(View.VISIBLE);
            }
            // The icon comes from the entity's flag on every bind, so an entity flipped earlier
            // still shows its state after scrolling back.
            if(getItem(position).isCheck()){
                adminViewHolder.ivSelect.setBackgroundResource(R.mipmap.img_select);
            }else {
                adminViewHolder.ivSelect.setBackgroundResource(R.mipmap.img_un_select);
            }
            // A new listener replaces the old one at each bind. It changes the icon directly
            // instead of notifying the adapter, so no other row is redrawn.
            adminViewHolder.layoutUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getItem(position).isCheck()){
                        getItem(position).setCheck(false);
                        adminViewHolder.ivSelect.setBackgroundResource(R.mipmap.img_un_select);
                    }else {
                        getItem(position).setCheck(true);
                        adminViewHolder.ivSelect.setBackgroundResource(R.mipmap.img_select);
                    }
                }
            });
            // Loads the avatar from head_url as a circle, passing the head mipmap as the default
            // image.
            GlideShowImageUtils.displayCircleNetImage(context,getItem(position).getHead_url(),
                    adminViewHolder.ivHead, R.mipmap.head);

            adminViewHolder.tvName.setText(getItem(position).getNick_name());
        }
    }

    /**
     * 群成员viewholder
     */
     static class AdminViewHolder extends RecyclerView.ViewHolder {

         @Bind(R.id.catalog)
         TextView catalog;
         @Bind(R.id.iv_head)
         ImageView ivHead;
         @Bind(R.id.tv_name)
         TextView tvName;
         @Bind(R.id.iv_select)
         ImageView ivSelect;
         @Bind(R.id.tv_tip)
         TextView tvTip;
         @Bind(R.id.layout_user)
         RelativeLayout layoutUser;

        public AdminViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
