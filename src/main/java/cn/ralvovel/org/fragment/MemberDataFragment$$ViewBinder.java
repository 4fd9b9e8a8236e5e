/*
 * Connects MemberDataFragment's tab strip, pager and next-button fields to views in the inflated
 * layout by id, and routes clicks on the next button to the fragment's onClick, for ButterKnife's
 * bind and unbind calls.
 */
package cn.ralvovel.org.fragment;

import android.view.View;

public class MemberDataFragment$$ViewBinder<T extends cn.ralvovel.org.fragment.MemberDataFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, cn.ralvovel.org.R.id.member_data_tab, "field 'mSlidingTab'");
    target.mSlidingTab = finder.castView(view, cn.ralvovel.org.R.id.member_data_tab, "field 'mSlidingTab'");
    view = finder.findRequiredView(source, cn.ralvovel.org.R.id.member_data_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, cn.ralvovel.org.R.id.member_data_viewpager, "field 'mViewPager'");
    // The description strings go into the error ButterKnife raises when a required view is absent
    // or has the wrong type. This one view fills the mNext field and also gets the click listener
    // below.
    view = finder.findRequiredView(source, cn.ralvovel.org.R.id.member_data_next, "field 'mNext' and method 'onClick'");
    target.mNext = finder.castView(view, cn.ralvovel.org.R.id.member_data_next, "field 'mNext'");
    // The debouncing listener drops rapid repeat clicks, so one tap starts at most one call to
    // onClick.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Nulls exactly the three fields bind set, so the fragment keeps no view references once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.mSlidingTab = null;
    target.mViewPager = null;
    target.mNext = null;
  }
}
