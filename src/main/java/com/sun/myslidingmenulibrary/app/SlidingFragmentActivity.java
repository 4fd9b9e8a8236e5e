/*
 * onCreate creates the SlidingMenu, and attachSlidingMenu moves the window's content into it at
 * most once, guarded by mAttached. The setBehindContentView overloads all end in the
 * three-argument form, which sets the menu and attaches. The remaining SlidingActivityBase methods
 * forward to the menu.
 */
package com.sun.myslidingmenulibrary.app;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.sun.myslidingmenulibrary.library.SlidingMenu;

/**
 * 带侧滑菜单的 FragmentActivity：窗口的内容 (android.R.id.content，或 setSlidingActionBarEnabled(true)
 * 时连同标题栏的整个窗口) 成为 SlidingMenu 的 above，setBehindContentView 给的视图是菜单。
 * SlidingMenu 在 setBehindContentView 时就装进窗口，好让随后提交到菜单里的 Fragment 找得到容器；
 * 没有菜单的子类在 onPostCreate 时装上。
 */
public class SlidingFragmentActivity extends FragmentActivity implements SlidingActivityBase {
    private SlidingMenu mSlidingMenu;
    private boolean mSlidingActionBar;
    /**
     * Set once the menu is in the window; later attach calls return at once, so
     * setSlidingActionBarEnabled has no effect after that.
     */
    private boolean mAttached;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSlidingMenu = new SlidingMenu(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        attachSlidingMenu();
    }

    /** 把窗口里的内容换成 SlidingMenu，原内容放进去作 above */
    private void attachSlidingMenu() {
        if (mAttached) {
            return;
        }
        mAttached = true;
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        // With the sliding action bar, the decor's first child is taken, title bar included;
        // otherwise only the content frame is taken.
        View above = mSlidingActionBar ? decor.getChildAt(0) : findViewById(android.R.id.content);
        ViewGroup parent = (ViewGroup) above.getParent();
        // The slot index and layout params are kept so the SlidingMenu takes exactly the content's
        // place and size.
        int index = parent.indexOfChild(above);
        LayoutParams params = above.getLayoutParams();
        // Removed before setContent, because a view can have only one parent.
        parent.removeView(above);
        // 窗口背景画在 decor 上，内容移开后会透出菜单，所以给内容铺上同样的背景
        if (above.getBackground() == null) {
            // Reads the theme's windowBackground drawable; the TypedArray is recycled right after
            // use.
            TypedArray a = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
            above.setBackground(a.getDrawable(0));
            a.recycle();
        }
        mSlidingMenu.setContent(above);
        parent.addView(mSlidingMenu, index, params);
    }

    @Override
    public void setBehindContentView(int id) {
        // Inflated with no root, so the XML root's layout params are dropped; the overload below
        // gives MATCH_PARENT both ways.
        setBehindContentView(getLayoutInflater().inflate(id, null));
    }

    @Override
    public void setBehindContentView(View v) {
        setBehindContentView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setBehindContentView(View v, LayoutParams params) {
        v.setLayoutParams(params);
        mSlidingMenu.setMenu(v);
        // Needs mSlidingMenu from onCreate, so this must run after super.onCreate.
        attachSlidingMenu();
    }

    @Override
    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    @Override
    public void toggle() {
        mSlidingMenu.toggle();
    }

    @Override
    public void showContent() {
        mSlidingMenu.showContent();
    }

    @Override
    public void showMenu() {
        mSlidingMenu.showMenu();
    }

    /** 这个 SlidingMenu 只有一个菜单，第二菜单就是它 */
    @Override
    public void showSecondaryMenu() {
        mSlidingMenu.showMenu();
    }

    /** true 时标题栏也随内容滑动；要在 setBehindContentView 之前调用 */
    @Override
    public void setSlidingActionBarEnabled(boolean b) {
        mSlidingActionBar = b;
    }
}
