/*
 * Event carrying one int, rbId, set by the constructor; the field is public and mutable.
 */
package com.ixdelio.ddsafety.data.event;

/**
 * description:底部逐个界面切换
 */

public class SwitchTabEvent {

    public int rbId;
    public SwitchTabEvent(int id){
        this.rbId = id;
    }
}
