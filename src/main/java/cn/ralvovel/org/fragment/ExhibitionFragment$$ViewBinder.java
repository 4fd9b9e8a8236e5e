/*
 * Attaches ExhibitionFragment's filter tab, list, refresh layout and empty-state layout to views
 * found in source, and detaches them again. Each lookup goes through the finder, which reports the
 * field name if a required id is absent. The view is then cast to the field's declared type, so a
 * layout holding a view of another type fails at bind time rather than later.
 */
package cn.ralvovel.org.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.ralvovel.org.R;
import cn.ralvovel.org.widget.MyRefreshLayout;
import cn.ralvovel.org.widget.customeselecttab.CustomSelectTabView;

/**
 * Field and method binding for {@link ExhibitionFragment}.  This class was generated
 * by ButterKnife.
 */
public class ExhibitionFragment$$ViewBinder<T extends ExhibitionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_exhibition_select_tab, "field 'mSelectTab'");
    target.mSelectTab = finder.castView(view, R.id.fragment_exhibition_select_tab, "field 'mSelectTab'");
    view = finder.findRequiredView(source, R.id.fragment_exhibition_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.fragment_exhibition_listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.fragment_exhibition_myrefersh_layout, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.fragment_exhibition_myrefersh_layout, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.exhibition_nodata_rl, "field 'exhibitionNodataRl'");
    target.exhibitionNodataRl = finder.castView(view, R.id.exhibition_nodata_rl, "field 'exhibitionNodataRl'");
  }

  /**
   * Nulls all four fields. ExhibitionFragment's onDestroyView reaches this through
   * ButterKnife.unbind, after which code must not touch these views.
   */
  @Override public void unbind(T target) {
    target.mSelectTab = null;
    target.mListview = null;
    target.mSwipeLayout = null;
    target.exhibitionNodataRl = null;
  }
}
