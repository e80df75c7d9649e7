/*
 * Creates title-less dialogs from a content view or from a layout id. The layout variant inflates
 * the layout and passes the view to the view variant. The view variant sets the content, clears
 * the window background and sets the window width.
 */
package com.ixdelio.ddsafety.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A title-less dialog on a transparent window that shows a caller-supplied content view, 80% of
 * the screen wide. Callers wire the buttons through findViewById and show/dismiss it themselves.
 */
public class MyBaseDialog extends Dialog {

    public MyBaseDialog(Context context) {
        super(context);
        // The no-title feature must be requested before setContentView adds content, so it is done
        // in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * @param view the content view
     */
    public static MyBaseDialog getDialog(Context context, View view) {
        MyBaseDialog dialog = new MyBaseDialog(context);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // For example, a screen 1080 px wide gives a dialog 864 px wide.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
        return dialog;
    }

    /**
     * @param layoutRes the layout inflated as the content view
     */
    public static MyBaseDialog getDialog(Context context, @LayoutRes int layoutRes) {
        // Inflating with a null parent drops the layout root's own layout_ attributes.
        return getDialog(context, LayoutInflater.from(context).inflate(layoutRes, null));
    }
}
