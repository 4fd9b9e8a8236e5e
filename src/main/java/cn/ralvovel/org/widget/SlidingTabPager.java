/*
 * setViewPager builds one TextView per adapter page and registers this view as the pager's
 * page-change listener. From then on, onPageScrolled moves the indicator through mScrollPosition
 * and mScrollOffset, and onPageSelected restyles the tabs through updateTabs. Setters for layout
 * and text go through updateTabs, while those for values used only in onDraw just invalidate. The
 * pager needs its adapter before setViewPager, and tabs are built only in that call.
 */
package cn.ralvovel.org.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的标签栏：每页一个标签（取 getPageTitle），点标签切到该页，翻页时底部指示器跟着滑动。
 * 各 set 方法可在 setViewPager 之后调用，会重新应用到已有标签上。
 */
public class SlidingTabPager extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Shared by every rectangle in onDraw; its colour is set before each use.
     */
    private final Paint mPaint = new Paint();
    private ViewPager mPager;
    /** 选中页（文字变色） */
    private int mSelectedPosition;
    /** 指示器所在页及向下一页滑过的比例 */
    private int mScrollPosition;
    private float mScrollOffset;

    private boolean mShouldExpand;
    private int mTabPadding;
    private int mDividerColor = 0x1A000000;
    private int mDividerPadding;
    private int mUnderlineColor = 0x1A000000;
    private int mUnderlineHeight;
    private int mIndicatorColor = 0xFF666666;
    private int mIndicatorHeight;
    private int mTextSize;
    private int mTextColor = 0xFF666666;
    private int mSelectedTextColor = 0xFF333333;
    private int mTabBackground;

    public SlidingTabPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default. Clearing this flag lets the underline, indicator
        // and dividers appear.
        setWillNotDraw(false);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Defaults are converted to pixels once; the setters below take pixel values.
        mTabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
        mDividerPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
        mUnderlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm);
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm);
        // Given in sp so it follows the user's font scale; updateTabs applies it as pixels.
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // Added rather than set, so other listeners on the pager keep working; calling
        // setViewPager twice registers this view twice.
        pager.addOnPageChangeListener(this);
        mSelectedPosition = pager.getCurrentItem();
        mScrollPosition = mSelectedPosition;
        // Drops tabs from any earlier call before building new ones.
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            addView(tab);
        }
        // Applies the current size, padding, colours and background to the new tabs.
        updateTabs();
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        updateTabs();
    }

    /** 标签文字左右的内边距（px） */
    public void setTabPaddingLeftRight(int padding) {
        mTabPadding = padding;
        updateTabs();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    public void setUnderlineHeight(int height) {
        mUnderlineHeight = height;
        invalidate();
    }

    public void setIndicatorHeight(int height) {
        mIndicatorHeight = height;
        invalidate();
    }

    /** 文字大小（px） */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
        updateTabs();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
        updateTabs();
    }

    /** 标签背景的资源 id，0 为无背景 */
    public void setTabBackground(int resId) {
        mTabBackground = resId;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // Expanded tabs have zero width and weight 1, so they split the width equally;
            // otherwise each tab is as wide as its text plus padding.
            tab.setLayoutParams(mShouldExpand
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            tab.setTextColor(i == mSelectedPosition ? mSelectedTextColor : mTextColor);
            tab.setBackgroundResource(mTabBackground);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getChildCount() == 0) {
            return;
        }
        int height = getHeight();
        // 底线
        mPaint.setColor(mUnderlineColor);
        canvas.drawRect(0, height - mUnderlineHeight, getWidth(), height, mPaint);
        // 指示器：从当前页标签按滑动比例移向下一页标签
        View tab = getChildAt(mScrollPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Moves both edges toward the next tab. With tab 0 at 0..100, tab 1 at 100..260 and an
        // offset of 0.5, the indicator spans 50..180.
        if (mScrollOffset > 0 && mScrollPosition < getChildCount() - 1) {
            View next = getChildAt(mScrollPosition + 1);
            left += (next.getLeft() - left) * mScrollOffset;
            right += (next.getRight() - right) * mScrollOffset;
        }
        mPaint.setColor(mIndicatorColor);
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mPaint);
        // 标签之间的分割线
        mPaint.setColor(mDividerColor);
        for (int i = 0; i < getChildCount() - 1; i++) {
            int x = getChildAt(i).getRight();
            // A 1px line at each tab's right edge, inset top and bottom by mDividerPadding; the
            // last tab gets none.
            canvas.drawRect(x, mDividerPadding, x + 1, height - mDividerPadding, mPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, position is the left of the two visible pages, so a positive offset
        // always points toward position + 1.
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mSelectedPosition = position;
        // Only text colours depend on the selection, but updateTabs reapplies every tab setting.
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
