/*
 * Binds LocalRecentContact items to three row kinds. Each kind is registered with a layout and
 * holder class. getViewType picks the kind per item, and getItemKey gives each item an identity
 * string. Holders reach the shared callback through the adapter.
 */
package com.netease.nim.uikit.recent.adapter;

import android.support.v7.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.model.LocalRecentContact;
import com.netease.nim.uikit.recent.RecentContactsCallback;
import com.netease.nim.uikit.recent.holder.CommonRecentViewHolder;
import com.netease.nim.uikit.recent.holder.GroupRecentViewHolder;
import com.netease.nim.uikit.recent.holder.TeamRecentViewHolder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.List;

public class RecentContactAdapter extends BaseMultiItemQuickAdapter<LocalRecentContact, BaseViewHolder> {
    private RecentContactsCallback callback;

    //创建适配器，添加itemType和item对应的布局文件和ViewHolder；
    public RecentContactAdapter(RecyclerView recyclerView, List<LocalRecentContact> data) {
        super(recyclerView, data);

        // Common and group rows share one layout but bind through different holder classes; team
        // rows use their own layout.
        addItemType(ViewType.VIEW_TYPE_COMMON, R.layout.nim_recent_contact_list_item, CommonRecentViewHolder.class);
        addItemType(ViewType.VIEW_TYPE_GROUP, R.layout.nim_recent_contact_list_item, GroupRecentViewHolder.class);
        addItemType(ViewType.VIEW_TYPE_TEAM, R.layout.layout_team_contact_item, TeamRecentViewHolder.class);
    }

    @Override
    protected int getViewType(LocalRecentContact item) {
        // A non-null teamId wins over session type. So a Team session with teamId set is TEAM, and
        // one without it is GROUP. Everything else is COMMON.
        return item.getTeamId() != null ? ViewType.VIEW_TYPE_TEAM : item.getSessionType() == SessionTypeEnum.Team ? ViewType.VIEW_TYPE_GROUP : ViewType.VIEW_TYPE_COMMON;
    }

    @Override
    protected String getItemKey(LocalRecentContact item) {
        StringBuilder sb = new StringBuilder();
        // Key is the session type's value, "_", then the contact id, so one contact id under two
        // session types gives two distinct keys.
        sb.append(item.getSessionType().getValue()).append("_").append(item.getContactId());
        return sb.toString();
    }

    public RecentContactsCallback getCallback() {
        return callback;
    }

    /**
     * May stay null; holders read it through getCallback at bind time, so it can be set after
     * construction.
     */
    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    interface ViewType {
        int VIEW_TYPE_COMMON = 1;
        int VIEW_TYPE_GROUP = 2;
        int VIEW_TYPE_TEAM = 3;
    }
}
