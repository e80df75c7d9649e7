/*
 * Feeds a ListView from a friend list the caller has already sorted, reusing row views and
 * deciding for each row whether the letter header is shown. displayName is shared with the
 * fragment so that sorting and display use the same name.
 */
package com.ixdelio.ddsafety.ui.contacts.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;
import com.ixdelio.ddsafety.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The friends of the contacts tab, already sorted by letter; the first friend of each letter
 * shows the letter above it. A friend shows the remark (alias) when one is set.
 */
public class ContactsAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount works before setList is called.
     */
    private List<FriendEntity> list = new ArrayList<>();

    public void setList(List<FriendEntity> list) {
        // The given list is kept as is, not copied; setList(null) would make getCount throw.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FriendEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contacts_friend, parent, false);
        }
        FriendEntity friend = getItem(position);
        TextView catalog = (TextView) convertView.findViewById(R.id.catalog);
        // A header shows at position 0 or where the letter differs from the row above; for
        // example, letters A, A, B show it on rows 0 and 2. Sort letters must be non-null.
        boolean first = position == 0 || !friend.getSortLetters().equals(getItem(position - 1).getSortLetters());
        catalog.setVisibility(first ? View.VISIBLE : View.GONE);
        catalog.setText(friend.getSortLetters());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(displayName(friend));
        GlideShowImageUtils.displayCircleNetImage(parent.getContext(), friend.getHead_url(),
                (ImageView) convertView.findViewById(R.id.im_user_pic), R.mipmap.head);
        return convertView;
    }

    public static String displayName(FriendEntity friend) {
        // The alias wins when it is non-empty; otherwise the nick name is used.
        return EmptyUtils.isNotEmpty(friend.getAlias()) ? friend.getAlias() : friend.getNick_name();
    }
}
