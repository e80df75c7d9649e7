/*
 * Builds its dialog view tree in code: a rounded white vertical panel holds the title, the
 * message, a thin rule, and a row with the two buttons and a divider between them. MyBaseDialog
 * then places this panel on a transparent window. The setters only change texts, listeners and two
 * flags on those views, and show() turns the flags into button and divider visibility right before
 * displaying. Because every view field is created in builder(), any setter or show() called before
 * it meets null fields.
 */
package com.ixdelio.ddsafety.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdelio.ddsafety.R;

/**
 * Builder-style confirm dialog with a title, a message and up to two buttons (negative on the
 * left, positive on the right). builder() must run first, because it creates the dialog.
 * <p>
 * The buttons carry the ids R.id.btn_neg and R.id.btn_pos, so a shared View.OnClickListener can
 * tell them apart. A button click dismisses the dialog and then calls its listener (which may be
 * null). When no button was set, a single "确定" button that only dismisses is shown.
 */
public class AlertDialog {
    private final Context context;
    /**
     * Created anew by each builder() call; the button listeners read this field at click time, so
     * they dismiss whichever dialog is current.
     */
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private TextView btnNeg;
    private TextView btnPos;
    private View btnLine;
    /**
     * Set by the button setters and reset by builder(); show() reads them to decide which buttons
     * appear.
     */
    private boolean showPosBtn;
    private boolean showNegBtn;

    public AlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Creates the dialog and its views; each call replaces any earlier dialog.
     */
    public AlertDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        // This drawable gives the panel its white rounded corners, since MyBaseDialog makes the
        // window behind it transparent.
        root.setBackground(bg);

        txtTitle = new TextView(context);
        txtTitle.setTextColor(Color.BLACK);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setPadding(dp(16), dp(16), dp(16), 0);
        // Title and message start hidden and become visible only through setTitle and setMsg, so
        // an unused one takes no space.
        txtTitle.setVisibility(View.GONE);
        root.addView(txtTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        txtMsg = new TextView(context);
        txtMsg.setTextColor(Color.DKGRAY);
        txtMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txtMsg.setGravity(Gravity.CENTER);
        txtMsg.setPadding(dp(16), dp(16), dp(16), dp(16));
        txtMsg.setVisibility(View.GONE);
        root.addView(txtMsg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#DDDDDD"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        btnNeg = createButton(R.id.btn_neg);
        btnPos = createButton(R.id.btn_pos);
        btnLine = new View(context);
        btnLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
        // Both buttons get width 0 with weight 1, so they split the row evenly; when one is GONE,
        // the other fills the whole row.
        buttons.addView(btnNeg, new LinearLayout.LayoutParams(0, dp(48), 1f));
        buttons.addView(btnLine, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(btnPos, new LinearLayout.LayoutParams(0, dp(48), 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = MyBaseDialog.getDialog(context, root);
        showPosBtn = false;
        showNegBtn = false;
        return this;
    }

    public AlertDialog setTitle(String title) {
        txtTitle.setVisibility(View.VISIBLE);
        // A null or empty title falls back to "提示" instead of an empty header.
        txtTitle.setText(TextUtils.isEmpty(title) ? "提示" : title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setVisibility(View.VISIBLE);
        txtMsg.setText(msg == null ? "" : msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        bindButton(btnPos, TextUtils.isEmpty(text) ? "确定" : text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        bindButton(btnNeg, TextUtils.isEmpty(text) ? "取消" : text, listener);
        return this;
    }

    public void show() {
        if (!showPosBtn && !showNegBtn) {
            setPositiveButton("确定", null);
        }
        // The divider between the buttons is shown only when both buttons are, so a single button
        // has no stray line beside it.
        btnPos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btnNeg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        btnLine.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    private void bindButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the caller's listener runs, so the listener is
                // free to open another dialog. The view passed on is the clicked button, and its
                // id tells positive from negative.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    private TextView createButton(int id) {
        TextView button = new TextView(context);
        button.setId(id);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#FF8200"));
        button.setClickable(true);
        // Buttons start GONE, and show() decides their final visibility.
        button.setVisibility(View.GONE);
        return button;
    }

    private int dp(float value) {
        // Converts dp to pixels with rounding: 5 dp at density 1.5 is 7.5, and adding 0.5 gives
        // 8.0, so the result is 8 px.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
