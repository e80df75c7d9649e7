/*
 * Lists users grouped under letter headers and lets them be picked one at a time or several at
 * once. A row shows its header only when it is the first row whose sort letter gives the same
 * section, and the section is the character code of that letter. Selection lives in each
 * FriendEntity's select flag; in one-select mode selectPosition decides, and getView rewrites each
 * rendered row's flag from it. Rows whose entity is not okAdd show a hint in place of the tick and
 * ignore clicks. In team-add mode an entity is made not okAdd when its uid appears in the shared
 * Constant.teamUsers, and each mode setter redraws the list.
 */
package com.ixdelio.ddsafety.ui.work.team;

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
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;
import com.ixdelio.ddsafety.util.EmptyUtils;

import java.util.List;

public class UserListAdapter extends BaseAdapter implements SectionIndexer {
    private List<FriendEntity> list;
    /**
     * In one-select mode this is the index of the chosen row, and -1 means no row is chosen;
     * setList does not reset it.
     */
    private int selectPosition=-1;

    public void setIsOneSelect(boolean isOneSelect) {
        this.isOneSelect = isOneSelect;
        notifyDataSetChanged();
    }

    private boolean isOneSelect;

    public void setTeamAdd(boolean teamAdd) {
        isTeamAdd = teamAdd;
        notifyDataSetChanged();
    }

    private boolean isTeamAdd;

    public void setRead(boolean read) {
        isRead = read;
        notifyDataSetChanged();
    }

    private boolean isRead;

    public void setUpdateAdmin(boolean updateAdmin) {
        isUpdateAdmin = updateAdmin;
        notifyDataSetChanged();
    }

    private boolean isUpdateAdmin;

    public UserListAdapter(List<FriendEntity> list) {
        this.list = list;
    }

    public void setList(List<FriendEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The entity is only ever set not addable here, never back to addable, and the change is made
     * on the entity itself.
     */
    private void confirmIsOkAdd(FriendEntity entity) {
        if (EmptyUtils.isNotEmpty(Constant.teamUsers)) {
            for (FriendEntity friendEntity : Constant.teamUsers) {
                if (friendEntity.getUid().equals(entity.getUid())) {
                    entity.setOkAdd(false);
                }
            }
        }
    }

    public List<FriendEntity> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_user_selecter_item, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Example: with letters "A", "A", "B", row 0 has section 65 and getPositionForSection(65)
        // returns 0, so its header shows; row 1 also maps to 0, which is not 1, so its header is
        // hidden.
        int section = getSectionForPosition(position);

        if (position == getPositionForSection(section)) {
            vh.tvLetter.setVisibility(View.VISIBLE);
            vh.tvLetter.setText(list.get(position).getSortLetters());
        } else {
            vh.tvLetter.setVisibility(View.GONE);
        }

        // The check runs while rendering, so entities are marked as rows come into view.
        if (isTeamAdd) {
            confirmIsOkAdd(getItem(position));
        }

        // Only rendered rows have their flag rewritten, so rows not redrawn keep their earlier
        // flags.
        if (isOneSelect) {
            if (selectPosition == position) {
                list.get(position).setSelect(true);
            } else {
                list.get(position).setSelect(false);
            }
        }
        if (list.get(position).isSelect()) {
            vh.ivSelect.setImageResource(R.mipmap.img_select);
        } else {
            vh.ivSelect.setImageResource(R.mipmap.img_un_select);
        }

        // Rows are recycled, so the previous row's listener is removed before deciding whether
        // this row takes clicks; setting a new listener makes the row clickable again.
        vh.layoutUser.setOnClickListener(null);
        vh.layoutUser.setClickable(false);
        // In read mode a row shows neither tick nor hint and gets no listener.
        if (isRead) {
            //已读
            vh.ivSelect.setVisibility(View.GONE);
            vh.tvHint.setVisibility(View.GONE);
        } else {

            if (getItem(position).isOkAdd()) {
                vh.tvHint.setVisibility(View.GONE);
                vh.ivSelect.setVisibility(View.VISIBLE);
                vh.layoutUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //可选中
                        if (isOneSelect) {
                            // Only the index is stored here; the flags follow on the redraw that
                            // notifyDataSetChanged starts.
                            selectPosition = position;
                        } else {
                            // In multi-select mode each click flips this entity's own flag.
                            list.get(position).setSelect(!list.get(position).isSelect());
                        }
                        notifyDataSetChanged();
                    }
                });
            } else {
                vh.ivSelect.setVisibility(View.GONE);
                vh.tvHint.setVisibility(View.VISIBLE);
                // The hint text depends only on isUpdateAdmin, not on why the entity is not
                // addable.
                if (isUpdateAdmin) {
                    vh.tvHint.setText("团队队长");
                } else {
                    vh.tvHint.setText("已添加");
                }
            }
        }

        vh.bindData(getItem(position));
        return convertView;
    }

    @Override
    public Object[] getSections() {
        // No section array is given; only the position and section lookups below are used.
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A linear scan that returns the first row whose upper-cased first letter equals the
        // section code, or -1 when none does.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            if (Strings.isNull(sortStr)) {
                continue;
            }
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first letter's character code, or 0 when Strings.isNull holds for the
        // letters; rows without letters are skipped by getPositionForSection, so they get no
        // header.
        return !Strings.isNull(list.get(position).getSortLetters()) ? list.get(position).getSortLetters().charAt(0) : 0;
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
         * The alias is shown when it is not empty, and the nick name is shown otherwise.
         */
        public void bindData(FriendEntity entity) {
            GlideShowImageUtils.displayCircleNetImage(tvLetter.getContext(), entity.getHead_url(), ivHead, R.mipmap.head);
            tvName.setText(EmptyUtils.isNotEmpty(entity.getAlias()) ? entity.getAlias() : entity.getNick_name());
        }
    }
}
