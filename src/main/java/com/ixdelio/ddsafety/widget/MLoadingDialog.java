package com.ixdelio.ddsafety.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixdelio.ddsafety.R;

/**
 * 加载的弹窗
 */
public class MLoadingDialog {
    /**
     * One shared dialog, so at most one loading dialog is visible at a time.
     */
    private static Dialog mDialog;
    private static TextView mInfo;

    /**
     * 显示加载框
     *
     * @param context 上下文
     */
    public static void show(Activity context) {
        // With empty info the layout's default message is shown, and the back key can cancel.
        show(context, "", true);
    }

    /**
     * 显示加载框
     *
     * @param context 上下文
     * @param info    提示信息
     */
    public static void show(Activity context, String info) {
        show(context, info, true);
    }

    /**
     * 显示加载框
     *
     * @param context  上下文
     * @param info     提示信息
     * @param listener 取消监听
     */
    public static void show(Activity context, String info, DialogInterface.OnCancelListener listener) {
        show(context, info, true, listener);
    }

    /**
     * 显示加载框
     *
     * @param context    上下文
     * @param info       提示信息
     * @param canBackClose  点击后退按钮是否可以取消
     */
    public static void show(Activity context, String info, boolean canBackClose) {
        show(context, info, canBackClose, null);
    }

    /**
     * 显示加载框
     *
     * @param context    上下文
     * @param info       提示信息
     * @param canBackClose  点击后退按钮是否可以取消
     * @param listener   取消监听
     */
    public static void show(Activity context, String info, boolean canBackClose, DialogInterface.OnCancelListener listener) {
        // A call made while a dialog is already showing is ignored, including its new text,
        // back-key setting and listener.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = new Dialog(context, R.style.RoundDialogStyle);
            mDialog.setContentView(context.getLayoutInflater().inflate(R.layout.dialog_progress, null));
            mDialog.setCanceledOnTouchOutside(false);//设置外部点击是否可取消。true可取消，false不可取消
            mDialog.setCancelable(canBackClose);//设置返回键是否需要关闭窗口，true可关闭，false不可关闭
            // The listener may be null, as the three-argument overload passes.
            mDialog.setOnCancelListener(listener);
            mInfo = (TextView) mDialog.findViewById(R.id.tv_msg);
            // Null or empty info keeps the text from the layout.
            if (!TextUtils.isEmpty(info)) {
                mInfo.setText(info);
            }
            mDialog.show();
        }
    }

    /**
     * 判断当前加载框是否显示
     */
    public static boolean isShow(){
        if (mDialog!=null&&mDialog.isShowing()){
            return true;
        }else {
            return false;
        }
    }
    /**
     * 关闭加载框
     */
    public static void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when not showing, so the next show builds a new dialog for the Activity it
        // is given.
        mDialog = null;
    }
}
