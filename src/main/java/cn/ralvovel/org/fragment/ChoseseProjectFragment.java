/*
 * Shows three project lists, one per tab, in a swipeable pager with a styled sliding tab strip
 * above it. onCreateView lets the base class build the view and then binds the strip and pager
 * fields. initData builds the three child fragments, gives them to the pager through the inner
 * adapter, links the strip to the pager and styles the strip. It dereferences both bound fields,
 * so they must be set before it runs. onDestroyView unbinds them again.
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
 * 项目Fragment
 */

public class ChoseseProjectFragment extends BaseFragment {
    private static String TAG = "Rain,ChoseseProjectFragment";
    @Bind(R.id.chosese_project_tab)
    SlidingTabPager mSlidingTab;
    @Bind(R.id.chosese_project_viewpager)
    ViewPager mViewPager;
    /**
     * Filled by initFragmentData. Its order must match the titles array in MyPagerAdapter, since
     * pager position i shows element i under title i.
     */
    private List<Fragment> mFragmentList;
    private DisplayMetrics dm;
    private int currentPosition = 0;//默认选中第一个 Tab

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_chosese_project, null);
    }

    @Override
    public void initData() {
        initFragmentData();
    }

    /**
     * 初始化数据
     */
    private void initFragmentData() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new ProjectGovernmentFragment());//政府项目
        mFragmentList.add(new ProjectCompanyFragment());//企业项目
        mFragmentList.add(new ProjectPersonFragment());//个人项目
        dm = getResources().getDisplayMetrics();

        // A pager keeps pages within this many positions of the current one. With three pages the
        // farthest is two away, so every child fragment stays alive while swiping.
        mViewPager.setOffscreenPageLimit(3);// 设置缓存区
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        mSlidingTab.setViewPager(mViewPager);
        // After linking the strip to the pager, reads the strip's selected position and moves the
        // pager there, so both start on the same tab.
        currentPosition = mSlidingTab.getSelectedPosition();
        mViewPager.setCurrentItem(currentPosition);
        setTabsValue();
    }

    /**
     * 对PagerSlidingTabStrip的各项属性进行赋值。
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        mSlidingTab.setShouldExpand(true);
        mSlidingTab.setTabPaddingLeftRight(5);//边框大小

        // The sizes below convert dp or sp to pixels with the screen metrics and truncate with the
        // int cast. At density 2.0 the 1dp underline becomes 2px, the 2dp indicator 4px, and the
        // 16sp text 32px when scaledDensity is also 2.0. At density 1.5 the underline's 1.5 drops
        // to 1px.
        mSlidingTab.setDividerColor(Color.GRAY);//分割线的颜色
        // 设置Tab底部线的高度
        mSlidingTab.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab Indicator的高度
        mSlidingTab.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, dm));

        // 设置Tab标题文字的大小
        mSlidingTab.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, dm));

        // 设置Tab Indicator的颜色
        mSlidingTab.setIndicatorColor(Color.parseColor("#Fc2737"));

        mSlidingTab.setSelectedTextColor(Color.parseColor("#Fc2737"));// 选中的按钮
        mSlidingTab.setTabBackground(0);

    }


    @Override
    protected void initListener() {

    }

    /**
     * getCount comes from the titles array, so mFragmentList must hold one fragment per title for
     * getItem to serve every position.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private final String[] titles = {"政府", "企业", "个人"};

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
            // Returns null if the pager asks for an item before initFragmentData has built the
            // list.
            return mFragmentList == null ? null : mFragmentList.get(position);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view the base class built; initFragmentData dereferences
        // them.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the base class tears the view down, so they stay null until
        // the next bind.
        ButterKnife.unbind(this);
    }
}
