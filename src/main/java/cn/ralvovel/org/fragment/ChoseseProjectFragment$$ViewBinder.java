/*
 * Connects ChoseseProjectFragment's tab strip and pager fields to views in a given layout and
 * clears them again. bind looks up each id in source through the finder, which reports the field
 * name if the view is absent, and casts it to the field's type. unbind nulls both fields so the
 * fragment keeps no stale view references.
 */
package cn.ralvovel.org.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.ralvovel.org.R;
import cn.ralvovel.org.widget.SlidingTabPager;

/**
 * Field and method binding for {@link ChoseseProjectFragment}.  This class was generated
 * by ButterKnife.
 */
public class ChoseseProjectFragment$$ViewBinder<T extends ChoseseProjectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chosese_project_tab, "field 'mSlidingTab'");
    target.mSlidingTab = finder.castView(view, R.id.chosese_project_tab, "field 'mSlidingTab'");
    view = finder.findRequiredView(source, R.id.chosese_project_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.chosese_project_viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mSlidingTab = null;
    target.mViewPager = null;
  }
}
