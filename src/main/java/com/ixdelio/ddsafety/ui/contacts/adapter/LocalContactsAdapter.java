/*
 * Feeds a ListView of phone contacts sorted by a sort letter, showing a letter header on the first
 * row of each letter group and a selection mark on each row. Selection is kept as a list of phone
 * numbers, toggled through setSelectIndex and read back with getPhones. While a row is drawn, a
 * contact whose phone matches an entry in Constant.friendEntities is marked as not addable and
 * shows a hint instead of the mark.
 */
package com.ixdelio.ddsafety.ui.contacts.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hy.libs.utils.Strings;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.Constant;
import com.ixdelio.ddsafety.data.entity.contacts.FriendEntity;
import com.ixdelio.ddsafety.data.entity.contacts.LocalContactsEntity;
import com.ixdelio.ddsafety.util.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalContactsAdapter extends BaseAdapter implements SectionIndexer{
    private List<LocalContactsEntity> list;
    /**
     * Selected contacts are tracked by phone string, so two entries with the same phone share one
     * selection state.
     */
    private List<String> phones;
    private boolean isRadio;

    public LocalContactsAdapter(List<LocalContactsEntity> list) {
        this.list = list;
        phones=new ArrayList<>();
    }

    public void setList(List<LocalContactsEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setRadio(boolean radio) {
        isRadio = radio;
        notifyDataSetChanged();
    }

    /**
     * In radio mode the list is cleared first, so the contains test then fails and the tapped
     * contact is added again: tapping the only selected contact keeps it selected, while in multi
     * mode the same tap removes it. Contacts not marked addable are never added.
     */
    public void setSelectIndex(int selectIndex){
        if(isRadio){
            phones.clear();
        }
        if(phones.contains(getItem(selectIndex).getPhone())){
            phones.remove(getItem(selectIndex).getPhone());
        }else{
            if(getItem(selectIndex).isOkAdd()){
                phones.add(getItem(selectIndex).getPhone());
            }
        }

        notifyDataSetChanged();
    }

    public List<String> getPhones() {
        return phones;
    }

    public List<LocalContactsEntity> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return list!=null?list.size():0;
    }

    @Override
    public LocalContactsEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_local_contacts_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Example: rows 3 and 4 sort under "B"; both get section 66, getPositionForSection(66)
        // returns 3, so only row 3 shows the header.
        int section = getSectionForPosition(position);

        if(position == getPositionForSection(section)){
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(list.get(position).getSortLetters());
        }else{
            holder.tvLetter.setVisibility(View.GONE);
        }
        // The friend check runs before bindData so the hint is already decided for this row; since
        // it only runs here, isOkAdd reflects it only for rows that have been drawn.
        if(EmptyUtils.isNotEmpty(Constant.friendEntities)){
            confirmIsOkAdd(getItem(position));
        }
        holder.bindData(getItem(position));

        return convertView;
    }
    /**
     * Only ever lowers the flag, so a contact once marked stays not addable even if friendEntities
     * changes later.
     */
    private void   confirmIsOkAdd(LocalContactsEntity entity){
        for(FriendEntity friendEntity:Constant.friendEntities){
            if(friendEntity.getPhone().equals(entity.getPhone())){
                entity.setOkAdd(false);
            }
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the code of the first char of the sort letters as stored, or 0 when
        // Strings.isNull reports them missing.
        return !Strings.isNull(list.get(position).getSortLetters()) ? list.get(position).getSortLetters().charAt(0) : 0;
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int nextLetter) {
        // Linear scan from the top, so the first row of a group wins; -1 when no row starts with
        // that char.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == nextLetter) {
                return i;
            }
        }
        return -1;
    }

    class ViewHolder {
        @Bind(R.id.catalog)
        TextView tvLetter;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_select)
        ImageView ivSelect;
        @Bind(R.id.tv_hint)
        TextView tvHint;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindData(LocalContactsEntity entity) {
            tvName.setText(entity.getName());
            if(entity.isOkAdd()){
                tvHint.setVisibility(View.GONE);
                ivSelect.setVisibility(View.VISIBLE);
                // The mark reads the adapter's shared phone list, so every row with a selected
                // phone shows as selected.
                if(phones.contains(entity.getPhone())){
                    ivSelect.setImageResource(R.mipmap.img_select);
                }else{
                    ivSelect.setImageResource(R.mipmap.img_un_select);
                }
            }else{
                tvHint.setVisibility(View.VISIBLE);
                ivSelect.setVisibility(View.GONE);
            }
        }
    }
}
