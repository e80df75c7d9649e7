/*
 * ChangeOwnerDialog calls sure() when its confirm row is tapped.
 */
package com.ixdelio.ddsafety.widget;

/**
 * 弹窗确认回调接口
 */
public interface DialogSureInterface {
    void sure();
}
