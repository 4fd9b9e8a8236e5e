/*
 * Shows the user's published items in three tabs: published, under review and refused. Each tab is
 * a child fragment in a ViewPager that is linked to a SlidingTabPager strip. initData builds the
 * page list, attaches the adapter, links the strip, opens the page the strip reports as selected
 * and then styles the strip. The inner adapter takes pages by position from the shared page list
 * and titles from its own array, so both must keep the same order and length.
 */
package cn.ralvovel.org.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ralvovel.org.R;
import cn.ralvovel.org.app.BaseFragment;
import cn.ralvovel.org.widget.SlidingTabPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的发布
 */
public class UserPublishFragment extends BaseFragment {
    @Bind(R.id.user_publish_tab)
    SlidingTabPager mSlidingTab;
    @Bind(R.id.user_publish_viewpager)
    ViewPager mViewPager;
    private List<Fragment> mFragmentList;
    private int currentPosition = 0;
    /**
     * Set before setTabsValue runs, which uses it to turn dp and sp sizes into pixels.
     */
    private DisplayMetrics dm;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_user_publish, null);
    }

    @Override
    public void initData() {
        initFragmentData();
    }

    /**
     * 初始化fragment内容
     */
    private void initFragmentData() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new PublishIsOkFragment());//已发布
        mFragmentList.add(new PublishIsCheckingFragment());//审核中
        mFragmentList.add(new PublishIsRefusedFragment());//未通过

        dm = this.getResources().getDisplayMetrics();
        // A limit of 3 with three pages keeps every page alive while the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        // The child fragment manager is used because the pages live inside this fragment.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        //与viewpager联动
        mSlidingTab.setViewPager(mViewPager);
        // Opens whichever tab the strip reports as selected once it is linked.
        currentPosition = mSlidingTab.getSelectedPosition();
        //设置viewpager选中当前Tab所在页
        mViewPager.setCurrentItem(currentPosition);
        //设置Tab属性
        setTabsValue();
    }

    /**
     * 对SlidingTabPager的各项属性进行赋值。
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        mSlidingTab.setShouldExpand(true);
        // 设置选项卡左右间边距
        mSlidingTab.setTabPaddingLeftRight(5);
        // 设置Tab的分割线颜色
        mSlidingTab.setDividerColor(Color.GRAY);
        // 设置Tab底部线的高度
        mSlidingTab.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab indicator的高度
        mSlidingTab.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab标题文字的大小
        mSlidingTab.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab Indicator的颜色
        mSlidingTab.setIndicatorColor(Color.parseColor("#FF0000"));
        // 设置选中Tab文字的颜色
        mSlidingTab.setSelectedTextColor(Color.parseColor("#FF0000"));
        //设置Tab背景透明
        mSlidingTab.setTabBackground(Color.TRANSPARENT);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Only view binding is set up here, with no EventBus registration, so onDestroyView only
        // unbinds.
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Non-static so that getItem can read mFragmentList. getCount comes from titles, so a title
     * without a matching page would make getItem fail with an index error.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"已发布", "审核中", "未通过"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null until initFragmentData has built the list.
            return mFragmentList == null ? null : mFragmentList.get(position);
        }
    }
}
