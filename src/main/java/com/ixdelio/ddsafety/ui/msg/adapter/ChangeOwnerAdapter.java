/*
 * Lists team members with a letter header above the first member of each sort-letter group, and
 * lets the user pick one member in single mode or toggle several in multi mode. getView draws each
 * row and wires its click. A click changes either selectPosition or the entities' check flags,
 * then calls notifyDataSetChanged so the visible rows are redrawn. A selected member's nick name
 * and accid are left in fields that getName and getAccid return. The headers depend on
 * getSectionForPosition and getPositionForSection agreeing on the character code of the first sort
 * letter.
 */
package com.ixdelio.ddsafety.ui.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hy.libs.glide.GlideShowImageUtils;
import com.hy.libs.utils.Strings;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.msg.TeamMemberEntity;

import java.util.List;

public class ChangeOwnerAdapter extends BaseAdapter implements
        SectionIndexer {

    private List<TeamMemberEntity> list;

    public ChangeOwnerAdapter(List<TeamMemberEntity> list) {
        this.list = list;
    }

    public void setList(List<TeamMemberEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<TeamMemberEntity> getList() {
        return list;
    }

    @Override
    public int getCount() {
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

    int size = 0;
    /**
     * Chooses the mode: false by default, which means multi-select until setOne(true) is called.
     */
    private boolean isOne;

    /**
     * The row picked in single mode; -1 means none, so no row is drawn as checked before the first
     * tap.
     */
    private int selectPosition = -1;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_user_selecter_item, parent,
                            false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else
            vh = (ViewHolder) convertView.getTag();

        if (isOne) {
            // 单选
            final int section = getSectionForPosition(position);
            // A header shows only on the first row of its group. For example, sort letters A, A, B
            // give sections 65, 65, 66, and getPositionForSection returns 0 for 65 and 2 for 66,
            // so rows 0 and 2 get headers.
            if (position == getPositionForSection(section)) {
                vh.tvLetter.setVisibility(View.VISIBLE);
                vh.tvLetter.setText(list.get(position).getSortLetters());
            } else
                vh.tvLetter.setVisibility(View.GONE);

            // Single-mode check state is rebuilt as rows are drawn. The row matching
            // selectPosition is set to checked and writes its nick name and accid to the name and
            // accid fields, and every other drawn row is set to unchecked.
            if (selectPosition == position) {
                name = getItem(position).getNick_name();
                accid = getItem(position).getAccid();
                list.get(position).setCheck(true);
                vh.ivSelect.setImageResource(R.mipmap.img_select);
            } else {
                list.get(position).setCheck(false);
                vh.ivSelect.setImageResource(R.mipmap.img_un_select);
            }

            // A row whose administrator value is "1" shows the hint text instead of the select
            // icon. Its click listener is cleared, because a recycled row may still carry the
            // listener of a selectable member, so this member cannot be picked.
            if (list.get(position).getAdministrator().equals("1")) {
                vh.ivSelect.setVisibility(View.GONE);
                vh.tvHint.setVisibility(View.VISIBLE);
                vh.tvHint.setText("群主");
                vh.layoutUser.setOnClickListener(null);
            } else {
                vh.ivSelect.setVisibility(View.VISIBLE);
                vh.tvHint.setVisibility(View.GONE);

                vh.layoutUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This only stores the position; the redraw from notifyDataSetChanged
                        // applies the check flags and fills name and accid.
                        selectPosition = position;
                        notifyDataSetChanged();
                    }
                });
            }
            vh.bindData(getItem(position));
        } else {
            // 多选
            final int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                vh.tvLetter.setVisibility(View.VISIBLE);
                vh.tvLetter.setText(list.get(position).getSortLetters());
            } else
                vh.tvLetter.setVisibility(View.GONE);

            // Multi mode reads the check flag stored on the entity itself, so choices survive
            // scrolling and row reuse.
            if (getItem(position).isCheck()) {
                vh.ivSelect
                        .setBackgroundResource(R.mipmap.img_select);
            } else {
                vh.ivSelect
                        .setBackgroundResource(R.mipmap.img_un_select);
            }

            vh.layoutUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling flips the entity's flag. Checking a row also overwrites name and
                    // accid, while unchecking leaves them as they are, so they hold the most
                    // recently checked member.
                    if (!getItem(position).isCheck()) {
                        vh.ivSelect
                                .setBackgroundResource(R.mipmap.img_select);
                        name = getItem(position).getNick_name();
                        accid = getItem(position).getAccid();
                        getItem(position).setCheck(true);
                    } else {

                        vh.ivSelect
                                .setBackgroundResource(R.mipmap.img_un_select);
                        getItem(position).setCheck(false);
                    }
                    notifyDataSetChanged();
                }
            });
            vh.bindData(getItem(position));
        }

        return convertView;
    }

    @Override
    public Object[] getSections() {
        // Returns no section objects; the two section methods below work on character codes
        // instead.
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan that returns the first row whose uppercased first sort character equals
        // sectionIndex as a char code, or -1 when no row matches.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // The section index is the code of the first sort character, or 0 when Strings.isNull
        // reports the sort letters as null.
        return !Strings.isNull(list.get(position).getSortLetters()) ? list.get(
                position).getSortLetters().charAt(0) : 0;
    }

    class ViewHolder {
        @Bind(R.id.catalog)
        TextView tvLetter;
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_select)
        ImageView ivSelect;
        @Bind(R.id.layout_user)
        RelativeLayout layoutUser;
        @Bind(R.id.tv_hint)
        TextView tvHint;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Loads the head image as a circle into ivHead, with R.mipmap.head as the placeholder,
         * then sets the nick name.
         */
        public void bindData(TeamMemberEntity entity) {
            GlideShowImageUtils.displayCircleNetImage(tvLetter.getContext(), entity.getHead_url(), ivHead, R.mipmap.head);
            tvName.setText(entity.getNick_name());
        }
    }


    /**
     * Switching mode redraws all rows and keeps selectPosition and the check flags as they are.
     */
    public void setOne(boolean one) {
        isOne = one;
        notifyDataSetChanged();
    }

    /**
     * These are set only when a row is drawn or clicked as selected, and they stay null until
     * then.
     */
    private String accid, name;

    public String getAccid() {
        return accid;
    }

    public String getName() {
        return name;
    }

}
