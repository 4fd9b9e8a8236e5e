/*
 * Records each gesture's vertical travel in dispatchTouchEvent, before children consume it.
 * canLoad is checked both when the finger lifts and on every list scroll callback. loadData resets
 * the travel and shows the footer through setLoading(true), so later checks fail until the caller
 * calls setLoading(false). The ListView is found once in onFinishInflate, so it must be a direct
 * child declared in the layout.
 */
package cn.ralvovel.org.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.ralvovel.org.R;

/**
 * 下拉刷新沿用 SwipeRefreshLayout；另加上拉加载：里面的 ListView 已显示到最后一项，且手指上拉过一段距离时，
 * 显示底部“正在加载”并回调 OnLoadListener.onLoad()，setLoading(false) 收起底部。每次上拉只触发一次加载。
 */
public class MyRefreshLayout extends SwipeRefreshLayout implements AbsListView.OnScrollListener {

    public interface OnLoadListener {
        void onLoad();
    }

    private final int mTouchSlop;
    private final View mFooter;
    private ListView mListView;
    private OnLoadListener mOnLoadListener;
    private boolean isLoading;
    /** 本次手势按下和最近一次移动时的 Y；加载触发后两者清零，同一手势不再触发 */
    private float mDownY;
    private float mLastY;

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Inflated once without a parent and kept, so setLoading adds and removes the same footer
        // view each time.
        mFooter = LayoutInflater.from(context).inflate(R.layout.listview_footer, null, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If several ListView children exist, the last one found is used.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                mListView = (ListView) getChildAt(i);
                mListView.setOnScrollListener(this);
            }
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /**
     * Needs the ListView found in onFinishInflate; without one, mListView is null and this call
     * throws.
     */
    public void setLoading(boolean loading) {
        isLoading = loading;
        if (loading) {
            mListView.addFooterView(mFooter);
        } else {
            mListView.removeFooterView(mFooter);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getRawY();
                mLastY = mDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (canLoad()) {
                    loadData();
                }
                break;
        }
        // The event is always passed on, so pull-to-refresh and list scrolling behave as usual.
        return super.dispatchTouchEvent(event);
    }

    private boolean canLoad() {
        // Upward travel makes mDownY - mLastY positive. For example, a down at 800, a last move at
        // 780 and a slop of 16 give 20, which passes.
        return mOnLoadListener != null && !isLoading && !isRefreshing()
                && mDownY - mLastY >= mTouchSlop && isBottom();
    }

    private boolean isBottom() {
        return mListView != null && mListView.getAdapter() != null
                && mListView.getLastVisiblePosition() == mListView.getAdapter().getCount() - 1;
    }

    private void loadData() {
        // Zeroing both Y values makes the travel 0, so onScroll callbacks during the same gesture
        // cannot start a second load.
        mDownY = 0;
        mLastY = 0;
        // The footer is added before onLoad, so a listener that finishes at once and calls
        // setLoading(false) removes it again.
        setLoading(true);
        mOnLoadListener.onLoad();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 松手后惯性滑到底部时也触发
        if (canLoad()) {
            loadData();
        }
    }
}
