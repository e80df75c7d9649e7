package com.ixdelio.ddsafety.ui.msg;

import com.hy.libs.utils.ResourceUtils;
import com.ixdelio.ddsafety.R;
import com.ixdelio.ddsafety.data.entity.msg.DTeamMsgFunctionEntity;
import com.ixdelio.ddsafety.ui.MApplication;
import com.ixdelio.ddsafety.ui.msg.activity.DTeamFileActivity;
import com.ixdelio.ddsafety.ui.msg.activity.TeamInfoActivity;
import com.ixdelio.ddsafety.ui.work.notice.NoticeListActivity;
import com.ixdelio.ddsafety.ui.work.reporting.ReportingListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Static menu list for the team message screen, shared by every caller. The entries keep the order
 * in which they are added.
 */
public class StoreMenuCache {

    private static List<DTeamMsgFunctionEntity> teamMenuItems = new ArrayList<>();

    /**
     * 初始化item
     */
    private static void initTeamMainItems() {
        teamMenuItems.add(new DTeamMsgFunctionEntity(TeamInfoActivity.class, ResourceUtils.getString(MApplication.getAppContext(), R.string.tv_team_msg), R.mipmap.icon_d_team_msg));
        teamMenuItems.add(new DTeamMsgFunctionEntity(NoticeListActivity.class, ResourceUtils.getString(MApplication.getAppContext(), R.string.tv_team_inform), R.mipmap.icon_inform));
        teamMenuItems.add(new DTeamMsgFunctionEntity(ReportingListActivity.class, ResourceUtils.getString(MApplication.getAppContext(), R.string.tv_team_report), R.mipmap.icon_upload));
        teamMenuItems.add(new DTeamMsgFunctionEntity(DTeamFileActivity.class, ResourceUtils.getString(MApplication.getAppContext(), R.string.tv_team_cloud), R.mipmap.icon_cloud_file));
    }

    /**
     * Each call appends the four entries again. Call clearTeamMenuItems first, or the list repeats.
     * The shared list itself is returned, so callers' changes show up for everyone.
     */
    public static List<DTeamMsgFunctionEntity> getTeamMenuItems() {
        initTeamMainItems();
        return teamMenuItems;
    }

    /**
     * Empties the shared list so the next getTeamMenuItems call starts from zero.
     */
    public static void clearTeamMenuItems() {
        teamMenuItems.clear();
}
}
