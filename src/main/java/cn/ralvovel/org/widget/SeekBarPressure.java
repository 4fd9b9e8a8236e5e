/*
 * Stores both values as doubles in 0..100 and maps them to pixels along a track inset by the thumb
 * radius, so thumb centres stay inside the padding. onTouchEvent picks a thumb on ACTION_DOWN, and
 * each later move goes through moveThumb. moveThumb converts x to a clamped value, keeps the low
 * thumb at or below the high one, redraws and reports. The setters store their argument as given
 * and redraw.
 */
package cn.ralvovel.org.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双滑块区间选择条，取值 0..100。按下时移动离触点较近的滑块，低值不超过高值。
 * 拖动开始回调 onProgressBefore，拖动中回调 onProgressChanged，松手回调 onProgressAfter；
 * setProgressLow/setProgressHigh 只移动滑块，不回调。
 */
public class SeekBarPressure extends View {

    public interface OnSeekBarChangeListener {
        void onProgressBefore();

        void onProgressChanged(SeekBarPressure seekBar, double progressLow, double progressHigh);

        void onProgressAfter();
    }

    private static final double MAX = 100;
    /** 正在拖动的滑块 */
    private static final int NONE = 0, LOW = 1, HIGH = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Besides the thumb size, it sets the measured height and how far the track ends sit in from
     * the padding.
     */
    private final float mThumbRadius;
    private final float mTrackHeight;
    private double mProgressLow = 0;
    private double mProgressHigh = MAX;
    private int mDragging = NONE;
    private OnSeekBarChangeListener mListener;

    public SeekBarPressure(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Converted to pixels once; at density 2 the radius is 24px and the track 8px tall.
        mThumbRadius = 12 * density;
        mTrackHeight = 4 * density;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    public void setProgressLow(double progressLow) {
        mProgressLow = progressLow;
        invalidate();
    }

    public void setProgressHigh(double progressHigh) {
        mProgressHigh = progressHigh;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the thumb diameter plus vertical padding. With wrap_content the width takes
        // all offered space, since getDefaultSize returns the spec size for AT_MOST.
        int height = (int) (mThumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /** 轨道两端（滑块圆心能到的范围） */
    private float trackLeft() {
        return getPaddingLeft() + mThumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - mThumbRadius;
    }

    private float toX(double progress) {
        // Linear map. With no padding, a width of 200px and a radius of 24px, the track spans
        // 24..176, so a value of 50 lands at x 100.
        return trackLeft() + (float) (progress / MAX) * (trackRight() - trackLeft());
    }

    private double toProgress(float x) {
        // Inverse of toX, clamped so touches past either end pin to 0 or 100. In the example
        // above, x 176 or beyond gives 100.
        double progress = (x - trackLeft()) / (trackRight() - trackLeft()) * MAX;
        return Math.max(0, Math.min(MAX, progress));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Vertical centre of the area between top and bottom padding.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float lowX = toX(mProgressLow);
        float highX = toX(mProgressHigh);
        // 整条轨道灰色，选中区间红色
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFFDDDDDD);
        canvas.drawRect(trackLeft(), cy - mTrackHeight / 2, trackRight(), cy + mTrackHeight / 2, mPaint);
        mPaint.setColor(0xFFFC2737);
        canvas.drawRect(lowX, cy - mTrackHeight / 2, highX, cy + mTrackHeight / 2, mPaint);
        // 两个滑块：白色圆加红色边
        for (float x : new float[]{lowX, highX}) {
            // Style and colour are reset on each pass because the same Paint draws both the fill
            // and the ring.
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.WHITE);
            // The stroke straddles the circle edge, so shrinking the radius by half the track
            // height keeps the ring inside mThumbRadius.
            canvas.drawCircle(x, cy, mThumbRadius - mTrackHeight / 2, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mTrackHeight / 2);
            mPaint.setColor(0xFFFC2737);
            canvas.drawCircle(x, cy, mThumbRadius - mTrackHeight / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLow = Math.abs(x - toX(mProgressLow));
                float toHigh = Math.abs(x - toX(mProgressHigh));
                // 两个滑块重叠时，按在左边拖低值，按在右边拖高值
                if (toLow < toHigh || (toLow == toHigh && x < toX(mProgressLow))) {
                    mDragging = LOW;
                } else {
                    mDragging = HIGH;
                }
                // 拖动中不让外层滚动控件抢走事件
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) {
                    mListener.onProgressBefore();
                }
                // Moving on the down event lets a tap jump the chosen thumb straight to the touch
                // point.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel ends the drag too, so a drag taken over by a parent still reports
                // onProgressAfter.
                mDragging = NONE;
                if (mListener != null) {
                    mListener.onProgressAfter();
                }
                return true;
        }
        // Other actions, such as a second finger going down, are consumed without any change.
        return true;
    }

    private void moveThumb(float x) {
        double progress = toProgress(x);
        if (mDragging == LOW) {
            // If low is dragged past high, both end up equal. For example, high 40 with a touch at
            // 60 gives low 40.
            mProgressLow = Math.min(progress, mProgressHigh);
        } else {
            // Mirrors the low case: high stops at the low value. For example, low 30 with a touch
            // at 10 gives high 30.
            mProgressHigh = Math.max(progress, mProgressLow);
        }
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(this, mProgressLow, mProgressHigh);
        }
    }
}
