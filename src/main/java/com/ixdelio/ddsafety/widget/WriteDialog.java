/*
 * Shows a text-entry dialog with a cancel area and a confirm area, and every constructor binds the
 * views through initView. Cancel dismisses the dialog. Confirm passes the typed text to the
 * listener given to setDialogWriteSureListener, or shows a short toast when the field is empty.
 * The listener is called with no null check, so it must be set before confirm is tapped with text
 * in the field.
 */
package com.ixdelio.ddsafety.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.libs.utils.Toasts;
import com.ixdelio.ddsafety.R;

public class WriteDialog extends Dialog {

    @Bind(R.id.et_tip)
    EditText     etTip;
    @Bind(R.id.rl_cancle)
    RelativeLayout rlCancle;
    @Bind( R.id.tv_sure )
    TextView tvSure;
    @Bind( R.id.rl_sure )
    RelativeLayout rlSure;

    private DialogWriteSureListener dialogWriteSureListener;

    public void setDialogWriteSureListener(DialogWriteSureListener dialogWriteSureListener) {
        this.dialogWriteSureListener = dialogWriteSureListener;
    }

    public WriteDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    public WriteDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();

    }

    protected WriteDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    /**
     * The layout must be set before ButterKnife.bind, because binding looks up the ids in the
     * content view. A no-argument ColorDrawable is transparent, so the window draws no background
     * of its own behind the layout.
     */
    private void initView() {
        setContentView( R.layout.dialog_write );
        ButterKnife.bind( this );
        getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    @OnClick({R.id.rl_cancle, R.id.rl_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel only dismisses the dialog, and the listener is not told about it.
            case R.id.rl_cancle:
                dismiss();
                break;
            // Confirm never dismisses the dialog itself, so it stays open after sure is called
            // unless the listener closes it.
            case R.id.rl_sure:
                // TextUtils.isEmpty only treats null or zero length as empty, so text made only of
                // spaces is passed on to the listener.
                if (TextUtils.isEmpty(etTip.getText().toString())){
                    Toasts.showShort(getContext(),"请输入内容");
                }else {
                    dialogWriteSureListener.sure(etTip.getText().toString());
                }
                break;
        }
    }

    public interface DialogWriteSureListener {
        void sure(String content);
    }
}
