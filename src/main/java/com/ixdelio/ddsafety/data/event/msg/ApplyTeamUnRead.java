package com.ixdelio.ddsafety.data.event.msg;

/**
 * Describe:群申请信息数量
 */

public class ApplyTeamUnRead {

    /**
     * 未读信息
     */
    public int unread =-1;
}
