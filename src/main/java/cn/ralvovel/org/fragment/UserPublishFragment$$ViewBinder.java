/*
 * Finds the tab strip and the pager for the publish fragment in its layout and assigns them to the
 * target. Both are cleared on unbind. A missing id or a wrong view type fails with an error that
 * names the field.
 */
package cn.ralvovel.org.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.ralvovel.org.R;
import cn.ralvovel.org.widget.SlidingTabPager;

public class UserPublishFragment$$ViewBinder<T extends UserPublishFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: a layout without this id fails with an error naming 'mSlidingTab'.
    view = finder.findRequiredView(source, R.id.user_publish_tab, "field 'mSlidingTab'");
    target.mSlidingTab = finder.castView(view, R.id.user_publish_tab, "field 'mSlidingTab'");
    view = finder.findRequiredView(source, R.id.user_publish_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.user_publish_viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mSlidingTab = null;
    target.mViewPager = null;
  }
}
