/*
 * Circular progress view made of a full background ring, an arc or pie wedge proportional to
 * progress / max, and optional centre text. The constructor reads colours, sizes, max, text
 * visibility and style from XML attributes. The setters change these values, but only setProgress
 * triggers a redraw. onDraw reconfigures the single shared Paint for each element in turn and
 * centres everything on width / 2 for both x and y.
 */
package com.ixdelio.ddsafety.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.ixdelio.ddsafety.R;

public class RoundProgressBar extends View {
    private Paint.Cap bigRoundCap = Paint.Cap.BUTT;
    private Paint.Cap progressRoundCap = Paint.Cap.BUTT;
    private Paint paint;
    private int roundColor;
    private int roundProgressColor;
    private int textColor;
    private float textSize;
    private float roundWidth;
    private float roundProgressWidth;
    private int max;
    private int progress;
    private boolean textIsDisplayable;
    private int style;
    private int startAngle;
    public static final int STROKE = 0;
    public static final int FILL = 1;

    private Integer showType;//显示类型 1:8/21人  2:39%
    private String employer;

    public RoundProgressBar(Context context) {
        this(context, (AttributeSet) null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
        // Attributes are read by position in the RoundProgressBar styleable array, so indices 0 to
        // 8 must match that array's declared order.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        this.roundColor = mTypedArray.getColor(0, -65536);
        this.roundProgressColor = mTypedArray.getColor(1, -16711936);
        this.textColor = mTypedArray.getColor(4, -16711936);
        this.textSize = mTypedArray.getDimension(5, 15.0F);
        this.roundWidth = mTypedArray.getDimension(2, 5.0F);
        this.max = mTypedArray.getInteger(6, 100);
        this.textIsDisplayable = mTypedArray.getBoolean(7, true);
        this.style = mTypedArray.getInt(8, 0);
        this.roundProgressWidth = mTypedArray.getDimension(3, 0.0F);
        // A progress width of 0, which is the default, makes the arc use the ring's width.
        if (roundProgressWidth == 0.0F) {
            this.roundProgressWidth = roundWidth;
        }
        mTypedArray.recycle();
    }

    public void setBigRoundCap(Paint.Cap bigRoundCap) {
        this.bigRoundCap = bigRoundCap;
    }

    public void setProgressRoundCap(Paint.Cap progressRoundCap) {
        this.progressRoundCap = progressRoundCap;
    }

    public void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textIsDisplayable = textIsDisplayable;
    }

    public int getCricleColor() {
        return this.roundColor;
    }

    public void setCricleColor(int cricleColor) {
        this.roundColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return this.roundProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.roundProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return this.textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return this.roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getEmployer() {
        return employer;
    }

    public void setEmployer(String employer) {
        this.employer = employer;
    }

    public synchronized int getMax() {
        return this.max;
    }

    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        } else {
            this.max = max;
        }
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    public synchronized int getProgress() {
        return this.progress;
    }

    /**
     * Negative values throw, and values above max are clamped to max: with max 100,
     * setProgress(130) stores 100. postInvalidate allows this to be called from a background
     * thread.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        } else {
            if (progress > this.max) {
                progress = this.max;
            }

            if (progress <= this.max) {
                this.progress = progress;
                this.postInvalidate();
            }

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centre = this.getWidth() / 2;
        // This radius keeps the arc's stroke inside the view. With width 200 and progress width
        // 10, centre is 100 and radius is 95, so the stroke spans 90 to 100 px from the centre.
        float radius = (float) centre - this.roundProgressWidth / 2.0F;
        this.paint.setColor(this.roundColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.roundWidth);
        this.paint.setStrokeCap(this.bigRoundCap);
        this.paint.setAntiAlias(true);
        // The ring is inset by half its own width, so the ring and the arc share the outer edge at
        // the view boundary. Differing widths make them reach different distances inward.
        canvas.drawCircle((float) centre, (float) centre, (float) centre - this.roundWidth / 2.0F, this.paint);
        this.paint.setStrokeWidth(0.0F);
        this.paint.setColor(this.textColor);
        this.paint.setTextSize(this.textSize);
        this.paint.setTypeface(Typeface.defaultFromStyle(0));
        // Percent is truncated: progress 8 of max 21 gives 38.09, shown as 38%. With max 0 and
        // progress 0 the division is NaN, which the int cast turns into 0.
        int percent = (int) ((float) this.progress / (float) this.max * 100.0F);
        float textWidth = this.paint.measureText(percent + "%");
        // Text is drawn only in STROKE style. The textSize / 2 offset roughly centres the baseline
        // vertically.
        if (this.textIsDisplayable && this.style == 0) {
            if (showType != null) {
                if (showType == 1) {
                    // Type 1 draws progress followed directly by employer, so progress 8 with
                    // employer "/21" shows 8/21, centred by its own measured width.
                    textWidth = paint.measureText(progress + employer);
                    canvas.drawText(progress + employer, (float) centre - textWidth / 2, (float) centre + textSize / 2, paint);
                } else if (showType == 2) {
                    // Type 2 stacks two lines, 25 px above and 25 px below centre. Both are placed
                    // using the percent text's width, with the employer line a further 18 px to
                    // the left.
                    canvas.drawText(percent + "%", (float) centre - textWidth / 2, (float) centre + textSize / 2 - 25, paint);
                    canvas.drawText(employer, (float) centre - textWidth / 2 - 18, (float) centre + textSize / 2 + 25, paint);
                }
            } else {
                canvas.drawText(percent + "%", (float) centre - textWidth / 2.0F, (float) centre + this.textSize / 2.0F, this.paint);
            }
        }

        // At progress 0 no arc is drawn, and only the ring and text appear.
        if (this.progress > 0) {
            this.paint.setStrokeCap(this.progressRoundCap);
            this.paint.setStrokeWidth(this.roundProgressWidth);
            this.paint.setColor(this.roundProgressColor);
            RectF oval = new RectF((float) centre - radius, (float) centre - radius, (float) centre + radius, (float) centre + radius);
            switch (this.style) {
                case STROKE:
                    this.paint.setStyle(Paint.Style.STROKE);
                    if (this.progress != 0 & this.max != 0) {
                        // The sweep uses integer degrees: progress 8 of 21 gives 2880 / 21 = 137.
                        // STROKE starts at startAngle, where 0 points to three o'clock and angles
                        // grow clockwise.
                        canvas.drawArc(oval, (float) this.startAngle, (float) (this.progress * 360 / this.max), false, this.paint);
                    } else {
                        // Reached when max is 0 while progress is still positive, which setMax(0)
                        // after setProgress allows. The full ring is then drawn.
                        canvas.drawArc(oval, 0.0F, 360.0F, false, this.paint);
                    }
                    break;
                case FILL:
                    this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    if (this.progress != 0 & this.max != 0) {
                        // FILL draws a pie wedge from the centre that always starts at 0 and
                        // ignores startAngle.
                        canvas.drawArc(oval, 0.0F, (float) (this.progress * 360 / this.max), true, this.paint);
                    } else {
                        canvas.drawArc(oval, 0.0F, 360.0F, true, this.paint);
                    }
            }
        }

    }
}
