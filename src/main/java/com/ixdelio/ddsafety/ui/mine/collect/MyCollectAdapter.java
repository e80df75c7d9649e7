/*
 * Shows collected items as rows and keeps the selection state for the collection screen's edit
 * mode. selectMap maps each item id to whether it is selected. In edit mode a row tap flips that
 * entry; allSelect and allUnSelect set it for every loaded item; and the activity reads it through
 * getSelectMap to build a delete request. isShow switches between edit mode, where the check icon
 * shows and taps select, and normal mode, where taps go to the item-click listener. Each change
 * calls notifyDataSetChanged so the visible rows redraw.
 */
package com.ixdelio.ddsafety.ui.mine.collect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.base.AbstractRecyclerViewAdapter;
import com.hy.libs.utils.DateUtil;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.mine.CollectionEntity;

import java.util.HashMap;
import java.util.Map;

public class MyCollectAdapter extends AbstractRecyclerViewAdapter<CollectionEntity> {

    private boolean isShow;
    /**
     * Keyed by item id rather than position, so a selection stays with its item across reloads.
     * Nothing here removes entries, so ids from earlier loads can remain in the map.
     */
    private Map<String, Boolean> selectMap = new HashMap<>();

    /**
     * The selection map is not cleared, so earlier choices show again the next time edit mode is
     * turned on.
     */
    public void setShow(boolean show) {
        isShow = show;
        notifyDataSetChanged();
    }

    public void allSelect() {
        // items is the base adapter's list. Only items already loaded are marked, so rows added
        // later by load-more start unselected.
        for (CollectionEntity m : items) {
            selectMap.put(m.getId(), true);
        }
        notifyDataSetChanged();
    }

    public void allUnSelect() {
        for (CollectionEntity m : items) {
            selectMap.put(m.getId(), false);
        }
        notifyDataSetChanged();
    }

    public Map<String, Boolean> getSelectMap() {
        return selectMap;
    }

    protected MyCollectAdapter(Context context, OnItemViewClickListener listener) {
        super(context);
        // The activity passes itself in here, so row taps outside edit mode reach its onViewClick.
        this.onItemViewClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_collect_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        if (holder instanceof ViewHolder) {
            final ViewHolder vh = (ViewHolder) holder;
            final CollectionEntity entity = getItem(position);
            // A new listener is attached on every bind, capturing that bind's entity and position.
            vh.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isShow) {
                        // A missing key counts as unselected, so the first tap stores true and
                        // each later tap inverts it, for example true, then false, then true.
                        if (selectMap.containsKey(entity.getId())) {
                            selectMap.put(entity.getId(), !selectMap.get(entity.getId()));
                        } else {
                            selectMap.put(entity.getId(), true);
                        }

                        notifyDataSetChanged();

                    } else {
                        if (onItemViewClickListener != null) {
                            onItemViewClickListener.onViewClick(v, position);
                        }
                    }
                }
            });
            // Both a missing id and a false entry show the unselected icon, so rows start
            // unchecked.
            if (selectMap.containsKey(entity.getId())) {
                if (selectMap.get(entity.getId())) {
                    vh.ivSelect.setImageResource(R.mipmap.img_select);
                } else {
                    vh.ivSelect.setImageResource(R.mipmap.img_un_select);
                }
            } else {
                vh.ivSelect.setImageResource(R.mipmap.img_un_select);
            }
            if (isShow) {
                vh.ivSelect.setVisibility(View.VISIBLE);
            } else {
                vh.ivSelect.setVisibility(View.GONE);
            }
            vh.tvName.setText(entity.getTitle());
            // Any content containing '<' is not shown; the detail line is left empty instead.
            if(entity.getContent().contains("<")){
                vh.tvDetail.setText("");
            }else{
                vh.tvDetail.setText(entity.getContent());
            }
            // update_time is multiplied by 1000L, which turns seconds into the milliseconds the
            // formatter expects and does the multiplication in long. For example, 1500000000
            // becomes 1500000000000 without int overflow.
            vh.tvTime.setText(DateUtil.formatDateTime(entity.getUpdate_time() * 1000L, "yyyy-MM-dd"));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_select)
        ImageView ivSelect;
        @Bind(R.id.iv_icon)
        ImageView ivIcon;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_detail)
        TextView tvDetail;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.layout_item)
        RelativeLayout layoutItem;

        ViewHolder(View view) {
            super(view);
            ivSelect = (ImageView) view.findViewById(R.id.iv_select);
            ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvDetail = (TextView) view.findViewById(R.id.tv_detail);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            layoutItem = (RelativeLayout) view.findViewById(R.id.layout_item);
        }
    }
}
