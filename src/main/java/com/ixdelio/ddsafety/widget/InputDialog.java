/*
 * Assembles its panel in code: a rounded white column holds a hidden title, a bordered single-line
 * EditText, a thin rule and a row of two weighted buttons, and MyBaseDialog shows it in a
 * transparent window 80% of the screen wide. The EditText is kept in a static field, so every
 * InputDialog shares it. Building a second dialog therefore replaces the field that the first
 * dialog's listeners would read through getText(). The setters change title, hint and listeners,
 * and show() sets button visibility, displays the dialog and gives the field focus.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builder-style dialog with a title, one single-line text field and two buttons (negative on the
 * left, positive on the right). builder() must run first.
 * <p>
 * The text field is static: the button listeners read it with {@link #getText()} and then call
 * {@link #setEtNull()}, which clears it and drops the reference (the next builder() makes a new
 * one). A button click dismisses the dialog and then calls its listener.
 */
public class InputDialog {
    /**
     * Written by builder(), read by getText() and setHint(), and set to null by setEtNull(); after
     * that, setHint() meets null until the next builder().
     */
    private static EditText etInput;

    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView btnNeg;
    private TextView btnPos;
    private View btnLine;
    /**
     * Set by the button setters, reset by builder(), and read by show() to pick the visible
     * buttons.
     */
    private boolean showPosBtn;
    private boolean showNegBtn;

    public InputDialog(Context context) {
        this.context = context;
    }

    public InputDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        // This drawable gives the panel its white rounded corners, since the dialog window itself
        // is transparent.
        root.setBackground(bg);

        txtTitle = new TextView(context);
        txtTitle.setTextColor(Color.BLACK);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txtTitle.setTypeface(Typeface.DEFAULT_BOLD);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setPadding(dp(16), dp(16), dp(16), 0);
        txtTitle.setVisibility(View.GONE);
        root.addView(txtTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        etInput = new EditText(context);
        etInput.setSingleLine(true);
        etInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        GradientDrawable etBg = new GradientDrawable();
        etBg.setColor(Color.WHITE);
        // A 1 px grey stroke outlines the field, because this background replaces the EditText's
        // default underline.
        etBg.setStroke(1, Color.parseColor("#CCCCCC"));
        etBg.setCornerRadius(dp(4));
        etInput.setBackground(etBg);
        etInput.setPadding(dp(8), dp(8), dp(8), dp(8));
        LinearLayout.LayoutParams etLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        etLp.setMargins(dp(16), dp(16), dp(16), dp(16));
        root.addView(etInput, etLp);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#DDDDDD"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        btnNeg = createButton();
        btnPos = createButton();
        btnLine = new View(context);
        btnLine.setBackgroundColor(Color.parseColor("#DDDDDD"));
        // Width 0 with weight 1 splits the row evenly between the buttons; one button alone fills
        // the row when the other is GONE.
        buttons.addView(btnNeg, new LinearLayout.LayoutParams(0, dp(48), 1f));
        buttons.addView(btnLine, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(btnPos, new LinearLayout.LayoutParams(0, dp(48), 1f));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = MyBaseDialog.getDialog(context, root);
        Window window = dialog.getWindow();
        if (window != null) {
            // SOFT_INPUT_STATE_VISIBLE asks for the keyboard to open when the dialog's window gets
            // focus.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        showPosBtn = false;
        showNegBtn = false;
        return this;
    }

    public InputDialog setCancelable(boolean cancel) {
        // Like every setter, this needs builder() first, because dialog is null before it.
        dialog.setCancelable(cancel);
        return this;
    }

    public InputDialog setTitle(String title) {
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(TextUtils.isEmpty(title) ? "提示" : title);
        return this;
    }

    public InputDialog setHint(String hint) {
        etInput.setHint(hint);
        return this;
    }

    public InputDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        // A null or empty label falls back to "确定" here, and to "取消" for the negative button.
        bindButton(btnPos, TextUtils.isEmpty(text) ? "确定" : text, listener);
        return this;
    }

    public InputDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        bindButton(btnNeg, TextUtils.isEmpty(text) ? "取消" : text, listener);
        return this;
    }

    public void show() {
        if (!showPosBtn && !showNegBtn) {
            setPositiveButton("确定", null);
        }
        btnPos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btnNeg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        // The divider between the buttons appears only when both buttons are shown.
        btnLine.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
        dialog.show();
        if (etInput != null) {
            etInput.requestFocus();
        }
    }

    /**
     * @return the trimmed text of the last built dialog's field, or "" if there is none
     */
    public static String getText() {
        return etInput == null ? "" : etInput.getText().toString().trim();
    }

    /**
     * Clears the field and releases it, so no Activity context is kept in the static field.
     */
    public static void setEtNull() {
        if (etInput != null) {
            etInput.setText("");
            etInput = null;
        }
    }

    private void bindButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and dismissal leaves the field
                // untouched, so the listener can still read it through getText(); only setEtNull()
                // clears it.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * Unlike the AlertDialog buttons, these get no ids, so a shared listener cannot tell them
     * apart by v.getId().
     */
    private TextView createButton() {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.parseColor("#FF8200"));
        button.setClickable(true);
        button.setVisibility(View.GONE);
        return button;
    }

    private int dp(float value) {
        // Rounds dp to pixels: 5 dp at density 1.5 gives 7.5 + 0.5 = 8.0, so the result is 8 px.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
