/*
 * Confirmation dialog with a tip text, a cancel row and a confirm row. Every constructor runs
 * initView, which sets the layout and binds the annotated fields, so setText and setSure work
 * straight after construction. Cancel dismisses the dialog. Confirm only forwards to the
 * DialogSureInterface given to setDialogSureInterface and leaves dismissing to that callback.
 */
package com.ixdelio.ddsafety.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdelio.ddsafety.R;

public class ChangeOwnerDialog extends Dialog {
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.rl_cancle)
    RelativeLayout rlCancle;
    @Bind(R.id.rl_sure)
    RelativeLayout rlSure;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    private DialogSureInterface dialogSureInterface;

    public void setDialogSureInterface(DialogSureInterface dialogSureInterface) {
        this.dialogSureInterface = dialogSureInterface;
    }

    public ChangeOwnerDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    public ChangeOwnerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected ChangeOwnerDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();

    }

    /**
     * The layout must be set before ButterKnife.bind, because binding looks up the fields in the
     * content view. The empty ColorDrawable makes the window background transparent, so only the
     * layout's own background shows.
     */
    private void initView() {
        setContentView(R.layout.dialog_change_owner);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    @OnClick({R.id.rl_cancle,R.id.rl_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_cancle:
                dismiss();
                break;
            case R.id.rl_sure:
                // The callback must be set before this row is tapped, because it is called
                // directly.
                dialogSureInterface.sure();
                break;
        }
    }
    public void setText(String text){
        tvTip.setText(text);
    }
    public void setSure(String text){
        tvSure.setText(text);
    }
}
