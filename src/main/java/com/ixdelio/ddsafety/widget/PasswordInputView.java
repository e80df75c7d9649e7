/*
 * Draws a six-box numeric password field over an EditText. init sets up the paints and limits the
 * input, and onDraw paints a rounded frame split into equal boxes with one filled dot per entered
 * character. onSelectionChanged keeps the caret at the end of the text. The EditText still owns
 * the text, so each draw reads the dot count from getText().
 */
package com.ixdelio.ddsafety.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * A numeric password field shown as six boxes, with a dot in each box that holds a digit. It is
 * an EditText: getText()/setText() work as usual, and at most six characters are accepted.
 */
public class PasswordInputView extends AppCompatEditText {
    private static final int LENGTH = 6;

    /**
     * The stroke is one dp wide, because init sets it to density; onDraw insets everything by half
     * the stroke so the outer edge is not clipped by the view bounds.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Set once in init and used for both the one-dp stroke and the 4 dp corner radius.
     */
    private float density;

    public PasswordInputView(Context context) {
        super(context);
        init(context);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);
        // Replaces any filters set from XML, so six characters is the only limit; the LengthFilter
        // also truncates text passed to setText.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // With no cursor and no long-press menu there are no selection handles, which keeps the
        // view in line with onSelectionChanged.
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text itself is not drawn; only the boxes and one dot per character.
        float half = borderPaint.getStrokeWidth() / 2;
        // Example: at density 2 the stroke is 2 px and half is 1; a 302 by 50 view gives a 300 by
        // 48 frame from (1,1) to (301,49).
        float width = getWidth() - 2 * half;
        float height = getHeight() - 2 * half;
        float radius = 4 * density;
        rect.set(half, half, half + width, half + height);
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
        // In that example each box is 300 / 6 = 50 px wide, and the loop draws five dividers at x
        // = 51, 101, 151, 201 and 251.
        float boxWidth = width / LENGTH;
        for (int i = 1; i < LENGTH; i++) {
            float x = half + boxWidth * i;
            canvas.drawLine(x, half, x, half + height, borderPaint);
        }
        int count = getText() == null ? 0 : Math.min(getText().length(), LENGTH);
        // The dot radius is an eighth of the box's smaller side: min(50, 48) / 8 = 6 px, so dots
        // shrink with short or narrow views.
        float dotRadius = Math.min(boxWidth, height) / 8;
        float cy = half + height / 2;
        for (int i = 0; i < count; i++) {
            // The dot sits at the centre of box i: box 0 at x = 1 + 0 + 25 = 26, box 1 at x = 76.
            canvas.drawCircle(half + boxWidth * i + boxWidth / 2, cy, dotRadius, dotPaint);
        }
    }

    /**
     * Keeps the selection at the end, so input always appends and delete removes the last digit.
     */
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        int length = getText() == null ? 0 : getText().length();
        // setSelection calls back into this method, and the second call sees selection equal to
        // length and stops; so taps never move the caret away from the end.
        if (selStart != length || selEnd != length) {
            setSelection(length);
        }
    }
}
