/*
 * Backs an ExpandableListView of shared files, one group per UserFileEntity2 and one child per
 * file inside it. Group and child views are filled straight from the current list. A read flag and
 * an ordered list of checked file ids form the selection state: getChildView draws a check mark
 * from that state, setSelectIndex changes it, and setRead and setFiles can clear it. getFileIds
 * hands out a copy for the caller to act on.
 */
package com.ixdelio.ddsafety.ui.work.sharefile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.work.UserFileEntity;
import com.ixdelio.ddsafety.data.entity.work.UserFileEntity2;
import com.ixdelio.ddsafety.util.FileIcons;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 共享文件列表: one group per time period (UserFileEntity2.getTimeType), its files as children.
 * In read mode (the default) a file only shows; out of it every file has a check mark and
 * setSelectIndex toggles it. Selection is kept by file id and cleared when read mode returns.
 */
public class ShareFileListAdapter extends BaseExpandableListAdapter {
    /**
     * Null means no groups; each group's getFiles may also be null, and then the group has no
     * children.
     */
    private List<UserFileEntity2> files;
    /**
     * true means no check marks are shown and selection is empty.
     */
    private boolean read = true;
    /**
     * Checked ids in the order they were checked; an id is added only when it is absent, so it
     * never appears twice.
     */
    private final List<String> fileIds = new ArrayList<>();
    /**
     * Pattern giving at least one integer digit and exactly two decimals, for example 0.5 becomes
     * "0.50".
     */
    private final DecimalFormat df = new DecimalFormat("#######0.00");

    /**
     * Starts with no groups until setFiles is called.
     */
    public ShareFileListAdapter() {
        this(null);
    }

    public ShareFileListAdapter(List<UserFileEntity2> files) {
        this.files = files;
    }

    /**
     * null empties the list.
     */
    public void setFiles(List<UserFileEntity2> files) {
        // Selection is cleared with every new list, so ids checked in the old list never carry
        // over.
        this.files = files;
        fileIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Checks the file if it is unchecked, unchecks it otherwise.
     */
    public void setSelectIndex(int groupPosition, int childPosition) {
        // List.remove returns false when the id was not present, and only then is it added. For
        // example, checking A, then B, then A again leaves [B].
        String id = getChild(groupPosition, childPosition).getId();
        if (!fileIds.remove(id)) {
            fileIds.add(id);
        }
        notifyDataSetChanged();
    }

    public void setRead(boolean read) {
        // Leaving read mode keeps any existing selection; only switching back to read mode clears
        // it.
        this.read = read;
        if (read) {
            fileIds.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isRead() {
        return read;
    }

    /**
     * The ids of the checked files, in the order they were checked.
     */
    public List<String> getFileIds() {
        // A copy is returned, so the caller cannot change the adapter's selection through it.
        return new ArrayList<>(fileIds);
    }

    @Override
    public int getGroupCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose file list is null counts as having no children instead of failing.
        List<UserFileEntity.FileClass> children = getGroup(groupPosition).getFiles();
        return children == null ? 0 : children.size();
    }

    @Override
    public UserFileEntity2 getGroup(int groupPosition) {
        return files.get(groupPosition);
    }

    @Override
    public UserFileEntity.FileClass getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getFiles().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_file_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(getGroup(groupPosition).getTimeType());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_file_child, parent, false);
        }
        UserFileEntity.FileClass file = getChild(groupPosition, childPosition);
        ImageView ivSelect = (ImageView) convertView.findViewById(R.id.iv_select);
        // Visibility is set in both branches because convertView may be reused from the other
        // mode.
        if (read) {
            ivSelect.setVisibility(View.GONE);
        } else {
            ivSelect.setVisibility(View.VISIBLE);
            ivSelect.setImageResource(fileIds.contains(file.getId()) ? R.mipmap.img_select : R.mipmap.img_un_select);
        }
        ((ImageView) convertView.findViewById(R.id.iv_file_icon)).setImageResource(FileIcons.smallIcon(file.getFile_name()));
        ((TextView) convertView.findViewById(R.id.tv_file_name)).setText(file.getFile_name());
        ((TextView) convertView.findViewById(R.id.tv_size)).setText(df.format((double) file.getSize() / 1024) + "k");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every file row is selectable, so child clicks reach the list's listener, which can then
        // call setSelectIndex.
        return true;
    }
}
