/*
 * Shows friends grouped by sort letter as rows that can be ticked, while friends whose accid is
 * already in the member list show a marker instead of the tick box. getView reuses rows through
 * ViewHolder and uses the SectionIndexer pair to show a letter header only on the first row of
 * each letter. Selection lives in each FriendEntity's select flag, which a row click flips in
 * place. setList replaces the list and redraws, while setMemList only swaps the member list.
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
import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;
import com.ixdelio.ddsafety.data.entity.msg.TeamMemberEntity;
import com.ixdelio.ddsafety.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class TeanAddUserListAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * May be null, which getCount treats as empty; getItem and the section methods index it
     * directly.
     */
    private List<FriendEntity> list;
    private List<TeamMemberEntity> memList = new ArrayList<>();

    /**
     * Starts empty, since the friends may arrive before the members. It does not refresh the list.
     */
    public void setMemList(List<TeamMemberEntity> memList) {
        this.memList = memList;
    }

    public TeanAddUserListAdapter(List<FriendEntity> list) {
        this.list = list;
    }

    public void setList(List<FriendEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<FriendEntity> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public FriendEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder vh;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_add_user, parent, false);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        // For letters A, A, B: position 0 has section 65 and getPositionForSection(65) is 0, so
        // its header shows; position 1 also maps to 0 and hides it; position 2 maps to 66, first
        // found at 2, and shows B.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            vh.catalog.setVisibility(View.VISIBLE);
            vh.catalog.setText(list.get(position).getSortLetters());
        } else {
            vh.catalog.setVisibility(View.GONE);
        }

        // A new listener is set on every bind so the captured position matches the row now shown;
        // it flips the entity's flag and repaints only this row's icon, without
        // notifyDataSetChanged.
        vh.layoutUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.get(position).setSelect(!list.get(position).isSelect());
                if (list.get(position).isSelect()) {
                    vh.ivSelect.setImageResource(R.mipmap.img_select);
                } else {
                    vh.ivSelect.setImageResource(R.mipmap.img_un_select);
                }
            }
        });

        // 复用的条目先恢复为可选择状态
        vh.ivSelect.setImageResource(list.get(position).isSelect() ? R.mipmap.img_select : R.mipmap.img_un_select);
        // Both visibilities are reset because a recycled row may still carry the member state of
        // the friend it showed before.
        vh.ivSelect.setVisibility(View.VISIBLE);
        vh.tvHave.setVisibility(View.GONE);

        //遍历已存在的成员列表 隐藏选择框并显示已在群中
        for (TeamMemberEntity teamMemberEntity : memList) {
            // Calls equals on the member's accid, so a member with a null accid throws here; later
            // matches only repeat the same settings.
            if (teamMemberEntity.getAccid().equals(getItem(position).getAccid())) {
                vh.ivSelect.setVisibility(View.GONE);
                vh.tvHave.setVisibility(View.VISIBLE);
            }
        }

        vh.bindData(getItem(position));

        return view;
    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied; getView relies only on the two mappings below.
        return null;
    }


    /**
     * 根据分类首字母的Char ascii值获取其第一次出现的位置
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans from the top, so the first match wins; entries for which Strings.isNull holds are
        // skipped, and -1 means no entry starts with that character.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            if (Strings.isNull(sortStr)) {
                continue;
            }
            // The entry's letter is upper-cased before it is compared with sectionIndex, a char
            // code such as 65 for A.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw first char code of the sort letters, or 0 when Strings.isNull holds for
        // them.
        return !Strings.isNull(list.get(position).getSortLetters()) ? list.get(position).getSortLetters().charAt(0) : 0;
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind in the constructor and kept on the row
     * through setTag.
     */
    static class ViewHolder {
        @Bind(R.id.catalog)
        TextView catalog;
        @Bind(R.id.iv_head)
        ImageView ivHead;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_select)
        ImageView ivSelect;
        @Bind(R.id.tv_have)
        TextView tvHave;
        @Bind(R.id.layout_user)
        RelativeLayout layoutUser;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindData(FriendEntity entity) {
            // Loads head_url as a circular image into ivHead, passing R.mipmap.head; the name
            // prefers a non-empty alias and falls back to nick_name.
            GlideShowImageUtils.displayCircleNetImage(catalog.getContext(), entity.getHead_url(), ivHead, R.mipmap.head);
            tvName.setText(EmptyUtils.isNotEmpty(entity.getAlias()) ? entity.getAlias() : entity.getNick_name());

        }
    }

}
