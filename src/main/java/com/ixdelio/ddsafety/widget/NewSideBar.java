/*
 * Vertical letter index with one letter per equal slot of the view's height. dispatchTouchEvent
 * maps the finger's y to an index stored in choose, reports each new letter to the listener and
 * the optional TextView, and sets isScroll after a drag of more than 30 px. onDraw then draws one
 * of two things: a plain column with the chosen letter in a highlight colour and bold, or a
 * fisheye in which the chosen letter and up to four neighbours on each side grow and slide left.
 */
package com.ixdelio.ddsafety.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pickerview.lib.DensityUtil;

public class NewSideBar extends View {
    // 触摸事件
    private NewSideBar.OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    /**
     * The default letters omit I, O, U and V. Drawing and touch mapping both divide by the array
     * length.
     */
    private String[] barTitle = {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};

    // 选中
    private int choose = -1;
    private TextView mTextDialog;

    private int textSize = 10;
    private int xShift = textSize;

    private int addX = 3;

    private Context mContext;

    private int width;

    private Paint paint = new Paint();

    // 是否处于滑动状态
    private boolean isScroll;

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setBarTitle(String[] barTitle) {
        this.barTitle = barTitle;
    }

    public void setmTextDialog(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public NewSideBar(Context context) {
        this(context, null);
    }

    public NewSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private float oldY;

    public NewSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        width = DensityUtil.dip2px(context, 30);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();

        // 获取每一个字母的高度
        int singleHeight = (height / (barTitle.length));

        for (int i = 0; i < barTitle.length; i++) {

            paint.setColor(Color.parseColor("#ff8200"));// 设置颜色
            paint.setTypeface(Typeface.DEFAULT_BOLD);// 设置字体
            paint.setAntiAlias(true);// 设置抗锯齿

            // 设置字体大小
            paint.setTextSize(DensityUtil.dip2px(mContext, textSize));

            // x坐标必须减去字体宽度的一半  坐标为左下角
            float xPos;
            // Letters are centred on the fixed 30 dp strip held in width, not on the view itself.
            // Views wider than 100 dp add 120 dp to that x.
            if (getWidth() <= DensityUtil.dip2px(mContext, 100)) {
                xPos = width / 2 - paint.measureText(barTitle[i]) / 2;
            } else {
                xPos = (width / 2 - paint.measureText(barTitle[i]) / 2) + DensityUtil.dip2px(mContext, 120);
            }

            // The baseline sits at the bottom of slot i. A 660 px view with 22 letters has 30 px
            // slots, so letter 3 is drawn at y 120.
            float yPost = singleHeight * i + singleHeight;// 文字的高度

            if (isScroll) {
                // 如果当前字母是选中字母
                if (i == choose) {
                    xPos -= 200;
                    // 颜色
                    paint.setColor(Color.parseColor("#ff8200"));
                    // 设置字体大小
                    paint.setTextSize(DensityUtil.dip2px(mContext, textSize + 25));

                } else if (choose < i && i < choose + 5) {
                    // Up to four letters below the choice use k = choose - i + 6, which runs from
                    // 5 down to 2. They shift left by 5k² px (125, 80, 45, 20) and are drawn at 3k
                    // + 10 dp. The alpha term divides k by 10 as integers, which gives 0, so alpha
                    // is 150 for all four.
                    xShift = (choose - i + 6) * 5 * (choose - i + 6);
                    xPos -= xShift;

                    // 颜色
                    paint.setColor(Color.parseColor("#ff8200"));

                    paint.setAlpha((int) (150 + ((double) ((choose - i + 6) / 10) * 80)));

                    // 设置字体大小
                    paint.setTextSize(DensityUtil.dip2px(mContext, ((choose - i + 6) * 3 + 10)));

                } else if (choose > i && i > choose - 5) {
                    // Letters above the choice mirror this with k = 6 - choose + i, giving the
                    // same shifts and sizes. Alpha here uses floating division, 255 - 8k, which
                    // runs from 215 next to the choice to 239 for the fourth letter.
                    xShift = (6 - choose + i) * 5 * (6 - choose + i);
                    xPos -= xShift;

                    // 颜色
                    paint.setColor(Color.parseColor("#ff8200"));
                    // 设置透明度
                    paint.setAlpha((int) (255 - ((double) ((6 - choose + i) / 10.0) * 80)));

                    // 设置字体大小
                    paint.setTextSize(DensityUtil.dip2px(mContext, ((6 - choose + i) * 3 + 10)));

                }
            } else {
                if (i == choose) {
                    paint.setColor(Color.parseColor("#3399ff"));
                    paint.setFakeBoldText(true); // true为粗体，false为非粗体
                }
            }
            // 画出字母
            canvas.drawText(barTitle[i], xPos, yPost, paint);
            // The reset stops one letter's alpha, size and bold setting from carrying over to the
            // next letter.
            paint.reset();// 重置画笔
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final float y = event.getY();// 点击y坐标
        final int oldChoose = choose;
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // A touch at y 100 in a 660 px view with 22 letters gives 3.3, which is truncated to index
        // 3. Values outside the array are ignored by the move branch.
        final int c = (int) (y / getHeight() * barTitle.length);// 点击y坐标所占总高度的比例*barTitle数组的长度就等于点击的字母

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                oldY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onTouchingLetterAfter();
                }
                // Lifting the finger ends fisheye mode but keeps choose, so the last letter stays
                // highlighted.
                isScroll = false;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                float nowY = event.getY();
                // A down event exactly at y 0 leaves oldY at 0, so that gesture never enters
                // fisheye mode.
                if (oldY != 0 && (Math.abs(oldY - nowY) > 30)) {
                    isScroll = true;
                }

                // Callbacks fire only when the index changes, so sliding within one slot causes no
                // repeats. The text view is shown here but never hidden by this class.
                if (oldChoose != c) {
                    if (c >= 0 && c < barTitle.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(barTitle[c]);
                        }
                        if (mTextDialog != null) {
                            mTextDialog.setText(barTitle[c]);
                            mTextDialog.setVisibility(View.VISIBLE);
                        }
                        choose = c;
                        invalidate();

                    }

                }

                break;
        }
        return true;
    }

    /**
     * 向外公开的方法
     */
    public void setOnTouchingLetterChangedListener(
            NewSideBar.OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * 接口
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String str);

        void onTouchingLetterAfter();
    }
}
