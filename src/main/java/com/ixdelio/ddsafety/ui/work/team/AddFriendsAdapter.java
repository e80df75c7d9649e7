/*
 * Shows the friends picked for a team, one avatar and nickname per grid cell, from a list set
 * through setEntities. getView inflates a cell only when none is recycled, attaching a
 * ButterKnife-bound ViewHolder as the view's tag. A reused cell gets its holder back from that
 * tag, so view lookups happen once per inflated cell.
 */
package com.ixdelio.ddsafety.ui.work.team;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;

import java.util.List;

/**
 * The members picked so far for a new team: avatar and nickname of each.
 */
public class AddFriendsAdapter extends BaseAdapter {
    /**
     * Null until setEntities is called; getCount treats null as an empty grid.
     */
    private List<FriendEntity> entities;

    /**
     * Keeps the caller's list and redraws everything; passing null clears the grid.
     */
    public void setEntities(List<FriendEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public FriendEntity getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_friends, parent, false);
            // The holder is created and tagged only for a freshly inflated cell, which is what
            // makes the getTag cast below valid.
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            // Every convertView this adapter receives was inflated and tagged above, so the tag is
            // always this ViewHolder.
            vh = (ViewHolder) convertView.getTag();
        }
        FriendEntity entity = getItem(position);
        // The avatar is drawn as a circle, with R.mipmap.head passed along with the URL, and both
        // views are rebound on every call.
        GlideShowImageUtils.displayCircleNetImage(parent.getContext(), entity.getHead_url(), vh.ivHead, R.mipmap.head);
        vh.tvName.setText(entity.getNick_name());
        return convertView;
    }

    /**
     * The fields are package-private because ButterKnife assigns them from outside the class.
     */
    static class ViewHolder {
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            // Fills ivHead and tvName from the given cell view; it throws if either id is missing
            // from the layout.
            ButterKnife.bind(this, view);
        }
    }
}
