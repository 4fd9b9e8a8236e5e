/*
 * Connects InvestorFragment to its layout. bind looks up five views by id in source, casts each
 * one to its field's type and stores it in the fragment's package-visible fields. unbind sets the
 * same five fields back to null. ButterKnife.bind and ButterKnife.unbind in the fragment reach
 * this class, so its field list has to match the fragment's @Bind annotations.
 */
package cn.ralvovel.org.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.ralvovel.org.R;
import cn.ralvovel.org.widget.MyRefreshLayout;
import cn.ralvovel.org.widget.customeselecttab.CustomSelectTabView;

public class InvestorFragment$$ViewBinder<T extends cn.ralvovel.org.fragment.InvestorFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so each
    // of these five views has to exist in the layout being bound.
    view = (View) finder.findRequiredView(source, R.id.fragment_inverstor_select_tab, "field 'mSelectTab'");
    target.mSelectTab = (CustomSelectTabView) finder.castView(view, R.id.fragment_inverstor_select_tab, "field 'mSelectTab'");
    view = (View) finder.findRequiredView(source, R.id.fragment_inverstor_listview, "field 'mListview'");
    target.mListview = (ListView) finder.castView(view, R.id.fragment_inverstor_listview, "field 'mListview'");
    view = (View) finder.findRequiredView(source, R.id.fragment_inverstor_myrefersh_layout, "field 'mSwipeLayout'");
    target.mSwipeLayout = (MyRefreshLayout) finder.castView(view, R.id.fragment_inverstor_myrefersh_layout, "field 'mSwipeLayout'");
    view = (View) finder.findRequiredView(source, R.id.fragment_inverstor_no_data, "field 'nodata'");
    target.nodata = (ImageView) finder.castView(view, R.id.fragment_inverstor_no_data, "field 'nodata'");
    view = (View) finder.findRequiredView(source, R.id.inverstor_nodata_rl, "field 'inverstorNodataRl'");
    target.inverstorNodataRl = (RelativeLayout) finder.castView(view, R.id.inverstor_nodata_rl, "field 'inverstorNodataRl'");
  }

  @Override public void unbind(T target) {
    // Only the references are cleared; the views themselves and the fragment's other fields are
    // left as they are.
    target.mSelectTab = null;
    target.mListview = null;
    target.mSwipeLayout = null;
    target.nodata = null;
    target.inverstorNodataRl = null;
  }
}
