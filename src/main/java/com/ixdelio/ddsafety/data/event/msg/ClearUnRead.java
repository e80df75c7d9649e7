/*
 * Event with public type and amount ints, both -1 until assigned.
 */
package com.ixdelio.ddsafety.data.event.msg;

/**
 * description: 清除未读
 */

public class ClearUnRead {

    public int type = -1;
    public int amount = -1;
}
