/*
 * Message dialog with an icon, built in steps: construct it with a Context, call builder() to
 * inflate the layout and create the Dialog, chain setMsg and setTitleIcon, then call show and
 * later dismissDialog.
 */
package com.ixdelio.ddsafety.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelio.ddsafety.R;

public class MsgDialog {
    private Context context;
    private Dialog dialog;
    private TextView msgTv;
    private ImageView titleIcon;

    public MsgDialog(Context context) {
        this.context = context;

    }

    /**
     * Must run before any other method, because setMsg, setTitleIcon, show and dismissDialog all
     * use the views and Dialog created here. Calling it again replaces them with fresh ones.
     */
    public MsgDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.msg_dialog, null);

        // 获取自定义Dialog布局中的控件
        msgTv = (TextView) view.findViewById(R.id.msg_tv);
        titleIcon = (ImageView) view.findViewById(R.id.iv_icon);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.my_dialog_style);
        dialog.setContentView(view);

        return this;
    }


    //设置消息类容
    public MsgDialog setMsg(String msg) {
        msgTv.setText(msg);
        return this;
    }

     //设置标题icon
    public MsgDialog setTitleIcon(@DrawableRes int resId) {
        titleIcon.setImageResource(resId);
        return this;
    }



    public void dismissDialog() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();

    }

}
