package com.ixdelio.ddsafety.ui.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;

import java.util.List;

/**
 * Adapter for a list of friend avatars. In add mode, two icon cells follow the avatars: add member
 * first, then delete.
 */
public class TeamUserAdapter2 extends BaseAdapter {

    List<FriendEntity> list;

    private boolean isAdd = false;
    private int count;

    /**
     * Notifies right away, so the two icon cells appear or vanish without a separate refresh.
     */
    public void setAdd(boolean add) {
        isAdd = add;
        notifyDataSetChanged();
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setList(List<FriendEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, and add mode still yields the two icon cells. Example: 4
        // friends give 6 cells, with add at position 4 and delete at 5.
        count = list == null ? 0 : list.size();
        if (isAdd) {
            count += 2;
        }
        return count;
    }

    @Override
    public FriendEntity getItem(int position) {
        // Valid only for positions below the list size. The icon cells never call it.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Reuses the holder stored in the tag, so every cell must be left in a fully set state
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_team_user_item2, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        if (isAdd) {
            // Icon cells hide the avatar and show iv_head2 instead. The last cell gets the delete
            // icon and the one before it the add-member icon.
            if (position == getCount() - 1) {
                vh.ivHead.setVisibility(View.GONE);
                vh.iv_head2.setVisibility(View.VISIBLE);
                vh.iv_head2.setImageResource(R.mipmap.icon_delete);
            } else if (position == getCount() - 2) {
                vh.ivHead.setVisibility(View.GONE);
                vh.iv_head2.setVisibility(View.VISIBLE);
                vh.iv_head2.setImageResource(R.mipmap.icon_add_member);
            } else {
                vh.bindData(getItem(position));
            }
        } else {
            vh.bindData(getItem(position));
        }
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.iv_head2)
        ImageView iv_head2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Restores the avatar visibility because a recycled cell may last have been an icon cell.
         */
        public void bindData(FriendEntity entity) {
            GlideShowImageUtils.displayCircleNetImage(ivHead.getContext(), entity.getHead_url(), ivHead, R.mipmap.head);
            iv_head2.setVisibility(View.GONE);
            ivHead.setVisibility(View.VISIBLE);
        }

    }
}
