/*
 * A ViewGroup with a menu (behind) and a content view (above), both laid out from the left edge;
 * opening only changes translationX and never relayouts. Every path writes mOffset through
 * setOffset. smoothTo animates it with a Scroller and a Runnable posted each frame. A touch drag
 * sets it directly. onLayout snaps it to 0 or full width when nothing is moving. mOpen is the
 * target state and is set when an animation starts, not when it ends. drawChild darkens the menu,
 * and the mode and shadow setters accept calls but do nothing.
 */
package com.sun.myslidingmenulibrary.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * 侧滑菜单：behind 是左边的菜单，above 是内容。打开时 above 向右移开 (宽度 - behindOffset)，
 * 露出下面的菜单；关闭时移回原位。behind 按 behindScrollScale 跟着移动一点。
 * 整个内容上都能拖动，不画阴影。
 */
public class SlidingMenu extends ViewGroup {
    /**
     * Length of the open and close animation in milliseconds.
     */
    private static final int ANIM_DURATION = 250;

    private View mBehind;
    private View mAbove;
    private int mBehindOffset;
    private float mBehindScrollScale;
    private float mFadeDegree;

    private boolean mOpen;
    /** above 当前移开的距离：0 关闭，getMenuWidth() 全开 */
    private int mOffset;

    private final Scroller mScroller;
    private final Paint mFadePaint = new Paint();
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private boolean mDragging;
    private float mDownX, mDownY, mLastX;

