package com.ixdelio.ddsafety.data.event.msg;

/**
 * description: 通知添加删除好友成功提示
 */

public class InformAddDeleteFriEvent {
    /**
     *  是否为操作
     */
    public boolean isOper;
}
