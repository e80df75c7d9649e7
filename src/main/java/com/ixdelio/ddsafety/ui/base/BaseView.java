/*
 * Contract for showing and hiding a progress indicator and for reporting errors.
 */
package com.ixdelio.ddsafety.ui.base;

/** 基类管理Activity,Fragment,dialog的显示和隐藏的接口
 */
public interface BaseView {
    public void showProgress(String msg);

    public void hideProgress();

    public void showError(String msg);
}
