/*
 * Event holding title and content strings, both null until assigned.
 */
package com.ixdelio.ddsafety.data.event.msg;

/**
 * description: 系统提示
 */

public class CustomSystemEvent {

    public String title;
    public String content;
}
