/*
 * Backs a ListView of team members grouped by sort letter; tapping a row flips that member's check
 * flag in place, so the caller reads the choices back through getList. getView reuses rows through
 * the tag-held ViewHolder, shows a letter header only on the first row of each letter group, and
 * binds the avatar, name and tick icon. The two SectionIndexer methods supply that grouping, with
 * a row's section being the character value of the first character of its sort letters. Headers
 * mark groups only when rows with the same letter sit next to each other in the list.
 */
package com.ixdelio.ddsafety.ui.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.hy.libs.glide.GlideShowImageUtils;
import com.hy.libs.utils.Strings;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.msg.TeamMemberEntity;

import java.util.List;

/**
 * 设置管理员：按首字母分组的群成员，点击切换是否选中（选中状态存在 TeamMemberEntity 的 check 中）
 */
public class TeamMemberSetAdminAdapter extends BaseAdapter implements SectionIndexer {

    private List<TeamMemberEntity> list;

    public TeamMemberSetAdminAdapter(List<TeamMemberEntity> list) {
        this.list = list;
    }

    /**
     * Replacing the list redraws every row, and the tick states then come from the new entities.
     */
    public void setList(List<TeamMemberEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<TeamMemberEntity> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView draws no rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public TeamMemberEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_selecter_item, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // A header shows when this row is the first with its letter. For sort letters B, B, C,
        // rows 0 and 2 map back to themselves and get headers, while row 1 maps to 0 and hides its
        // header.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            vh.tvLetter.setVisibility(View.VISIBLE);
            vh.tvLetter.setText(getItem(position).getSortLetters());
        } else {
            vh.tvLetter.setVisibility(View.GONE);
        }
        vh.ivSelect.setImageResource(getItem(position).isCheck() ? R.mipmap.img_select : R.mipmap.img_un_select);
        // The listener is set again on every bind, so a recycled row always toggles the entity at
        // its current position; the tick icon is changed directly, without notifyDataSetChanged.
        vh.layoutUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getItem(position).setCheck(!getItem(position).isCheck());
                vh.ivSelect.setImageResource(getItem(position).isCheck() ? R.mipmap.img_select : R.mipmap.img_un_select);
            }
        });
        GlideShowImageUtils.displayCircleNetImage(parent.getContext(), getItem(position).getHead_url(), vh.ivHead, R.mipmap.head);
        vh.tvName.setText(getItem(position).getNick_name());
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 首字母（大写后）的字符值第一次出现的位置，没有则为 -1
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan over the whole list, so each header check in getView costs up to getCount
        // steps.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            if (!Strings.isNull(sortStr) && sortStr.toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Rows whose sort letters Strings.isNull rejects get section 0.
        return !Strings.isNull(list.get(position).getSortLetters()) ? list.get(position).getSortLetters().charAt(0) : 0;
    }

    static class ViewHolder {
        TextView tvLetter;
        ImageView ivHead;
        TextView tvName;
        ImageView ivSelect;
        View layoutUser;

        ViewHolder(View view) {
            tvLetter = (TextView) view.findViewById(R.id.catalog);
            ivHead = (ImageView) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivSelect = (ImageView) view.findViewById(R.id.iv_select);
            layoutUser = view.findViewById(R.id.layout_user);
        }
    }
}
