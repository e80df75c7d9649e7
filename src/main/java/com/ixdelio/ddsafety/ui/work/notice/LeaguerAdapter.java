/*
 * Shows a fixed list of FeedbackListEntity members in a grid, one avatar and nickname per cell.
 * The list is given once to the constructor and has no setter, so the set of members is decided
 * when the adapter is built.
 */
package com.ixdelio.ddsafety.ui.work.notice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.work.FeedbackListEntity;

import java.util.List;

/**
 * The members of a notice's team in one grid of the notice statistics: avatar and nickname.
 */
public class LeaguerAdapter extends BaseAdapter {
    /**
     * Only the reference is kept; if the caller changes the list's contents, it must call
     * notifyDataSetChanged itself for the grid to follow.
     */
    private final List<FeedbackListEntity> entities;

    public LeaguerAdapter(List<FeedbackListEntity> entities) {
        this.entities = entities;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty grid rather than failing.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public FeedbackListEntity getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reuses the item_add_friends cell layout that AddFriendsAdapter also inflates, so
            // both grids change together when it is edited.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_friends, parent, false);
        }
        FeedbackListEntity entity = getItem(position);
        // Loads the avatar as a circle with R.mipmap.head passed along with the URL; the views are
        // found again on every call because nothing is cached in a tag.
        GlideShowImageUtils.displayCircleNetImage(parent.getContext(), entity.getHead_url(),
                (ImageView) convertView.findViewById(R.id.iv_head), R.mipmap.head);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(entity.getNick_name());
        return convertView;
    }
}
