/*
 * Integer codes for the kinds of custom attachment; InformAttachment passes INFORM to its base
 * class.
 */
package com.ixdelio.ddsafety.ui.msg.session.extention;

public interface CustomAttachmentType {
    /**
     * 通知
     */
    public static final int INFORM = 1;

    /**
     * 统计
     */
    public static final int STATISTIC = 2;

    /**
     * 签到
     */
    public static final int SIGN = 3;

    /**
     * 投票
     */
    public static final int VOTE = 4;

    public static final int Sticker = 5;

    public static final int FILE = 100;
}