    /**
     * Each frame moves to the Scroller's current x and posts itself again; once
     * computeScrollOffset returns false it stops.
     */
    private final Runnable mAnimStep = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                setOffset(mScroller.getCurrX());
                postOnAnimation(this);
            }
        }
    };

    public SlidingMenu(Context context) {
        super(context);
        mScroller = new Scroller(context, new DecelerateInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /** 菜单视图 */
    public void setMenu(View v) {
        if (mBehind != null) {
            removeView(mBehind);
        }
        mBehind = v;
        // Index 0 so the menu is drawn first, under the content.
        addView(v, 0);
        // Applies the current offset to the new view.
        setOffset(mOffset);
    }

    /** 内容视图 */
    public void setContent(View v) {
        if (mAbove != null) {
            removeView(mAbove);
        }
        mAbove = v;
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOffset(mOffset);
    }

    /** 菜单总在左边，不用 mode */
    public void setMode(int mode) {
    }

    /** 不画阴影，不用宽度 */
    public void setShadowWidthRes(int resId) {
    }

    /** 不画阴影 */
    public void setShadowDrawable(Drawable d) {
    }

    /** 菜单全开时内容还露出的宽度 */
    public void setBehindOffsetRes(int resId) {
        // The menu width is the view width minus this, e.g. 1080 - 200 = 880 px.
        mBehindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    /** 菜单上黑色蒙层的最大透明度，随菜单打开而减淡 */
    public void setFadeDegree(float f) {
        mFadeDegree = f;
        invalidate();
    }

    /** 整个内容上都能拖动，不用 mode */
    public void setTouchModeAbove(int mode) {
    }

    /** 菜单随内容移动的比例 */
    public void setBehindScrollScale(float f) {
        mBehindScrollScale = f;
        setOffset(mOffset);
    }

    public boolean isMenuShowing() {
        return mOpen;
    }

    public void showMenu() {
        smoothTo(true);
    }

    public void showContent() {
        smoothTo(false);
    }

    public void toggle() {
        smoothTo(!mOpen);
    }

    private int getMenuWidth() {
        // Zero before the first layout, when the width is 0, and whenever the offset is wider than
        // the view.
        return Math.max(0, getWidth() - mBehindOffset);
    }

    private void smoothTo(boolean open) {
        // Set at once, so isMenuShowing is already true while the menu is still opening.
        mOpen = open;
        int target = open ? getMenuWidth() : 0;
        // Any running animation is dropped; the new one starts from the current offset, so
        // reversing midway carries on from there.
        removeCallbacks(mAnimStep);
        // Already at the target: nothing is posted.
        if (target != mOffset) {
            mScroller.startScroll(mOffset, 0, target - mOffset, 0, ANIM_DURATION);
            postOnAnimation(mAnimStep);
        }
    }

    private void setOffset(int offset) {
        mOffset = offset;
        if (mAbove != null) {
            mAbove.setTranslationX(offset);
        }
        if (mBehind != null) {
            // The menu lags behind the content, e.g. with an 880 px menu and scale 0.25 it sits at
            // -220 when closed and at 0 when fully open.
            mBehind.setTranslationX((offset - getMenuWidth()) * mBehindScrollScale);
            // Invisible only when fully closed, so a closed menu gets no touches.
            mBehind.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Both children take the full height exactly.
        int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (mAbove != null) {
            mAbove.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), h);
        }
        if (mBehind != null) {
            // The menu is only as wide as the part the content uncovers.
            mBehind.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - mBehindOffset), MeasureSpec.EXACTLY), h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t, menu = getMenuWidth();
        if (mAbove != null) {
            mAbove.layout(0, 0, width, height);
        }
        if (mBehind != null) {
            mBehind.layout(0, 0, menu, height);
        }
        // When idle, the offset snaps to the new width, e.g. after a size change while open, the
        // content stays fully moved aside.
        if (mScroller.isFinished() && !mDragging) {
            setOffset(mOpen ? menu : 0);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        int menu = getMenuWidth();
        if (child == mBehind && mFadeDegree > 0 && menu > 0) {
            // Alpha falls as the menu opens, e.g. degree 0.5 at half open gives 255 × 0.5 × 0.5 =
            // 63; the rectangle covers 0 to mOffset, the uncovered part of the menu.
            mFadePaint.setColor(Color.argb((int) (255 * mFadeDegree * (1 - (float) mOffset / menu)), 0, 0, 0));
            canvas.drawRect(0, 0, mOffset, getHeight(), mFadePaint);
        }
        return more;
    }

    /** 点在内容 (above) 上 */
    private boolean isOnAbove(float x) {
        // The content starts at mOffset because it is moved right by that much.
        return x >= mOffset;
    }

    /** 横向移动超过 touchSlop 且朝着打开(关着时)或关闭(开着时)的方向，就开始拖动 */
    private boolean startDragIfNeeded(MotionEvent ev) {
        float dx = ev.getX() - mDownX, dy = ev.getY() - mDownY;
        // Positive for a rightward move when closed and a leftward move when open, so only
        // dragging toward the other state starts a drag.
        float toward = mOpen ? -dx : dx;
        if (!mDragging && toward > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            mLastX = ev.getX();
            removeCallbacks(mAnimStep);
            // Stops the animation so the drag continues from where the content is now.
            mScroller.forceFinished(true);
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is kept here because onTouchEvent may not see the down when a
                // child takes it.
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // 菜单开着时，点在内容上只用来关菜单
                return mOpen && isOnAbove(mDownX);
            case MotionEvent.ACTION_MOVE:
                return startDragIfNeeded(ev);
        }
        // Other actions keep intercepting only while dragging.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // One tracker per gesture; it is recycled on up or cancel below.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfNeeded(ev)) {
                    // Follows the finger's movement since the last event, clamped between closed
                    // and fully open.
                    int offset = (int) (mOffset + (ev.getX() - mLastX));
                    mLastX = ev.getX();
                    setOffset(Math.max(0, Math.min(getMenuWidth(), offset)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // 快速甩动看方向，否则看是否拖过了一半
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    mDragging = false;
                    // A fling faster than the minimum opens if rightward, e.g. +1500 px/s;
                    // otherwise the menu opens if it is more than half uncovered, e.g. 500 >
                    // 880/2.
                    smoothTo(Math.abs(velocity) > mMinFlingVelocity ? velocity > 0 : mOffset > getMenuWidth() / 2);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mOpen && isOnAbove(ev.getX())) {
                    showContent();
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                break;
        }
        // Every event is consumed, so the rest of the gesture keeps coming here.
        return true;
    }
}
