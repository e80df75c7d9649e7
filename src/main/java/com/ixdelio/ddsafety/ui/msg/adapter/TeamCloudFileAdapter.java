/*
 * Lists cloud files with an optional multi-select mode. The isCheck flag decides whether rows show
 * a check icon. selectFiles holds the ids of the chosen files. setSelectIndex toggles one id and
 * redraws every row, and onBindViewHolder paints each icon from that list. Outside check mode the
 * list is emptied during binding. setCheck does not refresh the list by itself, so a caller must
 * trigger a redraw to show the change.
 */
package com.ixdelio.ddsafety.ui.msg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.glide.GlideShowImageUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.work.UserFileEntity;
import com.ixdelio.ddsafety.util.FileIcons;
import com.netease.nim.uikit.common.util.file.FileUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TeamCloudFileAdapter extends AbstractRecyclerViewAdapter<UserFileEntity.FileClass> {

    private boolean isCheck;
    /**
     * Holds file ids, not positions. getSelectFiles returns this same list object.
     */
    private  List<String> selectFiles = new ArrayList<>();

    /**
     * @param context 上下文
     */
    public TeamCloudFileAdapter(Context context, OnItemViewClickListener onItemViewClickListener) {
        super(context);
        this.onItemViewClickListener = onItemViewClickListener;
    }

    public List<String> getSelectFiles() {
        return selectFiles;
    }

    /**
     * Toggles one file by its id. For example, the first call for index 2 adds its id and a second
     * call removes it. An id is added only when it is absent, so it never appears twice.
     */
    public void setSelectIndex(int index) {
        if(selectFiles.contains(getItem(index).getId())){
            selectFiles.remove(getItem(index).getId());
        }else {
            selectFiles.add(getItem(index).getId());
        }
       // Redraws all rows so the toggled row's check icon is painted from the updated list.
       notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_team_cloud_file, parent, false);
        return new TeamFileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Runs the base adapter's own binding before this class sets the row views.
        super.onBindViewHolder(holder, position);
        if (holder != null) {
            final TeamFileViewHolder teamFileViewHolder = (TeamFileViewHolder) holder;
            if(isCheck){
                if(selectFiles.contains(getItem(position).getId())){
                    teamFileViewHolder.ivCheck.setImageResource(R.mipmap.img_select);
                }else {
                    teamFileViewHolder.ivCheck.setImageResource(R.mipmap.img_un_select);
                }
                teamFileViewHolder.ivCheck.setVisibility(View.VISIBLE);
            }else {
                // With check mode off, binding any row discards every selected id.
                selectFiles.clear();
                teamFileViewHolder.ivCheck.setVisibility(View.GONE);
            }
           teamFileViewHolder.bindData(getItem(position));
        }
    }


    /**
     * Only stores the flag. Rows change on their next bind.
     */
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }


    static class TeamFileViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_check)
        ImageView ivCheck;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.iv_file_icon)
        ImageView ivFileIcon;

        public TeamFileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Always keeps two decimals and at least one integer digit, so 0.5 prints as 0.50.
         */
        DecimalFormat df = new DecimalFormat("#######0.00");

        void bindData(UserFileEntity.FileClass file) {
            // Shows the name followed by the size in kilobytes. For example, a size of 1536 gives
            // 1536 / 1024 = 1.5, shown as "1.50k".
            tvName.setText(file.getFile_name() + "   " + df.format((double) file.getSize() / 1024) + "k");
            // Any extension that contains a g, such as jpg or png, is loaded from the file URL.
            // Other files get a bundled icon chosen by file name, with no corner radius.
            if(FileUtil.getExtensionName(file.getFile_name()).contains("g")){
                GlideShowImageUtils.displayNetImage(ivFileIcon.getContext(),file.getFile_url(),ivFileIcon,R.mipmap.default_error);
            }else {
                GlideShowImageUtils.displayResourceRadiusImage(ivFileIcon.getContext(), FileIcons.bigIcon(file.getFile_name()),ivFileIcon,0,R.mipmap.default_error);
            }
        }
    }

}
