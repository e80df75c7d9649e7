package com.ixdelio.ddsafety.data.event.msg;

/**
 * Describe:删除最近会话event
 */

public class DeleteRecent {

    /**
     * 会话id
     */
    public String sessionId;
}
