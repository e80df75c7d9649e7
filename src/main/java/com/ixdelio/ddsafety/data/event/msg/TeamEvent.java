package com.ixdelio.ddsafety.data.event.msg;

/**
 * description: 解散群或者更新，删除群 event
 */

public class TeamEvent {

    /**
     * 更新群信息
     */
    public boolean infrom = false;

    /**
     * This is the session id of the affected team, null unless the sender sets it.
     */
    public String sessionId;
}
