/*
 * Looks up the three views a PublishIsCheckingFragment needs by resource id and stores them in its
 * package-visible fields lv, refershLayout and imgPublishListNull. bind must run before the
 * fragment touches those fields, and unbind nulls them again.
 */
package cn.ralvovel.org.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.ralvovel.org.R;

public class PublishIsCheckingFragment$$ViewBinder<T extends PublishIsCheckingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind, and finder searches it for each id in
   * turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, so a missing view shows up when the fragment binds.
    view = finder.findRequiredView(source, R.id.fragment_user_publish_list_listview, "field 'lv'");
    target.lv = finder.castView(view, R.id.fragment_user_publish_list_listview, "field 'lv'");
    view = finder.findRequiredView(source, R.id.fragment_user_publish_list_refersh_layout, "field 'refershLayout'");
    target.refershLayout = finder.castView(view, R.id.fragment_user_publish_list_refersh_layout, "field 'refershLayout'");
    view = finder.findRequiredView(source, R.id.img_publish_list_null, "field 'imgPublishListNull'");
    target.imgPublishListNull = finder.castView(view, R.id.img_publish_list_null, "field 'imgPublishListNull'");
  }

  /**
   * Only the three view references are cleared; any other state on the fragment is left alone.
   */
  @Override public void unbind(T target) {
    target.lv = null;
    target.refershLayout = null;
    target.imgPublishListNull = null;
  }
}
