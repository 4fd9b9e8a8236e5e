/*
 * Draws a pill-shaped track and a round knob from the single mOpen flag. onTouchEvent records the
 * down x and decides the new state on lift, and only an actual change redraws and calls the
 * listener. There is no drag animation; the knob jumps between ends when the state flips. Within
 * this class the state changes only through touch.
 */
package cn.ralvovel.org.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 开关：默认关闭。轻点切换；滑动时右滑打开、左滑关闭。状态改变时回调 SlideListener 的 open()/close()。
 */
public class SlideSwitch extends View {

    public interface SlideListener {
        void open();

        void close();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mTouchSlop;
    /**
     * Cached to turn the dp sizes used in measuring and drawing into pixels.
     */
    private final float mDensity;
    private boolean mOpen;
    private float mDownX;
    private SlideListener mListener;

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setSlideListener(SlideListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时为 50dp x 28dp
        setMeasuredDimension(resolveSize((int) (50 * mDensity), widthMeasureSpec),
                resolveSize((int) (28 * mDensity), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height serves as both the corner radius and the knob radius before the inset,
        // so the track ends are full semicircles.
        float r = h / 2;
        // 轨道：打开为绿色，关闭为灰色
        mPaint.setColor(mOpen ? 0xFF4CD964 : 0xFFCCCCCC);
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        // 滑块：白色圆，打开在右，关闭在左
        float inset = 2 * mDensity;
        mPaint.setColor(Color.WHITE);
        // The knob centre sits r from the chosen edge. A 100x56 view puts it at x 28 when closed
        // or 72 when open, with a radius of 28 minus the 2dp inset.
        canvas.drawCircle(mOpen ? w - r : r, r, r - inset, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                // Movement under the touch slop counts as a tap and toggles. Otherwise the swipe
                // direction sets the state, so a right swipe on an open switch changes nothing.
                // With a slop of 16, dx 10 toggles and dx -40 closes.
                boolean open = Math.abs(dx) < mTouchSlop ? !mOpen : dx > 0;
                if (open != mOpen) {
                    mOpen = open;
                    invalidate();
                    if (mListener != null) {
                        if (open) {
                            mListener.open();
                        } else {
                            mListener.close();
                        }
                    }
                }
                // Called even when the state is unchanged, so click listeners and accessibility
                // see every lift.
                performClick();
                return true;
        }
        // Claiming every event keeps the gesture here so ACTION_UP arrives; a cancelled gesture
        // changes nothing.
        return true;
    }
}
