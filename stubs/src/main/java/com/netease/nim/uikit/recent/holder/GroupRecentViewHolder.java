// Stand-in for NetEase's NIM UI kit, which no registry serves: only the members this app calls.
package com.netease.nim.uikit.recent.holder;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.model.LocalRecentContact;

/** A chat-group session: the group's name and picture, the last message with its sender. */
public class GroupRecentViewHolder extends CommonRecentViewHolder {

    public GroupRecentViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getName(LocalRecentContact data) {
        return data.getTeamName() != null ? data.getTeamName() : data.getContactId();
    }

    @Override
    protected void loadPortrait(HeadImageView head, LocalRecentContact data) {
        head.doLoadImage(data.getTeamIcon(), R.drawable.ic_team, HeadImageView.DEFAULT_AVATAR_THUMB_SIZE);
    }

    @Override
    protected String getDigest(LocalRecentContact data) {
        String digest = super.getDigest(data);
        return data.getFromNick() != null ? data.getFromNick() + ": " + digest : digest;
    }
}
